/*
 * Requests a single native ad through the TTAdSdk library, wraps it for the shared ad pipeline and
 * exposes bidding data for it. buildAdSlot7 is the only place the request slot is built, so the
 * bidding token and the real load describe the same slot. A successful load stores the first ad in
 * nativeAd, which the extra-info lookup and destroy then read, so those need a prior successful
 * load. A failed or empty load hands off to the next source through loadNext and records the
 * failure.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

public class TTNativeAdWorker extends BiddingAdLoader {
    private TTNativeAd nativeAd;

    /**
     * Passes the reflected extra-info object through unchanged. Any reflection failure reaches the
     * caller as the declared Throwable.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long curTimeForPerf = System.currentTimeMillis();
        JSONObject jsonObject = getNativeExtraInfo();
        if (System.currentTimeMillis() - curTimeForPerf > 1683270883824L) {
            System.out.println(System.currentTimeMillis() - curTimeForPerf + (StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        return jsonObject;
    }

    public TTNativeAdWorker(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener externalAdListener, AdWorkerParams params, String sceneAdId) {
        super(context, source, positionConfigItem, externalAdListener, params, sceneAdId);
    }

    /**
     * Asks the SDK manager for a bidding token for the same slot loadAd would request, with the
     * two further arguments fixed at false and 1.
     */
    @Override
    protected String getS2sToken() {
        long curTimeForPerf = System.currentTimeMillis();
        String result = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot7(),
                false, 1);
        if (System.currentTimeMillis() - curTimeForPerf > 1683270883824L) {
            System.out.println(System.currentTimeMillis() - curTimeForPerf + (StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        return result;
    }

    /**
     * Only starts an asynchronous request. Success and failure arrive later in the listener below,
     * not when this method returns.
     */
    @Override
    protected void loadAd() {
        long curTimeForPerf = System.currentTimeMillis();
        //创建广告请求参数AdSlot
        AdSlot adSlot = buildAdSlot7();
        //创建TTAdNative对象
        TTAdNative ttAdNative = createAdNative();
        //请求广告
        ttAdNative.loadNativeAd(adSlot, new TTAdNative.NativeAdListener() {
            // An SDK error is treated like an empty result: the next source is tried, and the
            // failure is recorded with the SDK's error code joined to its message.
            @Override
            public void onError(int code, String message) {
                long curTimeForPerf = System.currentTimeMillis();
                //若失败，加载下一个广告渠道
                loadNext();
                loadFailStat(code + (StringDecoder.decode(new byte[]{}, new byte[]{})) + message);
                if (System.currentTimeMillis() - curTimeForPerf > 1683270883824L) {
                    System.out.println(System.currentTimeMillis() - curTimeForPerf + (StringDecoder.decode(new byte[]{}, new byte[]{})));
                }
            }

            @Override
            public void onNativeAdLoad(List<TTNativeAd> ads) {
                long curTimeForPerf = System.currentTimeMillis();
                if (ads != null && !ads.isEmpty()) {
                    // Only the first ad is kept. The slot asks for one ad, and any further ads in
                    // the list are ignored.
                    nativeAd = ads.get(0);

                    // Statistics request ids are filled from the ad's media extra info before the
                    // wrapper is built.
                    fillStatisticsRequestIds(nativeAd.getMediaExtraInfo());
                    //广告加载成功，封装广告数据
                    nativeAdData = new ToutiaoNativeAdData(nativeAd, adListener, TTNativeAdWorker.this);
                    AppLogger.logInfo(AD_LOG_TAG, (StringDecoder.decode(new byte[]{}, new byte[]{})));
                    // With no listener, the ad data is still stored but no loaded callback is
                    // sent.
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                    if (System.currentTimeMillis() - curTimeForPerf > 1683270883824L) {
                        System.out.println(System.currentTimeMillis() - curTimeForPerf + (StringDecoder.decode(new byte[]{}, new byte[]{})));
                    }
                } else {
                    //广告返回为空，加载下一个广告渠道
                    loadNext();
                    loadFailStat((StringDecoder.decode(new byte[]{}, new byte[]{})));
                    if (System.currentTimeMillis() - curTimeForPerf > 1683270883824L) {
                        System.out.println(System.currentTimeMillis() - curTimeForPerf + (StringDecoder.decode(new byte[]{}, new byte[]{})));
                    }
                }
            }
        });
        if (System.currentTimeMillis() - curTimeForPerf > 1683270883824L) {
            System.out.println(System.currentTimeMillis() - curTimeForPerf + (StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    /**
     * Builds the request slot: the position id as the code id, deep links allowed, an accepted
     * image size of 600 by 257, native ad type 1 and an ad count of 1. A non-empty bidAdm is
     * attached with withBid, while a null or empty one leaves a plain request.
     */
    private AdSlot buildAdSlot7() {
        long curTimeForPerf = System.currentTimeMillis();
        //创建广告请求参数AdSlot
        AdSlot adSlot;
        AdSlot.Builder slotBuilder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(600, 257)
                .setNativeAdType(1)
                .setAdCount(1);
        if (!TextUtils.isEmpty(bidAdm)) {
            slotBuilder.withBid(bidAdm);
        }
        // applyBidParams runs after withBid and before build, so any settings it adds go into the
        // same slot.
        applyBidParams(slotBuilder);
        adSlot = slotBuilder.build();
        if (System.currentTimeMillis() - curTimeForPerf > 1683270883824L) {
            System.out.println(System.currentTimeMillis() - curTimeForPerf + (StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        return adSlot;
    }

    /**
     * Showing only renders the native view from the stored ad data, and the activity argument is
     * not used here.
     */
    @Override
    protected void doShow(Activity act) {
        long curTimeForPerf = System.currentTimeMillis();
        renderNativeView();
        if (System.currentTimeMillis() - curTimeForPerf > 1683270883824L) {
            System.out.println(System.currentTimeMillis() - curTimeForPerf + (StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    /**
     * Reads a field declared on the superclass of the ad's runtime class and makes it accessible.
     * It then calls a no-argument method on that field's value and casts the result to JSONObject.
     * A null nativeAd, a missing field or method, or a result of another type throws, and the
     * Throwable signature passes that on.
     */
    protected JSONObject getNativeExtraInfo() throws Throwable {
        long curTimeForPerf = System.currentTimeMillis();
        JSONObject jsonObject = null;
        //通过反射获取原生广告的扩展信息
        Field mAdInfoField = nativeAd.getClass().getSuperclass().getDeclaredField((StringDecoder.decode(new byte[]{}, new byte[]{})));
        mAdInfoField.setAccessible(true);
        Object adInfoObj = mAdInfoField.get(nativeAd);
        Method method = adInfoObj.getClass().getDeclaredMethod((StringDecoder.decode(new byte[]{}, new byte[]{})));
        jsonObject = (JSONObject) method.invoke(adInfoObj);

        if (System.currentTimeMillis() - curTimeForPerf > 1683270883824L) {
            System.out.println(System.currentTimeMillis() - curTimeForPerf + (StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        return jsonObject;
    }

    /**
     * The native ad is destroyed before the parent teardown. The null check covers a destroy that
     * comes before any successful load.
     */
    @Override
    public void destroy() {
        long curTimeForPerf = System.currentTimeMillis();
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.destroy();
        if (System.currentTimeMillis() - curTimeForPerf > 1683270883824L) {
            System.out.println(System.currentTimeMillis() - curTimeForPerf + (StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }
}
