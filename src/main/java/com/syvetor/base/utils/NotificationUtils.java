/*
 * Checks whether the app may post notifications, overall and per channel, opens the system
 * notification settings for the app, and calls a method on a system service through reflection.
 * Service names, intent actions, extra keys, reflection names and the target device model all come
 * from StringDecoder.decode at run time. Each method picks its path from Build.VERSION.SDK_INT,
 * and openNotificationSettings checks isMatchingModel before any SDK level. Failures are printed
 * and swallowed, except for the fallback launch in openNotificationSettings.
 */
package com.syvetor.base.utils;

import android.app.AppOpsManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

import com.blankj.utilcode.util.IntentUtils;
import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class NotificationUtils {
    /**
     * Names used for the reflective AppOpsManager lookup below: a method taking (int, int, String)
     * and a field holding the op code.
     */
    private static final String opModeMethodName = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String opCodeFieldName = StringDecoder.decode(new byte[]{}, new byte[]{});


    public static boolean areNotificationsEnabled(Context context) {
        // Below KitKat no check is made and notifications count as enabled.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return true;
        }
        if (Build.VERSION.SDK_INT < 24) {
            AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            ApplicationInfo appInfo = context.getApplicationInfo();
            String pkg = context.getApplicationContext().getPackageName();
            int uid = appInfo.uid;
            try {
                // Before API 24 the op mode is queried through reflection on AppOpsManager.
                Class<?> appOpsClass = Class.forName(AppOpsManager.class.getName());
                Method opModeMethod = appOpsClass.getMethod(opModeMethodName, Integer.TYPE, Integer.TYPE, String.class);
                Field opCodeField = appOpsClass.getDeclaredField(opCodeFieldName);

                // Field.get ignores its argument only for a static field; for any other field it
                // throws, and the method returns false.
                int value = (Integer) opCodeField.get(Integer.class);
                // Only MODE_ALLOWED counts as enabled; every other mode is reported as disabled.
                return ((Integer) opModeMethod.invoke(mAppOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Any reflection failure reports notifications as disabled.
            return false;
        } else {
            // From API 24 the check is delegated to NotificationManagerCompat.
            return NotificationManagerCompat.from(context).areNotificationsEnabled();
        }
    }


    public static boolean isChannelEnabled(Context context, String channelId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager)
                    context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            NotificationChannel channel = manager.getNotificationChannel(channelId);
            // A channel that does not exist or has importance NONE counts as disabled; below
            // Android O there are no channels, so the result is true.
            return channel != null && channel.getImportance() != NotificationManager.IMPORTANCE_NONE;
        }
        return true;
    }


    public static void openNotificationSettings(Context context) {
        Intent intent = new Intent();
        // NEW_TASK lets this start an activity from a context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // A matching model takes this branch whatever the SDK level.
        if (isMatchingModel()) {
            intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            intent.setData(Uri.fromParts(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName());
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getApplicationInfo().uid);
        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            // Runs on API 22 to 25, setting an action plus package and uid extras like the O
            // branch.
            intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName());
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getApplicationInfo().uid);
        } else {
            // Remaining devices get an action with the package in a URI.
            intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            intent.setData(Uri.fromParts(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName(), null));
        }
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            // Falls back to the app details screen; an exception from this second launch reaches
            // the caller.
            context.startActivity(IntentUtils.getLaunchAppDetailsSettingsIntent(context.getPackageName(), true));
        }
    }



    public static boolean isMatchingModel() {
        String targetModel = StringDecoder.decode(new byte[]{}, new byte[]{});
        // Exact, case-sensitive comparison; calling equals on the decoded string tolerates a null
        // Build.MODEL.
        return targetModel.equals(Build.MODEL);
    }


    // Looks up a system service and invokes a no-argument method on it through reflection.
    public static void invokeSystemServiceMethod(Context context) {
        Object systemService = context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // No such service: returns silently.
        if (systemService == null) {
            return;
        }
        try {
            Class<?> serviceClass = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Method serviceMethod;
            // API 16 and earlier look up a different method name; both use getMethod, so only
            // public no-argument methods are found.
            if (Build.VERSION.SDK_INT <= 16) {
                serviceMethod = serviceClass.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                serviceMethod = serviceClass.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            serviceMethod.setAccessible(true);
            serviceMethod.invoke(systemService);
        } catch (Exception e) {
            // Any failure is printed and ignored.
            e.printStackTrace();
        }
    }
}
