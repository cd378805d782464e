/*
 * Loads one full-screen video ad through KsAdSDK once the inherited runWhenSdkReady lets the
 * request run, keeps the first ad returned, and later plays it in portrait on a given activity. A
 * failed or empty load hands off to loadNext and records a failure stat, while success calls
 * adListener.onAdLoaded. During playback, the SDK's interaction callbacks are relayed to
 * adListener. A load must succeed before doShow or getAdvertisersInformation has an ad to use.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.util.List;

public class KsFullScreenVideoWorker extends KsRewardAdLoader {

    /**
     * Null until a load succeeds; written only by the load callback, then read by doShow and
     * getAdvertisersInformation.
     */
    private KsFullScreenVideoAd fullScreenVideoAd;
    private KsFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    public KsFullScreenVideoWorker(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem adPosItem,
                                   IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(ctx, adSource, adPosItem, adListener, adWorkerParams, sceneAdId);
    }

    private void fetchBidToken() {
        // The request uses the scene from the inherited buildRewardScene, and results arrive
        // asynchronously on the listener below.
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(buildRewardScene().build(), new KsLoadManager.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String msg) {

                AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);

                // loadNext runs before the failure stat is recorded, and the stat text joins the
                // error code and message.
                loadNext();
                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
            }

            @Override
            public void onFullScreenVideoResult(List<KsFullScreenVideoAd> list) {

            }

            @Override
            public void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> list) {

                AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                // Only index 0 is kept, so a list of three ads keeps the first and drops the other
                // two. A null list, an empty list or a null first entry counts as a failure.
                if (list != null && list.size() > 0 && list.get(0) != null) {
                    fullScreenVideoAd = list.get(0);

                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }

                } else {

                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
    }

    @Override
    protected void startLoad() {
        // Defers the request until the base loader reports the SDK ready.
        runWhenSdkReady(() -> {
            fetchBidToken();
        });
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    @Override
    protected boolean isVideo() {
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        // If no ad is held, the ad reports itself not enabled, or the activity is null, nothing is
        // shown and adListener gets no callback.
        if (fullScreenVideoAd != null && fullScreenVideoAd.isAdEnable() && activity != null) {
            // showLandscape(false) asks for portrait playback.
            KsVideoPlayConfig config = new KsVideoPlayConfig.Builder().showLandscape(false).build();
            // The listener is attached before showFullScreenVideoAd so that playback callbacks
            // reach adListener.
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                @Override
                public void onAdClicked() {
                    AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener != null) {
                        adListener.onAdClicked();
                    }
                }

                @Override
                public void onPageDismiss() {
                    AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                    // Every dismissal reports reward finish and then close, in that order, whether
                    // the video ended or was skipped.
                    if (adListener != null) {
                        adListener.onRewardFinish();
                        adListener.onAdClosed();
                    }

                }

                @Override
                public void onVideoPlayError(int code, int extra) {
                    // Play errors are only logged; adListener is not told.
                    AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + extra);
                }

                @Override
                public void onVideoPlayEnd() {
                    AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                    if (adListener != null) {
                        adListener.onVideoFinish();
                    }
                }

                @Override
                public void onVideoPlayStart() {
                    AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                    if (adListener != null) {
                        // The ad counts as shown when video playback starts, not when the page
                        // opens.
                        adListener.onAdShowed();
                    }
                }

                @Override
                public void onSkippedVideo() {
                    AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                    if (adListener != null) {
                        adListener.onSkippedVideo();
                    }
                }

            });
            fullScreenVideoAd.showFullScreenVideoAd(activity, config);
        }

    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Reads the SDK's internal ad info from the loaded ad via reflection
        Field field = fullScreenVideoAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // setAccessible lets the read skip Java access checks on a non-public field.
        field.setAccessible(true);
        // Throws NullPointerException (at the getClass call above) when no ad is loaded, and
        // ClassCastException if the field holds something other than AdInfo; both escape to the
        // caller as Throwable.
        return (AdInfo) field.get(fullScreenVideoAd);
    }
}
