/*
 * Loads and shows a Tencent GDT full-screen unified interstitial ad in the reward-video slot.
 * loadAd needs an Activity, builds the SDK listener, creates the ad (with extraParams when
 * present), applies the mute setting and then starts the load. The SDK callbacks then drive the
 * shared IAdListener: on receipt the price is recorded and the media listener attached, and
 * exposure, click, video end and close are forwarded. The interstitialAd field is shared by
 * showing, bidding notifications, destroy and the reflective read of the raw ad JSON, so those
 * calls only act after loadAd has created it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdCacheManager;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;
import com.polestar.core.adcore.global.AdSourceType;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;

import org.json.JSONObject;

/**
 * Reward-video worker backed by an interstitial ad; the rewarded behaviour comes from reporting
 * reward on close rather than from a rewarded SDK type.
 */
public class GdtRewardVideoWorker extends GdtAdLoader{
    /**
     * Created only in loadAd; stays null when there is no Activity, so every later use checks it
     * first.
     */
    private UnifiedInterstitialAD interstitialAd;

    public GdtRewardVideoWorker(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams params, String sceneAdId) {
        super(ctx, adSource, positionConfigItem, listener, params, sceneAdId);
    }

    @Override
    protected void loadAd() {
        // The SDK constructor needs an Activity, so without one the load is failed at once:
        // loadNext, then the fail statistic, then a debug-only toast.
        if(activity == null){
            String error = StringDecoder.decode(new byte[]{},
    new byte[]{});
            AppLogger.logInfo(AD_LOG_TAG, error);
            loadNext();
            loadFailStat(error);
            if(AdCacheManager.getInstance().isDebugMode()) {
                Toast.makeText(context, StringDecoder.decode(new byte[]{},
    new byte[]{}) + sceneAdId + " " + error, Toast.LENGTH_SHORT).show();
            }
            return;
        }
        UnifiedInterstitialADListener gdtInterstitialListener = new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                AppLogger.logInfo(null, StringDecoder.decode(new byte[]{},
    new byte[]{}));
                // Price and level come from the loaded ad, which is why isSupportCalculateECPM can
                // return true.
                setEcpmPrice(interstitialAd.getECPM(), interstitialAd.getECPMLevel());
                applyPlacementRequestId(interstitialAd.getExtraInfo());
                // Set before onAdLoaded so listeners that query the load state already see
                // success.
                loadSucceed = true;
                if(adListener != null) {
                    adListener.onAdLoaded();
                }

                // The media listener is attached only after a successful receive, so video
                // callbacks are logged only for ads that actually loaded.
                interstitialAd.setMediaListener(new UnifiedInterstitialMediaListener() {

                    @Override
                    public void onVideoInit() {
                        AppLogger.logInfo(null, StringDecoder.decode(new byte[]{},
    new byte[]{}));
                    }

                    @Override
                    public void onVideoLoading() {
                        AppLogger.logInfo(null, StringDecoder.decode(new byte[]{},
    new byte[]{}));
                    }

                    @Override
                    public void onVideoReady(long l) {
                        AppLogger.logInfo(null, StringDecoder.decode(new byte[]{},
    new byte[]{}) + l);
                    }

                    @Override
                    public void onVideoStart() {
                        AppLogger.logInfo(null, StringDecoder.decode(new byte[]{},
    new byte[]{}));
                    }

                    @Override
                    public void onVideoPause() {
                        AppLogger.logInfo(null, StringDecoder.decode(new byte[]{},
    new byte[]{}));
                    }

                    @Override
                    public void onVideoComplete() {
                        AppLogger.logInfo(null, StringDecoder.decode(new byte[]{},
    new byte[]{}));
                        // Video completion maps to onVideoFinish, which is separate from the
                        // reward, reported later in onADClosed.
                        if(adListener != null){
                            adListener.onVideoFinish();
                        }
                    }

                    @Override
                    public void onVideoError(AdError adError) {
                        String error = StringDecoder.decode(new byte[]{},
    new byte[]{});
                        // The error may be null here, so message and code are appended only when
                        // it is present.
                        if(adError != null){
                            error += StringDecoder.decode(new byte[]{},
    new byte[]{}) + adError.getErrorMsg()
                                    + StringDecoder.decode(new byte[]{},
    new byte[]{}) + adError.getErrorCode();
                        }
                        AppLogger.logInfo(null, error);
                    }

                    @Override
                    public void onVideoPageOpen() {
                        AppLogger.logInfo(null, StringDecoder.decode(new byte[]{},
    new byte[]{}));
                    }

                    @Override
                    public void onVideoPageClose() {
                        AppLogger.logInfo(null, StringDecoder.decode(new byte[]{},
    new byte[]{}));
                    }
                });
            }

            @Override
            public void onVideoCached() {
                AppLogger.logInfo(null, StringDecoder.decode(new byte[]{},
    new byte[]{}));
            }

