/*
 * Loads one native ad from the GDT unified native SDK for a mediation position and connects its
 * lifecycle to the shared GdtAdLoader base. loadAd builds a NativeUnifiedAD, using the bid token
 * when one is set, and asks for a single ad. On failure the listener falls through to the next
 * source with loadNext. On success it keeps the first ad in unifiedAdData, records its eCPM, wraps
 * it as a GdtNativeAd and fires onAdLoaded. Later calls read that stored ad: bidding notices,
 * showing, app info for style views, resume, destroy and the reflective JSON read. All except
 * extractJsonInfo do nothing while it is null.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.List;

import org.json.JSONObject;

public class GdtNativeAdWorker extends GdtAdLoader {

    /**
     * Returns the JSONObject read by extractJsonInfo as the advertiser information; any failure in
     * that reflective read reaches the caller as a Throwable.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        JSONObject infos =  extractJsonInfo();

        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1683270883804L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return infos;
    }

    /**
     * Passes every argument unchanged to GdtAdLoader; no SDK object exists until loadAd runs.
     */
    public GdtNativeAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem adPosition,
                             IAdListener adListener, AdWorkerParams params,String sceneAdId) {
        super(context, adSource, adPosition, adListener, params,sceneAdId);
    }

    /**
     * Assigned only in onADLoaded, to the first ad of the returned list; it stays null until a
     * load succeeds, so each method that uses it checks it first, except extractJsonInfo.
     */
    private NativeUnifiedADData unifiedAdData;


    /**
     * Sends a loss notice for the loaded ad to the SDK, passing second_price as the price, 1 as
     * the reason code and the winning platform name, after logging the source type, position id,
     * platform and price; it does nothing if no ad has loaded.
     */
    @Override
    protected void reportBiddingResult(String ad_platform, int second_price) {
        long currentTimeMillis = System.currentTimeMillis();
        if (unifiedAdData != null){
            AppLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + ad_platform + StringDecoder.decode(new byte[]{}, new byte[]{}) + second_price);
            unifiedAdData.sendLossNotification(second_price,1,ad_platform);
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1683270883804L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    @Override
    protected void loadAd() {
        long currentTimeMillis = System.currentTimeMillis();
        // Callbacks arrive after loadAd has returned, so unifiedAdData and loadSucceed change only
        // inside them.
        NativeADUnifiedListener nativeADUnifiedListener = new NativeADUnifiedListener() {
            @Override
            public void onNoAD(AdError adError) {
                long currentTimeMillis = System.currentTimeMillis();
                // On an SDK failure it reports through requestUrl with an empty URL and the codes
                // 0 and 3, logs the error, moves to the next source and then records the error
                // code and message as the fail statistic.
                requestUrl("", 0, 3);
                AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) +
                        adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                loadNext();
                loadFailStat(adError.getErrorCode()+StringDecoder.decode(new byte[]{}, new byte[]{})+adError.getErrorMsg());
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1683270883803L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADLoaded(List<NativeUnifiedADData> list) {
                long currentTimeMillis = System.currentTimeMillis();
                // A null or empty list only triggers loadNext; unlike onNoAD, no fail statistic is
                // recorded and loadSucceed is left as it was.
                if (list == null || list.isEmpty()) {
                    loadNext();
                    long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                    if (currentTimeMillis2 > 1683270883803L) {
                        System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Only the first element is kept even if the list holds more, which matches the
                // single ad requested by loadData(1).
                unifiedAdData = list.get(0);
                // The price and its level are stored before adListener hears of the load, so the
                // bidding price is already set when onAdLoaded runs.
                setEcpmPrice(unifiedAdData.getECPM(), unifiedAdData.getECPMLevel());
                // The ad's extra info supplies the request id for this placement.
                applyPlacementRequestId(unifiedAdData.getExtraInfo());
                nativeAdData = new GdtNativeAd(unifiedAdData, sceneAdId, getSource().getSourceType(), positionId, adListener);
                // loadSucceed is set before onAdLoaded so a listener that checks it inside the
                // callback sees the load as done.
                loadSucceed = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1683270883803L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        // without a bidding token the plain constructor is used
        NativeUnifiedAD nativeUnifiedAD = TextUtils.isEmpty(bidToken) ? new NativeUnifiedAD(application, positionId, nativeADUnifiedListener)
                : new NativeUnifiedAD(application, positionId, nativeADUnifiedListener, bidToken);
        // Requests exactly one ad; the result comes back asynchronously through the listener
        // above.
        nativeUnifiedAD.loadData(1);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1683270883804L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Always reports that cached loading is supported.
     */
    @Override
    public boolean isSupportCache() {
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1683270883804L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return  true;
    }


    /**
     * Always true; the eCPM itself comes from the SDK in onADLoaded.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1683270883804L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return  true;
    }
    /**
     * Sends the base class's bidPrice to the SDK as the winning price; nothing is sent when no ad
     * has loaded.
     */
    @Override
    protected void reportBiddingWin() {
        long currentTimeMillis = System.currentTimeMillis();
        if (unifiedAdData != null) {
            unifiedAdData.sendWinNotification(bidPrice);
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1683270883804L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Wraps adListener in an AdListenerGroup and installs it on nativeAdData before rendering;
     * renderNativeView runs even when nativeAdData is null.
     */
    @Override
    protected void doShow(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        if (nativeAdData != null) {
            nativeAdData.setListener(new AdListenerGroup(adListener, null) {
                // Passes the show event on to the group unchanged.
                @Override
                public void onAdShowed() {
                    long currentTimeMillis = System.currentTimeMillis();
                    super.onAdShowed();
                    long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                    if (currentTimeMillis2 > 1683270883804L) {
                        System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        renderNativeView();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1683270883804L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * When the view is an instance of as, app info is copied into it before the base class wraps
     * the view, so the wrapped result already carries it.
     */
    @Override
    protected com.polestar.core.adcore.ad.view.style.g wrapperRender(com.polestar.core.adcore.ad.view.style.g doubleFeedView) {
        long currentTimeMillis = System.currentTimeMillis();
        if (doubleFeedView instanceof com.polestar.core.adcore.ad.view.style.as) {
            applyAppMiitInfo((com.polestar.core.adcore.ad.view.style.as) doubleFeedView);
        }
        com.polestar.core.adcore.ad.view.style.g wrapperRender = super.wrapperRender(doubleFeedView);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1683270883804L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return wrapperRender;
    }

    /**
     * Copies the version name, author name, privacy agreement and permissions URL from the ad's
     * MIIT info into the view's setters a, b, d and c; this is skipped when no ad has loaded or
     * the ad has no such info.
     */
    public void applyAppMiitInfo(com.polestar.core.adcore.ad.view.style.as styleView) {
        long currentTimeMillis = System.currentTimeMillis();
        if (unifiedAdData != null && unifiedAdData.getAppMiitInfo() != null) {
            styleView.a(unifiedAdData.getAppMiitInfo().getVersionName());
            styleView.b(unifiedAdData.getAppMiitInfo().getAuthorName());
            styleView.d(unifiedAdData.getAppMiitInfo().getPrivacyAgreement());
            styleView.c(unifiedAdData.getAppMiitInfo().getPermissionsUrl());
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1683270883804L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The base resume runs first, then the loaded SDK ad is resumed.
     */
    @Override
    protected void onResume() {
        long currentTimeMillis = System.currentTimeMillis();
        super.onResume();
        if (unifiedAdData != null) {
            unifiedAdData.resume();
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1683270883804L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The base teardown runs first, then the SDK ad is destroyed; unifiedAdData keeps its
     * reference afterwards.
     */
    @Override
    protected void onDestroy() {
        long currentTimeMillis = System.currentTimeMillis();
        super.onDestroy();
        if (unifiedAdData != null) {
            unifiedAdData.destroy();
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1683270883804L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // reads the raw ad JSON out of the SDK's private fields by reflection
    protected JSONObject extractJsonInfo() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        // unifiedAdData is read without a null check, so this must follow a successful load or it
        // throws a NullPointerException.
        Class<?> cls = unifiedAdData.getClass();
        NativeUnifiedADData unifiedADData = this.unifiedAdData;
        Object fieldValue = FieldReflectUtils.getFieldValue(unifiedADData, cls, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The chain follows private fields: the first on the ad data's runtime class, the second
        // on the class of the value it returns.
        Object fieldValue2 = FieldReflectUtils.getFieldValue(fieldValue, fieldValue.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The last field is looked up on the superclass of the second value's class and cast to
        // JSONObject; a null at any earlier step, or a value of another type, throws instead of
        // returning.
        JSONObject jSONObject = (JSONObject) FieldReflectUtils.getFieldValue(fieldValue2, fieldValue2.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1683270883804L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jSONObject;
    }
}
