/*
 * Loads and shows one Pangle interstitial express ad for a bidding ad position. loadAd builds an
 * ad slot, asks the SDK for one ad, keeps the first result in expressAd, attaches download and
 * interaction listeners and renders it. adListener.onAdLoaded is reported only once rendering
 * succeeds. A load error, an empty result or a render failure hands off through loadNext. doShow
 * later shows the stored ad on an Activity. destroy releases it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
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

/**
 * 穿山甲模板插屏广告
 */
public class PangleNativeExpressWorker extends BiddingAdLoader {

    /**
     * The single ad kept from the latest successful load. doShow and readAdvertiserInfo read it,
     * and destroy releases it and sets it back to null.
     */
    private TTNativeExpressAd expressAd;

    /**
     * Built at load time and attached to the ad again in doShow, so the same callbacks stay in
     * place when the ad is shown.
     */
    private TTNativeExpressAd.AdInteractionListener interactionListener;

    /**
     * Style code read once from the position config in the constructor. computeExpressHeight uses
     * it to choose the express view height.
     */
    private int adStyle;
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long l = System.currentTimeMillis();

        Object r = readAdvertiserInfo();

        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1683270883819l){System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));};
        return r;
    }

    public PangleNativeExpressWorker(Context ctx, AdSource sourceConfig, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams params, String sceneAdId) {
        super(ctx, sourceConfig, positionConfigItem, listener, params, sceneAdId);

        adStyle = positionConfigItem.getAdStyle();
    }



    @Override
    protected String getS2sToken() {
        long l = System.currentTimeMillis();


        // Builds the same slot as loadAd, so the token is taken for the same code id, size and bid
        // settings that the load will use.
        String r = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot3(),true, 2);
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1683270883819l){System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));};
        return r;
    }

    @Override
    protected void loadAd() {
        // Starts an asynchronous load and returns at once; the results arrive later through the
        // listener below.
        long l = System.currentTimeMillis();

        AdSlot adSlot = buildAdSlot3();
        TTAdNative adNativeLoader = createAdNative();

        adNativeLoader.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                long l = System.currentTimeMillis();

                AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);

                // Records the failure with its code and message before loadNext passes the request
                // on.
                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                loadNext();

                long l2 = System.currentTimeMillis() - l;
                if (l2 > 1683270883818l){System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));};
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                long l = System.currentTimeMillis();

                // A null or empty list is handed to loadNext without a load-failure stat being
                // recorded.
                if (ads == null || ads.size() == 0) {
                    loadNext();
                    long l2 = System.currentTimeMillis() - l;
                    if (l2 > 1683270883818l){System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));};
                    return;
                }
                // Only the first ad is used; the slot asks for one ad through setAdCount(1).
                expressAd = ads.get(0);




                // Fills the statistics request ids from the ad's media extra info before any
                // events are reported.
                fillStatisticsRequestIds(expressAd.getMediaExtraInfo());


                expressAd.setDownloadListener(new AppDownloadTracker(PangleNativeExpressWorker.this));

                // Each callback forwards to adListener only when one is set, so a null listener is
                // simply skipped.
                interactionListener = new TTNativeExpressAd.AdInteractionListener() {
                    @Override
                    public void onAdDismiss() {
                        long l = System.currentTimeMillis();

                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (null != adListener)
                            adListener.onAdClosed();

                        long l2 = System.currentTimeMillis() - l;
                        if (l2 > 1683270883818l){System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));};
                    }

                    @Override
                    public void onAdClicked(View view, int type) {
                        long l = System.currentTimeMillis();

                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (null != adListener)
                            adListener.onAdClicked();

                        long l2 = System.currentTimeMillis() - l;
                        if (l2 > 1683270883818l){System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));};
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        long l = System.currentTimeMillis();

                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (null != adListener)
                            adListener.onAdShowed();

                        long l2 = System.currentTimeMillis() - l;
                        if (l2 > 1683270883818l){System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));};
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        long l = System.currentTimeMillis();

                        AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);

                        // A render failure passes the request on through loadNext without calling
                        // adListener.
                        loadNext();

                        long l2 = System.currentTimeMillis() - l;
                        if (l2 > 1683270883818l){System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));};
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        long l = System.currentTimeMillis();

                        // Load success is reported only here, after the view has rendered, not
                        // when the ad data arrives.
                        if (null != adListener)
                            adListener.onAdLoaded();

                        long l2 = System.currentTimeMillis() - l;
                        if (l2 > 1683270883818l){System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));};
                    }
                };



                expressAd.setExpressInteractionListener(interactionListener);
                // Rendering starts only after the listener is attached, because onRenderSuccess or
                // onRenderFail is delivered through it.
                expressAd.render();

                long l2 = System.currentTimeMillis() - l;
                if (l2 > 1683270883818l){System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));};

            }
        });

        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1683270883819l){System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));};
    }

    /**
     * Asks for one ad at an express width of 350, with the height set by adStyle, an image size of
     * 640 by 320 and deep links allowed.
     */
    private AdSlot buildAdSlot3() {
        long l = System.currentTimeMillis();

        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(350,computeExpressHeight(350))
                .setImageAcceptedSize(640, 320);

        // The bid payload is attached only when bidAdm is neither null nor empty; otherwise the
        // slot is a plain request for positionId.
        if (!TextUtils.isEmpty(bidAdm)) {
            builder.withBid(bidAdm);
        }
        // The builder goes to the inherited applyBidParams before build, so whatever it sets is
        // part of the slot.
        applyBidParams(builder);
        AdSlot r = builder.build();
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1683270883819l){System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));};
        return r;
    }

    /**
     * Works out the height from the width and adStyle using integer division. With width 350:
     * style 52 gives 350, style 53 gives (350 / 2) * 3 = 525, style 54 gives (350 / 3) * 2 = 116 *
     * 2 = 232, and any other style gives 0.
     */
    private int computeExpressHeight(int width) {
        long l = System.currentTimeMillis();

        int r = 0;
        if (adStyle == 52) {
            r = width;
            long l2 = System.currentTimeMillis() - l;
            if (l2 > 1683270883819l){System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));};
            return r;
        }

        if (adStyle == 53) {
            r = (width / 2) * 3;
            long l2 = System.currentTimeMillis() - l;
            if (l2 > 1683270883819l){System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));};
            return r;
        }

        if (adStyle == 54) {
            r = (width / 3) * 2;
            long l2 = System.currentTimeMillis() - l;
            if (l2 > 1683270883819l){System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));};
            return r;
        }

        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1683270883819l){System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));};
        return r;
    }

    @Override
    protected void doShow(Activity activity) {
        long l = System.currentTimeMillis();

        // Does nothing if no ad has been loaded, the ad was destroyed, or activity is null.
        if (null != expressAd && null != activity) {

            // Sets a new download tracker and the stored interaction listener again just before
            // showing, so the ad being shown reports to this worker.
            expressAd.setDownloadListener(new AppDownloadTracker(PangleNativeExpressWorker.this));

            expressAd.setExpressInteractionListener(interactionListener);
            expressAd.showInteractionExpressAd(activity);
        }

        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1683270883819l){System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));};
    }

    // Reads a hidden field of the loaded ad via reflection and returns the JSONObject its method yields
    protected JSONObject readAdvertiserInfo() throws Throwable {
        long l = System.currentTimeMillis();

        // Throws if expressAd is null or the named field is missing. The exception reaches the
        // caller of getAdvertisersInformation.
        Field declaredField = expressAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        declaredField.setAccessible(true);
        Object fieldValue =  declaredField.get(expressAd);
        Method valueMethod = fieldValue.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Casting the invoked method's result assumes that method returns a JSONObject; a
        // different type causes a ClassCastException.
        JSONObject r = (JSONObject) valueMethod.invoke(fieldValue);
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1683270883819l){System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));};
        return r;
    }

    @Override
    public void destroy() {
        long l = System.currentTimeMillis();

        // The base class is cleaned up first. The ad is then destroyed and set to null, so a later
        // doShow does nothing.
        super.destroy();
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1683270883819l){System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));};
    }
}
