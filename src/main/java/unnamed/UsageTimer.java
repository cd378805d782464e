/*
 * Accumulates usage time in user preferences, saving a full minute at each tick. startTiming
 * records a start and posts this Runnable to a dedicated handler thread after 60 s. Each run adds
 * one minute and re-arms itself, and stopTiming adds any shorter leftover span and cancels the
 * pending tick. resume and pause only forward to startTiming and stopTiming.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;

import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.PrefsHelper;

public class UsageTimer implements Runnable, UsageTimerListener {
    private static final String usageKey = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final int TICK_INTERVAL_MS = 60 * 1000;
    private TimerHandler handler;
    /**
     * Running total in milliseconds, loaded once in the constructor and increased only by
     * saveElapsed.
     */
    private long totalMillis;
    /**
     * uptimeMillis when the current span began, or 0 while not timing.
     */
    private long startMillis;

    private UsageTimer() {
        totalMillis = PrefsHelper.getUserPrefs(AppHelper.getApplication()).getLong(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        // Ticks run on this background thread's looper, not on the thread that calls startTiming.
        HandlerThread timerThread = new HandlerThread(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        timerThread.start();
        handler = new TimerHandler(timerThread.getLooper());
    }

    public static UsageTimer getInstance() {
        return InstanceHolder.instance;
    }

    public long getTotalUsageTime() {
        long current = 0;
        if (startMillis != 0) {
            current = SystemClock.uptimeMillis() - startMillis;
        }
        // Adds the unsaved partial span to the stored total; e.g. 120000 stored plus 15000 since
        // the last start or tick gives 135000.
        return PrefsHelper.getUserPrefs(AppHelper.getApplication()).getLong(usageKey, 0) + current;
    }

    @Override
    public void resume() {
        startTiming();
    }

    @Override
    public void startTiming() {
        startMillis = SystemClock.uptimeMillis();
        handler.postDelayed(this, TICK_INTERVAL_MS);
    }

    @Override
    public void pause() {
        stopTiming();
    }

    @Override
    public void stopTiming() {
        if (startMillis != 0) {
            long timeElapsed = SystemClock.uptimeMillis() - startMillis;
            startMillis = 0;
            // Only spans shorter than one interval are added here, while full minutes are added by
            // run(). Example: start at 0; the tick at 60 s saves 60000 and restarts; pause at 90 s
            // adds 30000, for 90000 in total.
            if (timeElapsed < TICK_INTERVAL_MS) {
                saveElapsed(timeElapsed);
            }
        }
        // Cancels the pending tick, so run() cannot add another minute after timing stops.
        handler.removeCallbacks(this);
    }

    @Override
    public void run() {
        // startTiming then sets a fresh start, so the next partial span is measured from this
        // tick.
        startMillis = 0;
        saveElapsed(TICK_INTERVAL_MS);
        startTiming();
    }

    private void saveElapsed(long timeElapsed) {
        PrefsHelper prefs = PrefsHelper.getUserPrefs(AppHelper.getApplication());
        totalMillis += timeElapsed;
        // Each save writes the whole running total, not a delta.
        prefs.putLong(usageKey, totalMillis);
        prefs.commit();
    }

    private static class InstanceHolder {
        private static final UsageTimer instance = new UsageTimer();
    }

    public static class TimerHandler extends Handler {

        public TimerHandler(Looper looper) {
            super(looper);
        }
    }
}
