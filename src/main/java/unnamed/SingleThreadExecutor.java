/*
 * Runs submitted Runnables one after another, in submission order, on the single worker thread of
 * a lazily created shared instance. The static execute reaches that instance through getInstance
 * and hands the task to executeOnThread. Each method prints its elapsed time only past a fixed
 * threshold.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SingleThreadExecutor {
    private final ExecutorService executor;

    /**
     * Public, so callers can also build separate instances. Each has its own worker thread and its
     * own ordering, apart from the shared one.
     */
    public SingleThreadExecutor() {
        // If a task throws, the executor replaces the dead worker, so later tasks still run.
        executor = Executors.newSingleThreadExecutor();
    }

    public static void execute(Runnable command) {
        long startTime = System.currentTimeMillis();
        SingleThreadExecutor.getInstance().executeOnThread(command);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1683270881712L) System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static SingleThreadExecutor getInstance() {
        long startTime = System.currentTimeMillis();
        SingleThreadExecutor result = InstanceHolder.instance;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1683270881712L) System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    public void executeOnThread(Runnable command) {
        long startTime = System.currentTimeMillis();
        executor.execute(command);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1683270881712L) System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Initialized by the JVM on the first read of instance, giving one shared executor without
     * locks.
     */
    private static class InstanceHolder {
        private static final SingleThreadExecutor instance = new SingleThreadExecutor();
    }
}
