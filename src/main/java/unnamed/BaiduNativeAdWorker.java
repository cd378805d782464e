/*
 * Loads one Baidu feed ad for this worker's position and feeds it into the shared ad pipeline.
 * loadAfterInit sends an asynchronous request, and the listener callbacks decide the outcome. A
 * non-empty result is kept in nativeResponse, wrapped in nativeAdData, and announced through
 * adListener. An empty result, a failure or no data records a fail stat and calls loadNext. In
 * bidding mode the response's ECPM level sets the price. doShow reports a win once the ad is
 * shown, and biddingECPMLoss reports a loss, both only when nativeResponse is set.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ReflectUtils;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.loader.AdLoader;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;

import java.util.HashMap;
import java.util.List;

/**
 * 百度feed广告加载
 */
public class BaiduNativeAdWorker extends BidAdLoader{
    /**
     * Built once in the constructor, so every request from this worker goes through the same
     * manager for the same position.
     */
    private final BaiduNativeManager nativeManager;
    /**
     * Holds the first ad of the latest successful load. It stays null until onNativeLoad gets a
     * non-empty list, and the bidding win and loss reports check it for null before use.
     */
    private NativeResponse nativeResponse;

    @Override
    public boolean isSupportCalculateECPM() {
        long startTime=System.currentTimeMillis();
        boolean tempResult=   super.isSupportCalculateECPM();
        long timMsEnd=System.currentTimeMillis()-startTime;
        if (timMsEnd>1683270882686l){
            System.out.println(timMsEnd+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tempResult;
    }

    public BaiduNativeAdWorker(Context context, final AdSource sourceConfig, final PositionConfigBean.PositionConfigItem position, IAdListener adListener, AdWorkerParams adWorkerParams,String sceneAdId){
        super(context,sourceConfig,position,adListener,adWorkerParams,sceneAdId);
        // Uses the inherited positionId, so the manager targets the slot this worker was created
        // for.
        nativeManager = new BaiduNativeManager(context,positionId );
    }

    /**
     * Only starts the request and returns at once. The outcome arrives later through the listener
     * callbacks, so no ad exists yet when this method ends.
     */
    @Override
    protected void loadAfterInit() {
        long startTime=System.currentTimeMillis();
        RequestParameters requestParameters = buildRequestParams().build();
        nativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            /**
             * 广告数据返回成功
             *
             * @param infos 请求成功后的广告数据
             */
            @Override
            public void onNativeLoad(List<NativeResponse> infos) {
                long startTime=System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null or empty list counts as a failed load. It records a fail stat, hands over
                // to the next source and returns early, leaving nativeResponse and nativeAdData
                // unchanged.
                if (null == infos || infos.size() == 0) {
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    loadNext();
                    long timUsMs=System.currentTimeMillis()-startTime;
                    if (timUsMs>1683270882685l){
                        System.out.println(timUsMs+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Only index 0 is used. If Baidu returns three ads, the other two are dropped.
                nativeResponse = infos.get(0);

                //竞价时按返回的ECPM设置价格
                if (isBidding()) {
                    // The price is set before onAdLoaded fires, so anything reacting to the load
                    // already sees this source's bid price.
                    double ecpmPrice = parseEcpm(nativeResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpmPrice);
                }

                // nativeAdData is what doShow later renders. It captures the adListener that is
                // current at load time.
                nativeAdData = new BaiduNativeAd(context, nativeResponse, adListener);
                // With no listener the load still succeeds, but nobody is told about it.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long timUsMs=System.currentTimeMillis()-startTime;
                if (timUsMs>1683270882685l){
                    System.out.println(timUsMs+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            /**
             * 广告数据返回失败
             *
             * @param code    错误码
             * @param message 错误信息
             */
            @Override
            public void onNativeFail(int code, String message) {
                long startTime=System.currentTimeMillis();
                // The same errorMsg, built from the code and the message, goes both to the error
                // log and to the fail stat, so the two always match.
                String errorMsg = code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
                AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                loadFailStat(errorMsg);
                // loadNext passes the request to the next source; without it the loading chain
                // would stop at this failure.
                loadNext();
                long timUsMs=System.currentTimeMillis()-startTime;
                if (timUsMs>1683270882685l){
                    System.out.println(timUsMs+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            /**
             * 广告无数据返回
             *
             * @param code    错误码
             * @param message 错误信息
             */
            @Override
            public void onNoAd(int code, String message) {
                long startTime=System.currentTimeMillis();
                // No-data is handled exactly like onNativeFail: it counts as a failed load and the
                // chain moves on.
                String errorMsg = code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
                AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                loadFailStat(errorMsg);
                loadNext();
                long timUsMs=System.currentTimeMillis()-startTime;
                if (timUsMs>1683270882685l){
                    System.out.println(timUsMs+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                long startTime=System.currentTimeMillis();
                // The video download outcome is only logged. It changes neither the load state nor
                // the listener.
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long timUsMs=System.currentTimeMillis()-startTime;
                if (timUsMs>1683270882685l){
                    System.out.println(timUsMs+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long startTime=System.currentTimeMillis();
                AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long timUsMs=System.currentTimeMillis()-startTime;
                if (timUsMs>1683270882685l){
                    System.out.println(timUsMs+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            /**
             * 落地页关闭时回调
             */
            @Override
            public void onLpClosed() {

                long startTime=System.currentTimeMillis();
                long timUsMs=System.currentTimeMillis()-startTime;
                if (timUsMs>1683270882685l){
                    System.out.println(timUsMs+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long timUsMs=System.currentTimeMillis()-startTime;
        if (timUsMs>1683270882686l){
            System.out.println(timUsMs+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected Object createAdObject() throws Throwable{
        long startTime=System.currentTimeMillis();
        // Returns the object held in a field of nativeResponse, read by reflection. Any reflection
        // error propagates out as a Throwable to the caller.
        Object tempResult= ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long timUsMs=System.currentTimeMillis()-startTime;
        if (timUsMs>1683270882686l){
            System.out.println(timUsMs+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tempResult;
    }


    @Override
    protected void biddingECPMLoss(AdLoader adLoader) {
        long startTime=System.currentTimeMillis();
        // The base class handles the loss first. The Baidu report below runs only if an ad was
        // actually loaded.
        super.biddingECPMLoss(adLoader);
        if (nativeResponse != null) {
            String lossEcpm = describeEcpm();
            HashMap bidInfo=buildBidInfo(adLoader);
            AppLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + lossEcpm + StringDecoder.decode(new byte[]{}, new byte[]{}) + bidInfo.toString());
            // Tells Baidu this ad lost. It passes the described ECPM and the bid info built from
            // the loader given to this method.
            nativeResponse.biddingFail(lossEcpm,bidInfo);
        }
        long timUsMs=System.currentTimeMillis()-startTime;
        if (timUsMs>1683270882686l){
            System.out.println(timUsMs+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime=System.currentTimeMillis();

        // If nothing was loaded, no listener is attached, but renderNativeInteraction below still
        // runs.
        if (nativeAdData != null) {
            // Wraps adListener in an AdListenerGroup, so show events still reach the original
            // listener while the bidding win report is added on top.
            nativeAdData.setListener(new AdListenerGroup(adListener, null){
                @Override
                public void onAdShowed(){
                    long startTime=System.currentTimeMillis();
                    // The wrapped listeners hear about the show before the bidding win is
                    // reported.
                    super.onAdShowed();
                    if (BaiduNativeAdWorker.this.isBidding() && nativeResponse != null) {
                        AppLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduNativeAdWorker.this.getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId +StringDecoder.decode(new byte[]{}, new byte[]{}) + nativeResponse.getECPMLevel());
                        // Reports the win with the same ECPM level that set the price at load
                        // time, so the price charged and the win reported agree.
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }
                    long timUsMs=System.currentTimeMillis()-startTime;
                    if (timUsMs>1683270882686l){
                        System.out.println(timUsMs+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        // Rendering happens after the listener swap, so the show callback raised by rendering
        // already goes through the wrapper above.
        renderNativeInteraction(activity);

        long timUsMs=System.currentTimeMillis()-startTime;
        if (timUsMs>1683270882686l){
            System.out.println(timUsMs+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
