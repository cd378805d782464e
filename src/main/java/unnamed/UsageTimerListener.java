/*
 * Contract for a usage timer that is started, paused, resumed and stopped.
 */
package unnamed;

/**
 * 使用时长计时：页面可见时开始/继续，不可见时暂停
 */
public interface UsageTimerListener {

    void resume();

    void startTiming();

    void pause();

    void stopTiming();
}
