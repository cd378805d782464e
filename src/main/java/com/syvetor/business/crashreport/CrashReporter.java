/*
 * Installs itself as the default uncaught-exception handler and records the first crash as text in
 * CrashLogManager. It can also post a notification that opens CrashReportDialog with that text,
 * and it then passes the exception to the handler it replaced. The report URI, interaction mode,
 * resource ids and context sit in plain fields that must be set before a crash. enable and disable
 * swap the default handler under the instance lock. The inner thread class ReportTask reads the
 * outer reportUri and posts one crash text together with package details.
 */
package com.syvetor.business.crashreport;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import com.syvetor.business.utils.AppHelper;
import com.syvetor.vipgift.StringDecoder;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * 崩溃上报：接管未捕获异常，记录崩溃日志，按交互方式发通知，
 * 用户在 CrashReportDialog 中确认后由 ReportTask 把报告以表单 POST 到上报地址
 */
public class CrashReporter implements Thread.UncaughtExceptionHandler {

    /**
     * Created lazily by getInstance or replaced by install. Both take the class lock, so
     * getInstance returns the most recently installed object.
     */
    private static CrashReporter instance;

    /**
     * Saved by enable, called after every exception, and restored by disable.
     */
    private Thread.UncaughtExceptionHandler previousHandler;
    private boolean enabled;
    /**
     * volatile, so a crash on another thread sees the flag set by the first crash.
     */
    private volatile boolean crashed;
    // 保持引用：设置变化的监听只被弱引用持有
    private CrashReportConfig config;
    /**
     * Without a context, no memory report is added and no notification is posted.
     */
    private Context context;
    private Uri reportUri;
    private ReportingInteractionMode interactionMode = ReportingInteractionMode.NOTIFICATION;
    /**
     * Maps CrashReportConfig keys to resource ids; a missing key reads as 0.
     */
    private Bundle resources = new Bundle();

    public CrashReporter() {
    }

    public static synchronized CrashReporter getInstance() {
        if (instance == null) {
            instance = new CrashReporter();
        }
        return instance;
    }

    /**
     * 设为全局实例，并按设置（CrashReportConfig）配置和启用
     */
    public void install() {
        // The singleton is switched before config.init runs, so getInstance already returns this
        // object while the configuration is applied.
        synchronized (CrashReporter.class) {
            instance = this;
        }
        config = new CrashReportConfig();
        config.init(AppHelper.getApplication());
    }

    public void setReportUri(Uri reportUri) {
        this.reportUri = reportUri;
    }

    public void setInteractionMode(ReportingInteractionMode interactionMode) {
        this.interactionMode = interactionMode;
    }

