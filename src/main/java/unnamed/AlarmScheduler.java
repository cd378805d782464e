/*
 * Wraps AlarmManager so that integer-tagged alarms arrive as broadcasts with one action string,
 * which this scheduler's own receiver handles. Each scheduled alarm keeps its PendingIntent and
 * callback in a SparseArray keyed by id. When a broadcast arrives, the receiver finds the entry
 * from the id in the intent. It removes one-shot entries, re-arms repeating ones on API 23+, and
 * then calls the callback. cancel and cancelAll cancel the stored PendingIntents and drop their
 * entries. isScheduled therefore reflects only this in-memory map, which both the public methods
 * and the receiver change.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.SparseArray;

import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

/**
 * 闹钟调度管理
 */
public class AlarmScheduler {
    private static final String extraKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final int NO_ID = -1;
    /**
     * 闹钟调度对象
     */
    private AlarmManager alarmManager = null;
    /**
     * 闹钟广播接收器
     */
    private AlarmReceiver alarmReceiver = null;
    /**
     * 存放某待触发的事件及其数据对象
     */
    private SparseArray<AlarmEntry> alarms = new SparseArray<>();
    private Context context;
    /**
     * The one broadcast action used by every alarm of this instance. The receiver filter and every
     * Intent are built from it, so schedulers with different actions never receive each other's
     * alarms.
     */
    private String action;

    /**
     * The receiver is registered immediately, so the scheduler can deliver alarms as soon as it is
     * built. Each instance registers its own receiver, and nothing here unregisters it.
     */
    public AlarmScheduler(Context appContext, String action) {
        context = appContext;
        alarmManager = (AlarmManager) appContext.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        alarmReceiver = new AlarmReceiver();
        this.action = action;
        registerReceiver(appContext);
    }

