/*
 * Tracks how long the app stays in the foreground once a given Activity class has been resumed,
 * and keeps a per-day show count for that class in a PrefsStore. onActivityResumed creates a
 * RepeatTimer the first time the target resumes, and from then on any non-blocked resume opens a
 * timing window. onActivityPaused refreshes the elapsed time, and when no Activity is visible it
 * sets pendingReset and calls the timer's executeTask. Each CheckTask run saves the count and
 * submits a DurationReportTask, then posts onTimerTick, which either starts the next window or
 * closes it.
 */
package unnamed;

import android.app.Activity;

import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.core.AdCacheManager;
import com.polestar.core.common.DurationReportTask;

import java.util.Calendar;

public class ActivityAdTracker {
    /**
     * Tag passed to every AppLogger call in this class.
     */
    public static final String LOG_TAG = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    public static final String EXPORTED_TEXT = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    public static final String EXPORTED_LABEL = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    // 不参与计时的 Activity 名称片段
    public static final String[] BLOCKED_ACTIVITIES = new String[]{};

    /**
     * Created in loadState from the AdCacheManager context; it holds the count and its day under
     * the two keys read in loadState and written in saveState.
     */
    private PrefsStore storage;

    /** 定时器延迟 60 秒后进入第一次检查 */
    private static final int DELAY_MS = 60000;
    /** 每隔 3 分钟执行定时器任务 */
    private static final int PERIOD_MS = 60000 * 3;

    /** 本次计时的起始时间 */
    private long firstShowTime;
    /** 本次计时已累计的时长（毫秒） */
    private long visibleDuration;


    /** 当天的计数 */
    private int showCount;
    /** 计数所属的日期（一年中的第几天） */
    private int dayOfYear;

    /** 周期执行统计任务的定时器 */
    private RepeatTimer timer;

    /** 需要追踪的 Activity 完整类名 */
    private final String targetClassName;
    /**
     * Handed to MainThreadHelper.runOnMainThreadNow by each CheckTask run; it only calls
     * onTimerTick.
     */
    private final Runnable checkTask = () -> onTimerTick();
    /**
     * Set in onActivityPaused when no Activity is visible; the next resetSession clears it and
     * sets firstShowTime to 0, so the following resume opens a fresh window instead of the old one
     * being rolled forward.
     */
    private boolean pendingReset;

    /**
     * Starts with no open window and no timer; loadState then reads the stored count, so
     * AdCacheManager.getContext() must already be usable when this is built.
     */
    public ActivityAdTracker(String className) {
        firstShowTime = 0;
        visibleDuration = 0;
        this.targetClassName = className;
        pendingReset = false;
        loadState();
    }

    /**
     * Ends the window that was just reported through resetSession; the timer itself keeps running.
     */
    private void onTimerTick() {
        long start = System.currentTimeMillis();
        AppLogger.logInfo(LOG_TAG, StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ));

        // 重置本次计时
        resetSession();
        
