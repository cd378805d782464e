/*
 * Dispatches Runnables to the Android main thread, to a single lazily started background
 * HandlerThread, or to the shared cached pool in CachedExecutor. The main Handler is created on
 * first use by runOnMainThread or ensureMainHandler. The background Handler and its thread are
 * created by ensureBackgroundHandler, all under the class lock. The remove methods cancel pending
 * posts only on handlers that already exist, and every entry point ignores a null Runnable. Each
 * method times itself and prints only past a fixed threshold.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import com.syvetor.vipgift.StringDecoder;

public class MainThreadHelper {
    /**
     * Bound to the main Looper and null until the first main-thread post, so removeMainCallbacks
     * called before then has nothing to cancel.
     */
    private static Handler mainHandler;
    private static Handler backgroundHandler;
    private static HandlerThread backgroundThread;

    /**
     * With ifNeedDelay false and the caller already on the main thread, the runnable finishes
     * before this returns. Otherwise it is queued on the main Handler and runs after the current
     * message. The finally block makes the timing check run on the early null return too.
     */
    public static void runOnMainThread(Runnable runnable, boolean ifNeedDelay) {
        long startTime = System.currentTimeMillis();
        try {
            if (runnable == null) {
                return;
            }
            // Double-checked creation means concurrent first callers build only one Handler. It
            // uses the same class lock as the synchronized ensureMainHandler and as
            // ensureBackgroundHandler.
            if (mainHandler == null) {
                synchronized (MainThreadHelper.class) {
                    if (mainHandler == null) {
                        mainHandler = new Handler(Looper.getMainLooper());
                    }
                }
            }
            // Runs inline only when already on the main thread and no posting was requested
            if (Looper.myLooper() == Looper.getMainLooper() && !ifNeedDelay) {
                runnable.run();
            } else {
                mainHandler.post(runnable);
            }
        } finally {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1683270881712L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Passes true, so the runnable is always posted to the main queue and never runs inline, even
     * when called from the main thread.
     */
    public static void runOnMainThreadNow(Runnable runnable) {
        long startTime = System.currentTimeMillis();
        runOnMainThread(runnable, true);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1683270881712L) System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void postToMainDelayed(Runnable runnable, long delayMillis) {
        long startTime = System.currentTimeMillis();
        if (runnable == null) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1683270881712L) System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        ensureMainHandler();
        // The delay counts from now, and removeMainCallbacks can cancel the post before it fires
        // when given this same Runnable instance.
        mainHandler.postDelayed(runnable, delayMillis);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1683270881712L) System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private static synchronized void ensureMainHandler() {
        long startTime = System.currentTimeMillis();
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1683270881712L) System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void runInBackground(Runnable runnable) {
        long startTime = System.currentTimeMillis();
        if (runnable == null) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1683270881712L) System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // Runs on the shared cached pool, not on the background HandlerThread, so
        // removeBackgroundCallbacks cannot cancel it.
        CachedExecutor.execute(runnable);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1683270881712L) System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void postInBackgroundDelayed(Runnable runnable, long delayMillis) {
        long startTime = System.currentTimeMillis();
        if (runnable == null) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1683270881712L) System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        ensureBackgroundHandler();
        // Delayed tasks posted here run one at a time, in due-time order, on the single background
        // thread.
        backgroundHandler.postDelayed(runnable, delayMillis);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1683270881712L) System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private static void ensureBackgroundHandler() {
        long startTime = System.currentTimeMillis();
        if (backgroundHandler == null) {
            synchronized (MainThreadHelper.class) {
                if (backgroundHandler == null) {
                    // The thread must be started before getLooper, which waits until the thread's
                    // Looper exists and only then lets the Handler bind to it.
                    backgroundThread = new HandlerThread(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    backgroundThread.start();
                    backgroundHandler = new Handler(backgroundThread.getLooper());
                }
            }
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1683270881712L) System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void removeBackgroundCallbacks(Runnable runnable) {
        long startTime = System.currentTimeMillis();
        if (runnable != null && backgroundHandler != null) {
            // removeCallbacks matches by Runnable identity, so it needs the exact instance passed
            // to postInBackgroundDelayed. Tasks sent through runInBackground are not affected.
            backgroundHandler.removeCallbacks(runnable);
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1683270881712L) System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void removeMainCallbacks(Runnable runnable) {
        long startTime = System.currentTimeMillis();
        if (runnable != null && mainHandler != null) {
            mainHandler.removeCallbacks(runnable);
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1683270881712L) System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