            @Override
            public void onNoAD(AdError adError) {
                requestUrl("",0, 3);
                // Unlike onVideoError, this dereferences adError without a null check, so it
                // relies on the SDK passing a non-null error.
                String error = StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg();
                AppLogger.logInfo(null, error);
                loadNext();
                // The fail statistic carries code and message, while the log line carries only the
                // message.
                loadFailStat(adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
            }

            @Override
            public void onADOpened() {
                AppLogger.logInfo(null, StringDecoder.decode(new byte[]{},
    new byte[]{}));
            }

            @Override
            public void onADExposure() {
                AppLogger.logInfo(null, StringDecoder.decode(new byte[]{},
    new byte[]{}));
                // Exposure, not onADOpened, is what counts as shown for the listener.
                if(adListener != null){
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onADClicked() {
                AppLogger.logInfo(null, StringDecoder.decode(new byte[]{},
    new byte[]{}));
                if(adListener != null){
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onADLeftApplication() {
            }

            @Override
            public void onADClosed() {
                AppLogger.logInfo(null, StringDecoder.decode(new byte[]{},
    new byte[]{}));
                 if(adListener != null){
                     // Reward is reported on every close before the close event, whether or not
                     // the video completed.
                     adListener.onRewardFinish();
                     adListener.onAdClosed();
                 }
            }

            @Override
            public void onRenderSuccess() {
            }

            @Override
            public void onRenderFail() {

            }
        };
        // An empty or null extraParams uses the three-argument constructor; otherwise the extra
        // string is passed with a null fourth argument.
        if(TextUtils.isEmpty(extraParams)){
            interstitialAd =
                    new UnifiedInterstitialAD(
                            activity,
                            positionId,
                            gdtInterstitialListener);
        }else{
            interstitialAd =
                    new UnifiedInterstitialAD(
                            activity,
                            positionId,
                            gdtInterstitialListener,
                            null,
                            extraParams);
        }
        // Must run after the ad exists and before loadFullScreenAD so the video option applies to
        // this load.
        applyMutedConfig();
        interstitialAd.loadFullScreenAD();
    }

    private void applyMutedConfig(){
        // Zero keeps the SDK default options; any other value builds explicit options.
        if(interstitialAd == null || mutedConfig == 0){
            return;
        }
        // Only 1 means muted; for example, mutedConfig 2 gives muted false, so both autoplay and
        // the detail page play with sound.
        boolean muted = mutedConfig == 1;
        VideoOption option = new VideoOption.Builder().setAutoPlayMuted(muted).setDetailPageMuted(muted).build();
        interstitialAd.setVideoOption(option);
    }
    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    @Override
    protected void reportBiddingWin() {
        if(interstitialAd != null) {
            // winPrice is inherited state, so it must be set before this is called.
            interstitialAd.sendWinNotification(winPrice);
        }
    }

    @Override
    protected void doShow(Activity activity) {
        if(interstitialAd != null) {
            // Showing before a load, or after a failed Activity check, does nothing because the ad
            // is still null.
            interstitialAd.showFullScreenAD(activity);
        }
    }

    @Override
    protected void reportBiddingResult(String winSource, int winPrice) {
        if(interstitialAd != null) {
            AppLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
    new byte[]{}) + getSource().getSourceType()
                            + StringDecoder.decode(new byte[]{},
    new byte[]{}) + positionId
                            + StringDecoder.decode(new byte[]{},
    new byte[]{}) + winSource
                            + StringDecoder.decode(new byte[]{},
    new byte[]{}) + winPrice);
            // Loss notification sends the winning price and source with the fixed reason value 1.
            interstitialAd.sendLossNotification(winPrice, 1, winSource);
        }
    }


    @Override
    protected boolean isVideo() {
        return true;
    }

    @Override
    public void destroy() {
        // Base cleanup runs first, then the SDK ad is released if it was ever created.
        super.destroy();
        if(interstitialAd != null){
            interstitialAd.destroy();
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.REWARD_VIDEO;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable{
        // Exposes the reflected ad JSON; any reflection failure propagates as the declared
        // Throwable.
        return extractAdInfo();
    }

    // Walks the SDK's internal object chain by reflection to reach the raw ad JSON
    protected JSONObject extractAdInfo() throws Throwable {
        // Each step reads one private field by name: the first from the ad's grandparent class,
        // then three from the runtime classes of the objects found, and the last from adData's
        // superclass. A null anywhere in the chain, or an uncreated interstitialAd, throws
        // NullPointerException before any JSON is returned.
        Object delegate = FieldReflectUtils.getFieldValue(interstitialAd, interstitialAd.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(new byte[]{},
    new byte[]{}));
        Object innerDelegate = FieldReflectUtils.getFieldValue(delegate, delegate.getClass(), StringDecoder.decode(new byte[]{},
    new byte[]{}));
        Object adHolder = FieldReflectUtils.getFieldValue(innerDelegate, innerDelegate.getClass(), StringDecoder.decode(new byte[]{},
    new byte[]{}));
        Object adData = FieldReflectUtils.getFieldValue(adHolder, adHolder.getClass(), StringDecoder.decode(new byte[]{},
    new byte[]{}));
        // The final value is cast to JSONObject, so a different field type fails with
        // ClassCastException.
        JSONObject adJson = (JSONObject)FieldReflectUtils.getFieldValue(adData, adData.getClass().getSuperclass(), StringDecoder.decode(new byte[]{},
    new byte[]{}));
        return adJson;
    }
}
