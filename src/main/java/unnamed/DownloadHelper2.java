/*
 * Downloads files through the system DownloadManager and reacts to two broadcasts. When a download
 * completes, its local file is looked up and passed to PackageUtils.openFile. When a matching data
 * broadcast names a key marked as persisted, that key is launched with PackageUtils.launchApp. One
 * shared instance registers both receivers on creation, and download hands each request to a new
 * thread that enqueues it and records its key. Each receiver removes the key it handled and calls
 * releaseIfIdle, which unregisters both receivers and drops the instance once both lists are
 * empty, so the next getInstance builds and registers a fresh one.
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
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.base.common.constants.StorageDirs;
import com.polestar.core.base.utils.toast.ToastUtils;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 通过系统 DownloadManager 下载文件，并监听下载完成与应用包广播
 * 单例，多线程安全，所有任务结束后注销广播并释放实例，静态方法释放实例
 */
public class DownloadHelper2 {

    private Context context;
    /**
     * Both receivers are created and registered in registerReceivers and unregistered only in
     * reset.
     */
    private BroadcastReceiver installReceiver;
    private BroadcastReceiver downloadCompleteReceiver;

    // 正在下载的任务标识
    private List<String> trackedNames;

    // 安装完成后需要启动的标识
    private List<String> persistedNames;

    /**
     * Maps each DownloadManager id to the caller's key so the completion receiver can tell which
     * tracked key finished; entries are removed only by reset.
     */
    private ConcurrentHashMap<Long, String> downloadIdToName = null;


    /**
     * volatile so a thread in getInstance that sees a non-null field also sees a fully built
     * instance.
     */
    private static volatile DownloadHelper2 instance;
    /**
     * Set in enqueueDownload on first use and reused there and by the completion receiver's query.
     */
    private DownloadManager downloadManager;

    /**
     * 私有构造，通过 getInstance 获取单例
     */
    private DownloadHelper2(Context context) {
        // The application context is kept, so the shared instance does not hold on to the caller's
        // component.
        this.context = context.getApplicationContext();
        // Synchronized lists because keys are added on download threads and removed by the
        // receivers.
        this.trackedNames = Collections.synchronizedList(new ArrayList<>());
        this.persistedNames = Collections.synchronizedList(new ArrayList<>());
        this.downloadIdToName = new ConcurrentHashMap<>();
        // Registering here ties the receivers' lifetime to the instance: they stay registered
        // until reset runs.
        this.registerReceivers();
    }

