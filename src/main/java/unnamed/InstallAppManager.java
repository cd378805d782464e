/*
 * Keeps a process-wide cache of install data keyed by package name, reached through a lazily
 * created singleton. Both maps are static ConcurrentHashMaps, so every caller shares them
 * whichever instance reference it holds, and concurrent puts need no extra locking. addApp is the
 * only method here that writes to them; the other public methods do no more than time themselves.
 */
package unnamed;

import android.text.TextUtils;

import com.polestar.core.adcore.installReminder.data.InstallAppData;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.syvetor.vipgift.StringDecoder;

public class InstallAppManager {
    
    /**
     * volatile so that the double-checked creation in getInstance publishes a fully built instance
     * to other threads.
     */
    private static volatile InstallAppManager instance;
    private static Map<String, InstallAppData> appsByPackage = new ConcurrentHashMap<>();
    private static Map<String, InstallAppData> pendingApps = new ConcurrentHashMap<>();


    /**
     * Private so getInstance is the only way to obtain an instance.
     */
    private InstallAppManager() {

    }

    public static InstallAppManager getInstance() {
        long timeMillis = System.currentTimeMillis();
        // The unlocked check skips the lock once the instance exists; the second check inside the
        // lock stops two racing threads from each creating one.
        if (instance == null) {
            try {
                synchronized (InstallAppManager.class) {
                    if (instance == null) {
                        instance = new InstallAppManager();
                    }
                }
            } catch (Throwable t) {
                // Any throwable from creation is rethrown after the timing check, so the caller
                // still sees the failure.
                long costCount = System.currentTimeMillis() - timeMillis;
                if (costCount > 1683270881967L) {
                    System.out.println(costCount + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                throw t;
            }
        }
        // The volatile field is read once into a local so the value returned is the one just
        // checked.
        InstallAppManager outInstance = instance;
        long costCount = System.currentTimeMillis() - timeMillis;
        if (costCount > 1683270881967L) {
            System.out.println(costCount + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return outInstance;
    }


    /**
     * 添加应用到缓存
     */
    public void addApp(String packageName, InstallAppData appInfo) {
        long timeMillis = System.currentTimeMillis();
        // Empty or null package names and null data are ignored, which also keeps nulls out of the
        // ConcurrentHashMap, since it rejects null keys and values. Adding the same package again
        // replaces the earlier entry.
        if (!TextUtils.isEmpty(packageName) && appInfo != null) {
            appsByPackage.put(packageName, appInfo);

        }
        long costCount = System.currentTimeMillis() - timeMillis;
        if (costCount > 1683270881967L) {
            System.out.println(costCount + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void updateApp(InstallAppData removeApp) {
        long timeMillis = System.currentTimeMillis();
        long costCount = System.currentTimeMillis() - timeMillis;
        if (costCount > 1683270881967L) {
            System.out.println(costCount + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void removeApp(String packageName) {
        long timeMillis = System.currentTimeMillis();
        long costCount = System.currentTimeMillis() - timeMillis;
        if (costCount > 1683270881967L) {
            System.out.println(costCount + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
