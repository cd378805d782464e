/*
 * Loads one template-rendered banner ad through the ad SDK and attaches it to a banner container
 * on request. loadBannerAd builds the slot with buildAdSlot6, keeps the first returned ad in
 * expressAd, wires an interaction listener and starts rendering; the caller's listener hears
 * onAdLoaded only once rendering succeeds. doShow needs that earlier load, because it attaches the
 * rendered view to the container from params, and onDestroy releases the ad and clears the field.
 * getS2sToken reuses the same slot builder for a bidding token, and getAdvertisersInformation
 * reads the loaded ad's internal JSON by reflection. The empty-result, request-error and
 * render-error paths each hand control to loadNext.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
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

//横幅-模板渲染
public class BannerExpressAd extends BiddingAdLoader {
    /**
     * The single loaded ad, set in onNativeExpressAdLoad and cleared in onDestroy; doShow and
     * getAdJson both read it, so it is null before a load succeeds and after destruction.
     */
    private TTNativeExpressAd expressAd;
    //模板广告期望的高度
    protected int height = 0;
    /**
     * Kept as a field so doShow can re-register the same listener instance created at load time
     * instead of building a new one.
     */
    private TTNativeExpressAd.ExpressAdInteractionListener interactionListener;

    /**
     * Returns whatever getAdJson extracts; any reflection failure propagates to the caller as a
     * Throwable.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long beginTime = System.currentTimeMillis();
        JSONObject result = getAdJson();
        long endTime = System.currentTimeMillis() - beginTime;
        if (endTime > 1683270883823L) System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    public BannerExpressAd(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                           IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }

    /**
     * Asks the SDK ad manager for a bidding token, built from the same slot configuration used for
     * loading, so width, bid payload and extra bid parameters match the later request.
     */
    @Override
    protected String getS2sToken() {
        long beginTime = System.currentTimeMillis();
        String bidding_token = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot6(), true, 1);
        long endTime = System.currentTimeMillis() - beginTime;
        if (endTime > 1683270883823L) System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return bidding_token;
    }

    /**
     * Starts an asynchronous request; this method returns before either callback runs, and all
     * results arrive through the listener below.
     */
    @Override
    protected void loadBannerAd() {
        long beginTime = System.currentTimeMillis();
        AdSlot adSlot = buildAdSlot6();
        createAdNative().loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String s) {
                long beginTime = System.currentTimeMillis();
                // Records the failure with the two error arguments joined into one string, then
                // moves on with loadNext.
                loadFailStat(i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                loadNext();
                long endTime = System.currentTimeMillis() - beginTime;
                if (endTime > 1683270883823L)
                    System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                long endTime;
                long beginTime = System.currentTimeMillis();
                // A null or empty result is treated like a failure and also goes to loadNext,
                // without touching the previous expressAd.
                if (null == list || list.size() == 0) {
                    loadNext();
                    endTime = System.currentTimeMillis() - beginTime;
                    if (endTime > 1683270883823L)
                        System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
                // Only the first ad is used, matching the ad count of 1 requested in buildAdSlot6.
                expressAd = list.get(0);
                // Passes the ad's media extra info on so the request ids for statistics are filled
                // before any show or click is reported.
                fillStatisticsRequestIds(expressAd.getMediaExtraInfo());

                expressAd.setDownloadListener(new AppDownloadTracker(BannerExpressAd.this));

                interactionListener = new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int i) {
                        long beginTime = System.currentTimeMillis();
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                        long endTime = System.currentTimeMillis() - beginTime;
                        if (endTime > 1683270883822L)
                            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onAdShow(View view, int i) {
                        long beginTime = System.currentTimeMillis();
                        // Resets both inherited flags before each show is reported, so click and
                        // show-event tracking restart for every display.
                        mIsClick=false;
                        mIsNotifyShowEvent=false;
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                        long endTime = System.currentTimeMillis() - beginTime;
                        if (endTime > 1683270883822L)
                            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onRenderFail(View view, String s, int i) {
                        long beginTime = System.currentTimeMillis();
                        // A render failure is handled like a load failure: loadNext runs and
                        // onAdLoaded is never sent for this ad.
                        loadNext();
                        AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                        long endTime = System.currentTimeMillis() - beginTime;
                        if (endTime > 1683270883822L)
                            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onRenderSuccess(View view, float v, float v1) {
                        long beginTime = System.currentTimeMillis();
                        // The caller is told the ad is loaded only here, after rendering, not when
                        // the SDK first returns the ad.
                        if (adListener != null) {
                            adListener.onAdLoaded();
                        }
                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                        long endTime = System.currentTimeMillis() - beginTime;
                        if (endTime > 1683270883822L)
                            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                };

                // The listener must be set before render, otherwise the render success or failure
                // callbacks would not reach this class.
                expressAd.setExpressInteractionListener(interactionListener);
                //调用render开始渲染广告
                expressAd.render();

                long endTime2 = System.currentTimeMillis() - beginTime;
                if (endTime2 > 1683270883823L)
                    System.out.println(endTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });

        long endTime = System.currentTimeMillis() - beginTime;
        if (endTime > 1683270883823L) System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Builds the slot for both loading and token requests; the width comes from the banner
     * container and the height from the height field, left at 0 unless changed.
     */
    private AdSlot buildAdSlot6() {
        long beginTime = System.currentTimeMillis();
        int expressWidth;
        if (null != params && null != params.getBannerContainer()) {
            ViewGroup bannerViewContainer = params.getBannerContainer();
            // Usable width is the container width minus start and end padding; for example 1080 px
            // wide with 24 px padding on each side gives 1032 px, which DimenConverter.pxToDp
            // converts to dp.
            int actualWidth = bannerViewContainer.getWidth() - bannerViewContainer.getPaddingStart() - bannerViewContainer.getPaddingEnd();
            // A width of 0 or less, as before layout or when padding fills the container, falls
            // back to 320, the same value used when no container is given.
            if (actualWidth > 0) {
                expressWidth = DimenConverter.pxToDp(actualWidth);
            } else {
                expressWidth = 320;
            }
        } else {
            expressWidth = 320;
        }
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(expressWidth, height)//期望express的渲染大小
                .setImageAcceptedSize(640, 320);
        // The bid payload is attached only when one is present, so a plain request without bidAdm
        // goes out without it.
        if (!TextUtils.isEmpty(bidAdm)) builder.withBid(bidAdm);
        // Extra bid parameters are applied after withBid, so they are added on top of the bid
        // payload when it is set.
        applyBidParams(builder);
        AdSlot build = builder.build();
        long endTime = System.currentTimeMillis() - beginTime;
        if (endTime > 1683270883823L) System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return build;
    }

    /**
     * Does nothing unless an ad has been loaded and its view is not already in a parent; this
     * keeps a repeated call from adding the same view twice, which Android rejects.
     */
    @Override
    protected void doShow(Activity activity) {
        long beginTime = System.currentTimeMillis();
        if (null != expressAd && expressAd.getExpressAdView().getParent() == null) {
            if (null != params && params.getBannerContainer() != null) {
                // The download and interaction listeners are set again just before the view is
                // added, using the listener kept from the load.
                expressAd.setDownloadListener(new AppDownloadTracker(BannerExpressAd.this));
                expressAd.setExpressInteractionListener(interactionListener);

                //dislike设置
                expressAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onShow() {
                        long beginTime = System.currentTimeMillis();

                        long endTime = System.currentTimeMillis() - beginTime;
                        if (endTime > 1683270883823L)
                            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onSelected(int i, String s, boolean b) {
                        long beginTime = System.currentTimeMillis();
                        // Choosing a dislike reason removes the ad view from its parent and
                        // reports the ad as closed; the ad itself is not destroyed here.
                        if (expressAd != null) {
                            ViewVisibility.removeFromParent(expressAd.getExpressAdView());
                        }
                        if (adListener != null) {
                            adListener.onAdClosed();
                        }

                        long endTime = System.currentTimeMillis() - beginTime;
                        if (endTime > 1683270883823L)
                            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onCancel() {
                        long beginTime = System.currentTimeMillis();

                        long endTime = System.currentTimeMillis() - beginTime;
                        if (endTime > 1683270883823L)
                            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                });

                // The view goes into the container that was also measured for the slot width in
                // buildAdSlot6.
                params.getBannerContainer().addView(expressAd.getExpressAdView());
            }
        }

        long endTime = System.currentTimeMillis() - beginTime;
        if (endTime > 1683270883823L) System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    protected void onDestroy() {
        long beginTime = System.currentTimeMillis();
        // The superclass cleanup runs first, then the SDK ad is destroyed; nulling the field makes
        // later doShow calls a no-op.
        super.onDestroy();
        if (expressAd != null) {
            //调用destroy()方法释放
            expressAd.destroy();
            expressAd = null;
        }

        long endTime = System.currentTimeMillis() - beginTime;
        if (endTime > 1683270883823L) System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Expects a loaded expressAd; the field lookup uses the runtime class of the ad, so only
     * fields declared on that exact class are found, not inherited ones.
     */
    protected JSONObject getAdJson() throws Throwable {
        long beginTime = System.currentTimeMillis();
        //通过反射获取sdk的json
        Field field = expressAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        field.setAccessible(true);
        Object tadNative = field.get(expressAd);
        // Looks up a no-argument method declared on the runtime class of the object read from the
        // field.
        Method method = tadNative.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The result is cast to JSONObject, so a method returning any other type fails here with a
        // ClassCastException.
        JSONObject jsonObject = (JSONObject) method.invoke(tadNative);

        long endTime = System.currentTimeMillis() - beginTime;
        if (endTime > 1683270883823L) System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return jsonObject;
    }
}