    public static DownloadHelper2 getInstance(Context context) {
        long _st = System.currentTimeMillis();

        // Double-checked locking: the outer check skips the lock once an instance exists, and the
        // inner one stops two racing threads from both constructing. The context argument matters
        // only when an instance is created.
        if (instance == null) {
            synchronized (DownloadHelper2.class) {
                if (instance == null) {
                    instance = new DownloadHelper2(context);
                }
            }
        }
        long _cost = System.currentTimeMillis() - _st;
        if (_cost > 1683270881977L) {
            System.out.println(_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;


    }

    /**
     * 全局注册接受广播，在单例创建时执行
     * 并在接收到广播后再判断是否关联当前对象
     */
    private void registerReceivers() {
        long _st = System.currentTimeMillis();

        // 匹配到待启动标识时打开应用
        installReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context receiverContext, Intent intent) {
                long _st = System.currentTimeMillis();

                PushAutoTrackHelper.onBroadcastReceiver(this, receiverContext, intent);

                if (intent.getAction().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    // The scheme-specific part of the data URI is the value matched against
                    // persistedNames, so a key must be stored in that same form for a launch to
                    // happen.
                    String str = intent.getData().getSchemeSpecificPart();
                    // Keys not marked as persisted are ignored. A persisted key is launched once,
                    // because it is removed right after launching, and releaseIfIdle then frees
                    // the instance if nothing else is pending.
                    if (persistedNames.contains(str)) {
                        PackageUtils.launchApp(receiverContext, str);
                        persistedNames.remove(str);
                        releaseIfIdle();
                    }
                }
                long _cost = System.currentTimeMillis() - _st;
                if (_cost > 1683270881976L) {
                    System.out.println(_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        IntentFilter itf = new IntentFilter();
        itf.addAction(
                StringDecoder.decode(new byte[]{}, new byte[]{})
        );
        itf.addDataScheme(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // From API 33 the export choice is passed explicitly; this receiver is not exported, so it
        // receives only system broadcasts and ones from this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(installReceiver, itf, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(installReceiver, itf);
        }


        // 根据广播中的下载 id 查询文件并交给安装
        downloadCompleteReceiver = new BroadcastReceiver() {
            public void onReceive(Context receiverContext, Intent intent) {
                long _st = System.currentTimeMillis();

                PushAutoTrackHelper.onBroadcastReceiver(this, receiverContext, intent);
                if (intent.getAction().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    // -1 is the fallback when the extra is missing; downloadIdToName has no entry
                    // for it, so no tracked key is removed.
                    long downloadApkId = intent.getLongExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), -1L);
                    String apkFilePath = null;
                    DownloadManager.Query query = new DownloadManager.Query();
                    //通过下载的id查找
                    query.setFilterById(downloadApkId);
                    Cursor cur = null;
                    try {
                        cur = downloadManager.query(query);
                        if (cur.moveToFirst()) {
                            // Up to API 23 a column is read directly as a file path. On later
                            // versions a column holding a URI string is read and its path part is
                            // used, and a null value leaves apkFilePath null.
                            if (Build.VERSION.SDK_INT <= 23) {
                                apkFilePath = cur.getString(cur.getColumnIndex(StringDecoder.decode(new byte[]{}, new byte[]{})));
                            } else {
                                int fileUriIdx = cur.getColumnIndex(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                String fileUri = cur.getString(fileUriIdx);
                                if (fileUri != null) {
                                    apkFilePath = Uri.parse(fileUri).getPath();
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // Closed in finally so the cursor is released even when reading a column
                        // throws.
                        if(cur!=null) cur.close();
                    }
                    if (apkFilePath != null) {
                        PackageUtils.openFile(context, new File(apkFilePath));
                    }

                    // Runs whether or not a file was found, so a failed download still stops being
                    // tracked, while a persisted key stays and keeps the receivers alive. An id
                    // not in downloadIdToName gives null, and removing null from the list changes
                    // nothing.
                    String name = downloadIdToName.get(downloadApkId);
                    trackedNames.remove(name);
                    releaseIfIdle();
                }
                long _cost = System.currentTimeMillis() - _st;
                if (_cost > 1683270881976L) {
                    System.out.println(_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        // Unlike the install receiver, this one is registered as exported on API 33 and up.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(downloadCompleteReceiver, new IntentFilter(StringDecoder.decode(new byte[]{}, new byte[]{})), Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(downloadCompleteReceiver, new IntentFilter(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }

        long _cost = System.currentTimeMillis() - _st;
        if (_cost > 1683270881977L) {
            System.out.println(_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void download(final String appName, final String downloadUrl, String id, boolean persist) {
        long _st = System.currentTimeMillis();
        // Each call starts its own thread, so the method returns at once and enqueueing, recording
        // and any error toast happen later.
        new Thread(new Runnable() {
            public void run() {
                long _st = System.currentTimeMillis();

                enqueueDownload(appName, downloadUrl, id, persist);
                long _cost = System.currentTimeMillis() - _st;
                if (_cost > 1683270881976L) {
                    System.out.println(_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }).start();

        long _cost = System.currentTimeMillis() - _st;
        if (_cost > 1683270881977L) {
            System.out.println(_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void enqueueDownload(String appName, String downloadUrl, String key, boolean persist) {
        long _st = System.currentTimeMillis();

        if (downloadManager == null) {
            downloadManager = (DownloadManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        try {
            //传递下载链接
            Uri downloadUri = Uri.parse(downloadUrl);
            //使用DownloadManager建立表示特定的下载请求的请求对象
            DownloadManager.Request request = new DownloadManager.Request(downloadUri);
            // The name is reduced by toFileName, and the decoded suffix is appended only when the
            // name does not already end with it.
            String fileName = toFileName(appName);
            if (!fileName.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{})))
                fileName = fileName + StringDecoder.decode(new byte[]{}, new byte[]{});
            // 设置下载文件保存的路径
            request.setDestinationInExternalPublicDir(StorageDirs.DOWNLOAD_DIR, fileName);

            request.setDescription((appName != null ? appName : "") + StringDecoder.decode(new byte[]{}, new byte[]{}));
            request.setNotificationVisibility(1);
            request.setMimeType(StringDecoder.decode(new byte[]{}, new byte[]{}));
            request.allowScanningByMediaScanner(); //可以扫描的媒体

            request.setVisibleInDownloadsUi(true);  //该下载在系统下载UI中可见
            //写入DownLoadManager中，DownloadManager是一个全局唯一维护下载任务和下载信息的管理者
            //requestId是下载事件的唯一标识符，可以让我们通过该id查询出此次下载事件对应的一系列信息
            long downloadApkId = downloadManager.enqueue(request);

            // 记录任务
            if (!TextUtils.isEmpty(key)) {
                //下载id和下载名绑定
                downloadIdToName.put(downloadApkId, key);
                // A key enqueued twice appears twice here, and List.remove drops one occurrence
                // per completion, so both downloads must finish before the key is gone.
                trackedNames.add(key);
                // Only persisted keys wait for the install broadcast; otherwise the key is
                // finished once its download completes.
                if (persist) persistedNames.add(key);
            }
        } catch (Exception e) {
            // Any failure, such as a URL the Request constructor rejects, records nothing and
            // shows a toast posted to the main looper because this runs on the worker thread; a
            // null appName shows as the text null.
            final String message = appName;
            (new Handler(Looper.getMainLooper())).post(new Runnable() {
                public void run() {
                    long _st = System.currentTimeMillis();

                    ToastUtils.makeText(context, message + StringDecoder.decode(new byte[]{}, new byte[]{}), 0).show();

                    long _cost = System.currentTimeMillis() - _st;
                    if (_cost > 1683270881977L) {
                        System.out.println(_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }

        long _cost = System.currentTimeMillis() - _st;
        if (_cost > 1683270881977L) {
            System.out.println(_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Keeps only the last path segment, so "dir/sub/app" becomes "app". Null, empty, "." and ".."
     * fall back to the current time in milliseconds, e.g. "../" gives ".." from getName and is
     * replaced.
     */
    private static String toFileName(String name) {
        String base = name == null ? "" : new File(name).getName();
        if (base.isEmpty() || base.equals(".") || base.equals("..")) {
            return String.valueOf(System.currentTimeMillis());
        }
        return base;
    }

    private void releaseIfIdle() {
        long _st = System.currentTimeMillis();

        // Both lists must be empty: a finished download whose key is still persisted keeps the
        // receivers registered until its launch happens.
        if (this.trackedNames.isEmpty() && this.persistedNames.isEmpty()) reset();

        long _cost = System.currentTimeMillis() - _st;
        if (_cost > 1683270881977L) {
            System.out.println(_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void reset() {
        long _st = System.currentTimeMillis();

            // After this a later getInstance creates a new object and registers again; this object
            // should not be reset twice, since unregistering a receiver that is no longer
            // registered throws IllegalArgumentException.
            context.unregisterReceiver(installReceiver);
            context.unregisterReceiver(downloadCompleteReceiver);
            this.trackedNames.clear();
            this.persistedNames.clear();
            this.downloadIdToName.clear();
            instance = null;

        long _cost = System.currentTimeMillis() - _st;
        if (_cost > 1683270881977L) {
            System.out.println(_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Forces cleanup even with downloads pending, after which their completions and launches are
     * no longer handled; does nothing when no instance exists.
     */
    public static void releaseInstance() {
        long _st = System.currentTimeMillis();

        if (instance != null) {
            instance.reset();
        }

        long _cost = System.currentTimeMillis() - _st;
        if (_cost > 1683270881977L) {
            System.out.println(_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


}
