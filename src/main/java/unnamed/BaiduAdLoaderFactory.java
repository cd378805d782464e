/*
 * Picks the loader class for one ad position from two inputs. The ad source's type string must
 * equal one value from StringDecoder, and then the position config's numeric ad type selects a
 * class. All six arguments are passed unchanged to the chosen constructor. Null is returned
 * whenever no loader applies, so callers must handle null.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.loader.AdLoader;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;

public class BaiduAdLoaderFactory {

    public static AdLoader createLoader(
            Context context,
            AdSource adSource,
            PositionConfigBean.PositionConfigItem sourceConfig,
                             IAdListener adListener,
                             AdWorkerParams adWorkerParams, String sceneAdId){

        // Stays null unless both the source-type check and a case in the switch match.
        AdLoader loader = null;

        {
            String sourceType = "";
            // A null adSource leaves sourceType as an empty string rather than throwing.
            if(adSource != null) {
                sourceType = adSource.getSourceType();
            }
            // A null sourceConfig gives -1, which matches no case, so the result is null.
            int adType = sourceConfig != null ? sourceConfig.getAdType() : -1;
            // Only a source whose type equals the decoded string gets a loader; any other source
            // gets null.
            if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // Types 2 through 14 each map to one class, for example 8 to RewardVideoAdWorker
                // and 14 to RewardVideoLoader. Any other value, such as 1 or -1, leaves loader
                // null because the switch has no default.
                switch (adType) {
                    case 2:
                        loader = new BannerAdLoader(context, adSource, sourceConfig, adListener, adWorkerParams, sceneAdId);
                        break;
                    case 3:
                        loader = new BaiduNativeFeedLoader(context, adSource, sourceConfig, adListener, adWorkerParams, sceneAdId);
                        break;

                    case 4:

                        loader = new BaiduExpressInterstitial(context, adSource, sourceConfig, adListener, adWorkerParams, sceneAdId);

                        break;
                    case 5:
                        loader = new BaiduSplashAdWorker(context, adSource, sourceConfig, adListener, adWorkerParams, sceneAdId);
                        break;
                    case 6:
                        loader = new BaiduNativeAdWorker2(context, adSource, sourceConfig, adListener, adWorkerParams, sceneAdId);
                        break;
                    case 7:
                        loader = new FullScreenVideoAdWorker(context, adSource, sourceConfig, adListener, adWorkerParams, sceneAdId);
                        break;

                    case 8:
                        loader = new RewardVideoAdWorker(context, adSource, sourceConfig, adListener, adWorkerParams, sceneAdId);

                        break;
                    case 9:
                        loader = new BaiduFeedAd(context, adSource, sourceConfig, adListener, adWorkerParams, sceneAdId);
                        break;
                    case 10:
                        loader = new BaiduNativeAdWorker(context, adSource, sourceConfig, adListener, adWorkerParams, sceneAdId);
                        break;
                    case 11:
                        loader = new BaiduFeedAdWorker(context, adSource, sourceConfig, adListener, adWorkerParams, sceneAdId);
                        break;

                    case 12:
                        loader = new BaiduExpressAdWorker(context, adSource, sourceConfig, adListener, adWorkerParams, sceneAdId);
                        break;

                    case 13:
                        loader = new BaiduFeedAd2(context, adSource, sourceConfig, adListener, adWorkerParams, sceneAdId);
                        break;
                    case 14:
                        loader = new RewardVideoLoader(context, adSource, sourceConfig, adListener, adWorkerParams, sceneAdId);
                        break;
                }
            }
        }

        return loader;
    }
}
