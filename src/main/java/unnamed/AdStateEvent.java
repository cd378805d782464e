/*
 * EventBus payload carrying one boolean outcome, fixed at construction.
 */
package unnamed;

/**
 * 启动广告的结果：RewardAdManager 发出，MainActivity 订阅
 */
public class AdStateEvent {
    public final boolean result;

    public AdStateEvent(boolean result) {
        this.result = result;
    }
}
