/*
 * Checks whether the app may post notifications, and opens the system screen where the user can
 * change that. areNotificationsEnabled picks its method by API level: it assumes yes before KitKat
 * and asks NotificationManagerCompat from Android N on. Between those levels it reads an
 * AppOpsManager op through reflection, using the two names below. openNotificationSettings builds
 * a settings intent whose shape depends on isTargetDevice and the API level, then starts it.
 */
package unnamed;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class NotificationPermission {

    // name of the AppOpsManager method looked up by reflection
    private static final String OP_METHOD_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});
    // name of the AppOpsManager field holding the op code
    private static final String OP_FIELD_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * if notifications are enabled
     *
     * @param context
     */
    public static boolean areNotificationsEnabled(Context context) {
        long startTime = System.currentTimeMillis();
        // AppOpsManager arrives in API 19, so earlier releases are reported as enabled.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1683270881974L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            boolean enabled =  NotificationManagerCompat.from(context).areNotificationsEnabled();
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1683270881974L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return enabled;
        }

        AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));

        ApplicationInfo appInfo = context.getApplicationInfo();
        String pkg = context.getApplicationContext().getPackageName();
        int uid = appInfo.uid;

        Class<?> appOpsClass;
        try {
            // Reflection covers only API 19–23. The method is looked up as taking (int, int,
            // String) and is invoked below with the op code, the uid and the package name.
            appOpsClass = Class.forName(AppOpsManager.class.getName());
            Method checkOpNoThrowMethod = appOpsClass.getMethod(OP_METHOD_NAME, Integer.TYPE, Integer.TYPE, String.class);
            Field opPostNotificationValue = appOpsClass.getDeclaredField(OP_FIELD_NAME);

            // Read as a static field: the object passed to get is ignored for statics, and the int
            // found is the op code.
            int value = (Integer) opPostNotificationValue.get(Integer.class);
            int mode = (Integer) checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg);
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1683270881974L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // Only MODE_ALLOWED counts as enabled; MODE_IGNORED, MODE_ERRORED or any other mode
            // gives false.
            return (mode == AppOpsManager.MODE_ALLOWED);
        } catch (Exception e) {
            // Any reflection failure, such as a missing method or field or an access or invocation
            // error, is reported as disabled.
            e.printStackTrace();
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1683270881974L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
    }

    /**
     * go to set
     *
     * @param context
     */
    public static void openNotificationSettings(Context context) {
        long startTime = System.currentTimeMillis();
        Intent localIntent = new Intent();
        // NEW_TASK lets this start from a non-Activity context such as the application context.
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Branch order matters: a matching device model takes the first form whatever the API
        // level. After that come API 26+, then 22–25, then 21 and below.
        if (isTargetDevice()) {
            localIntent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            localIntent.setData(Uri.fromParts(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT >= 26) {
            localIntent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The package name and the uid from ApplicationInfo are both passed as extras.
            localIntent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName());
            localIntent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getApplicationInfo().uid);
        } else if (Build.VERSION.SDK_INT > 21) {
            localIntent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            localIntent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName());
            localIntent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getApplicationInfo().uid);
        } else {
            localIntent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            localIntent.setData(Uri.fromParts(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName(), null));
        }
        // If no activity resolves the intent, startActivity throws ActivityNotFoundException,
        // which is not caught here.
        context.startActivity(localIntent);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1683270881974L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static boolean isTargetDevice() {
        long startTime = System.currentTimeMillis();
        // Exact, case-sensitive comparison with Build.MODEL. The constant comes first, so a null
        // MODEL gives false instead of throwing.
        boolean equals = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(Build.MODEL);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1683270881974L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return equals;
    }

}
