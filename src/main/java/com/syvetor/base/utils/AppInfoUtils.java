/*
 * Static helpers that query PackageManager and ActivityManager about installed packages, versions,
 * icons, labels, APK archives and running tasks or processes; others start activities or post a
 * short-lived notification. The methods keep no state and do not depend on each other. Most catch
 * exceptions and return false, 0, an empty string or null instead of throwing, while the task and
 * process queries let exceptions propagate.
 */
package com.syvetor.base.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.ActivityManager.RunningTaskInfo;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import cn.syvetor.company.base.R;

import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.List;

import unnamed.PackageUtils;

public class AppInfoUtils {

    public static boolean isAppInstalled(Context context, String packageName) {
        if (context==null || TextUtils.isEmpty(packageName)){
            return false;
        }

        PackageInfo packageInfo = null;
        try {
            // For a package that is not installed, getPackageInfo throws NameNotFoundException.
            // The empty catch leaves packageInfo null, so the result is false.
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (Exception e) {
        }
        return packageInfo != null;
    }
    /**
     * 启动指定包名的app
     *
     * @param mContext
     * @param packageName
     */
    public static boolean launchApp(Context mContext, String packageName) {
        try {
            // Any exception from resolving or starting the launch intent gives false. True only
            // means that startActivity returned without throwing.
            mContext.startActivity(mContext.getPackageManager().getLaunchIntentForPackage(packageName));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    public static boolean startActivitySafely(Context context, Intent intent) {
        try {
            // Starting an activity from a non-Activity context, such as the application or a
            // service, needs FLAG_ACTIVITY_NEW_TASK. The flag is added to the caller's own Intent
            // object.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            return true;
        } catch(Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    public static void showNotification(int icon,Context context,String title,String text){
        try{
            // Any exception in this method, including one from the service lookup or the cast, is
            // swallowed by the outer catch.
            final NotificationManager notificationManager = (NotificationManager) context.getSystemService(StringDecoder.decode(new byte[0],new byte[0]));

            Notification notification = new NotificationCompat.Builder(context)
                    .setSmallIcon(icon)
                    .setContentTitle(title)
                    .setContentText(text)
                    .setPriority(Notification.PRIORITY_HIGH)
                    .setAutoCancel(true)
                    .build();

            // The app-name tag and this fixed id identify the notification. If a second call comes
            // within two seconds it replaces the first, and the first call's thread then cancels
            // the newer notification early too.
            int id = 65670;
            notificationManager.notify(context.getString(R.string.app_name), id, notification);
            PushAutoTrackHelper.onNotify(notificationManager,context.getString(R.string.app_name), id, notification);

            // 两秒后自动取消通知
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(2 * 1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    notificationManager.cancel(context.getString(R.string.app_name), id);
                }
            }).start();
        }catch (Exception e){

        }
    }

    public static int getVersionCode(Context context, String packageName) {
        int versionCode = 0;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            // Stays 0 if the package is missing or the lookup throws.
            versionCode = packageInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    public static String getVersionName(Context context, String packageName) {
        String versionName = "";
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            // Empty string on failure. versionName itself may be null for a package that declares
            // none, and then null is returned.
            versionName = packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public static String getForegroundInfo(Context mContext ) {
        return PackageUtils.getProcessName(mContext);
    }

    public static Drawable getAppIcon(Context context, String packageName) {
        if (context==null || TextUtils.isEmpty(packageName)){
            return null;
        }

        PackageManager packageManager = context.getPackageManager();
        Drawable drawable = null;
        try {
            // getApplicationInfo throws for an unknown package; the empty catch leaves drawable
            // null.
            ApplicationInfo info = packageManager.getApplicationInfo(packageName, 0);
            drawable = info.loadIcon(packageManager);
        } catch (Exception e){

        }
        return drawable;
    }

    public static String getAppLabel(Context context, String packageName) {
        String appName = null;
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
            // Null on any failure, including an unknown package.
            appName = info.loadLabel(pm).toString();
        } catch (Exception e) {
        }

        return appName;
    }

    public static String getTopActivityClassName(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(StringDecoder.decode(new byte[]{},new byte[]{}));

        // Reads up to 10 tasks and picks the first one whose top or base activity is in this
        // package. If none matches, i stays 0, and the top activity of the first task is returned
        // even when it belongs to another app.
        List<RunningTaskInfo> tasks = am.getRunningTasks(10);
        String pkgName = context.getPackageName();
        if (tasks==null || tasks.isEmpty()){
            return null;
        }

        int i=0;
        for (int j=0,len=tasks.size(); j<len; j++) {
            RunningTaskInfo task = tasks.get(j);
            if (task.topActivity.getPackageName().equals(pkgName)
                    || task.baseActivity.getPackageName().equals(pkgName)){
                i = j;
                break;
            }
        }
        return tasks.get(i).topActivity.getClassName();
    }

    //判断当前App是否处于运行状态(无论是在后台或者前台)
    public static boolean isAppOnTop(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(StringDecoder.decode(new byte[]{},new byte[]{}));
        // Checks only each task's top activity, among up to 50 tasks. A task whose base is this
        // app but whose top activity belongs to another package does not count.
        List<RunningTaskInfo> tasks = am.getRunningTasks(50);

        for (RunningTaskInfo task : tasks) {
            if (task.topActivity.getPackageName().equals(context.getPackageName())) {
                return true;
            }
        }

        return false;
    }

    //将当前已经运行的应用的task放至前台
    public static void bringAppToFront(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(StringDecoder.decode(new byte[]{},new byte[]{}));
        List<RunningTaskInfo> tasks = am.getRunningTasks(50);

        for (RunningTaskInfo task : tasks) {
            if (task.topActivity.getPackageName().equals(context.getPackageName())) {
                // Moves only the first matching task. Flags 0 requests no extra move options.
                am.moveTaskToFront(task.id, 0);
                break;
            }
        }
    }

    public static boolean isAppForeground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(StringDecoder.decode(new byte[]{},new byte[]{}));
        List<RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        for (RunningAppProcessInfo appProcess : appProcesses) {
            // A process counts only if it is foreground and its name equals the application's
            // processName, so the app's other processes are ignored.
            if (appProcess.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && appProcess.processName.equals(context.getApplicationInfo().processName)) {
                return true;
            }
        }
        return false;
    }

    public static Boolean isValidApkFile(Context context,String file){

        String packageName = "";
        try {
            PackageManager pm = context.getPackageManager();
            // getPackageArchiveInfo returns null for a file it cannot parse. That, an exception,
            // or an empty package name all give false, so the boxed result is never null.
            PackageInfo pinfo = pm.getPackageArchiveInfo(file,PackageManager.GET_ACTIVITIES);
            if (pinfo != null) {
                ApplicationInfo appInfo = pinfo.applicationInfo;
                 packageName = appInfo.packageName; //得到APK的包名
            }
        }catch (Exception e){}

        if(TextUtils.isEmpty(packageName)){
            return false;
        }
        return true;
    }
}
