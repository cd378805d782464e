/*
 * Chooses the AdLoader for one ad source and position: only when the source type equals one fixed
 * name does it map ad type 1 to a splash worker, 2 to reward video, 3 to full-screen video and 4
 * to native; every other case returns null.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.loader.AdLoader;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;

public class SigmobAdLoaderFactory {
    public static AdLoader createAdLoader(Context ctx, AdSource sourceObject, PositionConfigBean.PositionConfigItem configItem, IAdListener adListener, AdWorkerParams workerParams, String sceneAdId) {
        AdLoader adLoader = null;
        // A null source becomes an empty type name instead of throwing, and a null config item
        // becomes -1, which matches no branch and so always gives null.
        String sourceName = sourceObject != null ? sourceObject.getSourceType() : "";
        int adType = configItem != null ? configItem.getAdType() : -1;
        if (sourceName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            if (adType == 1) {
                adLoader = new SplashAdWorker(ctx, sourceObject, configItem, adListener, workerParams, sceneAdId);
            } else if (adType == 2) {
                adLoader = new SigmobRewardVideoAdWorker(ctx, sourceObject, configItem, adListener, workerParams, sceneAdId);
            } else if (adType == 3) {
                adLoader = new SigmobFullVideoAdWorker(ctx, sourceObject, configItem, adListener, workerParams, sceneAdId);
            } else if (adType == 4) {
                adLoader = new SigmobNativeAdWorker(ctx, sourceObject, configItem, adListener, workerParams, sceneAdId);
            }
        }

        // Callers must be ready for null; e.g. ad type 5 from the matching source produces no
        // loader.
        return adLoader;
    }
}
