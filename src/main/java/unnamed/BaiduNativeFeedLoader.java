/*
 * Loads a Baidu native feed ad for one position and wraps the first returned response as the
 * displayable nativeAdData. The constructor binds a BaiduNativeManager to positionId;
 * loadAfterInit sends the request and its callback stores nativeResponse, sets the bidding price,
 * picks a video or image wrapper and signals onAdLoaded, while every failure path records a stat
 * and calls loadNext. The shared nativeResponse field is later read by createAdObject,
 * biddingECPMLoss and doShow, so those expect a successful load first. doShow reports the bidding
 * win to Baidu when the ad is shown.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.blankj.utilcode.util.ReflectUtils;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.loader.AdLoader;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;

import java.util.HashMap;
import java.util.List;

public class BaiduNativeFeedLoader extends BidAdLoader {
    /**
     * Created once in the constructor and reused for each load of this position.
     */
    private BaiduNativeManager baiduNativeManager;
    /**
     * Holds the first response of the latest successful load and stays null until then.
     */
    private NativeResponse nativeResponse;

    public BaiduNativeFeedLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, params, sceneAdId);
        // positionId is an inherited field, already set by the super constructor.
        baiduNativeManager = new BaiduNativeManager(context,positionId);
    }

    @Override
    protected void loadAfterInit() {

        RequestParameters.Builder builder = buildRequestParams();
        // Zero means no width is sent, so Baidu's default size is kept.
        int viewWidth = 0;
        if(params != null){
            ViewGroup bannerContainer = params.getBannerContainer();
            if(bannerContainer != null){
                viewWidth = bannerContainer.getWidth();
            }
        }
        // A container that has not been laid out yet reports width 0 and is skipped; a measured
        // 1080 px container leads to setWidth(1080).
        if (viewWidth > 0) {
            builder.setWidth(viewWidth);
        }
        baiduNativeManager.loadFeedAd(builder.build(), new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                AppLogger.logInfo(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null or empty list counts as a failed load, so the chain moves on to the next
                // source instead of waiting.
                if(list == null || list.size() == 0){
                    loadFailStat(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    loadNext();
                    return;
                }
                // Only the first response is used; any further ones are dropped.
                nativeResponse = list.get(0);
                // The price is parsed from the ECPM level only in bidding mode, so non-bidding
                // loads leave the source price untouched.
                if(isBidding()){
                    double price = parseEcpm(nativeResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(price);
                }

                // Style type 37 takes the video path: it uses the BaiduXNativeAd wrapper and
                // preloads video material through XAdNativeResponse; any other style gets the
                // image wrapper.
                if(nativeResponse.getStyleType() == 37) {
                    AppLogger.logInfo(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    nativeAdData = new BaiduXNativeAd(context, nativeResponse, adListener);
                    XAdNativeResponse baiDuNativeAds = (XAdNativeResponse) nativeResponse;
                    baiDuNativeAds.preloadVideoMaterial();
                }else{
                    AppLogger.logInfo(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    nativeAdData = new BaiduImageNativeAd(nativeResponse, adListener);
                }
                // Fired only after nativeAdData is assigned, so a show triggered by this callback
                // finds the wrapper ready.
                if(adListener != null){
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onNativeFail(int code, String message) {
                // Builds the message as the code, a separator and Baidu's text, then records it
                // and hands over to the next source, the same as onNoAd.
                String msg = code + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
                AppLogger.logError(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                loadFailStat(msg);
                loadNext();
            }

            @Override
            public void onNoAd(int code, String message) {
                // Handled exactly like onNativeFail: record the failure and call loadNext.
                String msg = code + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
                AppLogger.logError(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                loadFailStat(msg);
                loadNext();
            }

            @Override
            public void onVideoDownloadSuccess() {
                AppLogger.logInfo(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onVideoDownloadFailed() {
                AppLogger.logInfo(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onLpClosed() {
                AppLogger.logInfo(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
    }

    @Override
    protected Object createAdObject() throws Throwable {
        // Reads a field from the response by reflection; if that field cannot be read, the
        // Throwable propagates to the caller.
        return ReflectUtils.reflect(nativeResponse)
                .field(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))
                .get();
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return super.isSupportCalculateECPM();
    }

    @Override
    protected void biddingECPMLoss(AdLoader winner) {
        // The base class runs first, then the loss is sent to Baidu only if a response was loaded,
        // with the described ECPM and the winner's bid info.
        super.biddingECPMLoss(winner);
        if(null != nativeResponse) {
            String winECPMLevel = describeEcpm();
            HashMap<String, Object> bidInfo = buildBidInfo(winner);
            //设置广告竞价失败
            AppLogger.logDebug(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + winECPMLevel + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + bidInfo.toString());
            nativeResponse.biddingFail(winECPMLevel, bidInfo);
        }
    }

    @Override
    protected void doShow(Activity activity) {
        if(nativeAdData != null) {
            // Replaces the wrapper's listener on each show; events still reach adListener through
            // the group.
            nativeAdData.setListener(new AdListenerGroup(adListener, null){
                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                    // The win is reported at impression time, using the response's own ECPM level
                    // as the price.
                    if(isBidding()) {
                        if(null != nativeResponse){
                            AppLogger.logDebug(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + nativeResponse.getECPMLevel());
                            nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                        }
                    }
                }
            });
        }
        // Runs even when nativeAdData is null, so rendering is attempted regardless.
        renderNativeView();
    }
}
