/*
 * Loads and shows a TTAdSdk full-screen video ad as a bidding source, reporting it as an
 * interaction placement and not as video. getS2sToken and loadAd both take their request from
 * buildAdSlot, so the bid token matches the load. The load listener stores the ad and an
 * interaction listener in fields that doShow reuses. destroy clears the ad, after which doShow
 * does nothing. getAdvertisersInformation reads extra JSON from the loaded ad by reflection
 * through getMediaExtraInfo.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;
import com.polestar.core.adcore.global.AdSourceType;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

/**
 * Follows the same load, show and callback flow as the express full-screen worker. It differs in
 * returning false from isVideo, reporting AdSourceType.INTERACTION and overriding destroy.
 */
public class TTFullScreenInteractionWorker extends BiddingAdLoader {



    /**
     * 广告实例
     */
    private TTFullScreenVideoAd fullScreenVideoAd;

            /**
     * 广告交互监听
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;


                    /**
                     * Delegates to this class's reflective getMediaExtraInfo, not to the SDK ad's
                     * public getMediaExtraInfo used at load time. Reflection exceptions pass on
                     * unchanged.
                     */
                    @Override
                    protected Object getAdvertisersInformation() throws Throwable {
                                                    // Each method body here is wrapped in the same
                                                    // elapsed-time check, which prints only when the
                                                    // measured milliseconds exceed the fixed threshold.
                                                    long start = System.currentTimeMillis();
                        
                        JSONObject mediaExtraInfo = getMediaExtraInfo();
                        
                                                                                        long cost = System.currentTimeMillis() - start;
                                                            if (cost > 1683270883826L) {
                                                                System.out.println(cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                                                            }
                                                        return mediaExtraInfo;
                    }

    /**
     * Hands every argument to BiddingAdLoader unchanged; no state of this class is set until a
     * load succeeds.
     */
    public TTFullScreenInteractionWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, params, sceneAdId);
    }

    
    /**
     * Requests a bidding token for the slot that loadAd will also build, so the bid and the load
     * describe the same request.
     */
    @Override
        protected String getS2sToken() {
                        long start = System.currentTimeMillis();
            
            String prepareBidResult = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 8);
            
                                            long cost = System.currentTimeMillis() - start;
                                if (cost > 1683270883826L) {
                                    System.out.println(cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            return prepareBidResult;
    }

    /**
     * The load result comes back only through the listener below. The ad fields stay unset until
     * onFullScreenVideoAdLoad runs.
     */
    @Override
    protected void loadAd() {
                        long start = System.currentTimeMillis();
            
        TTAdNative ttAdNative = createAdNative();
        AdSlot slot = buildAdSlot();
        ttAdNative.loadFullScreenVideoAd(slot, new TTAdNative.FullScreenVideoAdListener() {
            // On failure, loadNext moves loading on first, and then loadFailStat records the code
            // and message joined by a separator from StringDecoder.
            @Override
            public void onError(int code, String message) {
                                long start = System.currentTimeMillis();
                
                AppLogger.logError(AD_LOG_TAG,
                        toString() + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + code + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                loadNext();
                loadFailStat(code + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                                            long cost = System.currentTimeMillis() - start;
                                if (cost > 1683270883826L) {
                                    System.out.println(cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }

            // The ad is stored before fillStatisticsRequestIds reads from it, and the interaction
            // listener is attached before onAdLoaded fires, so a caller that shows straight from
            // onAdLoaded finds both fields set.
            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                long start = System.currentTimeMillis();
                
                AppLogger.logInfo(AD_LOG_TAG, toString() + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                fullScreenVideoAd = ad;
                                    // This calls the SDK ad's own getMediaExtraInfo, not the
                                    // reflective method of the same name declared in this class.
                                    fillStatisticsRequestIds(fullScreenVideoAd.getMediaExtraInfo());
                
                fullScreenVideoAd.setDownloadListener(new AppDownloadTracker(TTFullScreenInteractionWorker.this));

                interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    // Reports the show to adListener. params may be null, and then an empty string
                    // stands in for the video tips.
                    @Override
                    public void onAdShow() {
                                                long start = System.currentTimeMillis();

                        AppLogger.logInfo(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }

                        com.polestar.core.adcore.ad.controller.j.a(application).a(params != null ? params.getVideoTips() : "");
                                                            long cost = System.currentTimeMillis() - start;
                                if (cost > 1683270883826L) {
                                    System.out.println(cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }

                    // The SDK's bar-click callback is reported to adListener as an ordinary click.
                    @Override
                    public void onAdVideoBarClick() {
                                                long start = System.currentTimeMillis();

                        AppLogger.logInfo(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                                                            long cost = System.currentTimeMillis() - start;
                                if (cost > 1683270883826L) {
                                    System.out.println(cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }

                    // Every close reports onRewardFinish before onAdClosed, even though this
                    // worker is classed as an interaction ad, as long as adListener is set.
                    @Override
                    public void onAdClose() {
                                                long start = System.currentTimeMillis();

                        AppLogger.logInfo(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                                                            long cost = System.currentTimeMillis() - start;
                                if (cost > 1683270883826L) {
                                    System.out.println(cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }


                    // Reports completion to adListener before the no-argument call that follows.
                    @Override
                    public void onVideoComplete() {
                                                long start = System.currentTimeMillis();

                        AppLogger.logInfo(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                        com.polestar.core.adcore.ad.controller.j.a(application).a();
                                                            long cost = System.currentTimeMillis() - start;
                                if (cost > 1683270883826L) {
                                    System.out.println(cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }

                    // Only forwards the skip. The call made on completion is not made here.
                    @Override
                    public void onSkippedVideo() {
                                                long start = System.currentTimeMillis();

                        AppLogger.logInfo(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }
                                                            long cost = System.currentTimeMillis() - start;
                                if (cost > 1683270883826L) {
                                    System.out.println(cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }
                };

                // The same listener instance is attached again in doShow, so changes to it here
                // also change behaviour at show time.
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
                if(adListener != null){
                    adListener.onAdLoaded();
                }
                                                
                    long cost = System.currentTimeMillis() - start;
                        if (cost > 1683270883826L) {
                            System.out.println(cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

            // Caching is only logged. Readiness was already signalled by onAdLoaded on load.
            @Override
            public void onFullScreenVideoCached() {
                                long start = System.currentTimeMillis();
                
                AppLogger.logInfo(AD_LOG_TAG, toString() + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    long cost = System.currentTimeMillis() - start;
                        if (cost > 1683270883826L) {
                            System.out.println(cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

            // This variant, which receives the ad, does nothing besides the timing check and does
            // not update fullScreenVideoAd.
            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                                long start = System.currentTimeMillis();
                
                                                            long cost = System.currentTimeMillis() - start;
                                if (cost > 1683270883826L) {
                                    System.out.println(cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }


        });
                            long cost = System.currentTimeMillis() - start;
                if (cost > 1683270883826L) {
                    System.out.println(cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

    /**
     * Returns false, so this worker is treated as non-video even though it loads a
     * TTFullScreenVideoAd and gets video callbacks.
     */
    @Override
        protected boolean isVideo() {
                        long start = System.currentTimeMillis();
            
                            long cost = System.currentTimeMillis() - start;
                if (cost > 1683270883826L) {
                    System.out.println(cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            return false;
    }

    /**
     * Does nothing when no ad has loaded, when destroy has cleared the ad, or when activity is
     * null. Otherwise it attaches a fresh AppDownloadTracker and the stored listener again, then
     * shows in the GAME_GIFT_BONUS scene.
     */
    @Override
    protected void doShow(Activity activity) {
                        long start = System.currentTimeMillis();
            
        if (fullScreenVideoAd != null && activity != null) {
            fullScreenVideoAd.setDownloadListener(new AppDownloadTracker(this));
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
            fullScreenVideoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }
                            long cost = System.currentTimeMillis() - start;
                if (cost > 1683270883826L) {
                    System.out.println(cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

    /**
     * super.destroy runs first, and then the ad reference is dropped. After that doShow skips
     * showing and getMediaExtraInfo throws NullPointerException. interactionListener is kept.
     */
    @Override
    public void destroy() {
                        long start = System.currentTimeMillis();
            
        super.destroy();
        if (fullScreenVideoAd != null) {
            fullScreenVideoAd = null;
        }
                            long cost = System.currentTimeMillis() - start;
                if (cost > 1683270883826L) {
                    System.out.println(cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

    /**
     * Classified as INTERACTION. The two other workers report video types for the same SDK ad
     * class.
     */
    @Override
        protected AdSourceType getAdSourceType() {
                        long start = System.currentTimeMillis();
            
                            long cost = System.currentTimeMillis() - start;
                if (cost > 1683270883826L) {
                    System.out.println(cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            return AdSourceType.INTERACTION;
    }

    // Reads the extra info reflectively through an internal field of the loaded ad.
    protected JSONObject getMediaExtraInfo() throws Throwable {
long start = System.currentTimeMillis();

        // Precondition: an ad must be loaded and not destroyed, otherwise getClass on a null
        // fullScreenVideoAd throws NullPointerException. A missing field throws
        // NoSuchFieldException.
        Field declaredField = fullScreenVideoAd.getClass().getDeclaredField(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        // getDeclaredField can return a private field, and reading one needs setAccessible(true)
        // first.
        declaredField.setAccessible(true);
        Object obj = declaredField.get(fullScreenVideoAd);
        // getDeclaredMethod searches only the runtime class of the field value, not its
        // superclasses. A null field value fails here at getClass.
        Method getMediaExtraInfo = obj.getClass().getDeclaredMethod(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Throws ClassCastException if the getter returns something other than a JSONObject.
        JSONObject result = (JSONObject) getMediaExtraInfo.invoke(obj);
                            long cost = System.currentTimeMillis() - start;
                if (cost > 1683270883826L) {
                    System.out.println(cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            return result;

    }
}
