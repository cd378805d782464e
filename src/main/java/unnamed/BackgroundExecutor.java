/*
 * A single instance created eagerly. It ignores a null runnable and hands any other to
 * ThreadPoolManager's shared pool.
 */
package unnamed;

/**
 * 后台任务（如下载）交给 ThreadPoolManager 的有界线程池
 */
public class BackgroundExecutor {

    private static final BackgroundExecutor INSTANCE = new BackgroundExecutor();

    private BackgroundExecutor() {
    }

    public static BackgroundExecutor getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        ThreadPoolManager.getInstance().getPool().execute(runnable);
    }
}
