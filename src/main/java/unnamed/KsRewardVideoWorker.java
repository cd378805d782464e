/*
 * Loads and shows one rewarded video through the KsAdSDK rewarded video API and turns its
 * callbacks into IAdListener events. loadAd passes fetchBidToken to runWhenSdkReady, and the load
 * callback either stores the first returned ad in rewardVideoAd or falls back to loadNext and a
 * failure stat. doShow needs that stored ad. It attaches an interaction listener that maps click,
 * play, close, reward and error events onto adListener, then plays the ad in portrait using the
 * inherited mute setting. getAdvertisersInformation reads the same stored ad by reflection, so it
 * must also run only after a load has succeeded.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;
import com.polestar.core.adcore.core.IAdListener2;
import com.polestar.core.adcore.core.bean.ErrorInfo;
import com.polestar.core.adcore.core.bean.ExtraRewardInfo;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Holds at most one loaded ad at a time. A later successful load overwrites it, while a failed
 * load leaves any earlier ad in place.
 */
public class KsRewardVideoWorker extends KsRewardAdLoader {

    /**
     * Assigned only in onRewardVideoAdLoad and null until a load succeeds; doShow checks it, but
     * getAdvertisersInformation assumes it is set.
     */
    private KsRewardVideoAd rewardVideoAd;

    /**
     * Passes every argument unchanged to KsRewardAdLoader; this class adds no state beyond
     * rewardVideoAd.
     */
    public KsRewardVideoWorker(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        super(ctx, adSource, positionConfigItem, adListener, params, sceneAdId);
    }

