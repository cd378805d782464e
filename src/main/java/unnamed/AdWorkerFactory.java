/*
 * Chooses which ad loader to build for one ad source and placement. The source type must match a
 * single decoded name. When it does, the placement's ad type number picks one of eleven loader
 * classes, each built with the same six arguments passed through unchanged. Any other source type
 * or ad type yields null, so callers must handle a null loader.
 */
package unnamed;

import android.content.Context;

import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.loader.AdLoader;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;

import com.syvetor.vipgift.StringDecoder;

public class AdWorkerFactory {
    public static AdLoader create(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId){
        AdLoader adLoader = null;
        // A null source gives an empty type, so the equals call below never runs on null.
        String sourceType = adSource != null?adSource.getSourceType():"";
        // A null placement gives -1, which matches no case, so the method returns null. For
        // example, adType 9 builds InterstitialAdWorker, while adType 5 falls through with
        // adLoader still null.
        final int adType = positionConfigItem != null ?positionConfigItem.getAdType() : -1;
        if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                switch (adType){
                    case 3:
                        adLoader = new NativeExpressBannerAd(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
                        break;
                    // Types 6, 23 and 13 each map to a different reward video class. Case order in
                    // a switch does not affect matching, so 13, listed last, still matches.
                    case 6:
                        adLoader = new GdtRewardVideoWorker2(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
                        break;
                    case 7:
                        adLoader = new GdtNativeAdWorker(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
                        break;
                    case 8:
                        adLoader = new GdtSplashAd(context, adSource, positionConfigItem, adListener,adWorkerParams,sceneAdId);
                        break;
                    case 9:
                        adLoader = new InterstitialAdWorker(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
                        break;
                    case 10:
                        adLoader = new GdtBannerAdWorker(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
                        break;
                    case 11:
                        adLoader = new GdtNativeInteractionAdWorker(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
                        break;
                    case 12:
                        adLoader = new GdtInterstitialWorker(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
                        break;
                    case 22:
                        adLoader = new SplashBannerAd(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
                        break;
                    case 23:
                        adLoader = new GdtRewardVideoWorker(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
                        break;
                    case 13:
                        adLoader = new GdtRewardVideoAd(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
                        break;
                }
        }
        // Null here means no loader exists for this combination; no exception is thrown.
        return adLoader;
    }
}
