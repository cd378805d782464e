/*
 * Reward-video worker that takes all of its loading and showing from GdtRewardVideoWorker2. It
 * only fixes the ad source type it reports.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;
import com.polestar.core.adcore.global.AdSourceType;

public class GdtRewardVideoAd extends GdtRewardVideoWorker2 {

    public GdtRewardVideoAd(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adImpl, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource,positionConfigItem, adImpl, adWorkerParams, sceneAdId);
    }

    /**
     * Always reports REWARD_VIDEO, whatever the position config says, so callers treat this worker
     * as a reward video.
     */
    @Override
    protected AdSourceType getAdSourceType() {
        long time = System.currentTimeMillis();
        AdSourceType sourceType = AdSourceType.REWARD_VIDEO;
        long costTime = System.currentTimeMillis() - time;
        if (costTime > 1683270883800L) {
            System.out.println(costTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sourceType;
    }

}
