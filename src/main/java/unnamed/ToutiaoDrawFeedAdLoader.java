/*
 * Loads one draw-feed ad from the TT ad SDK for a bidding ad position and adapts it to the shared
 * native-ad flow. requestAd builds a slot and hands a listener to the SDK. On success the callback
 * keeps the first ad in drawFeedAd, reports its media extra info for statistics, wraps it in
 * ToutiaoNativeAdData and notifies adListener; on failure it moves on with loadNext. doShow and
 * the media-info readers dereference drawFeedAd, so they need a successful load first, and destroy
 * releases that ad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.ad.view.style.bd;
import com.polestar.core.adcore.ad.view.style.g;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ToutiaoDrawFeedAdLoader extends BiddingAdLoader {
    /**
     * Set only in onDrawFeedAdLoad, so it stays null until a load succeeds; doShow and
     * getMediaExtraInfoJson both dereference it.
     */
    private TTDrawFeedAd drawFeedAd;

    /**
     * Returns whatever getMediaExtraInfoJson reads; a reflection failure there is not caught and
     * reaches the caller. Like every method here, it measures its own run time and prints it only
     * when the elapsed milliseconds exceed the fixed threshold.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();
        Object result = getMediaExtraInfoJson();
        long useTime = System.currentTimeMillis() - startTime;
        if (useTime > 1683270883832L) {
            System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public ToutiaoDrawFeedAdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem item, IAdListener listener, AdWorkerParams params, String sceneAdId) {
        super(context, source, item, listener, params, sceneAdId);
    }
    /**
     * Requests a bidding token for a slot built by the same buildAdSlot that requestAd uses, so
     * the token and the later load describe the same slot; the false flag and 9 are passed through
     * as they stand.
     */
    @Override
    protected String getS2sToken() {
        long startTime = System.currentTimeMillis();
        String result = TTAdSdk.getAdManager().getBiddingToken(this.buildAdSlot(), false, 9);
        long useTime = System.currentTimeMillis() - startTime;
        if (useTime > 1683270883832L) {
            System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns as soon as the request is handed to the SDK; the outcome arrives later through one
     * of the two listener callbacks.
     */
    @Override
    protected void requestAd() {
        long startTime = System.currentTimeMillis();
        AdSlot adSlot = this.buildAdSlot();
        this.getAdNative().loadDrawFeedAd(adSlot, new TTAdNative.DrawFeedAdListener() {
            @Override
            public void onError(int code, String message) {
                long callbackStart = System.currentTimeMillis();
                // loadNext runs before the failure stat, so the next source is tried even if
                // recording fails; the stat text joins the SDK error code and message.
                loadNext();
                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long callbackTime = System.currentTimeMillis() - callbackStart;
                if (callbackTime > 1683270883832L) {
                    System.out.println(callbackTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onDrawFeedAdLoad(List<TTDrawFeedAd> ads) {
                long callbackStart = System.currentTimeMillis();
                // Only the first ad is kept. A null or empty list is treated as a failure, just
                // like onError but without the log line.
                if (ads != null && !ads.isEmpty()) {
                    drawFeedAd = ads.get(0);

                    Map map  = drawFeedAd.getMediaExtraInfo();
                    // The SDK's media extra info map is passed on unchanged, so the request IDs
                    // are recorded before any listener is notified.
                    fillStatisticsRequestIds(map);


                    drawFeedAd.setCanInterruptVideoPlay(true);
                    // nativeAdData is assigned before onAdLoaded fires, so the listener can
                    // already read the wrapped ad from inside its callback.
                    nativeAdData = new ToutiaoNativeAdData(drawFeedAd, adListener, ToutiaoDrawFeedAdLoader.this);
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                    long callbackTime = System.currentTimeMillis() - callbackStart;
                    if (callbackTime > 1683270883832L) {
                        System.out.println(callbackTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                } else {
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long callbackTime = System.currentTimeMillis() - callbackStart;
                    if (callbackTime > 1683270883832L) {
                        System.out.println(callbackTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            }
        });
        long useTime = System.currentTimeMillis() - startTime;
        if (useTime > 1683270883832L) {
            System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected g wrapperRender(g render) {
        long startTime = System.currentTimeMillis();
        // The base render is built first. If it is already a bd render, it is returned unchanged
        // and no second one is created.
        render = super.wrapperRender(render);
        if (render instanceof bd) {
            long useTime = System.currentTimeMillis() - startTime;
            if (useTime > 1683270883832L) {
                System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return render;
        } else {
            // A null params object and a missing banner container are handled the same way: with
            // no container a bd render cannot be created, so the base render is kept.
            ViewGroup container = this.params == null ? null : this.params.getBannerContainer();
            if (container == null) {
                long useTime = System.currentTimeMillis() - startTime;
                if (useTime > 1683270883832L) {
                    System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return render;
            } else {
                bd drawRender = new bd(this.application, container);
                // Styling is applied only when it is set. A null colour set or a text colour of 0
                // leaves the bd defaults in place.
                if (this.params.getDrawVideoBtnColors() != null) {
                    drawRender.a(this.params.getDrawVideoBtnColors());
                }
                if (this.params.getDrawVideoBtnTextColor() != 0) {
                    drawRender.a(this.params.getDrawVideoBtnTextColor());
                }
                long useTime = System.currentTimeMillis() - startTime;
                if (useTime > 1683270883832L) {
                    System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return drawRender;
            }
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        // A null activity skips only the download-activity hookup; rendering still runs. A
        // non-null drawFeedAd from a successful load is needed either way.
        if (activity != null) {
            this.drawFeedAd.setActivityForDownloadApp(activity);
        }
        this.renderNativeView();
        long useTime = System.currentTimeMillis() - startTime;
        if (useTime > 1683270883832L) {
            System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Reads a hidden field of the SDK ad object reflectively and calls its JSON accessor.
    protected JSONObject getMediaExtraInfoJson() throws Throwable {
        long startTime = System.currentTimeMillis();
        // The field is looked up two superclasses above the ad's runtime class. If the SDK's class
        // layout differs, getDeclaredField or getDeclaredMethod throws, and that exception goes to
        // the caller.
        Class adClass = this.drawFeedAd.getClass();
        Class superClass = adClass.getSuperclass();
        Class baseClass = superClass.getSuperclass();
        Field field = baseClass.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        field.setAccessible(true);
        Object fieldValue = field.get(this.drawFeedAd);
        Class valueClass = fieldValue.getClass();
        Method method = valueClass.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject json = (JSONObject) method.invoke(fieldValue);
        long useTime = System.currentTimeMillis() - startTime;
        if (useTime > 1683270883832L) {
            System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return json;
    }

    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        // The null check lets destroy run safely before any ad has loaded. The SDK ad is released
        // before the base class tears down its own state.
        if (this.drawFeedAd != null) {
            this.drawFeedAd.destroy();
        }
        super.destroy();
        long useTime = System.currentTimeMillis() - startTime;
        if (useTime > 1683270883832L) {
            System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