    private void registerReceiver(Context appContext) {
        long startTs=System.currentTimeMillis();
        IntentFilter filter = new IntentFilter();
        filter.addAction(action);
        // On Android 13+ the receiver is registered as not exported, so only broadcasts from
        // within the app, such as these PendingIntents, reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            appContext.registerReceiver(alarmReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            appContext.registerReceiver(alarmReceiver, filter);
        }
        long endTs=System.currentTimeMillis();
        if ((endTs-startTs) > 1683270882028L) {
            System.out.println((endTs-startTs)+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Every stored PendingIntent is cancelled before the map is cleared. Clearing first would lose
     * the handles, and the orphaned alarms would still fire but find no entry.
     */
    public void cancelAll()
    {
        long startTs=System.currentTimeMillis();
        for (int i = 0; i < alarms.size(); i++) {
            // 取消闹钟广播
            AlarmEntry entry = alarms.valueAt(i);
            alarmManager.cancel(entry.pendingIntent);
        }
        alarms.clear();
        long endTs=System.currentTimeMillis();
        if ((endTs-startTs) > 1683270882028L) {
            System.out.println((endTs-startTs)+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 定时一个指定时间触发的闹钟
     * @param alarmId 该闹钟的Id
     * @param triggerDelaysMillis 几时之后触发，从调用该方法时计算
     * @param allowWhileIdle 是否唤醒cpu
     * @param callback 触发回调
     */
    public void scheduleAlarm(int alarmId, long triggerDelaysMillis, boolean allowWhileIdle, AlarmCallback callback) {
        long startTs=System.currentTimeMillis();
        if (null == callback) {
            RuntimeException runtimeException = new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long endTs=System.currentTimeMillis();
            if ((endTs-startTs) > 1683270882028L) {
                System.out.println((endTs-startTs)+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            throw runtimeException;
        }
        try {
            Intent intent = new Intent(action);
            intent.putExtra(extraKey, alarmId);
            Context appContext = context;
            PushAutoTrackHelper.hookIntentGetBroadcast(appContext, alarmId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            // Using alarmId as the request code makes the PendingIntent distinct per id.
            // Scheduling the same id again matches the existing one, so AlarmManager replaces the
            // earlier alarm and alarms.put replaces the entry.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(appContext, alarmId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, appContext, alarmId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            // This is an absolute wall-clock time: a delay of 300000 at now = T gives T + 300000.
            // RTC types follow the system clock, so changing the clock shifts the firing time.
            long triggerTime = System.currentTimeMillis() + triggerDelaysMillis;
            // RTC_WAKEUP wakes the device at trigger time, while RTC waits until the device is
            // awake anyway.
            int alarmType = allowWhileIdle ? AlarmManager.RTC_WAKEUP : AlarmManager.RTC;
            alarmManager.set(alarmType, triggerTime, pendingIntent);
            // 缓存该闹钟对象
            alarms.put(alarmId, new AlarmEntry(pendingIntent, callback, false, 0, 0));
        } catch (Exception e){
            // An exception raised before alarms.put is only printed. No entry is stored, so
            // isScheduled reports false for this id.
            e.printStackTrace();
        }
        long endTs=System.currentTimeMillis();
        if ((endTs-startTs) > 1683270882028L) {
            System.out.println((endTs-startTs)+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 重复触发的定时闹钟
     * @param alarmId 闹钟Id
     * @param initialTriggerDelaysMillis 首次触发 距离现在的时长
     * @param triggerIntervalMillis 对于首次触发之后，之后触发相距的时间间隔
     * @param allowWhileIdle 决定缓存对象中记录的闹钟类型
     * @param callback 闹钟触发回调
     */
    public void scheduleRepeating(int alarmId, long initialTriggerDelaysMillis, long triggerIntervalMillis, boolean allowWhileIdle, AlarmCallback callback) {
        long startTs=System.currentTimeMillis();
        if (null == callback) {
            RuntimeException runtimeException = new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long endTs=System.currentTimeMillis();
            if ((endTs-startTs) > 1683270882028L) {
                System.out.println((endTs-startTs)+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            throw runtimeException;
        }
        try {
            Intent intent = new Intent(action);
            intent.putExtra(extraKey, alarmId);
            Context appContext = context;
            PushAutoTrackHelper.hookIntentGetBroadcast(appContext, alarmId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(appContext, alarmId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, appContext, alarmId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            long triggerTime = System.currentTimeMillis() + initialTriggerDelaysMillis;
            // alarmType is only recorded in the entry; the alarm below is always set with
            // RTC_WAKEUP.
            int alarmType = allowWhileIdle ? AlarmManager.RTC_WAKEUP : AlarmManager.RTC;

            // On API 23+ this sets a single exact alarm that may fire during idle. Repetition
            // comes only from onReceive re-arming it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerTime, pendingIntent);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // setWindow takes the third argument as a window length. On API 19–22 the alarm
                // therefore fires once within [triggerTime, triggerTime + interval], and onReceive
                // does not re-arm below API 23.
                alarmManager.setWindow(AlarmManager.RTC_WAKEUP, triggerTime, triggerIntervalMillis, pendingIntent);
            } else {
                // Only below API 19 does the system itself repeat the alarm.
                alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, triggerTime, triggerIntervalMillis, pendingIntent);
            }
            // 缓存该闹钟对象
            alarms.put(alarmId, new AlarmEntry(pendingIntent, callback, true, alarmType, triggerIntervalMillis));
        } catch (Exception e){
            e.printStackTrace();
        }

        long endTs=System.currentTimeMillis();
        if ((endTs-startTs) > 1683270882028L) {
            System.out.println((endTs-startTs)+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 删除一个指定Id的闹钟，若它是单次的，则自动删除，若它是重复性的，则删除下次闹钟，并删除减闹钟的缓存对象。
     * @param alarmId 要删除的闹钟的Id
     */
    public void cancel(int alarmId) {
        long startTs=System.currentTimeMillis();
        // Only ids present in the map are cancelled; an unknown id is a no-op.
        AlarmEntry entry = alarms.get(alarmId);
        if (null != entry) {
            alarmManager.cancel(entry.pendingIntent);
            alarms.remove(alarmId);
        }

        long endTs=System.currentTimeMillis();
        if ((endTs-startTs) > 1683270882028L) {
            System.out.println((endTs-startTs)+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 查询某Id的闹钟存在否
     * @param alarmId 要查询的闹钟Id
     * @return true or false
     */
    public boolean isScheduled(int alarmId) {
        long startTs=System.currentTimeMillis();
        // A one-shot id disappears once it fires. A repeating id stays until it is cancelled, even
        // if re-arming it failed.
        boolean isIn = null != alarms.get(alarmId);
        long endTs=System.currentTimeMillis();
        if ((endTs-startTs) > 1683270882028L) {
            System.out.println((endTs-startTs)+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isIn;
    }

    /**
     * 闹钟触发广播接收器
     */
    private class AlarmReceiver extends BroadcastReceiver {
        /**
         * Handles each broadcast carrying this scheduler's action. It runs on the main thread,
         * because registerReceiver is called without a Handler.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            long startTs=System.currentTimeMillis();
            PushAutoTrackHelper.onBroadcastReceiver(this,context,intent);
            String action = intent.getAction();
            // This check rejects any other action, even though the filter already admits only this
            // one.
            if (AlarmScheduler.this.action.equals(action)) {
                // A missing extra yields NO_ID, which finds no entry unless some alarm was
                // scheduled with id -1.
                int alarmId = intent.getIntExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), NO_ID);
                AlarmEntry entry = alarms.get(alarmId);
                if (null != entry) {
                    // One-shot entries are removed before the callback runs. The callback can
                    // therefore schedule the same id again without its new entry being deleted
                    // afterwards.
                    if (!entry.repeating) {
                        alarms.remove(alarmId);
                    } else {
                        try{
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                // The next firing is counted from receive time: a broadcast
                                // received at T with an interval of 1500000 is re-armed for T +
                                // 1500000, so delivery delays accumulate.
                                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + entry.intervalMillis, entry.pendingIntent);
                            }
                        }catch (Throwable e){
                            // 重新设置闹钟失败时忽略
                        }

                    }
                    // The callback runs after this bookkeeping, so it already sees the updated
                    // map.
                    entry.callback.onAlarm(alarmId);
                }
            }
            long endTs=System.currentTimeMillis();
            if ((endTs-startTs) > 1683270882027L) {
                System.out.println((endTs-startTs)+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 记录每一个闹钟信息
     */
    private class AlarmEntry {
        /**
         * This handle is needed both to cancel the alarm and to re-arm it.
         */
        PendingIntent pendingIntent;
        AlarmCallback callback;
        boolean repeating;
        int type;
        /**
         * This is the re-arm delay for repeating entries. One-shot entries store 0 here, and it is
         * not read for them.
         */
        long intervalMillis;

        AlarmEntry(PendingIntent pendingIntent, AlarmCallback callback, boolean repeating, int type, long intervalMillis) {
            this.pendingIntent = pendingIntent;
            this.callback = callback;
            this.repeating = repeating;
            this.type = type;
            this.intervalMillis = intervalMillis;
        }
    }

    /**
     * 闹钟触发回调
     */
    public interface AlarmCallback {
        /**
         * Receives the id the alarm was scheduled with.
         */
        void onAlarm(int alarmId);
    }
}
