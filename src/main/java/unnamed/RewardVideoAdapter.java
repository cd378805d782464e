/*
 * Adapts the TTAdSdk reward-video ad to the bidding ad loader that this class extends. loadAd asks
 * the SDK for an ad. When it arrives, the load callback stores it, passes its media extra info to
 * onBiddingNoticeResponse, attaches download and interaction listeners, and tells adListener the
 * ad has loaded. After that, doShow plays the ad and the interaction listener turns SDK playback
 * events into adListener calls. The fields rewardVideoAd and interactionListener are set only by
 * that load callback, so doShow, getAdvertisersInformation and getMediaExtraJson depend on a
 * successful load having happened first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.ad.controller.AdPlayController;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;
import com.polestar.core.adcore.core.IAdListener2;
import com.polestar.core.adcore.core.bean.ErrorInfo;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

/**
 * Reward-video loader that implements the bidding token, load, show and advertiser-info hooks of
 * BiddingAdLoader for the TTAdSdk reward-video ad.
 */
public class RewardVideoAdapter extends BiddingAdLoader{
    /**
     * Null until onRewardVideoAdLoad runs; replaced on each successful load.
     */
    private TTRewardVideoAd rewardVideoAd;
    /**
     * Built fresh in each load callback and kept so doShow can attach the same listener again
     * before playing.
     */
    private TTRewardVideoAd.RewardAdInteractionListener interactionListener;

