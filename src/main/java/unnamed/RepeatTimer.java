/*
 * Runs a task on a Handler's thread: schedule stores the task, a first period and a repeat delay,
 * then start posts a message that leads to the first tick. The first tick fires after period and
 * is tagged in arg1; running it marks the timer completed and stores that flag through prefs, and
 * every tick then re-posts itself after delay. A timer already marked completed, including one
 * whose flag was loaded as true at construction, skips the period and starts straight on the
 * delay. stop removes pending ticks, and executeTask runs the task at once, also marking
 * completion.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.core.AdCacheManager;

class RepeatTimer {

    private static final int MSG_RESET = 0;
    private static final int MSG_START = 1;
    private static final int MSG_PAUSE = 2;
    private static final int MSG_TICK = 3;


    /**
     * Wait before the very first tick; TimerHandler reads it when MSG_START is handled, not when
     * schedule is called.
     */
    private long period;
    /**
     * Wait between all later ticks, and before the first tick once completed is true.
     */
    private long delay;
    private Runnable task;
    private PrefsStore prefs = new PrefsStore(AdCacheManager.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    /**
     * Loaded once at construction from prefs; once true, start skips the period wait.
     */
    private boolean completed = prefs.getBooleanWithDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
    /**
     * Starts true so the first start call posts a message; start posts only while this is true, so
     * repeated starts do not queue duplicate first ticks.
     */
    private boolean stopped = true;
    /**
     * The no-argument Handler constructor binds to the constructing thread's Looper, so a
     * RepeatTimer must be created on a thread that has one, and ticks run the task there.
     */
    private Handler handler = new TimerHandler();

    public RepeatTimer() {
    }

    void stop() {
        long startSt = System.currentTimeMillis();
        // Only queued ticks are removed; a MSG_START or MSG_PAUSE still in the queue will post a
        // new tick when handled.
        handler.removeMessages(MSG_TICK);
        AppLogger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        stopped = true;
        long offsetSt = System.currentTimeMillis() - startSt;
         if (offsetSt > 1683270881820L) {
             System.out.println(offsetSt + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }
    }

    void start() {
        long startSt = System.currentTimeMillis();
        // Example: a fresh timer with completed false posts MSG_START; after stop and another
        // start it posts MSG_START again, or MSG_PAUSE once completed is true.
        if (stopped) {
            if (!completed) {
                handler.sendEmptyMessage(MSG_START);
            } else {
                handler.sendEmptyMessage(MSG_PAUSE);
            }
        }
        AppLogger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        stopped = false;
        long offsetSt = System.currentTimeMillis() - startSt;
         if (offsetSt > 1683270881820L) {
             System.out.println(offsetSt + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }
    }

    void schedule(Runnable r, long period, long delay) {
        long startSt = System.currentTimeMillis();
        // Fields are assigned before start so the handler, which reads them when the message is
        // processed, sees the new values.
        this.task = r;
        this.period = period;
        this.delay = delay;
        start();
        long offsetSt = System.currentTimeMillis() - startSt;
         if (offsetSt > 1683270881820L) {
             System.out.println(offsetSt + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }
    }

    void executeTask() {
        long startSt = System.currentTimeMillis();
        // Pending ticks are cancelled and the task runs synchronously on the caller's thread; the
        // timer stays stopped until start is called again.
        stop();
        task.run();
        if (!completed) {
            markCompleted();
        }
        long offsetSt = System.currentTimeMillis() - startSt;
         if (offsetSt > 1683270881820L) {
             System.out.println(offsetSt + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }
    }

    private void markCompleted() {
        long startSt = System.currentTimeMillis();
        completed = true;
        prefs.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        AppLogger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long offsetSt = System.currentTimeMillis() - startSt;
         if (offsetSt > 1683270881820L) {
             System.out.println(offsetSt + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }
    }


    private class TimerHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            long startSt = System.currentTimeMillis();
            switch (msg.what) {
                case MSG_RESET: {
                    // Queued ticks are cleared first so only one chain of ticks continues,
                    // restarted after delay.
                    removeMessages(MSG_TICK);
                    sendEmptyMessageDelayed(MSG_TICK, delay);
                    break;
                }
                case MSG_START: {
                    // The first tick carries the period in arg1 so it can be recognised
                    Message msg1 = Message.obtain();
                    msg1.what = MSG_TICK;
                    // The long period is narrowed to int here and widened again in the MSG_TICK
                    // comparison, so only periods within int range match; for example, 5000 ms
                    // becomes arg1 5000 and equals period.
                    msg1.arg1 = (int) period;
                    sendMessageDelayed(msg1, period);
                    break;
                }
                case MSG_PAUSE: {
                    sendEmptyMessageDelayed(MSG_TICK, delay);
                    break;
                }
                case MSG_TICK: {
                    task.run();
                    // Later ticks are sent empty with arg1 0, so only the tagged first tick
                    // triggers markCompleted, unless period itself is 0, in which case every tick
                    // matches.
                    if (msg.arg1 == period) {
                        markCompleted();
                    }
                    // Every tick re-posts itself after delay whichever kind it was; for example,
                    // period 5000 and delay 60000 run the task at 5 s, 65 s, 125 s and onward
                    // until stop.
                    sendEmptyMessageDelayed(MSG_TICK, delay);
                    break;
                }
            }
            long offsetSt = System.currentTimeMillis() - startSt;
         if (offsetSt > 1683270881820L) {
             System.out.println(offsetSt + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }
        }
    }

}
