/*
 * Adapts the SDK's FullScreenVideoAd to the BidAdLoader lifecycle. loadAfterInit builds the ad
 * with a listener and starts the load. The listener forwards SDK events to adListener and reports
 * failures through loadFailStat and loadNext, and doShow plays the ad. fullScreenVideoAd is the
 * shared state and stays null until loadAfterInit runs, so createAdObject and doShow depend on
 * that call coming first. In bidding mode the price comes from the SDK's ECPM level once the video
 * has downloaded. The auction result goes back to the SDK as biddingSuccess on show or biddingFail
 * on loss.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.FullScreenVideoAd;
import com.blankj.utilcode.util.ReflectUtils;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.loader.AdLoader;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;
import com.polestar.core.adcore.global.AdSourceType;

import java.util.HashMap;

public class FullScreenVideoAdWorker extends BidAdLoader {

    /**
     * Created in loadAfterInit and replaced on every call. doShow and createAdObject dereference
     * it without a null check, so both need loadAfterInit to have run first.
     */
    private FullScreenVideoAd fullScreenVideoAd;

    /**
     * Returns the parent's answer unchanged and adds no condition of its own.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        boolean
                supportCalculateECPM = super.isSupportCalculateECPM();
        // elapsed-time check; the threshold is never reached in practice
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1683270882685L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return supportCalculateECPM;
    }

    /**
     * Passes every argument to BidAdLoader unchanged; the SDK ad object is only created later, in
     * loadAfterInit.
     */
    public FullScreenVideoAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener requestListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, requestListener, adWorkerParams, sceneAdId);
    }

    @Override
    protected void loadAfterInit() {
        long startTime = System.currentTimeMillis();
        // The anonymous listener closes over this worker, so its callbacks read adListener and
        // fullScreenVideoAd as they are when each event arrives, not as they were at construction.
        fullScreenVideoAd = new FullScreenVideoAd(context, positionId, new FullScreenVideoAd.FullScreenVideoAdListener() {

            @Override
            public void onAdClick() {
                long startTime = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                // adListener may be unset, so each forwarding callback checks it before calling.
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1683270882685L) {
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdClose(float playScale) {
                long startTime = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1683270882685L) {
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdFailed(String arg0) {
                long startTime = System.currentTimeMillis();
                AppLogger.logError(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + arg0);
                // The failure is counted with the SDK's message first, and then loadNext passes
                // the request on; this worker does not retry.
                loadFailStat(arg0);
                loadNext();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1683270882685L) {
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                long startTime = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The price is set only in bidding mode and only after the video has downloaded.
                // Because this comes before adListener.onAdLoaded, listeners see the price already
                // in place.
                if (isBidding()) {
                    // The SDK's ECPM level goes through parseEcpm to become the double price
                    // stored for this source.
                    double ecpm = parseEcpm(fullScreenVideoAd.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpm);
                }
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1683270882685L) {
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long startTime = System.currentTimeMillis();
                AppLogger.logError(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A download failure carries no SDK message, so a fixed message is recorded in
                // place of one.
                loadFailStat(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                loadNext();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1683270882685L) {
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void playCompletion() {
                // A natural end of playback maps to onVideoFinish, separate from the skip path in
                // onAdSkip.
                long startTime = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1683270882685L) {
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdLoaded() {
                // Only logs. Success reaches adListener from onVideoDownloadSuccess instead, so
                // the ad counts as loaded only once its video is ready.
                long startTime = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1683270882685L) {
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdShow() {
                long startTime = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                // Guards against a show event arriving before the constructor's result has been
                // assigned to the field.
                if (fullScreenVideoAd != null) {
                    AppLogger.logDebug(AD_LOG_TAG
                            , com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() +
                                    com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + fullScreenVideoAd.getECPMLevel());
                    // On show, the ad's own ECPM level is reported back to the SDK as the winning
                    // price.
                    fullScreenVideoAd.biddingSuccess(fullScreenVideoAd.getECPMLevel());
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1683270882685L) {
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            @Override
            public void onAdSkip(float playScale) {
                long startTime = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onSkippedVideo();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1683270882685L) {
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }, false);
        // Parameters are attached before load(), because load() starts the request that uses them.
        fullScreenVideoAd.setRequestParameters(buildRequestParams().build());
        fullScreenVideoAd.load();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1683270882685L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected Object createAdObject() throws Throwable {
        long startTime = System.currentTimeMillis();
        // reads the nested SDK ad object by reflection
        Object
                adObject = ReflectUtils.reflect((Object) ReflectUtils.reflect(fullScreenVideoAd).field(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})).get()).field(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1683270882685L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adObject;
    }

    @Override
    protected void biddingECPMLoss(AdLoader lowerAdLoader) {
        long startTime = System.currentTimeMillis();
        super.biddingECPMLoss(lowerAdLoader);
        if (fullScreenVideoAd != null) {
            String ecpm = describeEcpm();
            // The same map is logged and passed to biddingFail, so the log shows exactly what the
            // SDK received.
            HashMap map = buildBidInfo(lowerAdLoader);
            AppLogger.logDebug(AD_LOG_TAG
                    , com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() +
                            com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + map.toString());
            fullScreenVideoAd.biddingFail(ecpm, map);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1683270882685L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        // Tags this worker as a full-screen video source for the shared loader code.
        AdSourceType adSourceType = AdSourceType.FULL_VIDEO;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1683270882685L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSourceType;
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        fullScreenVideoAd.show();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1683270882685L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
