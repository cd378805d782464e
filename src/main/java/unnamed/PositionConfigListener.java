/*
 * Receives either the fetched ad position configuration through loadAd or a numeric code and
 * message through onError.
 */
package unnamed;

import com.polestar.core.adcore.ad.data.PositionConfigBean;

/**
 * 广告位配置的回调：拿到配置（loadAd）或失败（onError）
 */
public interface PositionConfigListener {

    void loadAd(PositionConfigBean config);

    void onError(int errorCode, String errorMsg);
}
