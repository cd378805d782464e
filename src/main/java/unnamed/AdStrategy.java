/*
 * Strategies hand back their values through AdStrategyListener.onReport rather than as return
 * values, so a caller only gets a value when the strategy calls back.
 */
package unnamed;

import com.polestar.core.adcore.ad.loader.AdLoader;

/**
 * 广告上报策略：广告展示后（reportAd）和激活归因时（reportAttribution）算出要上报的值交给 listener，
 * getType 是上报的类型（AdReportManager 把它和值一起交给 DeviceActivateManager）
 */
public interface AdStrategy {

    void reportAd(AdLoader adLoader, AdStrategyListener listener);

    void reportAttribution(AdStrategyListener listener);

    int getType();

    interface AdStrategyListener {
        void onReport(String value);
    }
}
