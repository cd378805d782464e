/*
 * Loads a banner ad through the SDK's UnifiedBannerView, forwards the SDK's callbacks to the
 * shared IAdListener, puts the loaded view into the caller's banner container and reports bidding
 * wins and losses back to the SDK. loadAd must run first: it needs an activity, builds the
 * listener and creates bannerView, which every later method reads. A failed load hands control to
 * the next source through loadNext, and the adFailed flag makes that happen at most once. The
 * advertiser JSON is reached by a chain of reflective field reads on the view. Each method is
 * wrapped in the same start-time and elapsed-time block.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.ad.controller.BannerViewBinder;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdCacheManager;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

import org.json.JSONObject;

/**
 * 优量汇banner.
 */
public class GdtBannerAdWorker extends GdtAdLoader {
    /**
     * Stays null until loadAd gets past its activity check, which is why the show, bidding and
     * destroy methods test it first; extractAdInfo does not.
     */
    private UnifiedBannerView bannerView;
    /**
     * Set by the first onNoAD and never reset here, so a repeated no-ad callback cannot call
     * loadNext or log the failure a second time.
     */
    private boolean adFailed;

    /**
     * Delegates to extractAdInfo, so any failure in the reflective chain is thrown from here to
     * the caller instead of being caught.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // apm_start
        long startTime = System.currentTimeMillis();;
        JSONObject info = extractAdInfo();
        // apm_end
        long costTime = System.currentTimeMillis()- startTime;;
        // The println only runs when the elapsed milliseconds exceed this fixed bound; every
        // method below ends with the same check.
        if(costTime > 1683270883798L){
            System.out.println(costTime + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return info;
    }

    /**
     * Passes every argument straight to GdtAdLoader, which owns the shared state used here, such
     * as activity, context, positionId, bidData, params and adListener.
     */
    public GdtBannerAdWorker(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        super(context, source, positionConfigItem, adListener, params,sceneAdId);
    }

