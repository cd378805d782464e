/*
 * Every method forwards to MainThreadHelper, and several names are aliases with the same body.
 * runOnUiThread matches runOnMainThread, and runDelayed matches postDelayed. runInBackground,
 * runOnBackground and the one-argument execute all hand work to the background.
 */
package unnamed;

/**
 * 线程切换入口：主线程的调用交给 MainThreadHelper，后台任务交给 CachedExecutor（经 MainThreadHelper）
 */
public class AppExecutor {

    /** 在主线程执行：已在主线程时直接执行 */
    public static void runOnMainThread(Runnable runnable) {
        MainThreadHelper.runOnMainThread(runnable, false);
    }

    /** 在主线程执行；ifNeedDelay 为 true 时总是 post 到主线程队列 */
    public static void runOnMainThread(Runnable runnable, boolean ifNeedDelay) {
        MainThreadHelper.runOnMainThread(runnable, ifNeedDelay);
    }

    public static void runOnUiThread(Runnable runnable) {
        MainThreadHelper.runOnMainThread(runnable, false);
    }

    public static void runOnUiThread(Runnable runnable, boolean ifNeedDelay) {
        MainThreadHelper.runOnMainThread(runnable, ifNeedDelay);
    }

    /** post 到主线程队列 */
    public static void post(Runnable runnable) {
        MainThreadHelper.runOnMainThreadNow(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        // The delay is in milliseconds and is passed through unchanged.
        MainThreadHelper.postToMainDelayed(runnable, delayMillis);
    }

    public static void runDelayed(Runnable runnable, long delayMillis) {
        MainThreadHelper.postToMainDelayed(runnable, delayMillis);
    }

    /** 在后台线程池执行 */
    public static void execute(Runnable runnable) {
        MainThreadHelper.runInBackground(runnable);
    }

    /** 带 ifNeedDelay 的形式与 runOnMainThread(Runnable, boolean) 相同：在主线程执行（调用方在这里展示广告） */
    public static void execute(Runnable runnable, boolean ifNeedDelay) {
        // Unlike the one-argument overload, this one never reaches the background pool.
        MainThreadHelper.runOnMainThread(runnable, ifNeedDelay);
    }

    public static void runInBackground(Runnable runnable) {
        MainThreadHelper.runInBackground(runnable);
    }

    public static void runOnBackground(Runnable runnable) {
        MainThreadHelper.runInBackground(runnable);
    }
}
