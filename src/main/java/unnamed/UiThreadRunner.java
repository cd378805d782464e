/*
 * Static shortcuts that pass a runnable to MainThreadHelper, either for immediate execution or
 * after a delay in milliseconds.
 */
package unnamed;

/**
 * 把任务 post 到主线程（经 MainThreadHelper）
 */
public class UiThreadRunner {

    public static void post(Runnable runnable) {
        MainThreadHelper.runOnMainThreadNow(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        MainThreadHelper.postToMainDelayed(runnable, delayMillis);
    }
}