    /**
     * Requests rewarded video ads for the scene built by buildRewardScene. Nothing is returned:
     * success is reported only through adListener.onAdLoaded, and failure through loadNext plus
     * loadFailStat.
     */
    private void fetchBidToken() {

        {
            long proxyStartTime=System.currentTimeMillis();
            // The listener runs asynchronously, so this method returns before any ad is stored;
            // callers must wait for onAdLoaded before showing.
            KsAdSDK.getLoadManager().loadRewardVideoAd(buildRewardScene().build(), new KsLoadManager.RewardVideoAdListener() {
                // Load failure from the SDK: it logs the code and message, calls loadNext, and
                // then records a failure stat whose text is the code and the message joined by a
                // fixed string.
                @Override
                public void onError(int code, String msg) {

                    {
                        long proxyStartTime=System.currentTimeMillis();
                        AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                        // loadNext runs before the stat is recorded; onRewardVideoAdLoad's failure
                        // branch keeps the same order.
                        loadNext();
                        loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                        long proxyDataTime=System.currentTimeMillis()-proxyStartTime;
                        if(proxyDataTime>1683270882321L){
                            System.out.println(proxyDataTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }

                // This callback forwards nothing and stores nothing; the ad is taken only from
                // onRewardVideoAdLoad.
                @Override
                public void onRewardVideoResult(List<KsRewardVideoAd> ksRewardVideoAds) {

                    {
                        long proxyStartTime=System.currentTimeMillis();


                        long proxyDataTime=System.currentTimeMillis()-proxyStartTime;
                        if(proxyDataTime>1683270882321L){
                            System.out.println(proxyDataTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }



                @Override
                public void onRewardVideoAdLoad(List<KsRewardVideoAd> list) {

                    {
                        long proxyStartTime=System.currentTimeMillis();
                        AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // Only index 0 is used. A list of three ads keeps the first and drops the
                        // other two, and a null list, an empty list or a null first element all
                        // take the failure branch.
                        if (list != null && list.size() > 0 && list.get(0) != null) {
                            rewardVideoAd = list.get(0);
                            if (adListener != null) {
                                // Fires only after the field is set, so a listener that shows
                                // right away finds an ad to play.
                                adListener.onAdLoaded();
                            }
                        } else {
                            // This failure stat carries a fixed message and no SDK code, unlike
                            // the one in onError.
                            loadNext();
                            loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        long proxyDataTime=System.currentTimeMillis()-proxyStartTime;
                        if(proxyDataTime>1683270882321L){
                            System.out.println(proxyDataTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }
            });
            long proxyDataTime=System.currentTimeMillis()-proxyStartTime;
            if(proxyDataTime>1683270882322L){
                System.out.println(proxyDataTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Starts a load by handing fetchBidToken as a method reference to runWhenSdkReady, which
     * decides when the request is made.
     */
    @Override
    protected void loadAd() {

        {
            long proxyStartTime=System.currentTimeMillis();
            runWhenSdkReady(this::fetchBidToken);
            long proxyDataTime=System.currentTimeMillis()-proxyStartTime;
            if(proxyDataTime>1683270882322L){
                System.out.println(proxyDataTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Always true for this worker, with no per-ad condition.
     */
    @Override
    public boolean isSupportCalculateECPM() {

        {
            long proxyStartTime=System.currentTimeMillis();
            long proxyDataTime=System.currentTimeMillis()-proxyStartTime;
            if(proxyDataTime>1683270882322L){
                System.out.println(proxyDataTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
    }

    /**
     * Always true, since this worker serves only rewarded video.
     */
    @Override
    protected boolean isVideo() {

        {
            long proxyStartTime=System.currentTimeMillis();
            long proxyDataTime=System.currentTimeMillis()-proxyStartTime;
            if(proxyDataTime>1683270882322L){
                System.out.println(proxyDataTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
    }

    /**
     * Plays the stored ad in the given activity, or reports a show failure right away when it
     * cannot.
     */
    @Override
    protected void doShow(Activity activity) {

        {
            long proxyStartTime=System.currentTimeMillis();
            // All three must hold: an ad was loaded, the SDK still reports it as enabled, and an
            // activity was supplied. Otherwise the else branch reports failure with code -1.
            if (rewardVideoAd != null && rewardVideoAd.isAdEnable() && activity != null) {
                // The interaction listener is attached before showRewardVideoAd so that callbacks
                // fired during playback reach it. Each callback null-checks adListener because it
                // may be null.
                rewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                    // Forwards clicks to adListener with no other side effect.
                    @Override
                    public void onAdClicked() {

                        {
                            long proxyStartTime=System.currentTimeMillis();
                            AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (adListener != null) {
                                adListener.onAdClicked();
                            }
                            long proxyDataTime=System.currentTimeMillis()-proxyStartTime;
                            if(proxyDataTime>1683270882321L){
                                System.out.println(proxyDataTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    }
                    // On dismissal, onRewardFinish is called before onAdClosed, and both are
                    // called whether or not onRewardVerify ran earlier.
                    @Override
                    public void onPageDismiss() {

                        {
                            long proxyStartTime=System.currentTimeMillis();
                            AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (adListener != null) {
                                adListener.onRewardFinish();
                                adListener.onAdClosed();
                            }
                            long proxyDataTime=System.currentTimeMillis()-proxyStartTime;
                            if(proxyDataTime>1683270882321L){
                                System.out.println(proxyDataTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    }
                    // A playback error is logged, recorded as a show-fail stat built from code and
                    // extra, and passed to notifyShowFailed with the SDK code and a message that
                    // ends in extra.
                    @Override
                    public void onVideoPlayError(int code, int extra) {

                        {
                            long proxyStartTime=System.currentTimeMillis();
                            AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + extra);
                            showFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + extra);
                            notifyShowFailed(code, StringDecoder.decode(new byte[]{}, new byte[]{}) + extra);
                            long proxyDataTime=System.currentTimeMillis()-proxyStartTime;
                            if(proxyDataTime>1683270882321L){
                                System.out.println(proxyDataTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    }

                    // Reports that the video played to the end, which is separate from the page
                    // being closed in onPageDismiss.
                    @Override
                    public void onVideoPlayEnd() {

                        {
                            long proxyStartTime=System.currentTimeMillis();
                            AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (adListener != null) {
                                adListener.onVideoFinish();
                            }
                            long proxyDataTime=System.currentTimeMillis()-proxyStartTime;
                            if(proxyDataTime>1683270882321L){
                                System.out.println(proxyDataTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    }
                    // A skip maps to onSkippedVideo; the duration argument is not used.
                    @Override
                    public void onVideoSkipToEnd(long duration) {

                        {
                            long proxyStartTime=System.currentTimeMillis();
                            AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (adListener != null) {
                                adListener.onSkippedVideo();
                            }
                            long proxyDataTime=System.currentTimeMillis()-proxyStartTime;
                            if(proxyDataTime>1683270882321L){
                                System.out.println(proxyDataTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    }

                    // The ad counts as shown when playback starts, not when showRewardVideoAd is
                    // called.
                    @Override
                    public void onVideoPlayStart() {

                        {
                            long proxyStartTime=System.currentTimeMillis();
                            AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (adListener != null) {
                                adListener.onAdShowed();
                            }
                            long proxyDataTime=System.currentTimeMillis()-proxyStartTime;
                            if(proxyDataTime>1683270882321L){
                                System.out.println(proxyDataTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    }
                    // The SDK's reward verification becomes onStimulateSuccess on the listener.
                    @Override
                    public void onRewardVerify() {

                        {
                            long proxyStartTime=System.currentTimeMillis();
                            AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (adListener != null) {
                                adListener.onStimulateSuccess();
                            }
                            long proxyDataTime=System.currentTimeMillis()-proxyStartTime;
                            if(proxyDataTime>1683270882321L){
                                System.out.println(proxyDataTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    }

                    // Step-by-step verification progress is not forwarded to the listener.
                    @Override
                    public void onRewardStepVerify(int playTaskNumber, int verifyTaskStepNum) {

                        {
                            long proxyStartTime=System.currentTimeMillis();
                            long proxyDataTime=System.currentTimeMillis()-proxyStartTime;
                            if(proxyDataTime>1683270882321L){
                                System.out.println(proxyDataTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    }

                    // Forwards extra rewards only for rewardType 1.
                    @Override
                    public void onExtraRewardVerify(int rewardType) {

                        {
                            long proxyStartTime=System.currentTimeMillis();
                            AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + rewardType);
                            // rewardType 1 reaches only listeners that implement IAdListener2,
                            // each getting a fresh ExtraRewardInfo, and a plain IAdListener gets
                            // nothing. Any other type, for example 2, is only logged as a warning.
                            if (rewardType == 1) {
                                if (adListener != null && adListener instanceof IAdListener2) {
                                    ((IAdListener2)adListener).onAdExtraReward(new ExtraRewardInfo());
                                }
                            } else {
                                AppLogger.logWarn(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) +
                                        rewardType + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            long proxyDataTime=System.currentTimeMillis()-proxyStartTime;
                            if(proxyDataTime>1683270882321L){
                                System.out.println(proxyDataTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    }
                });

                // The play config always asks for portrait, because showLandscape is false.
                KsVideoPlayConfig config = new KsVideoPlayConfig.Builder().showLandscape(false).build();
                // 0 keeps the SDK default, 1 turns the sound off
                if (mutedConfig != 0) {
                    // Any value other than 0 or 1 turns the sound on: mutedConfig 2 gives 2 != 1,
                    // so setVideoSoundEnable(true).
                    config.setVideoSoundEnable(mutedConfig != 1);
                }

                // Playback results arrive later through the listener attached above, not as a
                // return value.
                rewardVideoAd.showRewardVideoAd(activity, config);
            } else {
                // The -1 code and fixed message mark a show attempt with no playable ad, as
                // distinct from SDK playback errors.
                notifyShowFailed(-1, "no ad to show");
            }
            long proxyDataTime=System.currentTimeMillis()-proxyStartTime;
            if(proxyDataTime>1683270882322L){
                System.out.println(proxyDataTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Sends a show failure to adListener in whichever form it supports; if adListener is null,
     * nothing happens.
     */
    protected void notifyShowFailed(int code, String message) {

        {
            long proxyStartTime=System.currentTimeMillis();
            if (adListener != null) {
                // IAdListener2 receives both the code and the message inside an ErrorInfo.
                if(adListener instanceof IAdListener2){
                    ((IAdListener2)adListener).onAdShowFailed(new ErrorInfo(code,message));
                }else {
                    // A plain IAdListener gets the no-argument callback, so the code and message
                    // are dropped.
                    adListener.onAdShowFailed();
                }

            }
            long proxyDataTime=System.currentTimeMillis()-proxyStartTime;
            if(proxyDataTime>1683270882322L){
                System.out.println(proxyDataTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }


    /**
     * Returns the AdInfo held inside the loaded ad. If rewardVideoAd is null, getClass throws a
     * NullPointerException, and a missing field throws NoSuchFieldException; both reach the caller
     * through the Throwable clause.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {

        {
            long proxyStartTime=System.currentTimeMillis();
            // The SDK keeps the AdInfo in a private field of the loaded ad
            Field field = rewardVideoAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The field is private to the SDK class, so get would throw IllegalAccessException
            // without this.
            field.setAccessible(true);

            // The cast throws ClassCastException if the field holds some other type.
            AdInfo info = (AdInfo) field.get(rewardVideoAd);
            long proxyDataTime=System.currentTimeMillis()-proxyStartTime;
            if(proxyDataTime>1683270882322L){
                System.out.println(proxyDataTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // This can be null if the SDK never set the field; callers must handle that.
            return info;
        }
    }
}