        long cost = System.currentTimeMillis() - start;
        if (cost > 1683270881819L) {
            System.out.println(cost + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
    }

    private void loadState() {
        long start = System.currentTimeMillis();
        storage = new PrefsStore(AdCacheManager.getContext(),
                StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ));
        showCount = storage.getInt(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ));
        dayOfYear = storage.getInt(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ));
        // Only the day of the year is compared with the stored one.
        int currentTime = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        // A stored day that differs from today, e.g. stored 40 and today 41, zeroes the count and
        // adopts today; nothing is written back until the next saveState.
        if (dayOfYear != currentTime) {
            showCount = 0;
            // 日期跨天重置
            dayOfYear = currentTime;
        }

        long cost = System.currentTimeMillis() - start;
        if (cost > 1683270881819L) {
            System.out.println(cost + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
    }

    /**
     * Counts one show of the target Activity for today and persists it at once; any other Activity
     * returns without touching the count.
     */
    public void recordShow(Activity activity) {
        long start = System.currentTimeMillis();
        if (!isTargetActivity(activity)) {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1683270881819L) {
                System.out.println(cost + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ));
            }
            return;
        }
        // On the same day this adds one (3 becomes 4); on a new day the count restarts at 1.
        updateDailyCount(true);
        saveState();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1683270881819L) {
            System.out.println(cost + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
    }

    public void onActivityResumed(Activity activity, int activityCount) {
        long start = System.currentTimeMillis();
        // The timer is created once, by the first resume of the target class; nothing here sets it
        // back to null, so later resumes of any Activity are timed.
        if (timer == null && isTargetActivity(activity)) {
            timer = new RepeatTimer();
            // First check after 60 s, then one every 180 s.
            timer.schedule(new CheckTask(), DELAY_MS, PERIOD_MS);
            AppLogger.logInfo(LOG_TAG, StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }

        if (hasTimer()) {
            AppLogger.logInfo(LOG_TAG, StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
            // A firstShowTime of 0 means no window is open: either nothing has been timed yet, or
            // a reset followed a full pause.
            if (firstShowTime == 0) {
                String activityName = activity.getClass().getSimpleName();
                // Blocked names, matched by substring on the simple class name, do not open a
                // window; a later non-blocked resume still can.
                if (!isBlocked(activityName)) {
                    firstShowTime = System.currentTimeMillis();
                    if (timer != null) {
                        timer.start();
                    }
                    AppLogger.logInfo(LOG_TAG, StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    ));
                } else {
                    AppLogger.logWarn(LOG_TAG, StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    ) + activityName);
                }
            } else {
                // A window is already open, so this only refreshes the elapsed time from
                // firstShowTime.
                visibleDuration = getElapsedMs();
                AppLogger.logInfo(LOG_TAG, StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ) + getVisibleSeconds() + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ));
            }
        }

        long cost = System.currentTimeMillis() - start;
        if (cost > 1683270881819L) {
            System.out.println(cost + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
    }

    /**
     * Compares the canonical name, so targetClassName must be fully qualified, with dots rather
     * than $ for nested classes.
     */
    private boolean isTargetActivity(Activity activity) {
        long start = System.currentTimeMillis();
        boolean result = activity.getClass().getCanonicalName().equals(targetClassName);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1683270881819L) {
            System.out.println(cost + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
        return result;
    }

    /**
     * Closes the window after a full pause, or else starts the next window at the current time so
     * the next report covers only the following period; the accumulated duration is cleared in
     * both cases.
     */
    private void resetSession() {
        long start = System.currentTimeMillis();
        if (pendingReset) {
            pendingReset = false;
            firstShowTime = 0;
        } else {
            firstShowTime = System.currentTimeMillis();
        }
        visibleDuration = 0;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1683270881819L) {
            System.out.println(cost + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
    }

    private int getVisibleSeconds() {
        long start = System.currentTimeMillis();
        // Whole seconds, truncated: 125999 ms gives 125.
        int result = (int) (visibleDuration / 1000L);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1683270881819L) {
            System.out.println(cost + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
        return result;
    }

    /**
     * activityCount is treated as the number of Activities still visible; only 0 leads into the
     * report-and-reset path.
     */
    public void onActivityPaused(Activity activity, int activityCount) {
        long start = System.currentTimeMillis();
        if (!hasTimer()) {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1683270881819L) {
                System.out.println(cost + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ));
            }
            return;
        }
        // Elapsed time is refreshed on every pause once a timer exists, even while other
        // Activities remain visible.
        visibleDuration = getElapsedMs();
        if (activityCount == 0) {
            // When a blocked Activity is the last to pause, this returns early and leaves the
            // window open and pendingReset unchanged.
            if (isBlocked(activity.getClass().getSimpleName())) {
                AppLogger.logWarn(LOG_TAG, StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ) + activity.getClass().getSimpleName());
                long cost = System.currentTimeMillis() - start;
                if (cost > 1683270881819L) {
                    System.out.println(cost + StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    ));
                }
                return;
            }
            AppLogger.logInfo(LOG_TAG, StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
            // 没有可见的 Activity 时立即执行任务，并在下次重置时清零起始时间
            pendingReset = true;
            // pendingReset is set before this call so that any resetSession that follows sees it
            // and clears firstShowTime.
            timer.executeTask();
        }
        AppLogger.logInfo(LOG_TAG, StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ) + getVisibleSeconds() + StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ));
        
        long cost = System.currentTimeMillis() - start;
        if (cost > 1683270881819L) {
            System.out.println(cost + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
    }

    private boolean hasTimer() {
        long start = System.currentTimeMillis();
        boolean result = timer != null;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1683270881819L) {
            System.out.println(cost + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
        return result;
    }

    /**
     * Returns true on the first entry contained in the name; with no entries, every name passes.
     */
    private boolean isBlocked(String activityName) {
        long start = System.currentTimeMillis();
        for (String blocked : BLOCKED_ACTIVITIES) {
            if (activityName.contains(blocked)) {
                long cost = System.currentTimeMillis() - start;
                if (cost > 1683270881819L) {
                    System.out.println(cost + StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    ));
                }
                return true;
            }
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1683270881819L) {
            System.out.println(cost + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
        return false;
    }

    /**
     * Count and day are written together so that loadState can tell whether the stored count
     * belongs to today.
     */
    private void saveState() {
        long start = System.currentTimeMillis();
        storage.putInt(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ), showCount);
        storage.putInt(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ), dayOfYear);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1683270881819L) {
            System.out.println(cost + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
    }

    /** 统计持续时间任务 */
    private class CheckTask implements Runnable {
        @Override
        public void run() {
            long start = System.currentTimeMillis();
            // The report must come before checkTask is posted, because onTimerTick clears
            // visibleDuration and moves firstShowTime.
            reportDuration();
            MainThreadHelper.runOnMainThreadNow(checkTask);
            long cost = System.currentTimeMillis() - start;
            if (cost > 1683270881819L) {
                System.out.println(cost + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ));
            }
        }
    }

    /**
     * 计算本次时长，保存当天计数并提交统计
     * <p>
     * 由定时任务调用
     */
    private void reportDuration() {
        long start = System.currentTimeMillis();
        visibleDuration = getElapsedMs();
        // Passing false leaves today's count unchanged; only a day change resets it, to 1.
        updateDailyCount(false);
        saveState();
        
        // Duration and count are primitives copied into the task when it is built, so the reset
        // that follows does not change what is reported.
        CachedExecutor.execute(new DurationReportTask(visibleDuration, showCount));
        
        long cost = System.currentTimeMillis() - start;
        if (cost > 1683270881819L) {
            System.out.println(cost + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
    }

    /**
     * Unlike loadState, which starts a new day at 0, this starts a new day at 1, whether or not
     * consider is set.
     */
    private void updateDailyCount(boolean consider) {
        long start = System.currentTimeMillis();
        int currentTime = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        if (dayOfYear == currentTime) {
            if (consider) {
                showCount++;
            }
        } else {
            // 日期跨天重置
            showCount = 1;
            dayOfYear = currentTime;
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1683270881819L) {
            System.out.println(cost + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
    }

    /**
     * Measured from firstShowTime, so the value is only meaningful while a window is open.
     */
    private long getElapsedMs() {
        long start = System.currentTimeMillis();
        long result = System.currentTimeMillis() - firstShowTime;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1683270881819L) {
            System.out.println(cost + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
        return result;
    }
}
