/*
 * Queues APK downloads through the system DownloadManager, hands each finished file to an
 * installer, and launches an app once its package shows up in a package broadcast. The single
 * lazily created instance registers two broadcast receivers at construction: one for completed
 * downloads and one for package events. startDownload records each enqueued id's package name in
 * downloadNames and pendingNames, and also in installPendingNames when a launch after install is
 * wanted. The receivers remove those entries as downloads finish and packages arrive. Once both
 * lists are empty, release unregisters both receivers, clears all state and drops the singleton,
 * so the next getInstance call builds a fresh helper.
 */
package unnamed;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.syvetor.base.utils.AppInfoUtils;
import com.syvetor.base.utils.ToastUtils;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class DownloadHelper {

    /**
     * Application context, taken in the constructor so the long-lived singleton does not keep a
     * caller's activity alive.
     */
    private Context context;
    private static volatile DownloadHelper instance;
    /**
     * Relative folder under the app's external files directory, used both for the stale-path check
     * and for the request destination.
     */
    private static final String DOWNLOAD_DIR = Environment.DIRECTORY_DOWNLOADS + File.separator + StringDecoder.decode(new byte[]{}, new byte[]{});
    private BroadcastReceiver packageReceiver;
    private BroadcastReceiver downloadReceiver;
    /**
     * Fetched lazily in startDownload; the completion receiver queries it, so it relies on a
     * download having been started through this instance.
     */
    private DownloadManager downloadManager;

    /**
     * 表示当前正在下载排队中的任务
     */
    private List<String> pendingNames;

    /**
     * 待安装任务
     */
    private List<String> installPendingNames;

    /**
     * Completion broadcasts carry only the download id, so this map turns the id back into the
     * package name to drop from pendingNames.
     */
    private ConcurrentHashMap<Long, String> downloadNames;

    /**
     * Receivers are registered right away and stay registered until release runs.
     */
    private DownloadHelper(Context context) {
        this.context = context.getApplicationContext();
        pendingNames = Collections.synchronizedList(new ArrayList<String>());
        installPendingNames = Collections.synchronizedList(new ArrayList<String>());
        downloadNames = new ConcurrentHashMap<>();
        registerReceivers();
    }

    /**
     * Double-checked locking on the volatile field; the context is used only when the instance is
     * first built, and later calls ignore it.
     */
    public static DownloadHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (DownloadHelper.class) {
                if (instance == null) {
                    instance = new DownloadHelper(context);
                }
            }
        }
        return instance;
    }

    private void registerReceivers() {
        packageReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(final Context context, Intent intent) {
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                String action = intent.getAction();
                if (action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    // The package name is the scheme-specific part of the broadcast's data URI.
                    String packageName = intent.getData().getSchemeSpecificPart();
                    // Only packages queued with needInstall true are launched; every other package
                    // event is ignored.
                    if (installPendingNames.contains(packageName)) {
                        AppInfoUtils.launchApp(context, packageName);
                        installPendingNames.remove(packageName);
                        releaseIfIdle();
                    }
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intentFilter.addDataScheme(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // On Android 13 and later this receiver is not exported, so only the system or this
            // app can deliver to it.
            context.registerReceiver(packageReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(packageReceiver, intentFilter);
        }

        downloadReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                String action = intent.getAction();
                if (action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    // Falls back to -1 when the broadcast has no id extra.
                    long downId = intent.getLongExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                    DownloadManager.Query query = new DownloadManager.Query();
                    query.setFilterById(downId);
                    Cursor cursor = null;
                    String RealPath = null;
                    try {
                        // Any failure in the query or column read is printed and leaves RealPath
                        // null, so installation is skipped but the bookkeeping below still runs.
                        cursor = downloadManager.query(query);
                        if (cursor.moveToFirst()) {
                            int i = cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            RealPath = cursor.getString(i);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                    if (RealPath != null) {
                        AppHelper.installApk(RealPath, DownloadHelper.this.context);
                    }
                    // For a download not tracked here, downloadName is null and the remove below
                    // changes nothing.
                    String downloadName = downloadNames.get(downId);
                    pendingNames.remove(downloadName);
                    // A package still waiting in installPendingNames keeps both receivers
                    // registered until its package event arrives.
                    releaseIfIdle();
                }
            }
        };
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Exported on Android 13 and later, so completion broadcasts sent from outside the
            // app's own process can reach it.
            context.registerReceiver(downloadReceiver, new IntentFilter(StringDecoder.decode(new byte[]{}, new byte[]{})), Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(downloadReceiver, new IntentFilter(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    /**
     * Runs each request on its own new thread so the calling thread is never blocked by setup or
     * enqueueing.
     */
    public void download(final String name, final String apkUrl, final String packageName, final boolean needInstall) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                startDownload(name, apkUrl, packageName, needInstall);
            }
        }).start();
    }

    private void startDownload(final String name, String apkUrl, String packageName, boolean needInstall) {
        if (downloadManager == null) {
            downloadManager = (DownloadManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        try {
            Uri uri = Uri.parse(apkUrl);
            //创建下载请求
            DownloadManager.Request request = new DownloadManager.Request(uri);
            // With no name, the current millisecond count is used, and the suffix is appended only
            // when it is not already there, so it is never doubled.
            String apkFileName = name == null ? String.valueOf(System.currentTimeMillis()) : name;
            if (!apkFileName.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                apkFileName += StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            // Resolves the exact path the download will be written to and deletes whatever already
            // exists there before the request is enqueued.
            File downloadFolder = context.getExternalFilesDir(DOWNLOAD_DIR + File.separator + apkFileName);
            if (downloadFolder.exists()) {
                downloadFolder.delete();
            }
            request.setDestinationInExternalFilesDir(context, DOWNLOAD_DIR, apkFileName);
            //设置通知描述
            String descName = name == null ? "" : name;
            request.setDescription(descName + StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The notification shows while downloading and stays after completion.
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setMimeType(StringDecoder.decode(new byte[]{}, new byte[]{}));
            //设置可以被媒体广播到
            request.allowScanningByMediaScanner();
            //设置可被直接在系统下载列表中显示
            request.setVisibleInDownloadsUi(true);
            // The returned id is the key later matched against completion broadcasts.
            long downId = downloadManager.enqueue(request);
            // Without a package name the download still runs but is not tracked, so it neither
            // delays release nor triggers a launch.
            if (!TextUtils.isEmpty(packageName)) {
                downloadNames.put(downId, packageName);
                pendingNames.add(packageName);
                if (needInstall) {
                    installPendingNames.add(packageName);
                }
            }
        } catch (Exception e) {
            // startDownload runs on a background thread, so the failure toast is posted to the
            // main looper.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.makeText(context,
                            name + StringDecoder.decode(new byte[]{}, new byte[]{}),
                            Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Called after every removal from the lists, so the helper tears itself down as soon as
     * nothing is pending.
     */
    private void releaseIfIdle() {
        if (pendingNames.isEmpty() && installPendingNames.isEmpty()) {
            release();
        }
    }

    /**
     * After this the instance is detached and the next getInstance call creates and registers a
     * new helper.
     */
    private void release() {
        context.unregisterReceiver(packageReceiver);
        context.unregisterReceiver(downloadReceiver);
        pendingNames.clear();
        installPendingNames.clear();
        downloadNames.clear();
        instance = null;
    }

    /**
     * Public teardown that does nothing when no instance exists.
     */
    public static void clearInstance() {
        if (instance != null) {
            instance.release();
        }
    }

}