    /**
     * Returns the JSON from getMediaExtraJson, so it throws if called before an ad has loaded.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();
        JSONObject info = getMediaExtraJson();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1683270883822L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return info;
    }

    /**
     * Passes every argument straight to BiddingAdLoader and adds no setup of its own.
     */
    public RewardVideoAdapter(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);

    }


    /**
     * Returns the SDK bidding token for server-to-server bidding.
     */
    @Override
    protected String getS2sToken() {
        long startTime = System.currentTimeMillis();
        // The token is built from buildAdSlot(), the same slot description that loadAd sends to
        // the SDK.
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(),true,7);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1683270883822L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return biddingToken;
    }

    /**
     * Starts an asynchronous SDK load; the result arrives only through the anonymous listener
     * below, not through a return value.
     */
    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
        TTAdNative adNative = createAdNative();
        adNative.loadRewardVideoAd(buildAdSlot(), new TTAdNative.RewardVideoAdListener() {
            // On a load error, logs the failure with scene and position ids.
            @Override
            public void onError(int errorCode, String errorMessage) {
                long startTime = System.currentTimeMillis();
                AdLog.logError(AD_LOG_TAG,RewardVideoAdapter.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) +sceneAdId+ StringDecoder.decode(new byte[]{}, new byte[]{})+positionId+ StringDecoder.decode(new byte[]{}, new byte[]{})+errorCode+ StringDecoder.decode(new byte[]{}, new byte[]{})+errorMessage);
                // Calls loadNext first, then records the failure statistic with the error code and
                // message joined into one string.
                loadNext();
                loadFailStat(errorCode+ StringDecoder.decode(new byte[]{}, new byte[]{})+errorMessage);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1683270883822L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Both cache callbacks do nothing beyond the timing block; the ad is treated as ready
            // as soon as onRewardVideoAdLoad runs.
            @Override
            public void onRewardVideoCached() {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1683270883822L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1683270883822L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Success path: every later call that reads rewardVideoAd depends on this callback
            // having run.
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                long startTime = System.currentTimeMillis();
                AdLog.logInfo(AD_LOG_TAG,RewardVideoAdapter.this.toString()+ StringDecoder.decode(new byte[]{}, new byte[]{})+sceneAdId+ StringDecoder.decode(new byte[]{}, new byte[]{})+positionId);

                // Stored before the calls below because getMediaExtraJson reads this field by
                // reflection.
                rewardVideoAd = ad;
                // Sends the ad's media extra info back to the bidding layer so it can build its
                // notice response.
                onBiddingNoticeResponse(rewardVideoAd.getMediaExtraInfo());
                // AppDownloadTracker gets this adapter, which lets download events for the ad be
                // reported against it.
                rewardVideoAd.setDownloadListener(new AppDownloadTracker(RewardVideoAdapter.this));
                interactionListener = new TTRewardVideoAd.RewardAdInteractionListener() {
                    // Does nothing beyond the timing block; reward success is reported only
                    // through onRewardVerify.
                    @Override
                    public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                        long startTime = System.currentTimeMillis();
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1683270883821L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    // When the ad shows, tells the listener and shows the video tips through
                    // AdPlayController.
                    @Override
                    public void onAdShow() {
                        long startTime = System.currentTimeMillis();
                        AdLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{})+sceneAdId+ StringDecoder.decode(new byte[]{}, new byte[]{})+positionId);
                        if(null != adListener){
                            adListener.onAdShowed();
                        }
                        // If params is null, an empty tips string is passed instead.
                        AdPlayController.getInstance(application).showTips(params != null ? params.getVideoTips(): "");
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1683270883821L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    // Reports a click on the video bar as an ad click.
                    @Override
                    public void onAdVideoBarClick() {
                        long startTime = System.currentTimeMillis();
                        AdLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if(null != adListener){
                            adListener.onAdClicked();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1683270883821L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    // Each close fires onRewardFinish and then onAdClosed, whether or not the
                    // video played to the end.
                    @Override
                    public void onAdClose() {
                        long startTime = System.currentTimeMillis();
                        AdLog.logInfo(AD_LOG_TAG,RewardVideoAdapter.this.toString()+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if(null != adListener){
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1683270883821L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    // On completion, tells the listener and releases AdPlayController. A close
                    // without completion does not release it here.
                    @Override
                    public void onVideoComplete() {
                        long startTime = System.currentTimeMillis();
                        AdLog.logInfo(AD_LOG_TAG,RewardVideoAdapter.this.toString()+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if(null != adListener){
                            adListener.onVideoFinish();
                        }
                        AdPlayController.getInstance(application).release();
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1683270883821L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    // A playback error releases AdPlayController, records a show-failure statistic
                    // and reports the show failure with code -500.
                    @Override
                    public void onVideoError() {
                        long startTime = System.currentTimeMillis();
                        AdLog.logInfo(AD_LOG_TAG,RewardVideoAdapter.this.toString()+ StringDecoder.decode(new byte[]{}, new byte[]{})+sceneAdId+ StringDecoder.decode(new byte[]{}, new byte[]{})+positionId);
                        AdPlayController.getInstance(application).release();
                        showFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        reportShowFailed(-500, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1683270883821L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    // Only a true rewardVerify triggers onStimulateSuccess; rewardAmount,
                    // rewardName and the error fields are ignored.
                    @Override
                    @Deprecated
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        long startTime = System.currentTimeMillis();
                        AdLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if(adListener != null && rewardVerify){
                            adListener.onStimulateSuccess();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1683270883821L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    // Passes a skip straight on to the listener when one is set.
                    @Override
                    public void onSkippedVideo() {
                        long startTime = System.currentTimeMillis();
                        if(null != adListener){
                            adListener.onSkippedVideo();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1683270883821L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                };
                // The listener is attached as soon as the ad loads, and again in doShow.
                rewardVideoAd.setRewardAdInteractionListener(interactionListener);
                // onAdLoaded fires only after the ad, bidding notice and both listeners are in
                // place.
                if(null != adListener){
                    adListener.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1683270883822L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1683270883822L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reports a show failure. Listeners that implement IAdListener2 receive the code and message
     * in an ErrorInfo. Other listeners receive the callback with no arguments, so the code and
     * message are lost.
     */
    private void reportShowFailed(int code, String msg) {
        long startTime = System.currentTimeMillis();
        if(adListener != null) {
            if(adListener instanceof IAdListener2){
                ((IAdListener2)adListener).onAdShowFailed(new ErrorInfo(code, msg));
            }else {
                adListener.onAdShowFailed();
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1683270883822L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Always true, marking this loader's ads as video.
     */
    @Override
    protected boolean isVideo() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1683270883822L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Plays the loaded ad on the given activity.
     */
    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        // If no ad has loaded or activity is null, this returns without showing anything and
        // reports no failure.
        if(null != rewardVideoAd && activity != null){
            // Attached again just before playing, so the listener built at load time gets this
            // show's events.
            rewardVideoAd.setRewardAdInteractionListener(interactionListener);
            rewardVideoAd.showRewardVideoAd(activity);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1683270883822L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Reads the extra info JSON from the SDK's wrapped ad object by reflection
    protected JSONObject getMediaExtraJson() throws Throwable {
        // Throws NullPointerException if no ad has loaded yet. Lookup failures and invocation
        // errors propagate through the throws Throwable clause.
        long startTime = System.currentTimeMillis();
        // getDeclaredField searches only the runtime class of the SDK ad object, not its
        // superclasses, so a field that lives in a parent class throws NoSuchFieldException.
        Field field = rewardVideoAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The field may be private, so access checks are switched off before reading it.
        field.setAccessible(true);
        Object innerAdObject = field.get(rewardVideoAd);
        Class innerAdClass = innerAdObject.getClass();
        // The method is looked up on the runtime class of the inner object, with no parameters,
        // and again only among methods declared by that class itself.
        Method method = innerAdClass.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The cast throws ClassCastException if the method returns anything other than a
        // JSONObject; a null result is returned as null.
        JSONObject jSONObject = (JSONObject) method.invoke(innerAdObject);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1683270883822L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jSONObject;
    }

}
