/*
 * Loads and shows a TTAdSdk full-screen video ad as a bidding source and reports it as a reward
 * video. getS2sToken and loadAd both take their request from createAdSlot, so the bid token
 * matches the load. The load listener stores the ad and an interaction listener in fields that
 * doShow reuses, so nothing is shown before a successful load. Callbacks go to adListener behind
 * null checks, and show and completion events go to AdPlayController. getAdvertisersInformation
 * reads extra JSON from the loaded ad by reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.ad.controller.AdPlayController;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;
import com.polestar.core.adcore.global.AdSourceType;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

public class TTFullScreenRewardVideoWorker extends BiddingAdLoader {

    /**
     * Set only in onFullScreenVideoAdLoad. getMediaExtraJson uses it without a null check.
     */
    private TTFullScreenVideoAd fullScreenVideoAd;

    /**
     * Built per successful load and attached twice: right after the load, and again in doShow.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    /**
     * Returns the reflectively read JSON unchanged, and reflection failures pass on as a
     * Throwable.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Each method body here is wrapped in the same elapsed-time check, which prints only when
        // the measured milliseconds exceed the fixed threshold.
        long startTime = System.currentTimeMillis();
        JSONObject mediaExtraJson = getMediaExtraJson();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1683270883827L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mediaExtraJson;
    }

    public TTFullScreenRewardVideoWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem item,
                            IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        super(context, adSource, item, adListener, params, sceneAdId);
    }


    /**
     * Requests a bidding token for the slot loadAd will also use. withBid is included only if
     * bidAdm is non-empty at this moment.
     */
    @Override
    protected String getS2sToken() {
        long startTime = System.currentTimeMillis();
        String bidToken = TTAdSdk.getAdManager().getBiddingToken(createAdSlot(), true, 8);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1683270883827L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bidToken;
    }

    /**
     * The load result comes back only through the listener below. The ad fields stay unset until
     * onFullScreenVideoAdLoad runs.
     */
    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
        AdSlot adSlot = createAdSlot();

        TTAdNative adNative = createAdNative();

        adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            // On failure, loadNext moves loading on first, and then loadFailStat records the code
            // and message joined by a separator from StringDecoder.
            @Override
            public void onError(int code, String message) {
                long errorStartTime = System.currentTimeMillis();
                AppLogger.logError(AD_LOG_TAG, toString() + StringDecoder.decode(new byte[]{},
                        new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{},
                        new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                loadNext();
                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                long elapsed = System.currentTimeMillis() - errorStartTime;
                if (elapsed > 1683270883827L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // The ad is stored before fillStatisticsRequestIds reads its media extra info, and the
            // interaction listener is attached before onAdLoaded, so showing straight from
            // onAdLoaded finds both fields set.
            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                long loadStartTime = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, toString() + StringDecoder.decode(new byte[]{},
                        new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);

                fullScreenVideoAd = ad;
                fillStatisticsRequestIds(fullScreenVideoAd.getMediaExtraInfo());
                fullScreenVideoAd.setDownloadListener(new AppDownloadTracker(TTFullScreenRewardVideoWorker.this));
                interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    // Reports the show, then passes the video tips to AdPlayController. A null
                    // params is replaced by an empty tips string.
                    @Override
                    public void onAdShow() {
                        long callbackStartTime = System.currentTimeMillis();
                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                                new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                        if (null != adListener) {
                            adListener.onAdShowed();
                        }
                        AdPlayController.of(application).showVideoTips(params != null ? params.getVideoTips() : "");
                        long callbackElapsed = System.currentTimeMillis() - callbackStartTime;
                        if (callbackElapsed > 1683270883827L) {
                            System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    // The SDK's bar-click callback is reported to adListener as an ordinary click.
                    @Override
                    public void onAdVideoBarClick() {
                        long callbackStartTime = System.currentTimeMillis();
                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (null != adListener) {
                            adListener.onAdClicked();
                        }
                        long callbackElapsed = System.currentTimeMillis() - callbackStartTime;
                        if (callbackElapsed > 1683270883827L) {
                            System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    // Every close reports onRewardFinish before onAdClosed, including closes after
                    // a skip, as long as adListener is set.
                    @Override
                    public void onAdClose() {
                        long callbackStartTime = System.currentTimeMillis();
                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                        long callbackElapsed = System.currentTimeMillis() - callbackStartTime;
                        if (callbackElapsed > 1683270883827L) {
                            System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    // Completion goes to adListener and then to AdPlayController, pairing with
                    // showVideoTips in onAdShow.
                    @Override
                    public void onVideoComplete() {
                        long callbackStartTime = System.currentTimeMillis();
                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                        AdPlayController.of(application).onVideoComplete();
                        long callbackElapsed = System.currentTimeMillis() - callbackStartTime;
                        if (callbackElapsed > 1683270883827L) {
                            System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    // Only forwards the skip. AdPlayController gets no completion call on this
                    // path.
                    @Override
                    public void onSkippedVideo() {
                        long callbackStartTime = System.currentTimeMillis();
                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }
                        long callbackElapsed = System.currentTimeMillis() - callbackStartTime;
                        if (callbackElapsed > 1683270883827L) {
                            System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                };
                // The same instance is attached again in doShow, so changes to it here also change
                // behaviour at show time.
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
                if (null != adListener) {
                    adListener.onAdLoaded();
                }
                long loadElapsed = System.currentTimeMillis() - loadStartTime;
                if (loadElapsed > 1683270883827L) {
                    System.out.println(loadElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Caching is only logged. Readiness was already signalled by onAdLoaded.
            @Override
            public void onFullScreenVideoCached() {
                long cachedStartTime = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - cachedStartTime;
                if (elapsed > 1683270883827L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // This variant, which receives the ad, does nothing besides the timing check and does
            // not update fullScreenVideoAd.
            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                long cachedStartTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - cachedStartTime;
                if (elapsed > 1683270883827L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1683270883827L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds the request: code id from positionId, express size 500x500, deep links allowed,
     * vertical orientation. A null or empty bidAdm leaves out withBid. applyBidParams runs last on
     * the builder.
     */
    private AdSlot createAdSlot() {
        long startTime = System.currentTimeMillis();
        AdSlot.Builder adSlotBuilder = new AdSlot.Builder().setCodeId(positionId)
                .setExpressViewAcceptedSize(500, 500).setSupportDeepLink(true).setOrientation(TTAdConstant.VERTICAL);
        if (!TextUtils.isEmpty(bidAdm)) {
            adSlotBuilder.withBid(bidAdm);
        }
        applyBidParams(adSlotBuilder);
        AdSlot slot = adSlotBuilder.build();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1683270883827L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return slot;
    }


    /**
     * Marks this worker as video, matching its REWARD_VIDEO source type.
     */
    @Override
    protected boolean isVideo() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1683270883827L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Does nothing without a loaded ad or a non-null activity. Otherwise it attaches a fresh
     * AppDownloadTracker and the stored listener again, then shows in the GAME_GIFT_BONUS scene
     * with null as the third argument.
     */
    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        if (fullScreenVideoAd != null && activity != null) {
            fullScreenVideoAd.setDownloadListener(new AppDownloadTracker(this));
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
            fullScreenVideoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1683270883827L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reported as REWARD_VIDEO even though the SDK ad class is the same TTFullScreenVideoAd used
     * for FULL_VIDEO and INTERACTION.
     */
    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        AdSourceType rewardVideo = AdSourceType.REWARD_VIDEO;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1683270883827L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rewardVideo;
    }

    // Reads the SDK's internal ad object by reflection and asks it for its JSON data.
    protected JSONObject getMediaExtraJson() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Precondition: a load must have succeeded, otherwise getClass on a null fullScreenVideoAd
        // throws NullPointerException. A missing field throws NoSuchFieldException.
        Field field = fullScreenVideoAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Reading a private field needs setAccessible(true) first, or get throws
        // IllegalAccessException.
        field.setAccessible(true);
        Object m = field.get(fullScreenVideoAd);
        // getDeclaredMethod searches only the runtime class of the field value, not its
        // superclasses. A null field value fails here at getClass.
        Method method = m.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Throws ClassCastException if the getter returns something other than a JSONObject.
        JSONObject o = (JSONObject) method.invoke(m);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1683270883827L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return o;
    }
}
