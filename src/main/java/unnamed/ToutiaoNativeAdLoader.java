/*
 * Loads one native ad from the TT ad SDK for a bidding ad position and adapts it to the shared
 * native-ad flow. createAdSlot describes the request, adding the bid response when one exists, and
 * both getS2sToken and requestAd use it. The load callback keeps the first ad in ttNativeAd,
 * records its media extra info, wraps it in ToutiaoNativeAdData and notifies adListener, or falls
 * back to loadNext. getMediaExtraInfoJson and destroy work on that stored ad.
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
import java.util.Map;

import org.json.JSONObject;

public class ToutiaoNativeAdLoader extends BiddingAdLoader {
    /**
     * Assigned only in onNativeAdLoad, so it is null before the first successful load.
     */
    private TTNativeAd ttNativeAd;

    /**
     * Delegates to getMediaExtraInfoJson, and any reflection exception reaches the caller. Each
     * method measures its own run time and prints it only when the elapsed milliseconds exceed the
     * fixed threshold.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();
        Object result = getMediaExtraInfoJson();
        long useTime = System.currentTimeMillis() - startTime;
        if (useTime > 1683270883830L) {
            System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public ToutiaoNativeAdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem item, IAdListener listener, AdWorkerParams params, String sceneAdId) {
        super(context, source, item, listener, params, sceneAdId);
    }

    /**
     * The token is requested for the same slot shape that requestAd loads; false and 2 are passed
     * through as given.
     */
    @Override
    protected String getS2sToken() {
        long startTime = System.currentTimeMillis();
        String result = TTAdSdk.getAdManager().getBiddingToken(this.createAdSlot(), false, 2);
        long useTime = System.currentTimeMillis() - startTime;
        if (useTime > 1683270883830L) {
            System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    protected void requestAd() {
        long startTime = System.currentTimeMillis();
        this.getAdNative().loadNativeAd(this.createAdSlot(), new TTAdNative.NativeAdListener() {
            @Override
            public void onError(int code, String message) {
                long callbackStart = System.currentTimeMillis();
                // loadNext runs first so the next source is tried, and then a failure stat is
                // recorded from the SDK error code and message.
                loadNext();
                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                long callbackTime = System.currentTimeMillis() - callbackStart;
                if (callbackTime > 1683270883829L) {
                    System.out.println(callbackTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeAdLoad(List<TTNativeAd> ads) {
                long callbackStart = System.currentTimeMillis();
                // Only the first ad in the list is used. A null or empty list falls back to the
                // next source, just like an error.
                if (ads != null && !ads.isEmpty()) {
                    ttNativeAd = ads.get(0);

                    Map map = ttNativeAd.getMediaExtraInfo();
                    fillStatisticsRequestIds(map);

                    // The wrapper is built before the log line and before onAdLoaded, so a
                    // listener reacting to the load finds nativeAdData already set.
                    nativeAdData = new ToutiaoNativeAdData(ttNativeAd, adListener, ToutiaoNativeAdLoader.this);
                    AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                    long callbackTime = System.currentTimeMillis() - callbackStart;
                    if (callbackTime > 1683270883829L) {
                        System.out.println(callbackTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                } else {
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long callbackTime = System.currentTimeMillis() - callbackStart;
                    if (callbackTime > 1683270883829L) {
                        System.out.println(callbackTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            }
        });
        long useTime = System.currentTimeMillis() - startTime;
        if (useTime > 1683270883830L) {
            System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Hands the activity on unchanged, even when it is null, and leaves rendering and click wiring
     * to renderNativeInteraction.
     */
    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        this.renderNativeInteraction(activity);
        long useTime = System.currentTimeMillis() - startTime;
        if (useTime > 1683270883830L) {
            System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds a slot for this position asking for one ad at an accepted image size of 600 by 257
     * with native type 2. When bidAdm is non-empty it is attached with withBid, so the load
     * fetches the ad that won the bid. applyBidParams can add more settings before build.
     */
    private AdSlot createAdSlot() {
        long startTime = System.currentTimeMillis();
        AdSlot.Builder builder = (new AdSlot.Builder()).setCodeId(this.positionId).setSupportDeepLink(true).setImageAcceptedSize(600, 257).setNativeAdType(2).setAdCount(1);
        if (!TextUtils.isEmpty(this.bidAdm)) {
            builder.withBid(this.bidAdm);
        }

        this.applyBidParams(builder);
        AdSlot slot = builder.build();
        long useTime = System.currentTimeMillis() - startTime;
        if (useTime > 1683270883830L) {
            System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return slot;
    }

    // Reads a hidden field of the SDK ad object reflectively and calls its JSON accessor.
    protected JSONObject getMediaExtraInfoJson() throws Throwable {
        long startTime = System.currentTimeMillis();
        Class adClass = this.ttNativeAd.getClass();
        Class superClass = adClass.getSuperclass();
        // Unlike the draw loader, this looks only one superclass up from the runtime class. A
        // different SDK class layout makes the field or method lookup throw, and the exception
        // reaches the caller.
        Field field = superClass.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        field.setAccessible(true);
        Object fieldValue = field.get(this.ttNativeAd);
        Class valueClass = fieldValue.getClass();
        Method method = valueClass.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject json = (JSONObject) method.invoke(fieldValue);
        long useTime = System.currentTimeMillis() - startTime;
        if (useTime > 1683270883830L) {
            System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return json;
    }

    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        // Safe to call before any load. The SDK ad is destroyed before super.destroy runs.
        if (this.ttNativeAd != null) {
            this.ttNativeAd.destroy();
        }
        super.destroy();
        long useTime = System.currentTimeMillis() - startTime;
        if (useTime > 1683270883830L) {
            System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
