/*
 * Loads one express feed ad through BaiduNativeManager, reports the outcome to the loader
 * framework this class extends, and later shows the ad inside the banner container. loadAfterInit
 * starts the request, and the SDK answers through a listener. That listener keeps the first
 * returned response in expressResponse, records its ECPM when bidding, and calls render(). Only a
 * successful render is reported to adListener as loaded, while no-ad, native failure and render
 * failure each record a failure stat and call loadNext. doShow, biddingECPMLoss and createAdObject
 * all read that same stored response, so they rely on a load having completed first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ReflectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.loader.AdLoader;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;
import com.polestar.core.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.List;

/**
 * Bidding-capable loader for a single ad position, built on the inherited request, stat and
 * show-failure helpers.
 */
public class BaiduExpressAdWorker extends BidAdLoader {

    /**
     * Style type compared with getStyleType() in doShow. A response with this value is laid out at
     * three quarters of the screen width instead of the full parent width.
     */
    private static final int EXPRESS_STYLE_TYPE = 41;
    /**
     * One manager per worker, bound to the constructor's context and the inherited positionId, and
     * reused for every load.
     */
    private final BaiduNativeManager nativeManager;
    /**
     * Response from the latest successful onNativeLoad, replaced each time by the first list
     * element. It stays null until then, which is why doShow and biddingECPMLoss check it.
     */
    private ExpressResponse expressResponse;


