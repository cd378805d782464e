/*
 * Loads one template-rendered native banner ad from the ad SDK and shows it inside the banner
 * container supplied through the worker params. loadAd builds a listener whose callbacks keep the
 * first returned view in adView, record its eCPM, and forward load, exposure, click and close
 * events to adListener, while empty or failed loads advance through loadNext. Once adView is set,
 * doShow renders and attaches it, the bidding report methods send win or loss notices through it,
 * and extractExtraInfo reads a JSON object out of its internal fields by reflection. destroyView
 * releases the view when the release helper calls back.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.AdError;

import java.util.List;

import org.json.JSONObject;

/**
 * Overrides the base loader's load, show, bidding-report and extra-info hooks; fields such as
 * params, activity, application, positionId, bidToken, biddingPrice and adListener are not
 * declared here and come from the base class.
 */
public class NativeExpressBannerAd extends GdtAdLoader{
    /**
     * Holds the view from the latest successful load and stays null until onADLoaded gets a
     * non-empty list; every method that touches it except extractExtraInfo checks for null first.
     */
    private NativeExpressADView adView;
    /**
     * Returns whatever extractExtraInfo finds; a null adView or a failed reflection step
     * propagates to the caller as a Throwable.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long l = System.currentTimeMillis();
        Object ret = extractExtraInfo();
        long n = System.currentTimeMillis() - l;
        if (n > 1683270883802L) {
            System.out.println(n + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * Passes every argument unchanged to the base loader; this class sets no state of its own
     * until loadAd runs.
     */
    public NativeExpressBannerAd(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params,String sceneAdId) {
        super(ctx,adSource,positionConfigItem,adListener,params,sceneAdId);
    }

