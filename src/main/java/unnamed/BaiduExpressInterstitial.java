/*
 * Loads a Baidu express interstitial ad through the SDK's ExpressInterstitialAd and turns its
 * callbacks into calls on the host framework's IAdListener and BidAdLoader hooks. loadAfterInit
 * creates the SDK object, attaches a listener, sets request parameters and starts the load. A
 * successful load is reported from onVideoDownloadSuccess, which first stores the eCPM when
 * bidding, while load failures record a statistic and hand over with loadNext. doShow and
 * biddingECPMLoss work on the expressAd field that loadAfterInit sets, and createAdObject reads
 * from it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressInterstitialListener;
import com.blankj.utilcode.util.ReflectUtils;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.loader.AdLoader;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;

import java.util.HashMap;

/**
 * Extends BidAdLoader so this source can take part in price bidding; the constructor only forwards
 * its arguments to the superclass.
 */
public class BaiduExpressInterstitial extends BidAdLoader {
    @Override
    public boolean isSupportCalculateECPM() {
        long m = System.currentTimeMillis();
        boolean b =  super.isSupportCalculateECPM();
        m = System.currentTimeMillis() - m;
        if (m > 1683270882681L) System.out.println(m + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return b;
    }

    /**
     * Assigned only in loadAfterInit and null before that, which is why biddingECPMLoss and doShow
     * check it before use.
     */
    private ExpressInterstitialAd expressAd;

    public BaiduExpressInterstitial(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(ctx, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }

    @Override
    protected void loadAfterInit() {
        long m = System.currentTimeMillis();
        // A new SDK object is built on every call, replacing any previous one held in expressAd.
        expressAd = new ExpressInterstitialAd(application, positionId);
        // The listener is attached before load() is called so that the outcome of this load
        // reaches it.
        expressAd.setLoadListener(new ExpressInterstitialListener() {
            @Override
            public void onADLoaded() {
                long m = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                m = System.currentTimeMillis() - m;
                if (m > 1683270882681L) System.out.println(m + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onNoAd(int i, String s) {
                long m = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                loadFailStat(i, s);
                loadNext();
                m = System.currentTimeMillis() - m;
                if (m > 1683270882681L) System.out.println(m + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAdFailed(int i, String s) {
                long m = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                loadFailStat(i, s);
                loadNext();
                m = System.currentTimeMillis() - m;
                if (m > 1683270882681L) System.out.println(m + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onLpClosed() {
                long m = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                m = System.currentTimeMillis() - m;
                if (m > 1683270882681L) System.out.println(m + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAdCacheSuccess() {
                long m = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                m = System.currentTimeMillis() - m;
                if (m > 1683270882681L) System.out.println(m + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAdCacheFailed() {
                long m = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                m = System.currentTimeMillis() - m;
                if (m > 1683270882681L) System.out.println(m + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAdClick() {
                long m = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Events are forwarded only when a listener was supplied; with a null adListener
                // the callback does nothing beyond logging.
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                m = System.currentTimeMillis() - m;
                if (m > 1683270882681L) System.out.println(m + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAdClose() {
                long m = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                m = System.currentTimeMillis() - m;
                if (m > 1683270882681L) System.out.println(m + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onADExposed() {
                long m = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                m = System.currentTimeMillis() - m;
                if (m > 1683270882681L) System.out.println(m + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onADExposureFailed() {
                long m = System.currentTimeMillis();
                // Uses code -100, the same code doShow reports when the ad is not ready, so both
                // show failures look alike to the caller.
                notifyShowFailed(-100, StringDecoder.decode(new byte[]{}, new byte[]{}));
                m = System.currentTimeMillis() - m;
                if (m > 1683270882681L) System.out.println(m + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            @Deprecated
            public void onVideoDownloadSuccess() {
                // Despite the deprecated annotation, this is the only callback that calls
                // adListener.onAdLoaded. When bidding, the SDK's eCPM level is parsed by parseEcpm
                // and stored with setCurADSourceEcpmPrice before the listener is told, so the
                // price is already set when onAdLoaded runs. With no listener, the price is still
                // stored but no load is reported.
                long m = System.currentTimeMillis();
                if (isBidding()) {
                    double ecpm = parseEcpm(expressAd.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpm);
                }
                if (adListener != null) {
                    AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    adListener.onAdLoaded();
                }
                m = System.currentTimeMillis() - m;
                if (m > 1683270882681L) System.out.println(m + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            @Deprecated
            public void onVideoDownloadFailed() {
                long m = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                m = System.currentTimeMillis() - m;
                if (m > 1683270882681L) System.out.println(m + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        // Request parameters built by the superclass's buildRequestParams are applied before
        // load(), so they apply to this request.
        expressAd.setRequestParameters(buildRequestParams().build());
        expressAd.load();
        m = System.currentTimeMillis() - m;
        if (m > 1683270882681L) System.out.println(m + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // Reaches the SDK's inner ad object through two reflective field lookups.
    @Override
    protected Object createAdObject() throws Throwable {
        long m = System.currentTimeMillis();
        // The first name selects a field on expressAd and the second a field on the object found
        // there. If either lookup fails, the exception propagates to the caller, as the throws
        // Throwable clause allows.
        Object object = ReflectUtils.reflect((Object) ReflectUtils.reflect(expressAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get()).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        m = System.currentTimeMillis() - m;
        if (m > 1683270882681L) System.out.println(m + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return object;
    }

    @Override
    protected void biddingECPMLoss(AdLoader lowerLoader) {
        long m = System.currentTimeMillis();
        super.biddingECPMLoss(lowerLoader);
        if (expressAd != null) {
            String ecpmStr = describeEcpm();
            HashMap map = buildBidInfo(lowerLoader);
            // The debug line joins the source type, position id, eCPM string and bid map, the same
            // values passed to biddingFail.
            AppLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmStr + StringDecoder.decode(new byte[]{}, new byte[]{}) + map.toString());
            // The map is passed as a raw HashMap, exactly as buildBidInfo returned it.
            expressAd.biddingFail(ecpmStr, map);
        }
        m = System.currentTimeMillis() - m;
        if (m > 1683270882681L) System.out.println(m + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    protected void doShow(Activity activity) {
        long m = System.currentTimeMillis();
        if (expressAd != null && expressAd.isReady()) {
            expressAd.show(activity);
        } else {
            // Otherwise a show failure with code -100 is reported, so the caller always receives
            // some outcome from a show request.
            notifyShowFailed(-100, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        m = System.currentTimeMillis() - m;
        if (m > 1683270882681L) System.out.println(m + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
