/*
 * Loads one Kuaishou native ad once the SDK is ready, keeps the first returned ad and wraps it as
 * the worker's native ad data, then tells the listener it loaded. On an error or an empty result
 * it moves on to the next source and records the failure. Showing renders the native view.
 * ksNativeAd is set only by a successful load, so the reflective read of its ad info needs a load
 * to have succeeded first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.core.response.model.AdInfo;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.util.List;

/**
 * 快手原生广告
 */
public class KsNativeAdWorker extends KsRewardAdLoader {

    /**
     * Null until onNativeAdLoad accepts an ad.
     */
    private KsNativeAd ksNativeAd;

    public KsNativeAdWorker(Context context, AdSource adConfig, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener,
                            AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adConfig, positionConfigItem, adListener, adWorkerParams, sceneAdId);

    }

    @Override
    protected void startLoad() {
        // The request is deferred until the SDK is ready and reuses the parent's reward scene
        // builder.
        runWhenSdkReady(()->fetchBidToken());
    }



    private void fetchBidToken() {
        KsAdSDK.getLoadManager().loadNativeAd(buildRewardScene().build(), new KsLoadManager.NativeAdListener() {
            @Override
            public void onError(int errorCode, String message) {
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Hands off to the next ad source before recording the error code joined with the
                // message.
                loadNext();
                loadFailStat(errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
            }

            @Override
            public void onNativeAdLoad(List<KsNativeAd> ads) {
                // Covers a null list, an empty list and a null first element; any ads after the
                // first are ignored.
                if (ads == null || ads.isEmpty() ||ads.get(0) == null) {
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    ksNativeAd = ads.get(0);
                    nativeAdData = new KsNativeAdView(ksNativeAd,adListener);
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                }
            }
        });
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        renderNativeView();
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable{
        // Reads the SDK's private ad info field by reflection
        Field field  = ksNativeAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        field.setAccessible(true);
        // getDeclaredField looks only at the runtime class, not its superclasses, and the cast
        // fails if the field is not an AdInfo.
        return (AdInfo) field.get(ksNativeAd);

    }


}
