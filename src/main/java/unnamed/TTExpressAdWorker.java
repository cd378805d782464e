/*
 * Loads one express draw-feed ad through the ByteDance open ad SDK, renders it, and places its
 * view in the banner container passed in the worker params. loadAd builds a slot with buildAdSlot5
 * and returns at once; the SDK listener keeps the first ad in expressAd, attaches download and
 * interaction listeners, then starts rendering. A successful render reports the ad as loaded,
 * while load errors and render failures record the failure and call loadNext. getS2sToken builds
 * its bidding token from the same slot settings. doShow and getExtraInfoJson depend on expressAd,
 * so they only work between a successful load and destroy.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

public class TTExpressAdWorker extends BiddingAdLoader {
    /**
     * Set only in onNativeExpressAdLoad and cleared in destroy, so it is null before a load
     * succeeds and after destroy.
     */
    TTNativeExpressAd expressAd;

    /**
     * Passes every argument to the superclass unchanged.
     */
    public TTExpressAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }

    @Override
    protected String getS2sToken() {
        long startTime = System.currentTimeMillis();
        // Uses the same slot builder as loadAd, so the token carries the same size, code id and
        // bid settings as the later load.
        String token = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot5(),true,9);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1683270883821L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return token;
    }

    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
        // The ad arrives asynchronously through the listener below, so this method returns before
        // any ad is available.
        AdSlot adSlot = buildAdSlot5();
        createAdNative().loadExpressDrawFeedAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                long startTime = System.currentTimeMillis();
                // Logs the SDK error code and message, records them as a load failure, then calls
                // loadNext.
                AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                loadNext();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1683270883821L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                long loadStartTime = System.currentTimeMillis();
                // A null or empty list leads to loadNext without a failure record, unlike onError.
                if (ads == null || ads.size() == 0) {
                    loadNext();
                    long elapsed = System.currentTimeMillis() - loadStartTime;
                    if (elapsed > 1683270883821L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Only the first ad is kept, which matches the slot's ad count of 1.
                expressAd = ads.get(0);
                // Request ids are taken from the ad's media extra info before any listener is
                // attached.
                fillStatisticsRequestIds(expressAd.getMediaExtraInfo());
                expressAd.setCanInterruptVideoPlay(true);
                // The tracker receives this worker as its only argument.
                expressAd.setDownloadListener(new AppDownloadTracker(TTExpressAdWorker.this));
                expressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        long startTime = System.currentTimeMillis();
                        // adListener may be null, so every callback checks it before forwarding.
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1683270883820L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        long startTime = System.currentTimeMillis();
                        if (null != adListener) {
                            adListener.onAdShowed();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1683270883820L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String message, int code) {
                        long startTime = System.currentTimeMillis();
                        AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + message);

                        loadNext();
                        loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1683270883820L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        long startTime = System.currentTimeMillis();
                        if (adListener != null) {
                            adListener.onAdLoaded();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1683270883820L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });

                // Rendering starts after the interaction listener is set, so the render success or
                // failure callback reaches that listener.
                expressAd.render();
                long elapsed = System.currentTimeMillis() - loadStartTime;
                if (elapsed > 1683270883821L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1683270883821L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private AdSlot buildAdSlot5() {
        long startTime = System.currentTimeMillis();
        // The size defaults to the app screen size in pixels.
        int screenWidth = ScreenUtils.getAppScreenWidth();
        int screenHeight = ScreenUtils.getAppScreenHeight();
        ViewGroup containerView = params != null ? params.getBannerContainer() : null;
        if (containerView != null) {
            int containerWidth = containerView.getWidth();
            int containerHeight = containerView.getHeight();
            // The container's size replaces the default only when both sides are positive. A
            // container that has not been laid out reports 0, so a 1080 by 0 container keeps the
            // full screen size.
            if (containerWidth > 0 && containerHeight > 0) {
                screenWidth = containerWidth;
                screenHeight = containerHeight;
            }
        }

        // The express view size is converted to dp, while the image size stays in pixels.
        AdSlot.Builder builder = new AdSlot.Builder()
                //广告位id
                .setCodeId(this.positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)  // 设置广告数量
                // 模板广告的期望大小，单位dp
                .setExpressViewAcceptedSize(DimenConverter.pxToDp(screenWidth), DimenConverter.pxToDp(screenHeight))
                .setImageAcceptedSize(screenWidth, screenHeight)
                .setOrientation(TTAdConstant.VERTICAL);
        // A bid markup is attached only when bidAdm is neither null nor empty; otherwise the slot
        // is a plain request.
        if (!TextUtils.isEmpty(bidAdm)) {
            builder.withBid(bidAdm);
        }
        // Bid parameters are applied after the optional markup and before build, so they end up in
        // the finished slot.
        applyBidParams(builder);
        AdSlot adSlot = builder.build();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1683270883821L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSlot;
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        // The view is added only when an ad has loaded, the view has no parent yet and a container
        // exists; otherwise nothing happens. The parent check matters because Android throws
        // IllegalStateException when a view that already has a parent is added again, so repeated
        // calls are no-ops.
        if (expressAd != null && expressAd.getExpressAdView().getParent() == null && params != null && params.getBannerContainer() != null) {
            params.getBannerContainer().addView(expressAd.getExpressAdView());
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1683270883821L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();
        JSONObject infoJson = getExtraInfoJson();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1683270883821L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return infoJson;
    }

    // 通过反射读取SDK内部对象中的广告信息
    protected JSONObject getExtraInfoJson() throws Throwable{
        long startTime = System.currentTimeMillis();
        // The field is looked up on the grandparent of the ad's runtime class and made accessible
        // there. If the SDK's class layout differs, this throws NoSuchFieldException. A null
        // expressAd makes it throw NullPointerException, so call this only after a successful
        // load.
        Field adnn = expressAd.getClass().getSuperclass().getSuperclass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        adnn.setAccessible(true);
        Object adn = adnn.get(expressAd);
        Method minfo = adn.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The no-argument method is invoked on the field's value, and its result is cast to
        // JSONObject. Any other return type throws ClassCastException.
        JSONObject infoJson = (JSONObject) minfo.invoke(adn);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1683270883821L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return infoJson;
    }

    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        // The superclass is torn down first; then the ad is destroyed and the reference cleared,
        // so a second destroy call or a later doShow does nothing.
        super.destroy();
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1683270883821L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
