/*
 * Adapts a native express ad from the TT ad SDK to the BiddingAdLoader flow. loadAd builds an
 * AdSlot sized from the banner container, requests one ad, keeps it in expressAd, attaches an
 * interaction listener and calls render. Only a successful render stores the view and its pixel
 * size and reports onAdLoaded. Load errors, empty results and render failures hand over to the
 * next source through loadNext. doShow needs a non-null Activity; it reattaches the listeners,
 * installs a dislike callback and places the rendered view in the banner container. The bidding
 * token, the advertiser JSON and destroy all act on the same expressAd field.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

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

public class TtExpressAdWorker extends BiddingAdLoader {
    public TtExpressAdWorker(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        super(ctx, adSource, positionConfigItem, adListener, params, sceneAdId);
    }

    /**
     * Returns whatever getAdInfoJson reads, so the result is null before a load has stored an ad
     * or after destroy, and any reflection failure reaches the caller as a Throwable.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // The elapsed time is measured around the work and printed only when it exceeds the fixed
        // threshold; the same wrapper surrounds most methods and callbacks below.
        long startMillis = System.currentTimeMillis();
        JSONObject info = getAdInfoJson();
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1683270883820L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return info;
    }

    /**
     * Builds its slot with the same method as loadAd, so the token is requested for the same code
     * id, width and bid settings that a later load would use.
     */
    @Override
    protected String getS2sToken() {
        long startMillis = System.currentTimeMillis();
        String token = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot4(), true, 5);
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1683270883820L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return token;
    }

    /**
     * Holds the first ad of a successful load and is cleared in destroy; it is null before that,
     * which is why doShow and getAdInfoJson check it first.
     */
    private TTNativeExpressAd expressAd;
    /**
     * Kept so that doShow can attach the same listener that was created at load time.
     */
    private TTNativeExpressAd.ExpressAdInteractionListener interactionListener;
    /**
     * Assigned only in onRenderSuccess, so doShow has a view to add only after rendering
     * succeeded.
     */
    private View adView;

    /**
     * Rendered size converted from dp to px; both stay 0 until a render succeeds, and doShow then
     * adds the view without an explicit size.
     */
    private int adWidth, adHeight;

    /**
     * Width starts at 320 dp and is replaced by the container's inner width in dp when that is
     * positive. For example, a 1080 px container with 30 px padding on each side gives 1020 px,
     * which pxToDp converts. The express height is always passed as 0.
     */
    private AdSlot buildAdSlot4() {
        long startMillis = System.currentTimeMillis();
        int expectExpressWidth = 320;
        if (params != null && params.getBannerContainer() != null) {
            ViewGroup container = params.getBannerContainer();
            int containerWidth = container.getWidth();
            // Padding is subtracted so the width is the content area; a container that has not
            // been laid out yet reports 0 and leaves the 320 default in place.
            containerWidth = containerWidth - container.getPaddingLeft() - container.getPaddingRight();
            if (containerWidth > 0) {
                expectExpressWidth = DimenConverter.pxToDp(containerWidth);
            }
        }

        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                        .setExpressViewAcceptedSize(expectExpressWidth, 0)
                .setImageAcceptedSize(640, 320);
        // The bid payload is attached only when bidAdm is non-empty, so a non-bidding request
        // carries just the code id.
        if (!TextUtils.isEmpty(bidAdm)) {
            builder.withBid(bidAdm);
        }
        // Runs after withBid and before build, so whatever applyBidParams sets is part of the
        // built slot.
        applyBidParams(builder);
        AdSlot adSlot = builder.build();
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1683270883820L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSlot;
    }
    @Override
    protected void loadAd() {
        long startMillis = System.currentTimeMillis();
        AdSlot adSlot = buildAdSlot4();
        TTAdNative adNativeLoader = getAdNative();
        adNativeLoader.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String s) {
                long startMillis = System.currentTimeMillis();
                // Code and message are joined into one failure string for the statistics, then
                // loadNext moves on to the next source.
                loadFailStat(i+ StringDecoder.decode(new byte[]{}, new byte[]{})+s);
                AdLog.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{})+ i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                loadNext();
                long elapsed = System.currentTimeMillis() - startMillis;
                if (elapsed > 1683270883819L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                long startMillis = System.currentTimeMillis();
                // A null or empty list counts as no fill: loadNext is called without recording a
                // failure statistic.
                if (list == null || list.isEmpty()) {
                    loadNext();
                    long elapsed = System.currentTimeMillis() - startMillis;
                    if (elapsed > 1683270883819L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                AdLog.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Only the first ad is used, which matches the count of 1 requested in the slot.
                expressAd = list.get(0);
                fillStatisticsRequestIds(expressAd.getMediaExtraInfo());
                expressAd.setDownloadListener(new AppDownloadTracker(TtExpressAdWorker.this));

                // Created for each load; clicks and impressions are forwarded to adListener only
                // when one is set.
                interactionListener = new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int i) {
                        long startMillis = System.currentTimeMillis();
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        long elapsed = System.currentTimeMillis() - startMillis;
                        if (elapsed > 1683270883819L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdShow(View view, int i) {
                        long startMillis = System.currentTimeMillis();
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        long elapsed = System.currentTimeMillis() - startMillis;
                        if (elapsed > 1683270883819L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String s, int i) {
                        long startMillis = System.currentTimeMillis();
                        // A render failure is treated like a load error: it is logged, recorded
                        // with its code and passed on to loadNext, and adView stays unset.
                        AdLog.logError(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                        loadFailStat(i+StringDecoder.decode(new byte[]{}, new byte[]{})+s);
                        loadNext();
                        long elapsed = System.currentTimeMillis() - startMillis;
                        if (elapsed > 1683270883819L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onRenderSuccess(View view, float v, float v1) {
                        long startMillis = System.currentTimeMillis();
                        // View and size are stored before onAdLoaded fires, so a caller that shows
                        // on that signal finds them ready in doShow.
                        TtExpressAdWorker.this.adView = view;
                        adWidth = DimenConverter.dpToPx(v);
                        adHeight = DimenConverter.dpToPx(v1);

                        AdLog.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdLoaded();
                        }
                        long elapsed = System.currentTimeMillis() - startMillis;
                        if (elapsed > 1683270883819L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                };
                expressAd.setExpressInteractionListener(interactionListener);
                // The listener is set before render, so the render result reaches onRenderSuccess
                // or onRenderFail; loading is reported from there, not here.
                expressAd.render();
                long elapsed = System.currentTimeMillis() - startMillis;
                if (elapsed > 1683270883819L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1683270883820L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity act) {
        long startMillis = System.currentTimeMillis();
        // Without an Activity the dislike callback cannot be bound and no wrapper can be built, so
        // the call logs and returns without adding anything.
        if (act == null) {
            AdLog.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startMillis;
            if (elapsed > 1683270883820L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (expressAd != null) {
            // Download and interaction listeners are set again at show time so they are in place
            // for this display.
            expressAd.setDownloadListener(new AppDownloadTracker(TtExpressAdWorker.this));
            expressAd.setExpressInteractionListener(interactionListener);
            // Choosing a dislike reason removes the ad's view from its parent and reports
            // onAdClosed; onShow and onCancel do nothing beyond timing.
            expressAd.setDislikeCallback(act, new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onSelected(int i, String s, boolean b) {
                    long startMillis = System.currentTimeMillis();
                    if (expressAd != null) {
                        ViewVisibility.removeFromParent(expressAd.getExpressAdView());
                    }
                    if (adListener != null) {
                        adListener.onAdClosed();
                    }
                    long elapsed = System.currentTimeMillis() - startMillis;
                    if (elapsed > 1683270883820L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onShow() {
                    long startMillis = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - startMillis;
                    if (elapsed > 1683270883820L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onCancel() {
                    long startMillis = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - startMillis;
                    if (elapsed > 1683270883820L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }

        // The view is added only when it exists and has no parent yet and a banner container is
        // available, so showing again while it is attached does not add it twice.
        if (adView != null && adView.getParent() == null  && params != null && params.getBannerContainer() != null) {
            final ViewGroup container = params.getBannerContainer();
            // The wrapper fills the container's width and wraps its height; lp is a
            // FrameLayout.LayoutParams, which makes the cast below valid for setting gravity.
            ViewGroup.LayoutParams lp = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            FrameLayout layout = new FrameLayout(act);
            FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) lp;
            flp.gravity = Gravity.CENTER;
            container.addView(layout, lp);

            // When a render size is known the ad gets exactly that size in px, centered; otherwise
            // it is added with the wrapper's default layout params.
            if (adWidth > 0 && adHeight > 0) {
                FrameLayout.LayoutParams flp2 = new FrameLayout.LayoutParams(adWidth, adHeight);
                flp2.gravity = Gravity.CENTER;
                layout.addView(adView, flp2);
            } else {
                layout.addView(adView);
            }

        }
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1683270883820L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    // Reads the ad's raw JSON data through reflection on the SDK's internal object
    protected JSONObject getAdInfoJson() throws Throwable {
        long startMillis = System.currentTimeMillis();
        // Without a loaded ad there is nothing to read, so null is returned.
        if(expressAd == null){
            long elapsed = System.currentTimeMillis() - startMillis;
            if (elapsed > 1683270883820L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        // Reads a declared field of the ad's runtime class by name and forces access, then calls a
        // declared no-argument method on that field's value and casts the result to JSONObject. A
        // missing field or method, a null field value or a non-JSON result makes this throw.
        Field f0 = expressAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        f0.setAccessible(true);
        Object o = f0.get(expressAd);
        Method m = o.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject json = (JSONObject) m.invoke(o);
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1683270883820L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return json;
    }

    @Override
    public void destroy() {
        long startMillis = System.currentTimeMillis();
        // The parent's cleanup runs first; then the ad is destroyed and the field set to null, so
        // a later getAdInfoJson returns null. Only expressAd is cleared here.
        super.destroy();
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1683270883820L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
