/*
 * Wraps a native feed ad manager as a bidding ad loader. The constructor builds a manager for
 * positionId, and loadAfterInit requests feed ads. A non-empty result keeps its first response,
 * records its price when bidding, wraps it for display and tells the listener the ad loaded. An
 * empty result, a failure or a no-ad callback records the error and hands off through loadNext.
 * The nativeResponse field set on load is later read by createAdObject, biddingECPMLoss and
 * doShow, so those only act on real data after a successful load; doShow reports a bidding win
 * once the ad is shown.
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

public class BaiduNativeAdWorker2 extends BidAdLoader {
    /**
     * Built once in the constructor and used for every load request this worker makes.
     */
    private final BaiduNativeManager nativeManager;
    /**
     * Stays null until onNativeLoad receives a non-empty list, and is then replaced by each later
     * successful load.
     */
    private NativeResponse nativeResponse;
    /**
     * Returns the superclass answer unchanged.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        boolean isSupportCalculateECPM = super.isSupportCalculateECPM();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1683270882687L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return isSupportCalculateECPM;
    }


    /**
     * The manager is created after super(...) returns, so it uses positionId as the superclass
     * constructor leaves it.
     */
    public BaiduNativeAdWorker2(Context context, AdSource sourceConfig, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, sourceConfig, positionConfigItem, adListener, adWorkerParams, sceneAdId);
        nativeManager = new BaiduNativeManager(context, positionId);
    }



    @Override
    protected void loadAfterInit() {
        long startTime = System.currentTimeMillis();
        RequestParameters requestParameters;
        requestParameters = buildRequestParams().build();
        // Results come back only through the listener callbacks below, not as a return value, so
        // all success and failure handling happens inside them.
        nativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener(){

            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                long startTime = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));
                // A null or empty list is handled like a failure: the error is recorded and
                // loadNext passes the request on.
                if (list != null && list.size() != 0) {
                    // Only the first response is kept, and any further entries are ignored.
                    nativeResponse = list.get(0);
                    // The price is set only in bidding mode, where parseEcpm turns the response's
                    // ECPM level into a double; non-bidding loads leave the source price
                    // unchanged.
                    if(isBidding()) {
                        double eCpm = parseEcpm(nativeResponse.getECPMLevel());
                        setCurADSourceEcpmPrice(eCpm);
                    }
                    // The display wrapper is built before onAdLoaded fires, so a listener that
                    // shows the ad right away finds nativeAdData ready.
                    nativeAdData = new BaiduNativeAd(context, nativeResponse, adListener);
                    if(adListener != null) {
                        adListener.onAdLoaded();
                    }
                } else {
                    loadFailStat(StringDecoder.decode(new byte[] {}, new byte[] {}));
                    loadNext();
                }
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1683270882686L) {
                    System.out.println(endTime - startTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }
            // The SDK failure path, which joins the reason code and message into one error string,
            // records it and moves on to the next source.
            @Override
            public void onNativeFail(int reason, String message) {
                long startTime = System.currentTimeMillis();
                String error = reason + StringDecoder.decode(new byte[] {}, new byte[] {}) + message;
                AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}) + error);
                loadFailStat(error);
                loadNext();
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1683270882686L) {
                    System.out.println(endTime - startTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }

            // The no-ad case is handled exactly like onNativeFail.
            @Override
            public void onNoAd(int reason, String message) {
                long startTime = System.currentTimeMillis();
                String error = reason + StringDecoder.decode(new byte[] {}, new byte[] {}) + message;
                AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}) + error);
                loadFailStat(error);
                loadNext();
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1683270882686L) {
                    System.out.println(endTime - startTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }

            // The video download result is only logged. It changes neither the load state nor the
            // listener.
            @Override
            public void onVideoDownloadSuccess() {
                long startTime = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1683270882686L) {
                    System.out.println(endTime - startTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long startTime = System.currentTimeMillis();
                AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1683270882686L) {
                    System.out.println(endTime - startTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }

            // Closing the landing page triggers no action here.
            @Override
            public void onLpClosed() {
                long startTime = System.currentTimeMillis();
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1683270882686L) {
                    System.out.println(endTime - startTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }
        });
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1683270882687L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Uses ReflectUtils to read one named field from the stored response and returns it as the ad
     * object. A successful load must have set nativeResponse first, and any reflection error is
     * thrown to the caller.
     */
    @Override
    protected Object createAdObject() throws Throwable{
        long startTime = System.currentTimeMillis();
        // Reads an internal field of the loaded response via reflection
        ReflectUtils reflectUtils = ReflectUtils.reflect(nativeResponse);
        Object result = reflectUtils.field(StringDecoder.decode(new byte[] {}, new byte[] {})).get();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1683270882687L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    @Override
    protected void biddingECPMLoss(AdLoader loserBidder) {
        long startTime = System.currentTimeMillis();
        // The superclass handles its own loss bookkeeping first, and the response is told of the
        // loss only if a load produced one.
        super.biddingECPMLoss(loserBidder);
        if (nativeResponse != null) {
            // The loss reason comes from describeEcpm, and the winner details come from
            // buildBidInfo(loserBidder). Both are logged and then passed to biddingFail.
            String failReason = describeEcpm();
            HashMap extraInfo = buildBidInfo(loserBidder);
            AppLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}) + getSource().getSourceType() + StringDecoder.decode(new byte[] {}, new byte[] {}) + positionId +StringDecoder.decode(new byte[] {}, new byte[] {}) + failReason+ StringDecoder.decode(new byte[] {}, new byte[] {}) + extraInfo.toString());
            nativeResponse.biddingFail(failReason, extraInfo);
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1683270882687L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }


    @Override
    protected void doShow(Activity act) {
        long startTime = System.currentTimeMillis();
        // The listener is wrapped only when a load built nativeAdData, yet renderNativeView runs
        // in either case.
        if (nativeAdData != null) {
            // AdListenerGroup sends events on to adListener, and only onAdShowed is extended here.
            nativeAdData.setListener(new AdListenerGroup(adListener, null) {
                @Override
                public void onAdShowed() {
                    long startTime = System.currentTimeMillis();
                    // The normal show callback runs before the bidding win is reported.
                    super.onAdShowed();
                    // A win is reported only for bidding loads that still hold a response, and
                    // only once the ad is actually shown rather than at load time.
                    if (isBidding() && nativeResponse != null) {
                        AppLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}) + getSource().getSourceType() + StringDecoder.decode(new byte[] {}, new byte[] {}) + positionId +StringDecoder.decode(new byte[] {}, new byte[] {}) + nativeResponse.getECPMLevel());
                        // The response's own ECPM level is passed back as the winning price.
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }
                    long endTime = System.currentTimeMillis();
                    if (endTime - startTime > 1683270882687L) {
                        System.out.println(endTime - startTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
                    }
                }
            });
        }
        renderNativeView();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1683270882687L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }
}
