/*
 * Static helpers that get the application from ServiceManager and use it for package checks,
 * dialogs, opening settings, installing a file, listing installed apps and keeping a device
 * identifier. The boolean checks near the top all call isAppInstalled. When AppConfig is enabled,
 * isAppInstalled can take its answer from a PropertyStore override before it asks AppInfoUtils.
 * The dialog helpers act on each button click and then report it to SensorsDataAutoTrackHelper.
 * getOrCreateDeviceId makes and stores a time-plus-random identifier only when user preferences
 * hold none.
 */
package com.syvetor.business.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.syvetor.base.utils.AppInfoUtils;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.umeng.socialize.utils.DeviceConfig;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import unnamed.ServiceManager;
import unnamed.AppConfig;

public class AppHelper {

    /**
     * The private constructor stops instances from being made, so every member is used statically.
     */
    private AppHelper() {

    }

    /**
     * Each helper that calls this depends on ServiceManager already holding an app service
     * reference with an application.
     */
    public static Application getApplication() {
        return ServiceManager.getInstance().getAppServiceRef().getApplication();
    }

    public static Context getContext() {
        return getApplication();
    }

    /**
     * The result comes from the package-installed check below with a decoded package name, and no
     * permission API is queried.
     */
    public static boolean hasPermission(Context context) {
        return isAppInstalled(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean hasStoragePermission() {
        return isAppInstalled(getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean hasLocationPermission() {
        return isAppInstalled(getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean isWechatInstalled(Context context) {
        return isAppInstalled(getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean isAlipayInstalled() {
        return isAppInstalled(getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * The override runs only while AppConfig is enabled and only for the four decoded names
     * compared below. A null packageName throws at the first equals in that mode. In every other
     * case the answer comes from AppInfoUtils.
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        if (AppConfig.isEnabled()) {
            String debugOverride = "";
            if (packageName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                debugOverride = PropertyStore.getInstance().getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (packageName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                debugOverride = PropertyStore.getInstance().getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (packageName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                debugOverride = PropertyStore.getInstance().getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (packageName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                debugOverride = PropertyStore.getInstance().getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // The first decoded value forces true and is checked before the second, which forces
            // false. Any other property value falls through to the real lookup.
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(debugOverride)) {
                return true;
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(debugOverride)) {
                return false;
            }
        }
        return AppInfoUtils.isAppInstalled(context, packageName);
    }


    /**
     * The positive button calls again(true) so the permission request is repeated, and the
     * negative button calls again(false). Both buttons then report the click.
     */
    public static void showRationaleDialog(Activity activity, String msg, PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
        new AlertDialog.Builder(activity)
                .setTitle(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setMessage(msg)
                .setPositiveButton(StringDecoder.decode(new byte[]{}, new byte[]{}), (dialog, which) -> {
                    shouldRequest.again(true);
                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                })
                .setNegativeButton(StringDecoder.decode(new byte[]{}, new byte[]{}), (dialog, which) -> {
                    shouldRequest.again(false);
                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                })
                .show();
    }


    /**
     * Passing finish as false keeps the calling activity open. The positive button still opens app
     * settings.
     */
    public static void showMessageDialog(Context context, String message) {
        showDialogAndFinish(context, message, false);
    }

    public static void showDialogAndFinish(Context context, String message, boolean finish) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(StringDecoder.decode(new byte[]{}, new byte[]{}));
        builder.setMessage(message);
        // Both buttons dismiss the dialog and, when finish is set, close the activity. Only the
        // positive button then goes on to settings.
        builder.setNegativeButton(StringDecoder.decode(new byte[]{}, new byte[]{}), (dialog, which) -> {
            dialog.dismiss();
            if (finish) {
                // This lookup can return null, for example when the context is not backed by an
                // activity, and then the finish step is skipped without error.
                Activity activity = ActivityUtils.getActivityByContext(context);
                if (activity != null) {
                    activity.finish();
                }
            }
            SensorsDataAutoTrackHelper.trackDialog(dialog, which);
        });
        builder.setPositiveButton(StringDecoder.decode(new byte[]{}, new byte[]{}), (dialog, which) -> {
            dialog.dismiss();
            if (finish) {
                Activity activity = ActivityUtils.getActivityByContext(context);
                if (activity != null) {
                    activity.finish();
                }
            }
            // Settings are opened after the activity is finished. This still works because
            // openAppSettings starts from the application context and not from the activity.
            openAppSettings();
            SensorsDataAutoTrackHelper.trackDialog(dialog, which);
        });
        // Back presses and outside touches cannot dismiss the dialog, so the user must pick a
        // button and the finish logic always gets its chance to run.
        builder.setCancelable(false);
        builder.show();
    }

    public static void openAppSettings() {
        Context context = getApplication();
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.setData(Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName()));
        // Starting an activity from a non-Activity context such as the application needs
        // FLAG_ACTIVITY_NEW_TASK, or Android throws.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * FileUris.grantFileIntent attaches the file to the intent with a decoded type string.
     * startActivitySafely then launches the intent as a new task.
     */
    public static void installApk(String filePath, Context context) {
        Intent installIntent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        File file = new File(filePath);
        FileUris.grantFileIntent(context, installIntent, StringDecoder.decode(new byte[]{}, new byte[]{}), file, false);
        AppInfoUtils.startActivitySafely(context, installIntent);
    }

    public static Map<String, String> getUserAppLabels(Context context) {
        Map<String, String> applicationMap = new HashMap<>();
        if (context != null) {
            PackageManager packageManager = context.getPackageManager();
            List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
            for (int i = 0; i < packageInfos.size(); i++) {
                PackageInfo packageInfo = packageInfos.get(i);
                // FLAG_SYSTEM is the lowest bit, so the masked value is 0 or 1, and this test
                // keeps only packages without the system flag.
                if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) <= 0) {
                    // 非系统应用
                    String packageName = packageInfo.packageName;
                    CharSequence applicationLabel = packageManager.getApplicationLabel(packageInfos.get(i).applicationInfo);
                    // A label equal to the package name means the app has no readable label, so it
                    // is left out. Labelled apps are keyed by package name.
                    if (!applicationLabel.equals(packageName)) {
                        applicationMap.put(packageName, String.valueOf(applicationLabel));
                    }
                }
            }
        }
        return applicationMap;
    }

    public static String[] getDeviceIdAndMac(Context context) {
        // Both slots start null. With a null context both stay null, and if getMac throws after
        // getDeviceId succeeds, only index 0 is filled.
        String[] result = new String[2];
        if (context != null) {
            try {
                result[0] = DeviceConfig.getDeviceId(context);
                result[1] = DeviceConfig.getMac(context);
            } catch (Exception ignored) {
            }
        }
        return result;
    }

    /**
     * 获取或创建唯一标识
     */
    public static String getOrCreateDeviceId() {
        PrefsHelper userPrefs = PrefsHelper.getUserPrefs(getApplication());
        String id = userPrefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        // A missing or empty stored value makes a new id. An existing one is returned unchanged,
        // so later calls keep getting the same identifier.
        if (TextUtils.isEmpty(id)) {
            id = generateRandomId();
            userPrefs.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), id);
            // The write happens in the background, so the caller isn't blocked, and the id it
            // returns is the value already held in memory.
            userPrefs.commitInBackground();
        }
        return id;
    }

    /**
     * The id is the current epoch milliseconds followed by five random digits. For example,
     * 1234567890123 and digits 4, 0, 7, 1, 3 give "123456789012340713", which is 18 characters
     * while the millisecond count has 13 digits.
     */
    private static String generateRandomId() {
        StringBuilder builder = new StringBuilder();
        builder.append(String.valueOf(System.currentTimeMillis()));
        Random random = new Random();
        for (int i = 0; i < 5; i++) {
            builder.append(random.nextInt(10));
        }
        return builder.toString();
    }
}
