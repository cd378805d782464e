/*
 * Adapts a rewarded-video ad from the imported SDK to the loader framework inherited from
 * BidAdLoader. loadAfterInit creates the SDK ad with a listener that forwards its lifecycle events
 * to adListener, records failures through loadFailStat and moves on with loadNext, and stores the
 * parsed eCPM once the video has downloaded if bidding is enabled. The rewardVideoAd field is the
 * shared state: loadAfterInit sets it, and doShow, createAdObject and biddingECPMLoss read it
 * later, so they rely on a load having run first. Bidding outcomes go back to the SDK: a win when
 * the ad is shown, a loss through biddingECPMLoss.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.blankj.utilcode.util.ReflectUtils;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.loader.AdLoader;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;
import com.polestar.core.adcore.core.IAdListener2;
import com.polestar.core.adcore.core.bean.ErrorInfo;

import java.util.HashMap;

public class RewardVideoAdWorker extends BidAdLoader {
    /**
     * The SDK ad for the current load; it is null until loadAfterInit runs and is replaced on each
     * later call.
     */
    private RewardVideoAd rewardVideoAd;

    /**
     * Holds no state of its own; everything is passed to the parent loader.
     */
    public RewardVideoAdWorker(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        super(ctx, adSource, positionConfigItem, adListener, params, sceneAdId);
    }

    @Override
    protected void loadAfterInit() {
        long timestampMillis = System.currentTimeMillis();
        // The listener below turns SDK callbacks into adListener events; each callback checks
        // adListener for null before using it.
        rewardVideoAd = new RewardVideoAd(context, positionId, new RewardVideoAd.RewardVideoAdListener() {
            // Tells the listener first, then reports a bidding win to the SDK using the ad's own
            // eCPM level as the winning price, so being shown counts as the win.
            @Override
            public void onAdShow() {
                long timestampMillis = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                // Guards the bidding report in case the field has not been set when this callback
                // arrives.
                if (null != rewardVideoAd) {
                    AppLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + rewardVideoAd.getECPMLevel());
                    rewardVideoAd.biddingSuccess(rewardVideoAd.getECPMLevel());
                }
                long timestampMillis2 = System.currentTimeMillis();
                if (timestampMillis2 - timestampMillis > 1683270882689L) {
                    System.out.println(timestampMillis2-timestampMillis+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Forwards the click unchanged.
            @Override
            public void onAdClick() {
                long timestampMillis = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                long timestampMillis2 = System.currentTimeMillis();
                if (timestampMillis2 - timestampMillis > 1683270882689L) {
                    System.out.println(timestampMillis2-timestampMillis+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // The float argument from the SDK is ignored; only the close event is forwarded.
            @Override
            public void onAdClose(float v) {
                long timestampMillis = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                long timestampMillis2 = System.currentTimeMillis();
                if (timestampMillis2 - timestampMillis > 1683270882689L) {
                    System.out.println(timestampMillis2-timestampMillis+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Records the SDK's error text and hands over to the next source; adListener is not
            // called directly here.
            @Override
            public void onAdFailed(String s) {
                long timestampMillis = System.currentTimeMillis();
                AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                loadFailStat(s);
                loadNext();
                long timestampMillis2 = System.currentTimeMillis();
                if (timestampMillis2 - timestampMillis > 1683270882689L) {
                    System.out.println(timestampMillis2-timestampMillis+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // This callback, not onAdLoaded, is what reports the ad as loaded, so it counts as
            // ready only once its video is downloaded.
            @Override
            public void onVideoDownloadSuccess() {
                long timestampMillis = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The price is stored before adListener.onAdLoaded runs, so it is already set when
                // the listener learns the ad is ready.
                if (isBiddingEnabled()) {
                    double price = parseEcpm(rewardVideoAd.getECPMLevel());
                    setCurADSourceEcpmPrice(price);
                }
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long timestampMillis2 = System.currentTimeMillis();
                if (timestampMillis2 - timestampMillis > 1683270882689L) {
                    System.out.println(timestampMillis2-timestampMillis+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Takes the same failure path as onAdFailed, but with a fixed message because the SDK
            // gives no reason here.
            @Override
            public void onVideoDownloadFailed() {
                long timestampMillis = System.currentTimeMillis();
                AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                loadNext();
                long timestampMillis2 = System.currentTimeMillis();
                if (timestampMillis2 - timestampMillis > 1683270882689L) {
                    System.out.println(timestampMillis2-timestampMillis+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Playing to the end is reported as onVideoFinish, separately from the reward check in
            // onRewardVerify.
            @Override
            public void playCompletion() {
                long timestampMillis = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
                long timestampMillis2 = System.currentTimeMillis();
                if (timestampMillis2 - timestampMillis > 1683270882689L) {
                    System.out.println(timestampMillis2-timestampMillis+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Only logs; readiness is signalled from onVideoDownloadSuccess instead.
            @Override
            public void onAdLoaded() {
                long timestampMillis = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long timestampMillis2 = System.currentTimeMillis();
                if (timestampMillis2 - timestampMillis > 1683270882689L) {
                    System.out.println(timestampMillis2-timestampMillis+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Forwards the skip and ignores the SDK's float argument.
            @Override
            public void onAdSkip(float v) {
                long timestampMillis = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onSkippedVideo();
                }
                long timestampMillis2 = System.currentTimeMillis();
                if (timestampMillis2 - timestampMillis > 1683270882689L) {
                    System.out.println(timestampMillis2-timestampMillis+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // When a listener is present, onRewardFinish always fires first, then exactly one of
            // success or failure depending on valid.
            @Override
            public void onRewardVerify(boolean valid) {
                long timestampMillis = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + valid);
                if (adListener != null) {
                    adListener.onRewardFinish();
                    // A valid reward becomes onStimulateSuccess; an invalid one becomes
                    // onStimulateFail with code -500, which requires adListener to also implement
                    // IAdListener2, or the cast throws ClassCastException.
                    if (valid) {
                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        adListener.onStimulateSuccess();
                    } else {
                        ((IAdListener2) adListener).onStimulateFail(new ErrorInfo(-500, StringDecoder.decode(new byte[]{}, new byte[]{})));
                    }
                }
                long timestampMillis2 = System.currentTimeMillis();
                if (timestampMillis2 - timestampMillis > 1683270882689L) {
                    System.out.println(timestampMillis2-timestampMillis+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }, false);
        rewardVideoAd.setDownloadAppConfirmPolicy(3);

        // The user id and extra data are set on the ad before load() is called, along with the
        // request parameters built by the parent.
        rewardVideoAd.setUserId(makeRewardCallbackUserid());
        rewardVideoAd.setExtraInfo(makeRewardCallbackExtraData(true));
        rewardVideoAd.setRequestParameters(buildRequestParams().build());
        // Starts the request; the result arrives later through the listener above, not as a return
        // value.
        rewardVideoAd.load();
        long timestampMillis2 = System.currentTimeMillis();
        if (timestampMillis2 - timestampMillis > 1683270882690L) {
            System.out.println(timestampMillis2-timestampMillis+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The parent's loss handling runs first; the loss is then reported to the SDK with the price
     * from describeEcpm and bid details built from the winning adLoader.
     */
    @Override
    protected void biddingECPMLoss(AdLoader adLoader) {
        long timestampMillis = System.currentTimeMillis();
        super.biddingECPMLoss(adLoader);
        // If no ad was ever created, there is nothing to tell the SDK, and only the parent's
        // handling takes effect.
        if (rewardVideoAd != null) {
            String price = describeEcpm();
            HashMap bidInfo = buildBidInfo(adLoader);
            AppLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + price + StringDecoder.decode(new byte[]{}, new byte[]{}) + bidInfo.toString());
            rewardVideoAd.biddingFail(price, bidInfo);
        }
        long timestampMillis2 = System.currentTimeMillis();
        if (timestampMillis2 - timestampMillis > 1683270882690L) {
            System.out.println(timestampMillis2-timestampMillis+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the SDK's inner ad object instead of the RewardVideoAd wrapper, for callers in the
     * parent that need the underlying object.
     */
    @Override
    protected Object createAdObject() throws Throwable {
        long timestampMillis = System.currentTimeMillis();
        // Reaches the SDK's inner ad object through two nested fields
        Object baseObj = ReflectUtils.reflect(rewardVideoAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        // The second hop reads a field of the first result; if either field cannot be found,
        // ReflectUtils throws, and the error passes to the caller through the throws clause.
        Object iObj = ReflectUtils.reflect(baseObj).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long timestampMillis2 = System.currentTimeMillis();
        if (timestampMillis2 - timestampMillis > 1683270882690L) {
            System.out.println(timestampMillis2-timestampMillis+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return iObj;
    }

    /**
     * The activity argument is not used; show() works from the context the ad was created with, so
     * a load must have happened first.
     */
    @Override
    protected void doShow(Activity activity) {
        long timestampMillis = System.currentTimeMillis();
        rewardVideoAd.show();
        long timestampMillis2 = System.currentTimeMillis();
        if (timestampMillis2 - timestampMillis > 1683270882690L) {
            System.out.println(timestampMillis2-timestampMillis+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Always true: this source is always handled as a video ad.
     */
    @Override
    protected boolean isVideo() {
        long timestampMillis = System.currentTimeMillis();
        long timestampMillis2 = System.currentTimeMillis();
        if (timestampMillis2 - timestampMillis > 1683270882690L) {
            System.out.println(timestampMillis2-timestampMillis+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Keeps the parent's answer unchanged, so whether eCPM is calculated for this source is
     * decided by the parent.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long timestampMillis = System.currentTimeMillis();
        boolean conclusion = super.isSupportCalculateECPM();
        long timestampMillis2 = System.currentTimeMillis();
        if (timestampMillis2 - timestampMillis > 1683270882690L) {
            System.out.println(timestampMillis2-timestampMillis+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return conclusion;
    }

}