    /**
     * Starts an asynchronous request for one ad and returns before any result arrives, so adView
     * is set later by the listener built here.
     */
    @Override
    protected void loadAd() {
        long l = System.currentTimeMillis();
        NativeExpressAD.NativeExpressADListener listener = new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
                long m = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null or empty list counts as no fill, so the chain moves on to the next source
                // instead of reporting success.
                if (list == null || list.isEmpty()) {
                    loadNext();
                }else{
                    adView = list.get(0);
                    AdData adData1 =  adView.getBoundData();
                    // The price is recorded before onAdLoaded fires, so a listener reading the
                    // eCPM at that moment sees this ad's value; when bound data is null no price
                    // is set.
                    if(adData1 != null){
                        setEcpmPrice(adData1.getECPM(),adData1.getECPMLevel());
                    }
                    applyPlacementRequestId(adView.getExtraInfo());
                    loadSucceed = true;

                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                }
                long n = System.currentTimeMillis() - m;
                if (n > 1683270883802L) {
                    System.out.println(n + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // A render failure is only logged; it neither calls loadNext nor notifies adListener.
            @Override
            public void onRenderFail(NativeExpressADView nativeExpressADView) {
                long m = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                long n = System.currentTimeMillis() - m;
                if (n > 1683270883802L) {
                    System.out.println(n + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
                long m = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));

                long n = System.currentTimeMillis() - m;
                if (n > 1683270883802L) {
                    System.out.println(n + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Exposure, not render success, is what maps to onAdShowed, so the listener hears the
            // ad was shown only when the SDK reports an exposure.
            @Override
            public void onADExposure(NativeExpressADView nativeExpressADView) {
                long m = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));

                if (adListener != null) {
                    adListener.onAdShowed();
                }
                long n = System.currentTimeMillis() - m;
                if (n > 1683270883802L) {
                    System.out.println(n + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClicked(NativeExpressADView nativeExpressADView) {
                long m = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));

                if (adListener != null) {
                    adListener.onAdClicked();
                }
                long n = System.currentTimeMillis() - m;
                if (n > 1683270883802L) {
                    System.out.println(n + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClosed(NativeExpressADView nativeExpressADView) {
                long m = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                long n = System.currentTimeMillis() - m;
                if (n > 1683270883802L) {
                    System.out.println(n + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
                long m = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                long n = System.currentTimeMillis() - m;
                if (n > 1683270883802L) {
                    System.out.println(n + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                long m = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                // On no fill the request is reported with an empty URL, the chain advances through
                // loadNext, and only then is the error code joined with the message for the
                // failure statistics.
                requestUrl("",0,3);
                loadNext();
                loadFailStat(adError.getErrorCode()+StringDecoder.decode(new byte[]{}, new byte[]{})+adError.getErrorMsg());
                long n = System.currentTimeMillis() - m;
                if (n > 1683270883802L) {
                    System.out.println(n + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }
        };
        // An activity context is preferred when one is held; otherwise the application context is
        // used.
        Context context = application;
        if(activity != null){
            context = activity;
        }
        // Width in dp defaults to 320 and is replaced by the container's inner width once the
        // container has been laid out. Example: 1080 px wide with 16 px padding on each side
        // leaves 1048 px, which at density 3 converts to 349 dp. A container not yet measured
        // reports width 0, so w is not positive and 320 stays.
        int requestWidth = 320;
        if(params != null && params.getBannerContainer() != null){
            ViewGroup adContainer = params.getBannerContainer();
            int w = adContainer.getWidth() - adContainer.getPaddingLeft() - adContainer.getPaddingRight();
            if (w > 0){
                requestWidth = SizeUtils.px2dp(w);
            }
        }
        NativeExpressAD nativeExpressAD;
        // With no bid token the plain constructor is used; otherwise the token is passed so the
        // SDK serves the ad tied to that bid. AUTO_HEIGHT lets the template decide its own height.
        if(TextUtils.isEmpty(bidToken)){
            nativeExpressAD = new NativeExpressAD(context, new ADSize(requestWidth, ADSize.AUTO_HEIGHT), positionId, listener);
        }else {
            nativeExpressAD = new NativeExpressAD(context, new ADSize(requestWidth, ADSize.AUTO_HEIGHT), positionId, listener, bidToken);
        }
        // Video creatives are set to start muted, and the option is attached before the request is
        // issued.
        final VideoOption.Builder builder = new VideoOption.Builder()
                .setAutoPlayPolicy(0)
                .setAutoPlayMuted(true);
        nativeExpressAD.setVideoOption(builder.build());
        // Requests exactly one ad, which matches onADLoaded reading only the first list entry.
        nativeExpressAD.loadAD(1);
        long n = System.currentTimeMillis() - l;
        if (n > 1683270883802L) {
            System.out.println(n + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * Sends the stored bidding price as a win notice; does nothing when no ad was loaded.
     */
    @Override
    protected void reportBiddingWin() {
        long l = System.currentTimeMillis();
        if(adView != null){
            adView.sendWinNotification(biddingPrice);
        }
        long n = System.currentTimeMillis() - l;
        if (n > 1683270883802L) {
            System.out.println(n + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reports that this source can always supply an eCPM, the value stored by setEcpmPrice in
     * onADLoaded.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long l = System.currentTimeMillis();
        long n = System.currentTimeMillis() - l;
        if (n > 1683270883802L) {
            System.out.println(n + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Logs source type, position, winner and winning price, then sends a loss notice carrying the
     * winner's price and name; skipped when no ad was loaded.
     */
    @Override
    protected void reportBiddingResult(String winnerName, int winPrice) {
        long l = System.currentTimeMillis();
        if(adView != null){
            AppLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType()+StringDecoder.decode(new byte[]{}, new byte[]{})+positionId+StringDecoder.decode(new byte[]{}, new byte[]{})+winnerName+StringDecoder.decode(new byte[]{}, new byte[]{})+winPrice);
            adView.sendLossNotification(winPrice,1,winnerName);
        }
        long n = System.currentTimeMillis() - l;
        if (n > 1683270883802L) {
            System.out.println(n + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Shows only when an ad is loaded, not yet attached to a parent, and params exist; the parent
     * check stops a second call from adding the same view again, which Android rejects with an
     * IllegalStateException.
     */
    @Override
    protected void doShow(Activity activity) {
        long l = System.currentTimeMillis();
        if(adView != null && adView.getParent() == null && params != null){
            ViewGroup contentView = params.getBannerContainer();
            if(contentView != null){
                // The ad is rendered, then wrapped in a full-width, wrap-height FrameLayout
                // centred in the container, with the ad centred inside that wrapper. The local
                // params declared next shadows the field from here on.
                adView.render();
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT);
                FrameLayout adLayout = new FrameLayout(activity);

                params.gravity = Gravity.CENTER;
                contentView.addView(adLayout,params);

                FrameLayout.LayoutParams headerLayoutParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT);
                headerLayoutParams.gravity = Gravity.CENTER;

                adLayout.addView(adView, headerLayoutParams);
                // Registers destroyView with the release helper for this wrapper and view, so the
                // SDK view is destroyed whenever the helper invokes that callback.
                com.polestar.core.adcore.ad.controller.AdViewReleaseHelper.attach(adLayout, adView, () -> destroyView());
            }

        }
        long n = System.currentTimeMillis() - l;
        if (n > 1683270883802L) {
            System.out.println(n + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Destroys the SDK view when one was loaded; adView itself is left set.
     */
    private void destroyView(){
        long l = System.currentTimeMillis();
        if(adView != null){
            adView.destroy();
        }
        long n = System.currentTimeMillis() - l;
        if (n > 1683270883802L) {
            System.out.println(n + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Follows a chain of private fields: from adView to a loader object, from it to ad data, from
     * that data's superclass to a request, and from the request's superclass to an extra value
     * cast to JSONObject. adView must be non-null because adView.getClass() is called directly; a
     * null value at any middle link causes a NullPointerException at the next getClass call, and a
     * final value that is not a JSONObject causes a ClassCastException.
     */
    protected JSONObject extractExtraInfo() throws Throwable {
        long l = System.currentTimeMillis();
        Object nativeExpressAdLoader = FieldReflectUtils.getFieldValue(adView, adView.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));

        Object localAdData = FieldReflectUtils.getFieldValue(nativeExpressAdLoader, nativeExpressAdLoader.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));

        Object request = FieldReflectUtils.getFieldValue(localAdData, localAdData.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));

        Object extra = FieldReflectUtils.getFieldValue(request, request.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject json = (JSONObject) extra;
        long n = System.currentTimeMillis() - l;
        if (n > 1683270883802L) {
            System.out.println(n + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return json;
    }
}
