/**
 * Stand-in for the maker's SDK (com.polestar.core): the SDK's setup check. It checks the permissions the app
 * asks for in its manifest: every one is an item (type = the grant result), the denied ones are special.
 */
package com.polestar.core.debug.check;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

public final class DebugChecker {

    private static final DebugChecker INSTANCE = new DebugChecker();

    private final List<DebugCheckItem> allItems = new ArrayList<>();
    private final List<DebugCheckItem> specialItems = new ArrayList<>();

    private DebugChecker() {
    }

    public static DebugChecker getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Activity activity) {
        allItems.clear();
        specialItems.clear();
        String[] permissions = null;
        try {
            PackageInfo info = activity.getPackageManager()
                    .getPackageInfo(activity.getPackageName(), PackageManager.GET_PERMISSIONS);
            permissions = info.requestedPermissions;
        } catch (PackageManager.NameNotFoundException e) {
            allItems.add(new DebugCheckItem("package", String.valueOf(e.getMessage()), Integer.MIN_VALUE));
        }
        if (permissions == null) {
            return;
        }
        for (String permission : permissions) {
            int result = activity.checkSelfPermission(permission);
            DebugCheckItem item = new DebugCheckItem(permission,
                    result == PackageManager.PERMISSION_GRANTED ? "granted" : "denied", result);
            allItems.add(item);
            if (result != PackageManager.PERMISSION_GRANTED) {
                specialItems.add(item);
            }
        }
    }

    public synchronized List<DebugCheckItem> getAllItems() {
        return new ArrayList<>(allItems);
    }

    public synchronized List<DebugCheckItem> getSpecialItems() {
        return new ArrayList<>(specialItems);
    }
}
