/*
 * Loads a full-screen video ad from the Kuaishou SDK, reports the outcome to the shared
 * adListener, and later shows that ad in an activity. requestLoad defers fetchBidToken through
 * runWhenSdkReady, and the load callback stores the first returned ad in fullScreenVideoAd. doShow
 * and getAdvertisersInformation both read that field, so they only work after a load has
 * succeeded. Playback events from the SDK are logged and passed on to adListener.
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
import com.polestar.core.adcore.global.AdSourceType;

import java.lang.reflect.Field;
import java.util.List;

public class FullScreenVideoSource extends KsRewardAdLoader {

   /**
    * Stays null until onFullScreenVideoAdLoad receives a non-empty list, and is replaced by each
    * later successful load.
    */
   private KsFullScreenVideoAd fullScreenVideoAd;

    public FullScreenVideoSource(Context adContext, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(adContext, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }

    private void fetchBidToken() {
        // The request uses the scene built by buildRewardScene, and results arrive later on this
        // listener, not as a return value.
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(buildRewardScene().build(), new KsLoadManager.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                AppLogger.logError(AD_LOG_TAG,StringDecoder.decode(new byte[]{
                        },new byte[]{
                        })+code+StringDecoder.decode(new byte[]{
                        },new byte[]{
                        })+msg);
                // loadNext passes the request on to the next source, and then loadFailStat records
                // the error code and message joined into one string.
                loadNext();
                loadFailStat(code+StringDecoder.decode(new byte[]{
                },new byte[]{
                })+msg);
            }

            @Override
            public void onFullScreenVideoResult(List<KsFullScreenVideoAd> adList) {

            }

            @Override
            public void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> adList) {
                AppLogger.logError(AD_LOG_TAG,StringDecoder.decode(new byte[]{
                        },new byte[]{
                        }));
                // Only the first entry is used. A null list, an empty list or a null first element
                // all take the failure branch.
                if (adList != null && adList.size() > 0 && adList.get(0) != null) {
                    fullScreenVideoAd = adList.get(0);
                    if (fullScreenVideoAd.getECPM() > 0) {
                        // getECPM is divided by 100.0, so an ECPM of 1250 becomes a price of 12.5.
                        // A zero or negative ECPM leaves the price unset.
                        setCurADSourceEcpmPrice(fullScreenVideoAd.getECPM() / 100.0);
                    }
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                } else {
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{
                    },new byte[]{
                    }));
                }
            }
        });
    }

    @Override
    protected void requestLoad() {
        // Loading is not started directly, but handed to runWhenSdkReady as a method reference.
        runWhenSdkReady(this::fetchBidToken);
    }

    @Override
    public boolean isSupportCalculateECPM() {
        // The price comes from the loaded ad's ECPM, which is set in onFullScreenVideoAdLoad.
        return true;
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.REWARD_VIDEO;
    }

    @Override
    protected void doShow(Activity activity) {

        // If no ad is loaded, the SDK reports the ad as not enabled, or activity is null, nothing
        // is shown and no listener callback fires.
        if (fullScreenVideoAd != null && fullScreenVideoAd.isAdEnable()) {
            if (activity != null){

                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdClicked() {

                        AppLogger.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{
                        },new byte[]{
                        }));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onPageDismiss() {

                        AppLogger.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{
                        },new byte[]{
                        }));
                        if (adListener != null) {
                            // Each dismissal reports reward finish and then close, in that order,
                            // whether or not the video was skipped.
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                    }

                    @Override
                    public void onVideoPlayError(int i, int i1) {

                        // Play errors are only logged, and adListener is not told about them.
                        AppLogger.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{
                        },new byte[]{
                        })+i+StringDecoder.decode(new byte[]{
                        },new byte[]{
                        })+i1);

                    }

                    @Override
                    public void onVideoPlayEnd() {

                        AppLogger.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{
                        },new byte[]{
                        }));
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                    }

                    @Override
                    public void onVideoPlayStart() {

                        AppLogger.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{
                        },new byte[]{
                        }));
                        if (adListener != null) {
                            // adListener learns the ad was shown when the video starts playing.
                            adListener.onAdShowed();
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        AppLogger.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{
                        },new byte[]{
                        }));
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }
                    }
                });

                // showLandscape(false) requests portrait playback.
                KsVideoPlayConfig videoPlayConfig = new KsVideoPlayConfig.Builder()
                        .showLandscape(false)
                        .build();
                // 0 keeps the SDK default, 1 means muted
                if (mutedConfig != 0) {
                    // A mutedConfig of 1 disables sound, any other non-zero value enables it, and
                    // 0 leaves the SDK default.
                    videoPlayConfig.setVideoSoundEnable(!(mutedConfig == 1));
                }
                // The interaction listener is set before this call so that the start event is not
                // missed.
                fullScreenVideoAd.showFullScreenVideoAd(activity, videoPlayConfig);
            }
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // A null fullScreenVideoAd throws NullPointerException here, and the declared Throwable
        // carries it to the caller.
        Class<?> clazz = this.fullScreenVideoAd.getClass();
        // getDeclaredField searches only the ad's concrete class and not its superclasses, so it
        // throws NoSuchFieldException if the field is declared elsewhere.
        Field field = clazz.getDeclaredField(StringDecoder.decode(new byte[]{
        },new byte[]{
        }));
        field.setAccessible(true);
        // The cast throws ClassCastException if the field holds anything other than an AdInfo.
        return (AdInfo) field.get(this.fullScreenVideoAd);
    }
}