    /**
     * Always returns true, whatever the load state.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        // apm_start
        long startTime = System.currentTimeMillis();;
        // apm_end
        long costTime = System.currentTimeMillis()- startTime;;
        if(costTime > 1683270883798L){
            System.out.println(costTime + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return true;
    }

    @Override
    protected void loadAd() {
        // apm_start
        long startTime = System.currentTimeMillis();;
        // Without an activity no view can be built: the worker logs, moves on to the next source,
        // records the failure, shows a toast only in debug mode and returns with bannerView still
        // null.
        if(activity == null){
            String logInfo = StringDecoder.decode(new byte[]{},new byte[]{});
            AppLogger.logInfo(AD_LOG_TAG,logInfo);
            loadNext();
            loadFailStat(logInfo);
            if(AdCacheManager.getInstance().isDebugMode()){
                Toast.makeText(context, StringDecoder.decode(new byte[]{},new byte[]{}) + sceneAdId + " " + logInfo,Toast.LENGTH_SHORT).show();
            }
            // apm_end
            long costTime = System.currentTimeMillis()- startTime;;
            if(costTime > 1683270883798L){
                System.out.println(costTime + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return;
        }

        // The SDK invokes these callbacks; each one forwards to adListener only when a listener
        // was supplied, because the constructor does not require one.
        UnifiedBannerADListener listener = new UnifiedBannerADListener() {
            @Override
            public void onNoAD(AdError adError) {
                // apm_start
                long startTime = System.currentTimeMillis();;
                AppLogger.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{},new byte[]{}) + adError.getErrorCode());
                // Only the first no-ad report records the failure, moves on to the next source and
                // sets adFailed.
                if(!adFailed){
                    requestUrl("",0,3);
                    loadNext();
                    loadFailStat(adError.getErrorCode() + StringDecoder.decode(new byte[]{},new byte[]{}) + adError.getErrorMsg());
                    adFailed = true;
                }
                // apm_end
                long costTime = System.currentTimeMillis()- startTime;;
                if(costTime > 1683270883798L){
                    System.out.println(costTime + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            @Override
            public void onADReceive() {
                // apm_start
                long startTime = System.currentTimeMillis();;
                // The price and request id are stored before onAdLoaded fires, so a listener that
                // compares or reports bids already sees them.
                setEcpmPrice(bannerView.getECPM(),bannerView.getECPMLevel());
                applyPlacementRequestId(bannerView.getExtraInfo());
                if(adListener != null){
                    adListener.onAdLoaded();
                }
                // apm_end
                long costTime = System.currentTimeMillis()- startTime;;
                if(costTime > 1683270883798L){
                    System.out.println(costTime + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            @Override
            public void onADExposure() {
                // apm_start
                long startTime = System.currentTimeMillis();;
                if(adListener != null){
                    adListener.onAdShowed();
                }
                // apm_end
                long costTime = System.currentTimeMillis()- startTime;;
                if(costTime > 1683270883798L){
                    System.out.println(costTime + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            @Override
            public void onADClosed() {
                // apm_start
                long startTime = System.currentTimeMillis();;
                if(adListener != null){
                    adListener.onAdClosed();
                }
                // apm_end
                long costTime = System.currentTimeMillis()- startTime;;
                if(costTime > 1683270883798L){
                    System.out.println(costTime + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            @Override
            public void onADClicked() {
                // apm_start
                long startTime = System.currentTimeMillis();;
                if(adListener != null){
                    adListener.onAdClicked();
                }
                // apm_end
                long costTime = System.currentTimeMillis()- startTime;;
                if(costTime > 1683270883798L){
                    System.out.println(costTime + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            // Only the timing block runs here; leaving the app is not forwarded to adListener.
            @Override
            public void onADLeftApplication() {
                // apm_start
                long startTime = System.currentTimeMillis();;
                // apm_end
                long costTime = System.currentTimeMillis()- startTime;;
                if(costTime > 1683270883798L){
                    System.out.println(costTime + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }
        };
        // TextUtils.isEmpty treats null and "" alike, so both use the plain constructor; any other
        // bidData goes to the bidding constructor with null as its fourth argument.
        if (TextUtils.isEmpty(bidData)) {
            bannerView = new UnifiedBannerView(activity, positionId, listener);
        } else {
            bannerView = new UnifiedBannerView(activity, positionId, listener, null, bidData);
        }
        // The interval is set on the view before loadAD starts the request.
        int refreshInterval = 0;
        bannerView.setRefresh(refreshInterval);
        bannerView.loadAD();
        // apm_end
        long costTime = System.currentTimeMillis()- startTime;;
        if(costTime > 1683270883798L){
            System.out.println(costTime + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * Sends the stored bidPrice as a win notice; if no view was ever created nothing is sent.
     */
    @Override
    protected void reportBiddingWin() {
        // apm_start
        long startTime = System.currentTimeMillis();;
        if (bannerView != null) {
            bannerView.sendWinNotification(bidPrice);
        }
        // apm_end
        long costTime = System.currentTimeMillis()- startTime;;
        if(costTime > 1683270883798L){
            System.out.println(costTime + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * The activity argument is unused: the view goes into params' banner container. The getParent
     * check stops a second doShow from adding the same view again, which Android rejects for a
     * view that already has a parent.
     */
    @Override
    protected void doShow(Activity activity) {
        // apm_start
        long startTime = System.currentTimeMillis();;
        if(bannerView != null && params!=null && params.getBannerContainer()!=null && bannerView.getParent() == null){
            params.getBannerContainer().addView(bannerView);
            // Ties the container and view together with destroy as the callback, so this worker's
            // cleanup can be triggered from the binder.
            BannerViewBinder.bind(params.getBannerContainer(), bannerView,GdtBannerAdWorker.this::destroy);
        }
        // apm_end
        long costTime = System.currentTimeMillis()- startTime;;
        if(costTime > 1683270883798L){
            System.out.println(costTime + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * Logs the source type, position, winner and price, then sends the winning price, the code 1
     * and the winner's name as a loss notice; with no view, nothing is logged or sent.
     */
    @Override
    protected void reportBiddingResult(String winnerName, int winPrice) {
        // apm_start
        long startTime = System.currentTimeMillis();;
        if (bannerView != null) {
            AppLogger.logDebug(AD_LOG_TAG,  StringDecoder.decode(new byte[]{},new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{},new byte[]{}) + positionId + StringDecoder.decode(new byte[]{},new byte[]{}) + winnerName + StringDecoder.decode(new byte[]{},new byte[]{}) + winPrice);
            bannerView.sendLossNotification(winPrice, 1, winnerName);
        }
        // apm_end
        long costTime = System.currentTimeMillis()- startTime;;
        if(costTime > 1683270883798L){
            System.out.println(costTime + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * The parent's cleanup runs before the SDK view is destroyed; when loadAd never created a
     * view, only the parent cleanup and the log line run.
     */
    @Override
    public void destroy() {
        // apm_start
        long startTime = System.currentTimeMillis();;
        super.destroy();
        AppLogger.logInfo(null,StringDecoder.decode(new byte[]{},new byte[]{}));
        if (bannerView != null) {
            bannerView.destroy();
        }
        // apm_end
        long costTime = System.currentTimeMillis()- startTime;;
        if(costTime > 1683270883798L){
            System.out.println(costTime + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    // Walks the SDK's internal fields by reflection to reach the advertiser info JSON.
    protected JSONObject extractAdInfo()throws Throwable{
        // apm_start
        long startTime = System.currentTimeMillis();;
        // Each step reads one named field from the previous object, looking it up on the class
        // that declares it, which may be the object's own class, its superclass or its grandparent
        // class. A null bannerView or a null field anywhere in the chain throws a
        // NullPointerException on the next getClass call.
        Object wrapper = FieldReflectUtils.getFieldValue(bannerView,bannerView.getClass(),StringDecoder.decode(new byte[]{},new byte[]{}));
        // This lookup climbs two levels above the wrapper's runtime class.
        Object base = FieldReflectUtils.getFieldValue(wrapper,wrapper.getClass().getSuperclass().getSuperclass(),StringDecoder.decode(new byte[]{},new byte[]{}));
        Object realAdProxy = FieldReflectUtils.getFieldValue(base,base.getClass(),StringDecoder.decode(new byte[]{},new byte[]{}));
        Object  realAdView = FieldReflectUtils.getFieldValue(realAdProxy,realAdProxy.getClass(),StringDecoder.decode(new byte[]{},new byte[]{}));
        Object  realAdController = FieldReflectUtils.getFieldValue(realAdView,realAdView.getClass().getSuperclass(),StringDecoder.decode(new byte[]{},new byte[]{}));
        Object  realAdData = FieldReflectUtils.getFieldValue(realAdController,realAdController.getClass(),StringDecoder.decode(new byte[]{},new byte[]{}));
        Object  realAdDataRealData = FieldReflectUtils.getFieldValue(realAdData,realAdData.getClass(),StringDecoder.decode(new byte[]{},new byte[]{}));
        Object  adp = FieldReflectUtils.getFieldValue(realAdDataRealData,realAdDataRealData.getClass(),StringDecoder.decode(new byte[]{},new byte[]{}));
        Object  filterManager = FieldReflectUtils.getFieldValue(adp,adp.getClass().getSuperclass(),StringDecoder.decode(new byte[]{},new byte[]{}));
        // The last field is cast to JSONObject; a value of another type throws ClassCastException,
        // and a null passes the cast and is returned as null.
        JSONObject result = JSONObject.class.cast(FieldReflectUtils.getFieldValue(filterManager,filterManager.getClass().getSuperclass(),StringDecoder.decode(new byte[]{},new byte[]{})));
        // apm_end
        long costTime = System.currentTimeMillis()- startTime;;
        if(costTime > 1683270883798L){
            System.out.println(costTime + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return result;
    }

}
