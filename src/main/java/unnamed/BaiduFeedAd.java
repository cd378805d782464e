/*
 * Loads one Baidu native feed ad for a configured position, wraps it for display, and reports
 * bidding results back to the SDK. The constructor builds a BaiduNativeManager for positionId.
 * loadAfterInit then requests feed ads, and its listener keeps the first response, stores its
 * parsed price when bidding, and puts a video or image wrapper into nativeAdData before signalling
 * onAdLoaded. Empty results, failures and no-ad callbacks record a failure stat and hand over
 * through loadNext. doShow attaches a listener that reports a bidding win when the ad shows, and
 * biddingECPMLoss reports a loss on the same stored response.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.blankj.utilcode.util.ReflectUtils;
import com.syvetor.vipgift.StringCipher;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.loader.AdLoader;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;
import com.polestar.core.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.List;

/**
 * Baidu信息流广告加载器
 */

public class BaiduFeedAd extends BidAdLoader {

    /**
     * Created once in the constructor from positionId as it stands after the superclass
     * constructor returns, and reused for every load.
     */
    private BaiduNativeManager nativeManager;
    /**
     * First response of the latest successful load; it stays null until onNativeLoad receives a
     * non-empty list, so biddingECPMLoss and the show listener check it before use.
     */
    private NativeResponse nativeResponse;

    public BaiduFeedAd(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                       IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
        nativeManager =  new BaiduNativeManager(context,positionId);
    }

