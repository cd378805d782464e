/*
 * Loads and shows a full-screen video ad through the TTAdSdk and passes its life-cycle events to
 * the listener held by the base loader. loadAd asks the SDK to load the ad for the slot from
 * buildAdSlot. On success it stores the ad, hands its media extra info to onBiddingNoticeResponse,
 * attaches a download tracker and an interaction listener, and then sends onAdLoaded. doShow needs
 * that stored ad, so it does nothing before a successful load. For bidding, getS2sToken supplies a
 * token and getAdvertisersInformation reads JSON from an object inside the ad by reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.ad.controller.AdPlayController;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

public class TtFullScreenVideoWorker extends BiddingAdLoader {

    /**
     * Null until onFullScreenVideoAdLoad sets it. doShow checks for null, but getMediaExtraInfo
     * does not and would throw NullPointerException if called before a load.
     */
    private TTFullScreenVideoAd fullScreenAd;
    /**
     * Built anew on each successful load. doShow attaches it to the ad again just before showing,
     * so the ad reports to this listener at show time.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    /**
     * Returns the JSON from getMediaExtraInfo unchanged. Any reflection failure there propagates
     * out of this method as the declared Throwable.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long a = System.currentTimeMillis();
        JSONObject advertisersInformation = getMediaExtraInfo();
        long b = System.currentTimeMillis() - a;
        // Prints the elapsed milliseconds only when they exceed this fixed threshold. Every method
        // in the class ends with the same check.
        if (b > 1683270883829L) {
            System.out.println(b + (StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        return advertisersInformation;
    }


    public TtFullScreenVideoWorker(Context ctx, AdSource sourceBean, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams requestInfo, String sceneAdId) {
        // Passes every argument straight to BiddingAdLoader. The worker holds no state of its own
        // until loadAd succeeds.
        super(ctx, sourceBean, positionConfigItem, listener, requestInfo,sceneAdId);

    }

    @Override
    protected String getS2sToken() {
        long a = System.currentTimeMillis();
        // Requests a bidding token for a slot built the same way as the one loadAd uses. The
        // boolean and the number 8 go to the SDK as they stand.
        String token = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(),true,8);
        long b = System.currentTimeMillis() - a;
        if (b > 1683270883829L) {
            System.out.println(b + (StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        return token;
    }

    @Override
    protected void loadAd() {
        long a = System.currentTimeMillis();
        TTAdNative adNative = createAdNative();
        // The load is asynchronous. This method returns once the callback is registered, and the
        // outcome arrives later in the listener methods below.
        adNative.loadFullScreenVideoAd(buildAdSlot(), new TTAdNative.FullScreenVideoAdListener() {

            @Override
            public void onError(int code, String message) {
                long a = System.currentTimeMillis();
                AppLogger.logError(AD_LOG_TAG, toString() + (StringDecoder.decode(new byte[]{}, new byte[]{})) + sceneAdId + (StringDecoder.decode(new byte[]{}, new byte[]{}))
                        + positionId + (StringDecoder.decode(new byte[]{}, new byte[]{})) + code + (StringDecoder.decode(new byte[]{}, new byte[]{})) + message);
                // On failure the loader moves on to the next source first, and then records the
                // failure with the code and message joined into one string.
                loadNext();
                loadFailStat(code + (StringDecoder.decode(new byte[]{}, new byte[]{})) + message);
                long b = System.currentTimeMillis() - a;
                if (b > 1683270883829L) {
                    System.out.println(b + (StringDecoder.decode(new byte[]{}, new byte[]{})));
                }
            }

            @Override
            public void onFullScreenVideoCached() {
                long a = System.currentTimeMillis();
                // This overload without arguments only logs. The ad object itself is kept in
                // onFullScreenVideoAdLoad.
                AppLogger.logInfo(AD_LOG_TAG, toString() + (StringDecoder.decode(new byte[]{}, new byte[]{})));
                long b = System.currentTimeMillis() - a;
                if (b > 1683270883829L) {
                    System.out.println(b + (StringDecoder.decode(new byte[]{}, new byte[]{})));
                }
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
                // This overload ignores the ad it is given and does nothing beyond the timing
                // check.
                long a = System.currentTimeMillis();
                long b = System.currentTimeMillis() - a;
                if (b > 1683270883829L) {
                    System.out.println(b + (StringDecoder.decode(new byte[]{}, new byte[]{})));
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                long a = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, toString() + (StringDecoder.decode(new byte[]{}, new byte[]{})) + sceneAdId + (StringDecoder.decode(new byte[]{}, new byte[]{})) + positionId);
                // The ad is stored first, so the steps below and a later doShow all work on the
                // same instance.
                fullScreenAd = ad;
                // The ad's media extra info goes to the bidding response handler before the
                // listener hears of the load.
                onBiddingNoticeResponse(fullScreenAd.getMediaExtraInfo());
                fullScreenAd.setDownloadListener(new AppDownloadTracker(TtFullScreenVideoWorker.this));
                interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        long a = System.currentTimeMillis();
                        AppLogger.logInfo(AD_LOG_TAG, (StringDecoder.decode(new byte[]{}, new byte[]{})) + sceneAdId + (StringDecoder.decode(new byte[]{}, new byte[]{})) + positionId);
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        // Starts play tracking with the video tips from params, or with an empty
                        // string when params is null.
                        AdPlayController.getInstance(application).startPlay(params!=null?params.getVideoTips():"");
                        long b = System.currentTimeMillis() - a;
                        if (b > 1683270883828L) {
                            System.out.println(b + (StringDecoder.decode(new byte[]{}, new byte[]{})));
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        long a = System.currentTimeMillis();
                        AppLogger.logInfo(AD_LOG_TAG, (StringDecoder.decode(new byte[]{}, new byte[]{})));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        long b = System.currentTimeMillis() - a;
                        if (b > 1683270883828L) {
                            System.out.println(b + (StringDecoder.decode(new byte[]{}, new byte[]{})));
                        }
                    }

                    @Override
                    public void onAdClose() {
                        long a = System.currentTimeMillis();
                        AppLogger.logInfo(AD_LOG_TAG, (StringDecoder.decode(new byte[]{}, new byte[]{})));
                        if (adListener != null) {
                            // A close reports reward finish and then closed, in that order,
                            // whether or not the video played to its end.
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                        long b = System.currentTimeMillis() - a;
                        if (b > 1683270883828L) {
                            System.out.println(b + (StringDecoder.decode(new byte[]{}, new byte[]{})));
                        }
                    }
                    @Override
                    public void onVideoComplete() {
                        long a = System.currentTimeMillis();
                        AppLogger.logInfo(AD_LOG_TAG, (StringDecoder.decode(new byte[]{}, new byte[]{})));
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                        // Ends the play tracking that onAdShow started.
                        AdPlayController.getInstance(application).finishPlay();
                        long b = System.currentTimeMillis() - a;
                        if (b > 1683270883828L) {
                            System.out.println(b + (StringDecoder.decode(new byte[]{}, new byte[]{})));
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        long a = System.currentTimeMillis();
                        AppLogger.logInfo(AD_LOG_TAG, (StringDecoder.decode(new byte[]{}, new byte[]{})));
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }
                        long b = System.currentTimeMillis() - a;
                        if (b > 1683270883828L) {
                            System.out.println(b + (StringDecoder.decode(new byte[]{}, new byte[]{})));
                        }
                    }
                };
                // The listener is attached here and again in doShow, so a show sees this listener
                // even if doShow runs long after the load.
                fullScreenAd.setFullScreenVideoAdInteractionListener(interactionListener);
                if (adListener != null) {
                    // Sent last, after the listener and the download tracker are in place, so a
                    // show requested from onAdLoaded finds the ad fully set up.
                    adListener.onAdLoaded();
                }
                long b = System.currentTimeMillis() - a;
                if (b > 1683270883829L) {
                    System.out.println(b + (StringDecoder.decode(new byte[]{}, new byte[]{})));
                }
            }
        });
        long b = System.currentTimeMillis() - a;
        if (b > 1683270883829L) {
            System.out.println(b + (StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    @Override
    protected boolean isVideo() {
        long a = System.currentTimeMillis();
        long b = System.currentTimeMillis() - a;
        if (b > 1683270883829L) {
            System.out.println(b + (StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        // Returns true without any condition.
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        long a = System.currentTimeMillis();
        // Both the loaded ad and an activity are required. Without either, nothing is shown and no
        // event is sent to adListener.
        if (fullScreenAd != null && activity != null) {
            fullScreenAd.setFullScreenVideoAdInteractionListener(interactionListener);
            fullScreenAd.showFullScreenVideoAd(activity);
        }
        long b = System.currentTimeMillis() - a;
        if (b > 1683270883829L) {
            System.out.println(b + (StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    // Reads an inner object of the loaded ad by reflection and asks it for its JSON data.
    protected JSONObject getMediaExtraInfo() throws Throwable {
        long a = System.currentTimeMillis();
        // getDeclaredField looks only at the ad's concrete class, not its superclasses. A missing
        // field throws NoSuchFieldException.
        Class clazz = fullScreenAd.getClass();
        Field field = clazz.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The field is made accessible so that it can be read even when it is private. A null
        // value in it makes the next getClass call throw NullPointerException.
        field.setAccessible(true);
        Object v = field.get(fullScreenAd);
        Class clazz2 = v.getClass();
        // This looks up a declared method with no parameters on the field value's own class.
        // setAccessible is not called on the method, so invoke works only if the method is
        // accessible from here.
        Method method = clazz2.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A result that is not a JSONObject throws ClassCastException, while a null result passes
        // through and is returned as null.
        JSONObject jo = (JSONObject) method.invoke(v);
        long b = System.currentTimeMillis() - a;
        if (b > 1683270883829L) {
            System.out.println(b + (StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        return jo;
    }
}
