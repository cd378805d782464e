/*
 * Chooses a Ks ad loader for a position by its ad type code. It does this only when the source's
 * type matches the one expected platform string; otherwise it returns null.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.loader.AdLoader;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;

public class KsAdLoaderFactory {

    public static AdLoader createLoader(Context context, AdSource loadAdSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        long startTime = System.currentTimeMillis();

        // A null source leaves the platform as "". A null config leaves adType at -1, which falls
        // to the default branch.
        String sourcePlatform = "";
        if (loadAdSource != null) {
            sourcePlatform = loadAdSource.getSourceType();
        }
        int adType = -1;
        if (positionConfigItem != null) {
            adType = positionConfigItem.getAdType();
        }

        // Declared as KsRewardAdLoader, so every class created below must extend it for the
        // assignments to compile.
        KsRewardAdLoader adWorker = null;
        if (sourcePlatform.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            switch (adType) {
                case 1:
                    adWorker = new KsInterstitialAdWorker(context, loadAdSource, positionConfigItem, adListener, params, sceneAdId);
                    break;
                case 2:
                    adWorker = new KsFullScreenVideoWorker(context, loadAdSource, positionConfigItem, adListener, params, sceneAdId);
                    break;
                // Types 3 and 4 both get a KsFeedAdLoader. Types 6 and 8, and any code not listed,
                // return null.
                case 3:
                    adWorker = new KsFeedAdLoader(context, loadAdSource, positionConfigItem, adListener, params, sceneAdId);
                    break;
                case 4:
                    adWorker = new KsFeedAdLoader(context, loadAdSource, positionConfigItem, adListener, params, sceneAdId);
                    break;
                case 5:
                    adWorker = new KsRewardVideoWorker(context, loadAdSource, positionConfigItem, adListener, params, sceneAdId);
                    break;
                case 7:
                    adWorker = new KsSplashLoader(context, loadAdSource, positionConfigItem, adListener, params, sceneAdId);
                    break;
                case 9:
                    adWorker = new KsNativeAdWorker(context, loadAdSource, positionConfigItem, adListener, params, sceneAdId);
                    break;
                case 10:
                    adWorker = new KsDrawAdWrapper(context, loadAdSource, positionConfigItem, adListener, params, sceneAdId);
                    break;
                default:
                    adWorker = null;
                    break;
            }
        }

        // The elapsed time is printed only when it is above the fixed threshold.
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1683270882328L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Null is returned on any platform or type mismatch, so callers must handle a missing
        // loader.
        return adWorker;
    }
}
