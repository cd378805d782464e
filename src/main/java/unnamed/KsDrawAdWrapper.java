/*
 * Loads a Kuaishou draw (vertical video) ad for one ad position and shows it inside the banner
 * container from the worker params. loadAd runs the request through runWhenSdkReady, and the SDK
 * callback keeps the first returned ad in drawAd along with an interaction listener that passes
 * shows and clicks to adListener. A failed or empty load calls loadNext and records a failure
 * stat. doShow and getAdvertisersInformation both read drawAd, so they only find an ad after a
 * successful load.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.util.List;

public class KsDrawAdWrapper extends KsRewardAdLoader{

    /**
     * Built fresh on each successful load and attached to the ad twice: once at load time and
     * again in doShow just before the view is added.
     */
    private KsDrawAd.AdInteractionListener interactionListener;
    /**
     * First ad from the latest successful load; it stays null until then.
     */
    private KsDrawAd drawAd;

    public KsDrawAdWrapper(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem mPositionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, mPositionConfigItem, adListener, adWorkerParams, sceneAdId);
    }

    /**
     * Builds the request scene with the inherited buildRewardScene and asks the SDK for draw ads;
     * the result arrives on one of the two callbacks below.
     */
    private void fetchBidToken() {
        KsScene scene = buildRewardScene().build();

        KsAdSDK.getLoadManager().loadDrawAd(scene, new KsLoadManager.DrawAdListener() {
            @Override
            public void onError(int code, String msg) {
                AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                // On error, hands off to the next ad source first, then records the failure as
                // code and message joined by decoded text.
                loadNext();
                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
            }

            @Override
            public void onDrawAdLoad(List<KsDrawAd> list) {
                AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Only element 0 is used; a null list, an empty list or a null first element takes
                // the failure branch below.
                if (list != null && list.size() > 0 && list.get(0) != null) {
                    drawAd = list.get(0);
                    interactionListener = new KsDrawAd.AdInteractionListener() {
                        @Override
                        public void onVideoPlayStart() {
                            //视频播放开始
                            AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                        @Override
                        public void onVideoPlayPause() {
                            //视频播放暂停
                            AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                        @Override
                        public void onVideoPlayResume() {
                            //视频播放回复
                            AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                        @Override
                        public void onVideoPlayEnd() {
                            //视频播放完毕
                            AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                        @Override
                        public void onVideoPlayError() {
                            //视频播放期间发生错误
                            AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                        @Override
                        public void onAdClicked() {
                            //视频被点击
                            AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            // The null check is needed because the worker may not have given a
                            // listener, and the SDK callbacks would otherwise throw.
                            if (adListener != null) {
                                adListener.onAdClicked();
                            }
                        }

                        @Override
                        public void onAdShow() {
                            AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (adListener != null) {
                                adListener.onAdShowed();
                            }
                        }
                    };
                    // The listener is attached before onAdLoaded is reported, so show and click
                    // events from an immediate show still reach adListener.
                    drawAd.setAdInteractionListener(interactionListener);
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                } else {
                    // An empty result is handled like onError, except that there is no SDK code to
                    // record.
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
    }

    @Override
    protected void loadAd() {
        // The request is wrapped in runWhenSdkReady, so fetchBidToken only runs when that
        // inherited gate calls it.
        runWhenSdkReady(() -> {
            fetchBidToken();
        });
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        // Each missing piece (ad, activity, container) makes the show a silent no-op, with no
        // failure callback.
        if (drawAd != null) {
            if (activity != null) {
                // Android's addView throws IllegalStateException for a view that already has a
                // parent, so a second doShow on the same view is skipped.
                if (drawAd.getDrawView(activity).getParent() == null) {
                    if (params != null && params.getBannerContainer() != null) {
                        drawAd.setAdInteractionListener(interactionListener);
                        params.getBannerContainer().addView(drawAd.getDrawView(activity));
                    }
                }
            }
        }

    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Uses reflection to read a private field, named by a decoded string, on the ad's runtime
        // class. If the field is absent, NoSuchFieldException reaches the caller through the
        // throws clause.
        Field templateField =  drawAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        templateField.setAccessible(true);
        AdTemplate adTemplate = (AdTemplate) templateField.get(drawAd);
        AdInfo adInfo = null;
        // Returns the first AdInfo, or null when the template is null or its list is empty.
        if (adTemplate != null && adTemplate.adInfoList.size() > 0) {
            adInfo  = adTemplate.adInfoList.get(0);
        }
        return adInfo;
    }
}