    @Override
    protected void loadAfterInit() {
        long currentTimeMillis = System.currentTimeMillis();
        // Parameters come from the superclass builder, and load results arrive only through the
        // listener callbacks below, not as a return value.
        RequestParameters requestParameters = buildRequestParams().build();

        nativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            /**
             * 返回原生广告或信息流广告对象
             * @param adList
             */
            @Override
            public void onNativeLoad(List<NativeResponse> adList) {
                long currentTimeMillis = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG,StringCipher.decrypt(new byte[]{}, new byte[]{}));

                // Only the first ad is kept even when several are returned; a null list and an
                // empty list both fall to the failure branch.
                if(adList!=null && adList.size()!=0){
                    nativeResponse = adList.get(0);
                    if(isBidding()) {
                        // In bidding mode the SDK's eCPM level string is turned into a number by
                        // parseEcpm and stored as this source's current price.
                        double price = parseEcpm(nativeResponse.getECPMLevel());
                        setCurADSourceEcpmPrice(price);
                    }
                    //如果是视频广告
                    if (nativeResponse.getStyleType() == 37) {
                        AppLogger.logInfo(AD_LOG_TAG, StringCipher.decrypt(new byte[]{}, new byte[]{}));
                        // The video branch casts the response to XAdNativeResponse, so a style 37
                        // response of any other type throws ClassCastException; preloading starts
                        // after the wrapper is built, and its outcome comes back through the two
                        // video download callbacks.
                        nativeAdData = new BaiduXNativeAd(context,nativeResponse,adListener);
                        ((XAdNativeResponse) nativeResponse).preloadVideoMaterial();//预加载视频素材
                    } else {
                        AppLogger.logInfo(AD_LOG_TAG, StringCipher.decrypt(new byte[]{}, new byte[]{}));
                        nativeAdData = new BaiduImageNativeAd(nativeResponse,adListener);
                    }
                    // adListener may be null; onAdLoaded fires only after nativeAdData is set, so
                    // a listener that shows at once finds the wrapper ready.
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }

                }else{
                    // An empty result takes the same path as the SDK failure callbacks: record the
                    // failure through loadFailStat, then let loadNext move to the next source.
                    String detailMsg = StringCipher.decrypt(new byte[]{}, new byte[]{});
                    loadFailStat(detailMsg);
                    loadNext();
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1683270882683L) {
                    System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
                }
            }
            /**
             *  广告加载失败
             *  @param i     错误代码
             *  @param s     错误描述
             */
            @Override
            public void onNativeFail(int i, String s) {
                long currentTimeMillis = System.currentTimeMillis();
                // The detail joins the error code, a fixed separator and the SDK message, so the
                // recorded failure keeps both the code and the text.
                String detailMsg = i+StringCipher.decrypt(new byte[]{}, new byte[]{})+s;
                AppLogger.logError(AD_LOG_TAG, StringCipher.decrypt(new byte[]{}, new byte[]{})+detailMsg);
                loadFailStat(detailMsg);
                loadNext();
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1683270882683L) {
                    System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAd(int reason, String msg) {
                long currentTimeMillis = System.currentTimeMillis();
                // Handled exactly like onNativeFail: log, record the reason code and message, then
                // move to the next source.
                String detailMsg = reason+StringCipher.decrypt(new byte[]{}, new byte[]{})+msg;
                AppLogger.logError(AD_LOG_TAG, StringCipher.decrypt(new byte[]{}, new byte[]{})+detailMsg);
                loadFailStat(detailMsg);
                loadNext();
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1683270882683L) {
                    System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
                }
            }

            /**
             * 视频物料下载成功通知
             */
            @Override
            public void onVideoDownloadSuccess() {
                // Video download results only log; they change no load state and call no listener,
                // because onAdLoaded was already sent from onNativeLoad.
                long currentTimeMillis = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringCipher.decrypt(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1683270882683L) {
                    System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
                }
            }

            /**
             * 视频物料缓存失败通知
             */
            @Override
            public void onVideoDownloadFailed() {
                long currentTimeMillis = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringCipher.decrypt(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1683270882683L) {
                    System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
                }

            }

            /**
             * 广告落地页关闭
             */
            @Override
            public void onLpClosed() {
                // Closing the landing page is only logged.
                long currentTimeMillis = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringCipher.decrypt(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1683270882683L) {
                    System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1683270882683L) {
            System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
    }


    @Override
    public boolean isSupportCalculateECPM(){
        long currentTimeMillis = System.currentTimeMillis();
        // The result comes straight from the superclass; this override adds nothing but the timing
        // check.
        boolean supportCalculateECPM = super.isSupportCalculateECPM();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1683270882683L) {
            System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
        return supportCalculateECPM;
    }

    @Override
    protected Object createAdObject() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        // The ad object is a field of the stored response read by reflection, so it only makes
        // sense after a successful load; reflection errors propagate as the Throwable the
        // signature declares.
        Object adObject = ReflectUtils.reflect(nativeResponse).field(StringCipher.decrypt(new byte[]{}, new byte[]{})).get();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1683270882683L) {
            System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
        return adObject;
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long currentTimeMillis = System.currentTimeMillis();
        // Always FEED for this loader, whatever style of ad was loaded.
        AdSourceType type = AdSourceType.FEED;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1683270882683L) {
            System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
        return type;
    }

    @Override
    protected void biddingECPMLoss(AdLoader loader){
        long currentTimeMillis = System.currentTimeMillis();
        // Superclass loss handling runs first; the SDK is told of the loss only when a response
        // was actually loaded.
        super.biddingECPMLoss(loader);
        if(nativeResponse!=null){
            // describeEcpm gives the price string and buildBidInfo builds the details from the
            // competing loader; both are passed to biddingFail and logged together.
            String bidderPrice = describeEcpm();
            HashMap bidInfo = buildBidInfo(loader);
            AppLogger.logDebug(AD_LOG_TAG, StringCipher.decrypt(new byte[]{}, new byte[]{})
                    +getSource().getSourceType()+StringCipher.decrypt(new byte[]{}, new byte[]{})+positionId+StringCipher.decrypt(new byte[]{}, new byte[]{})+bidderPrice
                    +StringCipher.decrypt(new byte[]{}, new byte[]{})+bidInfo.toString());
            nativeResponse.biddingFail(bidderPrice,bidInfo);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1683270882683L) {
            System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        // With no loaded ad nativeAdData is null, so no listener is attached, yet the method still
        // sets the style and renders below.
        if(nativeAdData!=null){
            // AdListenerGroup wraps the original adListener, so super.onAdShowed forwards the show
            // event before any bid result is reported.
            nativeAdData.setListener(new AdListenerGroup(adListener,null){
                @Override
                public void onAdShowed() {
                    long currentTimeMillis = System.currentTimeMillis();
                    super.onAdShowed();
                    // A win is reported only in bidding mode and only when a response exists; the
                    // price sent back is the ad's own eCPM level string, not the parsed number
                    // stored at load.
                    if(isBidding()&&nativeResponse!=null){
                        AppLogger.logDebug(AD_LOG_TAG, StringCipher.decrypt(new byte[]{}, new byte[]{})
                                +getSource().getSourceType()+StringCipher.decrypt(new byte[]{}, new byte[]{})+positionId+StringCipher.decrypt(new byte[]{}, new byte[]{})+nativeResponse.getECPMLevel());
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1683270882683L) {
                        System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
       // The style is set before renderNativeView runs, so rendering sees it whether or not a
       // listener was attached above.
       this.adStyle=2;
	   renderNativeView();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1683270882683L) {
            System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
    }





}
