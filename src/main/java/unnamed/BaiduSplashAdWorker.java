/*
 * Adapts the Baidu SDK splash ad to the bidding loader base class. loadAfterInit builds request
 * parameters sized to the screen, creates a SplashAd whose listener forwards cache, show, click
 * and close events to adListener, and starts the load. In bidding mode the ad's ECPM level becomes
 * the source price once caching succeeds; it is later reported back to the SDK as a win when the
 * ad presents, or as a loss with the winner's details in biddingECPMLoss. The splashAd field is
 * shared by every method and is set only in loadAfterInit, so it stays null until loading has
 * started.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashInteractionListener;
import com.blankj.utilcode.util.ReflectUtils;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.loader.AdLoader;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;

import java.util.HashMap;

public class BaiduSplashAdWorker extends BidAdLoader {

    /**
     * Assigned only in loadAfterInit; destroy, biddingECPMLoss and onAdPresent check it for null,
     * while doShow and createAdObject assume a load has already run.
     */
    private SplashAd splashAd;
    /**
     * Only hands its arguments to the base class; no SDK object exists until loadAfterInit runs.
     */
    public BaiduSplashAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, params, sceneAdId);
    }

    @Override
    protected void loadAfterInit() {
        long start = System.currentTimeMillis();
        // Starts from the base builder and sizes the request in dp taken from the current
        // Configuration, so a 1080x2340 px screen at density 3 requests 360 wide by 780 high.
        RequestParameters.Builder params = buildRequestParams()
                .setHeight(context.getResources().getConfiguration().screenHeightDp)
                .setWidth(context.getResources().getConfiguration().screenWidthDp)
                .addExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .addExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .addExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))
        ;

        // The SDK is given the application context rather than the context passed in, plus
        // positionId from the base class.
        splashAd = new SplashAd(context.getApplicationContext(), positionId, params.build(), new SplashInteractionListener() {
            @Override
            public void onADLoaded() {
                long start = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1683270882680L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdFailed(String s) {
                long start = System.currentTimeMillis();
                AdLog.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                loadFailStat(s);
                loadNext();
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1683270882680L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdCacheSuccess() {
                long start = System.currentTimeMillis();
                AdLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Only bidding sources take their price from the SDK; parseEcpm turns the SDK's
                // ECPM level string into the double the base class stores.
                if (isBidding()) {
                    double price = parseEcpm(splashAd.getECPMLevel());
                    setCurADSourceEcpmPrice(price);
                }
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1683270882680L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdCacheFailed() {
                long start = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1683270882680L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onLpClosed() {
                long start = System.currentTimeMillis();
                AdLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1683270882680L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdPresent() {
                long start = System.currentTimeMillis();
                AdLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                if (splashAd != null) {
                    AdLog.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + splashAd.getECPMLevel());
                    splashAd.biddingSuccess(splashAd.getECPMLevel());
                }
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1683270882680L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdDismissed() {
                long start = System.currentTimeMillis();
                AdLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1683270882680L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdClick() {
                long start = System.currentTimeMillis();
                AdLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1683270882680L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });

        // Load results arrive through the listener callbacks above rather than from this call.
        splashAd.load();
        // Each method ends by comparing its own run time with the same fixed threshold and prints
        // only when that threshold is exceeded.
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1683270882680L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected Object createAdObject() throws Throwable {
        long start = System.currentTimeMillis();
        com.baidu.mobads.sdk.internal.dn baseAd = ReflectUtils.reflect(splashAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        Object adObject = ReflectUtils.reflect(baseAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1683270882680L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adObject;
    }

    @Override
    protected void biddingECPMLoss(AdLoader winAdLoader) {
        long start = System.currentTimeMillis();
        super.biddingECPMLoss(winAdLoader);
        if (splashAd != null) {
            String lossEcpm = describeEcpm();
            HashMap<String, Object> extra = buildBidInfo(winAdLoader);
            AdLog.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + lossEcpm + StringDecoder.decode(new byte[]{}, new byte[]{}) + extra.toString());
            splashAd.biddingFail(lossEcpm, extra);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1683270882680L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long start = System.currentTimeMillis();
        // Without a container there is nowhere to show the ad, so it logs, calls debugToast and
        // returns before splashAd.show is reached.
        if(params.getBannerContainer() == null){
            String msg = StringDecoder.decode(new byte[]{}, new byte[]{});
            AdLog.logError(AD_LOG_TAG, msg);
            debugToast(msg);
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1683270882680L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        splashAd.show(params.getBannerContainer());
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1683270882680L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void destroy() {
        long start = System.currentTimeMillis();
        super.destroy();
        if (splashAd != null) {
            splashAd.destroy();
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1683270882680L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long start = System.currentTimeMillis();
        boolean supportCalculateECPM = super.isSupportCalculateECPM();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1683270882680L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return supportCalculateECPM;
    }
}
