/*
 * Singleton, created when the class loads, that passes each non-null runnable to
 * SingleThreadExecutor and quietly drops null ones.
 */
package unnamed;

/**
 * 按顺序执行的后台任务（如清理旧文件），交给 SingleThreadExecutor
 */
public class TaskExecutor {

    private static final TaskExecutor INSTANCE = new TaskExecutor();

    private TaskExecutor() {
    }

    public static TaskExecutor getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        SingleThreadExecutor.execute(runnable);
    }
}
