/*
 * Adapts a reward video ad from the mobads SDK to the bidding loader framework inherited from
 * BidAdLoader. loadAfterInit builds the RewardVideoAd with an anonymous listener, configures it
 * and starts the request. The listener then forwards SDK events to the framework's adListener, and
 * turns either kind of load failure into loadFailStat followed by loadNext. In bidding mode the
 * ad's ECPM is stored once the video has downloaded, and a win is reported to the SDK when the ad
 * shows. A loss is reported through biddingECPMLoss. doShow and createAdObject both read the
 * rewardVideoAd field, so they depend on loadAfterInit having run first.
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
import com.polestar.core.adcore.global.AdSourceType;

import java.util.HashMap;

/**
 * Only the SDK-specific steps live here; load sequencing, bid bookkeeping, statistics and the
 * request builders come from BidAdLoader.
 */
public class RewardVideoLoader extends BidAdLoader {

    /**
     * Stays null until loadAfterInit assigns it. onAdShow and biddingECPMLoss check it before use,
     * while doShow and createAdObject call it without a check and so must follow a load.
     */
    private RewardVideoAd rewardVideoAd;

    /**
     * Adds nothing to the base class answer, which is returned unchanged.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        boolean b = super.isSupportCalculateECPM();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1683270882682L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return b;
    }

    public RewardVideoLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener iAdListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, iAdListener, adWorkerParams, sceneAdId);
    }

    @Override
    protected void loadAfterInit() {
        long startTime = System.currentTimeMillis();
        // The listener is an anonymous inner class, so every callback reaches loader state through
        // RewardVideoLoader.this. The trailing false is passed to the SDK constructor as is.
        this.rewardVideoAd = new RewardVideoAd(this.context, this.positionId, new RewardVideoAd.RewardVideoAdListener() {
            @Override // com.baidu.mobads.sdk.api.RewardVideoAd.RewardVideoAdListener
            public void onAdShow() {
                long startTime = System.currentTimeMillis();
                AppLogger.logInfo(RewardVideoLoader.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // adListener may be null, so each callback that forwards an event checks it first
                // and otherwise only logs.
                if (RewardVideoLoader.this.adListener != null) {
                    RewardVideoLoader.this.adListener.onAdShowed();
                }
                // The win is reported at show time, with the ad's own ECPM level passed back as
                // the winning price. The same value is logged together with the source type and
                // position id.
                if (RewardVideoLoader.this.rewardVideoAd != null) {
                    AppLogger.logDebug(RewardVideoLoader.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + RewardVideoLoader.this.getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + RewardVideoLoader.this.positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + RewardVideoLoader.this.rewardVideoAd.getECPMLevel());
                    RewardVideoLoader.this.rewardVideoAd.biddingSuccess(RewardVideoLoader.this.rewardVideoAd.getECPMLevel());
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1683270882682L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override // com.baidu.mobads.sdk.api.RewardVideoAd.RewardVideoAdListener
            public void onAdClick() {
                long startTime = System.currentTimeMillis();
                AppLogger.logInfo(RewardVideoLoader.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (RewardVideoLoader.this.adListener != null) {
                    RewardVideoLoader.this.adListener.onAdClicked();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1683270882682L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override // com.baidu.mobads.sdk.api.RewardVideoAd.RewardVideoAdListener
            public void onAdClose(float f) {
                long startTime = System.currentTimeMillis();
                AppLogger.logInfo(RewardVideoLoader.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (RewardVideoLoader.this.adListener != null) {
                    RewardVideoLoader.this.adListener.onAdClosed();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1683270882682L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override // com.baidu.mobads.sdk.api.RewardVideoAd.RewardVideoAdListener
            public void onAdFailed(String str) {
                long startTime = System.currentTimeMillis();
                AppLogger.logError(RewardVideoLoader.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + str);
                // The SDK's reason string is recorded before loadNext runs, so the failure
                // statistic belongs to this source and not to whichever loader runs next.
                RewardVideoLoader.this.loadFailStat(str);
                RewardVideoLoader.this.loadNext();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1683270882682L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override // com.baidu.mobads.sdk.api.RewardVideoAd.RewardVideoAdListener
            public void onVideoDownloadSuccess() {
                long startTime = System.currentTimeMillis();
                AppLogger.logInfo(RewardVideoLoader.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Only in bidding mode is the ECPM level converted through parseEcpm and stored as
                // the current source price. This happens before onAdLoaded is forwarded, so
                // whoever reacts to the load already sees the price.
                if (RewardVideoLoader.this.isBidding()) {
                    RewardVideoLoader.this.setCurADSourceEcpmPrice(RewardVideoLoader.this.parseEcpm(RewardVideoLoader.this.rewardVideoAd.getECPMLevel()));
                }
                // The framework learns that the ad is loaded here, once the video file has
                // downloaded, and not in onAdLoaded.
                if (RewardVideoLoader.this.adListener != null) {
                    RewardVideoLoader.this.adListener.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1683270882682L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override // com.baidu.mobads.sdk.api.RewardVideoAd.RewardVideoAdListener
            public void onVideoDownloadFailed() {
                long startTime = System.currentTimeMillis();
                AppLogger.logError(RewardVideoLoader.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Uses the same failure path as onAdFailed, but with a fixed reason because the
                // SDK gives no message for a failed download.
                RewardVideoLoader.this.loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                RewardVideoLoader.this.loadNext();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1683270882682L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override // com.baidu.mobads.sdk.api.RewardVideoAd.RewardVideoAdListener
            public void playCompletion() {
                long startTime = System.currentTimeMillis();
                AppLogger.logInfo(RewardVideoLoader.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (RewardVideoLoader.this.adListener != null) {
                    RewardVideoLoader.this.adListener.onVideoFinish();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1683270882682L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override // com.baidu.mobads.sdk.api.RewardVideoAd.RewardVideoAdListener
            public void onAdLoaded() {
                long startTime = System.currentTimeMillis();
                AppLogger.logInfo(RewardVideoLoader.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1683270882682L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override // com.baidu.mobads.sdk.api.RewardVideoAd.RewardVideoAdListener
            public void onAdSkip(float f) {
                long startTime = System.currentTimeMillis();
                AppLogger.logInfo(RewardVideoLoader.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (RewardVideoLoader.this.adListener != null) {
                    RewardVideoLoader.this.adListener.onSkippedVideo();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1683270882682L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override // com.baidu.mobads.sdk.api.RewardVideoAd.RewardVideoAdListener
            public void onRewardVerify(boolean z) {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1683270882682L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }, false);
        this.rewardVideoAd.setDownloadAppConfirmPolicy(3);
        // The user id and the extra data come from base class helpers named for the reward
        // callback, and both are set on the ad before the request starts.
        this.rewardVideoAd.setUserId(makeRewardCallbackUserid());
        this.rewardVideoAd.setExtraInfo(makeRewardCallbackExtraData(true));
        // The request parameters are built from the base class builder, and all configuration is
        // applied before load() starts the request.
        this.rewardVideoAd.setRequestParameters(buildRequestParams().build());
        this.rewardVideoAd.load();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1683270882682L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected Object createAdObject() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Reads the SDK's internal ad object through two nested private fields
        ReflectUtils reflectUtilsReflect = ReflectUtils.reflect((Object) ReflectUtils.reflect(this.rewardVideoAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get()).field(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object obj = reflectUtilsReflect.get();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1683270882682L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return obj;
    }

    @Override
    protected void biddingECPMLoss(AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        super.biddingECPMLoss(adLoader);
        if (this.rewardVideoAd != null) {
            // The ECPM description and the bid info built from the winning adLoader are computed
            // once, then used for both the debug log and biddingFail, so the log shows exactly
            // what the SDK receives.
            String str = describeEcpm();
            HashMap hashMapBuildBidInfo = buildBidInfo(adLoader);
            AppLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + str + StringDecoder.decode(new byte[]{}, new byte[]{}) + hashMapBuildBidInfo.toString());
            this.rewardVideoAd.biddingFail(str, hashMapBuildBidInfo);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1683270882682L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        AdSourceType adSourceType = AdSourceType.REWARD_VIDEO;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1683270882682L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSourceType;
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        this.rewardVideoAd.show();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1683270882682L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