    public void setResources(Bundle resources) {
        this.resources = resources;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public synchronized void enable() {
        if (enabled) {
            return;
        }
        // Idempotent. A repeated call would otherwise save this object as its own previous
        // handler, and every crash would then loop back into it.
        previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
        enabled = true;
    }

    public synchronized void disable() {
        if (!enabled) {
            return;
        }
        // Restores the previous handler only if this object is still the default. A handler
        // installed later is left in place.
        if (Thread.getDefaultUncaughtExceptionHandler() == this) {
            Thread.setDefaultUncaughtExceptionHandler(previousHandler);
        }
        previousHandler = null;
        enabled = false;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // 进程随第一次崩溃结束，之后的异常（如写日志时的）不再记录，免得循环
        if (!crashed) {
            crashed = true;
            try {
                String crashInfo = buildCrashInfo(thread, ex);
                CrashLogManager.getInstance().logEntry(CrashLog.TAG, crashInfo);
                // In any other interaction mode, the crash is only logged here.
                if (context != null && interactionMode == ReportingInteractionMode.NOTIFICATION) {
                    notifyCrash(crashInfo);
                }
            } catch (Throwable t) {
                CrashLog.error(CrashLog.TAG, "", t);
            }
        }
        // Every exception is passed on, including later ones that were not recorded. Without a
        // previous handler it is only printed.
        if (previousHandler != null) {
            previousHandler.uncaughtException(thread, ex);
        } else {
            ex.printStackTrace();
        }
    }

    private String buildCrashInfo(Thread thread, Throwable ex) {
        StringBuilder info = new StringBuilder();
        // The text is the thread name, a newline and the stack trace, followed by a newline and
        // the memory report when there is one.
        info.append(thread.getName()).append('\n').append(CrashLog.getStackTraceString(ex));
        if (context != null) {
            String memory = new MemoryUtil(context).getMemoryReport();
            if (memory != null) {
                info.append('\n').append(memory);
            }
        }
        return info.toString();
    }

    private void notifyCrash(String crashInfo) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        Intent intent = new Intent(context, CrashReportDialog.class);
        // 与 CrashReportDialog 读取崩溃信息用的是同一个键
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), crashInfo);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // NOTIFICATION_ID serves as both the request code and the notification id.
        // FLAG_UPDATE_CURRENT writes the newest crash text into an existing PendingIntent. Android
        // 12 and later require FLAG_IMMUTABLE or FLAG_MUTABLE.
        PendingIntent contentIntent = PendingIntent.getActivity(context, CrashReportConstants.NOTIFICATION_ID, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        CharSequence title = getText(CrashReportConfig.NOTIF_TITLE_KEY);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Android 8 and later need a channel. Creating a channel with an id that already
            // exists does not add a second one. The channel name is the notification title.
            manager.createNotificationChannel(new NotificationChannel(CrashReportConstants.CHANNEL_ID, title,
                    NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CrashReportConstants.CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        // Falls back to the platform error icon when the bundle has no icon id.
        builder.setSmallIcon(resources.getInt(CrashReportConfig.NOTIF_ICON_KEY, android.R.drawable.stat_notify_error))
                .setTicker(getText(CrashReportConfig.NOTIF_TICKER_KEY))
                .setContentTitle(title)
                .setContentText(getText(CrashReportConfig.NOTIF_TEXT_KEY))
                .setWhen(System.currentTimeMillis())
                .setContentIntent(contentIntent)
                .setAutoCancel(true);
        manager.notify(CrashReportConstants.NOTIFICATION_ID, builder.build());
    }

    private CharSequence getText(String key) {
        int resId = resources.getInt(key);
        // A 0 id, meaning the key is missing, gives an empty string without a resource lookup.
        return resId != 0 ? context.getText(resId) : "";
    }

    /**
     * 把一条崩溃信息以表单 POST 到上报地址（后台线程）
     */
    public class ReportTask extends Thread {

        /**
         * ReportTask is a non-static inner thread, so run reads the outer reportUri. Call
         * setCrashInfo, and optionally setContext, before start.
         */
        private String crashInfo;
        private Context taskContext;

        public void setCrashInfo(String crashInfo) {
            this.crashInfo = crashInfo;
        }

        public void setContext(Context context) {
            this.taskContext = context;
        }

        @Override
        public void run() {
            // Nothing is sent if either the URI or the crash text is missing.
            if (reportUri == null || crashInfo == null) {
                return;
            }
            try {
                Map<String, String> form = new HashMap<>();
                form.put("crash_info", crashInfo);
                if (taskContext != null) {
                    String packageName = taskContext.getPackageName();
                    PackageInfo packageInfo = taskContext.getPackageManager().getPackageInfo(packageName, 0);
                    form.put("package_name", packageName);
                    // String.valueOf turns a null versionName into the text "null"; versionCode 12
                    // becomes "12".
                    form.put("version_name", String.valueOf(packageInfo.versionName));
                    form.put("version_code", String.valueOf(packageInfo.versionCode));
                }
                // Any failure, from the package lookup to the POST, is logged once and not
                // retried.
                HttpFormPoster.postForm(form, new URL(reportUri.toString()));
            } catch (Exception e) {
                CrashLog.error(CrashLog.TAG, "", e);
            }
        }
    }
}
