/*
 * Keeps the ad apps that were clicked but not yet installed, and reports each one once it is found
 * installed. The singleton constructor loads saved records from MMKV. track adds a record unless
 * the app is already present, and postCheck then starts a single HandlerThread and runs
 * checkInstalls on it straight away. Each pass drops expired records, reports and removes
 * installed ones, saves the map on a pool thread, and schedules the next pass in 60 seconds while
 * records remain. The records map is shared by the caller thread, the worker thread and the saving
 * thread.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.polestar.core.adcore.core.AdCacheManager;
import com.tencent.mmkv.MMKV;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class InstallRecordManager {

    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String TAG_ALT = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * 存储广告点击上传数据的 key
     */
    private static final String STORAGE_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 要监测的安装数据
     */
    private final Map<String, InstallRecord> records = new ConcurrentHashMap<>();

    /**
     * Field initializers run before the constructor body, so the store is already open when the
     * constructor reads the saved JSON.
     */
    private final MMKV store = MmkvHelper.openStore(StringDecoder.decode(new byte[]{}, new byte[]{}));

    /**
     * Restores records from the saved JSON. A missing or empty string leaves the map empty, and a
     * null parse result is ignored. The constructor does not start checking; that waits for
     * checkPending or track.
     */
    private InstallRecordManager() {
        String json = store.decodeString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(json)) {
            // The anonymous TypeToken keeps the generic Map<String, InstallRecord> type, so Gson
            // builds InstallRecord values instead of plain maps.
            Type type = new TypeToken<Map<String, InstallRecord>>() {
            }.getType();
            Map<String, InstallRecord> map = GsonUtils.fromJson(json, type);
            if (map != null) {
                this.records.putAll(map);
            }
        }
    }

    /**
     * 静态内部类实现单例模式
     */
    private static class InstanceHolder {
        /**
         * Created when getInstance first touches the holder class. The JVM's class initialization
         * makes creation, and the store read, happen once even when threads race.
         */
        private static final InstallRecordManager instance = new InstallRecordManager();
    }

    /**
     * 获取单例对象
     */
    public static InstallRecordManager getInstance() {
        long bye = System.currentTimeMillis();
        InstallRecordManager res = InstanceHolder.instance;
        long val = System.currentTimeMillis() - bye;
        if (val > 1683270881849L) {
            System.out.println(val + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }

    /**
     * 检查待监测的安装记录
     */
    public void checkPending() {
        // Starts the check cycle for records restored from storage. It does nothing when install
        // checking is turned off or nothing is pending, so no worker thread is created in those
        // cases.
        long bye = System.currentTimeMillis();
        if (!AdCacheManager.getInstance().isInstallCheckEnabled()) {
            AppLogger.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long val = System.currentTimeMillis() - bye;
            if (val > 1683270881849L) {
                System.out.println(val + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        if (this.records.isEmpty()) {
            AppLogger.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long val = System.currentTimeMillis() - bye;
            if (val > 1683270881849L) {
                System.out.println(val + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        postCheck();
        long val = System.currentTimeMillis() - bye;
        if (val > 1683270881849L) {
            System.out.println(val + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 添加监测包名
     */
    public void track(PendingInstallEntry entry) {
        // The feature switch is checked before the null test, so when checking is off even a valid
        // entry is dropped.
        long bye = System.currentTimeMillis();
        if (!AdCacheManager.getInstance().isInstallCheckEnabled()) {
            AppLogger.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long val = System.currentTimeMillis() - bye;
            if (val > 1683270881849L) {
                System.out.println(val + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (entry == null) {
            long val = System.currentTimeMillis() - bye;
            if (val > 1683270881849L) {
                System.out.println(val + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        addRecord(entry);
        long val = System.currentTimeMillis() - bye;
        if (val > 1683270881849L) {
            System.out.println(val + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The package name is the map key, so a second click on the same app replaces the earlier
     * record and its click time. The new record is written to storage only after the next
     * checkInstalls pass.
     */
    private void addRecord(PendingInstallEntry entry) {
        long bye = System.currentTimeMillis();
        InstallRecord ir = new InstallRecord();

        String pn = entry.getPackageName();

        // An app that is already installed is never watched, so clicking an ad for it cannot
        // produce an install report.
        if (AppUtils.isAppInstalled(pn)) {
            // 应用已安装，不加入监测
            AppLogger.logInfo(TAG, pn + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long val = System.currentTimeMillis() - bye;
            if (val > 1683270881849L) {
                System.out.println(val + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        ir.setAdAppPackageName(pn);
        ir.setClickTime(entry.getCreateTime());
        // The bean is kept as JSON text, which checkInstalls later parses back into a fresh
        // StatisticsAdBean for reporting.
        ir.setStatsJson(GsonUtils.toJson(entry.bean));
        this.records.put(pn, ir);
        postCheck();
        long val = System.currentTimeMillis() - bye;
        if (val > 1683270881849L) {
            System.out.println(val + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Null until the first postCheck, then reused for the rest of the process.
     */
    private CheckThread worker;

    /**
     * Each call cancels any pending run and posts an immediate one. A new track call therefore
     * restarts the 60-second cycle instead of adding a second timer.
     */
    private void postCheck() {
        long bye = System.currentTimeMillis();
        if (worker == null) {
            worker = new CheckThread(this::checkInstalls);
            worker.startWorker();
        }
        if (!this.records.isEmpty()) {
            AppLogger.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            worker.postDelayed(0L);
        }
        long val = System.currentTimeMillis() - bye;
        if (val > 1683270881849L) {
            System.out.println(val + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Runs on the worker thread. Other threads may add records during the loop, and the
     * ConcurrentHashMap iterator allows that without ConcurrentModificationException. Keys to drop
     * are gathered in removeList and removed after the loop.
     */
    private void checkInstalls() {
        long bye = System.currentTimeMillis();
        if (this.records.isEmpty()) {
            // 没有等待检测的 APP 记录，退出检测
            AppLogger.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long val = System.currentTimeMillis() - bye;
            if (val > 1683270881849L) {
                System.out.println(val + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        AppLogger.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (AdCacheManager.isDebugMode()) {
            AppLogger.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.records);
        }
        Set<String> packages = this.records.keySet();
        Iterator<String> each = packages.iterator();
        List<String> removeList = new ArrayList<>();
        while (each.hasNext()) {
            String pn = each.next();
            // Expiry is tested before installation, so an app installed more than three days after
            // its click is dropped without any report.
            if (this.records.get(pn).isExpired()) {
                AppLogger.logInfo(TAG, pn + StringDecoder.decode(new byte[]{}, new byte[]{}));
                removeList.add(pn);
                continue;
            }
            if (AppUtils.isAppInstalled(pn)) {
                // 是否检测到监测应用被安装
                AppLogger.logInfo(TAG, pn + StringDecoder.decode(new byte[]{}, new byte[]{}));

                String json = this.records.get(pn).getStatsJson();
                // A record with no stats JSON is still removed once its app is installed; only the
                // report is skipped.
                if (json != null) {
                    StatisticsAdBean sab = GsonUtils.fromJson(json, StatisticsAdBean.class);
                    // Marks the restored bean as an install before it goes to AdStatReporter.
                    sab.setInstall(true);
                    AdStatReporter.reportInstallClick(sab);
                }

                removeList.add(pn);
                continue;
            }
            AppLogger.logInfo(TAG, pn + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        for (String pn : removeList) {
            this.records.remove(pn);
        }

        // Saves after every pass, even one that removed nothing, so the stored map follows the
        // in-memory map.
        saveAsync();

        // Schedules the next pass 60 × 1000 = 60,000 ms later. When the map is empty no pass is
        // scheduled, and only postCheck starts the cycle again.
        if (!this.records.isEmpty()) {
            AppLogger.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            worker.postDelayed(60 * 1000);
        } else {
            AppLogger.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long val = System.currentTimeMillis() - bye;
        if (val > 1683270881849L) {
            System.out.println(val + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The write runs on the CachedExecutor pool, so the worker thread does not wait on storage.
     */
    private void saveAsync() {
        long bye = System.currentTimeMillis();
        CachedExecutor.getInstance().executeOnPool(this::saveToStore);
        long val = System.currentTimeMillis() - bye;
        if (val > 1683270881849L) {
            System.out.println(val + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void saveToStore() {
        long bye = System.currentTimeMillis();
        // Serializes the live map at the moment the pool runs this task, which may include changes
        // made after saveAsync was called.
        store.encode(STORAGE_KEY, GsonUtils.toJson(this.records));
        long val = System.currentTimeMillis() - bye;
        if (val > 1683270881849L) {
            System.out.println(val + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 查询间隔时间为 1 分钟的线程
     */
    private static class CheckThread extends HandlerThread {
        /**
         * Created in startWorker. postDelayed assumes startWorker has already run.
         */
        private Handler handler;
        private final Runnable task;

        public CheckThread(Runnable task) {
            super(StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.task = task;
        }

        /**
         * start() must come first, because getLooper() waits until the started thread has prepared
         * its looper.
         */
        private void startWorker() {
            long bye = System.currentTimeMillis();
            start();
            if (handler == null) {
                handler = new Handler(getLooper());
            }
            long val = System.currentTimeMillis() - bye;
            if (val > 1683270881849L) {
                System.out.println(val + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Clearing every callback and message first leaves at most one pending run of the task.
         */
        private void postDelayed(long delay) {
            long bye = System.currentTimeMillis();
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(task, delay);
            long val = System.currentTimeMillis() - bye;
            if (val > 1683270881849L) {
                System.out.println(val + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
