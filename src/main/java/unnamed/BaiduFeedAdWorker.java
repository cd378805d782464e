/*
 * Loads one Baidu native feed ad for this slot, records its price when the slot is bidding, wraps
 * it for rendering and reports bid loss or win back to the SDK. The constructor builds the SDK
 * manager for positionId, and loadAfterInit requests ads. Its callback keeps the first response in
 * nativeResponse, which biddingECPMLoss, createAdObject and doShow read later. Each load or show
 * failure records the failure and calls loadNext so the loader chain moves on.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.blankj.utilcode.util.ReflectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.loader.AdLoader;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;

import java.util.HashMap;
import java.util.List;

public class BaiduFeedAdWorker extends BidAdLoader {


    /**
     * Assigned only in onNativeLoad; stays null when no ad arrived, so the loss and win reports
     * below are skipped.
     */
    private NativeResponse nativeResponse;
    private final BaiduNativeManager baiduNativeManager;

    public BaiduFeedAdWorker(Context ctx, final AdSource adsource, PositionConfigBean.PositionConfigItem position, IAdListener adListener,
                             AdWorkerParams adWorkerParams, String sceneAdId) {
        super(ctx, adsource, position, adListener, adWorkerParams, sceneAdId);
        // positionId comes from the superclass fields, so super must run before this line; the
        // boolean is passed to the SDK as given.
        baiduNativeManager = new BaiduNativeManager(ctx, positionId, true);

    }

    @Override
    protected void loadAfterInit() {
        int sw = ScreenUtils.getAppScreenWidth();
        // Height is derived from the app screen width at a 16:9 ratio, e.g. 1080 wide gives 1080 /
        // 1.777… = 607.5, truncated by the cast to 607.
        RequestParameters parameters = buildRequestParams().setWidth(sw).setHeight((int) (sw / (16 / 9f)))
                .build();

        baiduNativeManager.loadFeedAd(parameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                // A null or empty list counts as a failed load rather than a success with no
                // content.
                if (list == null || list.size() == 0) {
                    String errorMsg = StringDecoder.decode(new byte[]{},new byte[]{});
                    loadFailStat(errorMsg);
                    loadNext();
                    return;
                }
                // Only the first response is used; any further ones are ignored.
                nativeResponse = list.get(0);
                // The price is parsed from the SDK's ECPM level only for bidding slots; other
                // slots keep their configured price.
                if (isBidding()) {
                    double ecpmLevel = parseEcpm(nativeResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpmLevel);
                }
                nativeAdData = new BaiduXNativeAd(context, nativeResponse, adListener);
                ((XAdNativeResponse)nativeResponse).preloadVideoMaterial();

                // The listener is told last, so nativeAdData and the bid price are already set
                // when onAdLoaded runs.
                if(adListener != null){
                    adListener.onAdLoaded();
                }
            }


            @Override
            public void onNativeFail(int i, String s) {
                // onNativeFail and onNoAd are handled the same way: the error code and message are
                // joined, logged, recorded as a failure, and the next loader is tried.
                String msg = i + StringDecoder.decode(new byte[]{},new byte[]{}) + s;
                AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}) + msg);
                loadFailStat(msg);
                loadNext();
            }

            @Override
            public void onNoAd(int i, String s) {
                String msg = i + StringDecoder.decode(new byte[]{},new byte[]{}) + s;
                AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}) + msg);
                loadFailStat(msg);
                loadNext();
            }

            @Override
            public void onVideoDownloadSuccess() {
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
            }

            @Override
            public void onVideoDownloadFailed() {
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
            }

            @Override
            public void onLpClosed() {
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
            }
        });
    }

    @Override
    protected void biddingECPMLoss(AdLoader adLoader) {
        // The superclass handles the loss first; the SDK is told of the lost bid, with this ad's
        // ECPM description and the bid info map, only if a response was loaded.
        super.biddingECPMLoss(adLoader);
        if (nativeResponse != null) {
            String ecpmDescribe = describeEcpm();

            HashMap bidInfoMap = buildBidInfo(adLoader);
            AppLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}) + getSource().getSourceType() +
                    StringDecoder.decode(new byte[]{},new byte[]{}) + positionId + StringDecoder.decode(new byte[]{},new byte[]{}) + ecpmDescribe+ StringDecoder.decode(new byte[]{},new byte[]{})+ bidInfoMap.toString());
            nativeResponse.biddingFail( ecpmDescribe, bidInfoMap);
        }
    }

    @Override
    protected Object createAdObject() throws Throwable {
        // Returns a field of the response read by reflection; any reflection error is thrown to
        // the caller.
        return ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode(new byte[]{},new byte[]{})).get();
    }

    @Override
    protected boolean isVideo() {
        // Reports video for every ad, whatever the loaded material is.
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        // Without parameters or a banner container there is nowhere to render, so the show is
        // recorded as a failure and the next loader is tried.
        if (params == null || params.getBannerContainer() == null){
            String errorMsg = StringDecoder.decode(new byte[]{},new byte[]{});
            AppLogger.logError(AD_LOG_TAG,errorMsg);
            loadFailStat(errorMsg);
            loadNext();
            return;
        }
        if(nativeAdData != null) {
            // The group forwards events to adListener, and the override keeps that by calling
            // super before reporting the bid win.
            nativeAdData.setListener(new AdListenerGroup(adListener, null){
                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                    if(isBidding() && nativeResponse != null){
                        AppLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}) + getSource().getSourceType() +
                                StringDecoder.decode(new byte[]{},new byte[]{}) + positionId + StringDecoder.decode(new byte[]{},new byte[]{}) + nativeResponse.getECPMLevel());
                        // The win is reported with the response's own ECPM level each time
                        // onAdShowed fires.
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }
                }
            });
        }
        // Rendering is attempted even when nativeAdData is null.
        renderNativeView();
    }
}
