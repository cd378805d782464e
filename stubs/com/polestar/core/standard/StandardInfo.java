/** Stand-in for the maker's SDK (com.polestar.core): a text about the device and the app, for the debug page. */
package com.polestar.core.standard;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.polestar.core.base.ContextHolder;

public final class StandardInfo {

    private StandardInfo() {
    }

    public static String getStandardInfo() {
        Context context = ContextHolder.getContext();
        StringBuilder sb = new StringBuilder();
        sb.append("package: ").append(context.getPackageName()).append('\n');
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            sb.append("version: ").append(info.versionName).append(" (").append(info.versionCode).append(")\n");
        } catch (PackageManager.NameNotFoundException e) {
            sb.append("version: -\n");
        }
        sb.append("device: ").append(Build.MANUFACTURER).append(' ').append(Build.MODEL).append('\n');
        sb.append("android: ").append(Build.VERSION.RELEASE).append(" (sdk ").append(Build.VERSION.SDK_INT).append(')');
        return sb.toString();
    }
}
