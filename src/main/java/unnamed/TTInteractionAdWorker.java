/*
 * Loads and shows an interstitial ad through the ad SDK within the bidding flow of
 * BiddingAdLoader. getS2sToken builds an ad slot and asks the SDK manager for a bidding token, and
 * loadAd requests the ad with a freshly built slot. On success loadAd stores the ad and a
 * forwarding listener in fields, which doShow later uses. doShow therefore only does something
 * after a load has succeeded. On failure control passes to loadNext and a failure statistic is
 * recorded, while click, show and dismiss events are forwarded to adListener when it is set.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTInteractionAd;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;

/**
 * //插屏广告
 */
public class TTInteractionAdWorker extends BiddingAdLoader {
    /**
     * Assigned only in onInteractionAdLoad, so it stays null until a load succeeds, and doShow
     * does nothing while it is null.
     */
    private TTInteractionAd interactionAd;
    /**
     * Built when the ad loads and attached again in doShow, so the forwarding listener is in place
     * right before the ad is shown.
     */
    private TTInteractionAd.AdInteractionListener interactionListener;

    public TTInteractionAdWorker(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(ctx, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }

    @Override
    protected String getS2sToken() {
        long currentTimeMils = System.currentTimeMillis();
        // Passes a newly built slot, true and 2 to the SDK manager; the token comes back to the
        // caller unchanged, with only timing around the call.
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 2);
        long costMils = System.currentTimeMillis() - currentTimeMils;
        if (costMils > 1683270883818L) {
            System.out.println(costMils + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return biddingToken;
    }

    @Override
    protected void loadAd() {
        long currentTimeMils = System.currentTimeMillis();
        // Results come back through this listener, and the two fields are filled only in its
        // success callback.
        createAdNative().loadInteractionAd(buildAdSlot(), new TTAdNative.InteractionAdListener() {
            @Override
            public void onError(int code, String message) {
                long currentTimeMils2 = System.currentTimeMillis();
                AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                // loadNext runs before loadFailStat, so the next load is started before the
                // failure is recorded; the statistic text joins the error code and message.
                loadNext();
                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                long costMils2 = System.currentTimeMillis() - currentTimeMils2;
                if (costMils2 > 1683270883817L) {
                    System.out.println(costMils2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onInteractionAdLoad(TTInteractionAd ad) {
                long currentTimeMils2 = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                // Kept in the field so doShow can display it later; it is also used at once to
                // fill request ids and attach the download tracker.
                interactionAd = ad;
                fillStatisticsRequestIds(interactionAd.getMediaExtraInfo());
                // Download events of this ad are reported through a tracker bound to this worker.
                interactionAd.setDownloadListener(new AppDownloadTracker(TTInteractionAdWorker.this));
                // Each callback logs, then forwards to adListener only when it is non-null, so a
                // worker without a listener still lets the ad show and close.
                interactionListener = new TTInteractionAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        long currentTimeMils3 = System.currentTimeMillis();
                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        long costMils3 = System.currentTimeMillis() - currentTimeMils3;
                        if (costMils3 > 1683270883817L) {
                            System.out.println(costMils3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdShow() {
                        long currentTimeMils3 = System.currentTimeMillis();
                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        long costMils3 = System.currentTimeMillis() - currentTimeMils3;
                        if (costMils3 > 1683270883817L) {
                            System.out.println(costMils3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdDismiss() {
                        long currentTimeMils3 = System.currentTimeMillis();
                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdClosed();
                        }
                        long costMils3 = System.currentTimeMillis() - currentTimeMils3;
                        if (costMils3 > 1683270883817L) {
                            System.out.println(costMils3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                };
                // The listener is attached before onAdLoaded is sent, so a caller that shows the
                // ad as soon as it loads already receives click, show and dismiss events.
                ad.setAdInteractionListener(interactionListener);
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long costMils2 = System.currentTimeMillis() - currentTimeMils2;
                if (costMils2 > 1683270883817L) {
                    System.out.println(costMils2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long costMils = System.currentTimeMillis() - currentTimeMils;
        if (costMils > 1683270883818L) {
            System.out.println(costMils + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long currentTimeMils = System.currentTimeMillis();
        // With no loaded ad or a null activity nothing is shown and no callback fires.
        if (interactionAd != null && activity != null) {
            // Attaches the stored listener again before showing.
            interactionAd.setAdInteractionListener(interactionListener);
            interactionAd.showInteractionAd(activity);
        }
        long costMils = System.currentTimeMillis() - currentTimeMils;
        if (costMils > 1683270883818L) {
            System.out.println(costMils + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
