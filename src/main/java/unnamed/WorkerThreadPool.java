/*
 * Fixed pool of two HandlerThreads, each wrapped in a Handler that counts the messages sent to it
 * but not yet dispatched. Posting picks the worker with the smallest count, so work spreads by
 * queue depth instead of round-robin. start must run before post, postDelayed or removeCallbacks,
 * because the worker slots stay null until then.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.syvetor.vipgift.StringDecoder;

/**
 * 工作线程池
 */
public class WorkerThreadPool {
  private static final String LABEL = StringDecoder.decode(new byte[]{}, new byte[]{});
  private static final int THREAD_COUNT = 2;
  private final WorkerHandler[] workers = new WorkerHandler[THREAD_COUNT];

  /** Handler that tracks how many messages are queued and not yet dispatched. */
  private static class WorkerHandler extends Handler {
    /**
     * Goes up on every send and down after each dispatch completes; post and postDelayed both
     * reach sendMessageAtTime, so delayed work counts from the moment it is queued.
     */
    private int pendingCount = 0;

    WorkerHandler(Looper looper) {
      super(looper);
    }

    @Override
    public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
      pendingCount++;
      return super.sendMessageAtTime(msg, uptimeMillis);
    }

    @Override
    public void dispatchMessage(Message msg) {
      super.dispatchMessage(msg);
      pendingCount--;
    }
  }

  public void start() {
    for (int i = 0; i < THREAD_COUNT; i++) {
      // Each thread is named with the decoded label plus its index; getLooper blocks until the
      // thread's looper is ready.
      HandlerThread t = new HandlerThread(StringDecoder.decode(new byte[]{}, new byte[]{}) + i);
      t.start();
      workers[i] = new WorkerHandler(t.getLooper());
    }
  }

  public void post(Runnable runnable) {
    post(runnable, false);
  }

  public void post(Runnable runnable, boolean forcePost) {
    if (runnable == null) {
      return;
    }
    final Handler handler = pickLeastBusy();
    if (handler != null) {
      // When the caller already runs on the chosen worker and forcePost is false, the runnable
      // runs inline at once and the pending count is left untouched.
      if (Looper.myLooper() == handler.getLooper() && !forcePost) {
        runnable.run();
      } else {
        handler.post(runnable);
      }
    }
  }

  public void postDelayed(Runnable runnable, long delayMill) {
    if (runnable == null) {
      return;
    }
    final Handler handler = pickLeastBusy();
    if (handler != null) {
      handler.postDelayed(runnable, delayMill);
    }
  }

  public void removeCallbacks(Runnable runnable) {
    if (runnable == null) {
      return;
    }
    // Removes the runnable from every worker, since it may have been posted to any of them.
    for (Handler handler : workers) {
      handler.removeCallbacks(runnable);
    }
  }

  private WorkerHandler pickLeastBusy() {
    WorkerHandler busy = null;
    if (workers.length > 0) {
      busy = workers[0];
      for (final WorkerHandler handler : workers) {
        // Strict less-than sends ties to the earlier worker; counts of 3 and 1 pick the second,
        // and counts of 2 and 2 pick the first.
        if (handler.pendingCount < busy.pendingCount) {
          busy = handler;
        }
      }
    }
    return busy;
  }

}
