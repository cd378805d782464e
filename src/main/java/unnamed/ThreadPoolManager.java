/*
 * Supplies one lazily built ManagedPool sized from the CPU count. getInstance creates the manager
 * with double-checked locking on the class, getPool creates the ManagedPool under poolLock, and
 * ManagedPool.execute creates the ThreadPoolExecutor on its first task. The volatile fields make
 * each fully built object visible to other threads. Tasks wait in a bounded queue, and removeTask
 * can take a queued task back out before it starts.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadPoolManager {
    private static volatile ThreadPoolManager instance;
    // Lock guarding lazy creation of the pool
    private final Byte[] poolLock = new Byte[0];
    private volatile ManagedPool pool;
    /**
     * Shared by every pool. Each new thread gets the decoded prefix followed by 1, 2, 3 and so on,
     * and the AtomicInteger keeps those numbers unique across threads.
     */
    private static final ThreadFactory threadFactory = new ThreadFactory() {
        private final AtomicInteger threadCounter = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable r) {
            long startTime = System.currentTimeMillis();
            Thread thread = new Thread(r, StringDecoder.decode(new byte[]{}, new byte[]{}) + threadCounter.getAndIncrement());
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1683270881712L) System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return thread;
        }
    };

    private ThreadPoolManager() {
    }

    public static ThreadPoolManager getInstance() {
        long startTime = System.currentTimeMillis();
        if (instance == null) {
            synchronized (ThreadPoolManager.class) {
                if (instance == null) {
                    instance = new ThreadPoolManager();
                }
            }
        }
        ThreadPoolManager result = instance;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1683270881713L) System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    public ManagedPool getPool() {
        long startTime = System.currentTimeMillis();
        if (pool == null) {
            synchronized (poolLock) {
                if (pool == null) {
                    int cpuCores = DeviceInfo.getCpuCount();
                    // If getCpuCount returns 4, this gives 5 core threads, at most 9 threads, and
                    // a 30-second idle timeout for the threads above the core size.
                    pool = new ManagedPool(cpuCores + 1, 2 * cpuCores + 1, 30000L);
                }
            }
        }
        ManagedPool result = pool;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1683270881713L) System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    public static class ManagedPool {
        private int corePoolSize;
        private int maxPoolSize;
        private long keepAliveMillis;
        private volatile ThreadPoolExecutor executor;

        ManagedPool(int coreSize, int maxSize, long keepAliveTime) {
            corePoolSize = coreSize;
            maxPoolSize = maxSize;
            keepAliveMillis = keepAliveTime;
        }

        /**
         * Synchronized on this ManagedPool, so the executor is created only once. removeTask takes
         * the same lock.
         */
        public synchronized void execute(Runnable runnable) {
            long startTime = System.currentTimeMillis();
            if (executor == null) {
                // The pool grows past the core size only when the 128-slot queue is full. For 4
                // cores, once 9 threads are busy and the queue is full, DiscardOldestPolicy drops
                // the longest-waiting queued task to admit the new one, without throwing.
                executor = new ThreadPoolExecutor(corePoolSize, maxPoolSize, keepAliveMillis, TimeUnit.MILLISECONDS,
                        new LinkedBlockingQueue<>(128), threadFactory, new ThreadPoolExecutor.DiscardOldestPolicy());
            }
            executor.execute(runnable);
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1683270881713L) System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        public synchronized void removeTask(Runnable runnable) {
            long startTime = System.currentTimeMillis();
            if (runnable != null && executor != null && !executor.isShutdown() && !executor.isTerminated()) {
                // Only tasks still waiting in the queue are removed; a task already running is
                // untouched. Matching is by the exact Runnable passed to execute.
                executor.remove(runnable);
            }
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1683270881713L) System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
