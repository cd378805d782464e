/*
 * Hands Runnables to one process-wide cached thread pool, which reuses idle threads and starts new
 * ones when none is free. The static execute gets the singleton through getInstance and passes the
 * task to executeOnPool, which submits it to the pool. Each method times its own body and prints
 * the elapsed milliseconds only when they exceed a fixed threshold.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CachedExecutor {
    private final ExecutorService executor;

    private CachedExecutor() {
        executor = Executors.newCachedThreadPool();
    }

    public static void execute(Runnable command) {
        long startTime = System.currentTimeMillis();
        CachedExecutor.getInstance().executeOnPool(command);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1683270881712L) System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static CachedExecutor getInstance() {
        long startTime = System.currentTimeMillis();
        CachedExecutor result = InstanceHolder.instance;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1683270881712L) System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    public void executeOnPool(Runnable command) {
        long startTime = System.currentTimeMillis();
        executor.execute(command);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1683270881712L) System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * The JVM initializes this holder on the first read of instance, so the pool is built once and
     * lazily, with no explicit locking.
     */
    private static class InstanceHolder {
        private static final CachedExecutor instance = new CachedExecutor();
    }
}