    /**
     * The answer comes unchanged from the parent class.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long time = System.currentTimeMillis();
        boolean arg = super.isSupportCalculateECPM();
        long timeUsed = System.currentTimeMillis() - time;
        if (timeUsed > 1683270882688L) System.out.println(timeUsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        return arg;
    }

    public BaiduExpressAdWorker(Context ctx, AdSource adConfig,
                                PositionConfigBean.PositionConfigItem positionConfigItem,
                                IAdListener adListener, AdWorkerParams params,
                                String sceneAdId) {
        super(ctx, adConfig, positionConfigItem, adListener, params, sceneAdId);
        // positionId is read from the parent class after super(...) has run.
        nativeManager = new BaiduNativeManager(ctx, positionId);
    }

    @Override
    protected void loadAfterInit() {
        long time = System.currentTimeMillis();
        // Request parameters come entirely from the inherited buildRequestParams(), and this class
        // adds nothing to them.
        RequestParameters requestParameters = buildRequestParams().build();
        // Results arrive only through the listener below, and nothing in this method waits for
        // them.
        nativeManager.loadExpressAd(requestParameters, new BaiduNativeManager.ExpressAdListener() {
            @Override
            public void onNoAd(int statusCode, String message) {
                long time = System.currentTimeMillis();
                // The error text is the status code, a separator string, then the message. The
                // same string goes to both the log and the failure stat.
                String errorInfo = statusCode + StringDecoder.decode(new byte[] {}, new byte[] {}) + message;
                AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}) + errorInfo);
                loadFailStat(errorInfo);
                // Failing this source hands the request on via loadNext, and this worker makes no
                // retry of its own.
                loadNext();
                long timeUsed = System.currentTimeMillis() - time;
                if (timeUsed > 1683270882687L) System.out.println(timeUsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }

            @Override
            public void onNativeLoad(List<ExpressResponse> list) {

                long time = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));
                // A null or empty list counts as a failure. It is handled like onNoAd, but with a
                // fixed message instead of an SDK code.
                if (list == null || list.size() == 0) {
                    loadFailStat(StringDecoder.decode(new byte[] {}, new byte[] {}));
                    loadNext();
                    long timeUsed = System.currentTimeMillis() - time;
                    if (timeUsed > 1683270882687L) System.out.println(timeUsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
                    return;
                }


                // Only the first response is kept, and any further entries in the list are
                // ignored.
                expressResponse = list.get(0);
                // When bidding, the SDK's ECPM level string is parsed to a number and stored as
                // this source's current price. Outside bidding, no price is set here.
                if (isBidding()) {
                    double ecpm = parseEcpm(expressResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpm);
                }
                // The interaction listener is attached before render() is called below, so the
                // render success and failure callbacks can reach it.
                expressResponse.setInteractionListener(new ExpressResponse.ExpressInteractionListener() {
                    @Override
                    public void onAdClick() {
                        long time = System.currentTimeMillis();
                        AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        long timeUsed = System.currentTimeMillis() - time;
                        if (timeUsed > 1683270882687L) System.out.println(timeUsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
                    }

                    // Each exposure callback forwards onAdShowed. If a response is stored, it also
                    // reports a bidding win to the SDK at that response's own ECPM level.
                    @Override
                    public void onAdExposed() {
                        long time = System.currentTimeMillis();
                        AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }

                if (expressResponse != null){
                    AppLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}) +
                                    getSource().getSourceType() +
                                    StringDecoder.decode(new byte[] {}, new byte[] {}) + positionId + StringDecoder.decode(new byte[] {}, new byte[] {}) +
                                    expressResponse.getECPMLevel());

                    // 展现后以自身价格上报竞胜
                    expressResponse.biddingSuccess(expressResponse.getECPMLevel());
                }

                        long timeUsed = System.currentTimeMillis() - time;
                        if (timeUsed > 1683270882687L) System.out.println(timeUsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
                    }

                    // A render failure is treated like a load failure: the error is recorded and
                    // loadNext is called, instead of adListener receiving onAdLoaded.
                    @Override
                    public void onAdRenderFail(View view, String message, int code) {
                        long time = System.currentTimeMillis();
                        String errorInfo = code + StringDecoder.decode(new byte[] {}, new byte[] {}) + message;
                        AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}) + errorInfo);
                        loadFailStat(errorInfo);
                        loadNext();
                        long timeUsed = System.currentTimeMillis() - time;
                        if (timeUsed > 1683270882687L) System.out.println(timeUsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
                    }

                    // Load success is signalled here, after rendering, not when onNativeLoad
                    // receives the response. The width and height are only logged.
                    @Override
                    public void onAdRenderSuccess(View view, float width, float height) {
                        long time = System.currentTimeMillis();
                        AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}) + width + StringDecoder.decode(new byte[] {}, new byte[] {}) + height);
                        if (adListener != null) {
                            adListener.onAdLoaded();
                        }
                        long timeUsed = System.currentTimeMillis() - time;
                        if (timeUsed > 1683270882687L) System.out.println(timeUsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
                    }

                    // This click type is logged only, and no listener call is made for it.
                    @Override
                    public void onAdUnionClick() {
                        long time = System.currentTimeMillis();
                        AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));
                        long timeUsed = System.currentTimeMillis() - time;
                        if (timeUsed > 1683270882687L) System.out.println(timeUsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
                    }
                });
                // render() starts the rendering whose result comes back through onAdRenderSuccess
                // or onAdRenderFail above.
                expressResponse.render();
                long timeUsed = System.currentTimeMillis() - time;
                if (timeUsed > 1683270882687L) System.out.println(timeUsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }

            // Video download and landing-page close events are logged only and do not change the
            // load state.
            @Override
            public void onVideoDownloadSuccess() {
                long time = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));
                long timeUsed = System.currentTimeMillis() - time;
                if (timeUsed > 1683270882687L) System.out.println(timeUsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }

            @Override
            public void onVideoDownloadFailed() {
                long time = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));
                long timeUsed = System.currentTimeMillis() - time;
                if (timeUsed > 1683270882687L) System.out.println(timeUsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }

            @Override
            public void onLpClosed() {
                long time = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));
                long timeUsed = System.currentTimeMillis() - time;
                if (timeUsed > 1683270882687L) System.out.println(timeUsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }

            // Same handling as onNoAd: the code and message are joined, logged, recorded as a
            // failure stat, and loadNext is called.
            @Override
            public void onNativeFail(int statusCode, String message) {
                long time = System.currentTimeMillis();
                String errorInfo = statusCode + StringDecoder.decode(new byte[] {}, new byte[] {}) + message;
                AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}) + errorInfo);
                loadFailStat(errorInfo);
                loadNext();
                long timeUsed = System.currentTimeMillis() - time;
                if (timeUsed > 1683270882687L) System.out.println(timeUsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        });
        long timeUsed = System.currentTimeMillis() - time;
        if (timeUsed > 1683270882688L) System.out.println(timeUsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    @Override
    protected Object createAdObject() throws Throwable {
        long time = System.currentTimeMillis();
        // Reads a field of the stored response by a name decoded at run time and returns its value
        // as the ad object. It needs a completed load, and any reflection error is not caught
        // here, so it leaves through the declared Throwable.
        Object arg = ReflectUtils.reflect(expressResponse).field(StringDecoder.decode(new byte[] {}, new byte[] {})).get();
        long timeUsed = System.currentTimeMillis() - time;
        if (timeUsed > 1683270882688L) System.out.println(timeUsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        return arg;
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long time = System.currentTimeMillis();
        // Every ad from this worker is classified as a feed ad.
        AdSourceType arg = AdSourceType.FEED;
        long timeUsed = System.currentTimeMillis() - time;
        if (timeUsed > 1683270882688L) System.out.println(timeUsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        return arg;
    }

    @Override
    protected void biddingECPMLoss(AdLoader adLoader) {
        long time = System.currentTimeMillis();
        // The parent's loss handling runs first, and only then is the loss reported to the SDK.
        super.biddingECPMLoss(adLoader);

// Without a loaded response there is nothing to report to the SDK, so only the parent handling
// takes place.
if (expressResponse != null){
    String ecpm = describeEcpm();
    // Bid details are built from the loader passed in and sent to the SDK together with this
    // source's ECPM string.
    HashMap inputMap = buildBidInfo(adLoader);
    AppLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}) +
                    getSource().getSourceType() +
                    StringDecoder.decode(new byte[] {}, new byte[] {}) + positionId + StringDecoder.decode(new byte[] {}, new byte[] {}) +
                    ecpm + StringDecoder.decode(new byte[] {}, new byte[] {}) + inputMap.toString());
    // 上报竞败
    expressResponse.biddingFail(ecpm, inputMap);

}

        long timeUsed = System.currentTimeMillis() - time;
        if (timeUsed > 1683270882688L) System.out.println(timeUsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    @Override
    protected void doShow(Activity activity) {
        long time = System.currentTimeMillis();
        // Showing requires a stored response that the SDK still reports as available. Otherwise
        // the show fails with code -100.
        if (expressResponse != null && expressResponse.isAdAvailable()) {
            View view = expressResponse.getExpressAdView();
            // A missing container or a null ad view also fails with -100, but with a different
            // message from the unavailable case.
            if (params.getBannerContainer() != null && view != null) {

                ViewGroup.LayoutParams layoutParams = null;
                // Example: on a 1082 px wide screen, style type 41 gives 1082 * 3 / 4 = 3246 / 4 =
                // 811 px, since integer division truncates. Other styles fill the parent's width.
                // Height wraps its content in both cases.
                if (expressResponse.getStyleType() == EXPRESS_STYLE_TYPE) {
                    // Multiplying before dividing keeps precision: 1082 / 4 * 3 would give 270 * 3
                    // = 810 instead of 811.
                    layoutParams = new ViewGroup.LayoutParams(ScreenUtils.getScreenWidth() * 3 / 4,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
                } else {
                    layoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                // The showing activity is bound to the response before its view is placed into the
                // banner container.
                expressResponse.bindInteractionActivity(activity);
                params.getBannerContainer().addView(view, layoutParams);
            } else {
                // This message differs from the unavailable-response branch below, which makes the
                // two -100 failures distinguishable.
                notifyShowFailed(-100, StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        } else {
            notifyShowFailed(-100, StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        long timeUsed = System.currentTimeMillis() - time;
        if (timeUsed > 1683270882688L) System.out.println(timeUsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

}
