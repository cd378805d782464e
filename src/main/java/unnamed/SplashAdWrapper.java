/*
 * Wraps a splash ad from the bundled ad SDK as a bidding ad loader. loadSplashAd2 builds an AdSlot
 * and requests the ad. On render success it stores the ad and forwards show, click and close
 * events to the IAdListener. doShow later puts the stored ad into the banner container from
 * AdWorkerParams. When the position config's useIcon flag is set, it also registers a
 * SplashClickEyeHelper and passes the ad and views to the shared utility instance. Load and render
 * failures both go to loadNext and loadFailStat.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;
import com.polestar.core.adcore.global.AdSourceType;

import java.lang.ref.SoftReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

public class SplashAdWrapper extends BiddingAdLoader {

    /**
     * Stays null until attachClickEye runs, so reportSplashState only acts after an icon-mode
     * show.
     */
    private com.polestar.core.adcore.ad.utils.a splashManager;
    /**
     * Set only in onSplashRenderSuccess. Until then doShow does nothing, getAdInstance returns
     * null and getSplashExtraJson cannot run.
     */
    private CSJSplashAd splashAd;
    /**
     * Copied once from the position config. It picks the slot builder and decides whether doShow
     * attaches the click-eye helper.
     */
    private final boolean useIcon;
    private SplashAdWrapper.SplashClickEyeHelper clickEyeListener;

    public SplashAdWrapper(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfig, IAdListener adListener,
                           AdWorkerParams params, String sceneAdId) {
        super(context, adSource, positionConfig, adListener, params, sceneAdId);
        // positionConfig must be non-null here, since it is dereferenced directly.
        useIcon = positionConfig.isUseIcon();
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Throws whatever the reflective lookup throws, for example when splashAd is still null.
        return getSplashExtraJson();
    }

    @Override
    protected String getS2sToken() {
        // Uses the same slot builder as loadSplashAd2, so the bidding token and the later load
        // describe the same slot.
        return TTAdSdk.getAdManager().getBiddingToken(buildSplashAdSlot(), true, AdSlot.TYPE_SPLASH);
    }

    @Override
    protected void loadSplashAd2() {
        // The final argument, 5000, is passed to the SDK as the load timeout in milliseconds.
        AdSlot adSlot = buildSplashAdSlot();
        createAdNative().loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            // Left empty because the ad is only usable after rendering. All success handling
            // happens in onSplashRenderSuccess.
            @Override
            public void onSplashLoadSuccess() {

            }

            @Override
            public void onSplashLoadFail(CSJAdError error) {
                // loadNext is called before the failure is recorded, whatever the error code.
                loadNext();
                loadFailStat(error.getCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMsg());
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd ad) {
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                splashAd = ad;
                // Request ids are taken from the ad's media extra info before listeners are told
                // the ad is loaded.
                fillStatisticsRequestIds(ad.getMediaExtraInfo());
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                // The download tracker is attached only for download-type interactions. Other ads
                // get no download listener.
                if(ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                    ad.setDownloadListener(new AppDownloadTracker(SplashAdWrapper.this));
                }
                ad.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                    @Override
                    public void onSplashAdShow(CSJSplashAd ad) {
                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }

                    }

                    @Override
                    public void onSplashAdClick(CSJSplashAd ad) {
                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onSplashAdClose(CSJSplashAd ad, int closeType) {
                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + closeType);
                        // Runs for every close type, before the listener is notified.
                        reportSplashState();
                        // Close types map as follows: 1 and 3 go to onAdClosed, 2 and 4 go to
                        // onVideoFinish, and any other value, such as 0 or 5, also goes to
                        // onAdClosed.
                        if (closeType == 1) {
                            AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (adListener != null) {
                                adListener.onAdClosed();
                            }
                        } else if (closeType == 2 || closeType == 4) {
                            AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (adListener != null) {
                                adListener.onVideoFinish();
                            }
                        } else if (closeType == 3) {
                            AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (adListener != null) {
                                adListener.onAdClosed();
                            }
                        } else {
                            if (adListener != null) {
                                adListener.onAdClosed();
                            }
                        }

                        // Queried on the shared instance rather than the splashManager field, so
                        // it still works when attachClickEye never ran.
                        boolean noOtherSplash = !com.polestar.core.adcore.ad.utils.a.a().d();
                        if (useIcon && noOtherSplash) {
                            com.polestar.core.adcore.ad.utils.a.a().b();
                        }
                    }
                });
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {
                loadNext();
                loadFailStat(error.getCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMsg());
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }, 5000);
    }

    /**
     * In icon mode the slot is built here rather than by buildAdSlot. The accepted image size
     * starts at 1080x1920.
     */
    private AdSlot buildSplashAdSlot() {
        if (useIcon) {
            AdSlot.Builder builder = new AdSlot.Builder()
                    .setCodeId(positionId)
                    .setImageAcceptedSize(1080, 1920);
            ViewGroup container = params.getBannerContainer();
            // With no container the size stays 1080x1920.
            if (container != null) {
                int width = container.getWidth();
                int height = container.getHeight();
                // A laid-out container of 720x1280 gives 720x1280. A container not yet measured
                // reports 0 and falls back to the app screen size.
                if (width > 0 && height > 0) {
                    builder.setImageAcceptedSize(width, height);
                } else {
                    builder.setImageAcceptedSize(ScreenUtils.getAppScreenWidth(), ScreenUtils.getAppScreenHeight());
                }
            }
            // The bid markup is attached only when it is non-empty, so a slot requested before
            // bidding carries none.
            if (!TextUtils.isEmpty(bidAdm)) {
                builder.withBid(bidAdm);
            }
            // Bidding parameters are applied last, after the size and markup.
            applyBidParams(builder);

            return builder.build();
        } else {
            return buildAdSlot();
        }
    }

    private void reportSplashState() {
        // splashManager is only non-null after attachClickEye, so a close before an icon-mode show
        // skips this branch.
        if (useIcon && splashManager != null) {
            boolean noOtherSplash = !splashManager.d();
            // The tip text ends with the result of d(), which is the negation of noOtherSplash.
            String tip = StringDecoder.decode(new byte[]{}, new byte[]{}) + !noOtherSplash;
            AppLogger.logWarn(null, tip);
            // The toast appears only when both checks hold. The warning is logged either way.
            if (com.polestar.core.adcore.core.j.d() && noOtherSplash) {
                Toast.makeText(context, tip, Toast.LENGTH_SHORT).show();
            }
        } else{
            // Icon mode with no splashManager logs nothing.
            if(!useIcon) {
                AppLogger.logDebug(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.SPLASH;
    }

    @Override
    protected void doShow(Activity activity) {
        if (splashAd != null) {
            // Without params or a banner container the ad is silently not shown.
            if (params != null && params.getBannerContainer() != null) {
                splashAd.showSplashView(params.getBannerContainer());

                if (useIcon) {
                    AppLogger.logWarn(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Must run after showSplashView, because getSplashView supplies the view
                    // handed to the helper.
                    attachClickEye(activity, splashAd, splashAd.getSplashView());
                } else {
                    AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }
    }

    private void attachClickEye(Activity activity, CSJSplashAd ad, View view){
        if(ad != null && view != null){
            // The helper is kept in a field, and the same instance is registered with the ad.
            clickEyeListener = new SplashAdWrapper.SplashClickEyeHelper(activity, ad, params.getBannerContainer(), view, params.isShouldShowTTSplashAnim());
            ad.setSplashClickEyeListener(clickEyeListener);
            // Assigning splashManager here is what enables reportSplashState's icon-mode branch on
            // close.
            splashManager = com.polestar.core.adcore.ad.utils.a.a();
            splashManager.a(ad, view, activity.getWindow().getDecorView());
        }
    }

    // Reads the extra JSON of the splash ad via reflection on the SDK's internal field
    protected JSONObject getSplashExtraJson() throws Throwable {
        // Looks up a field declared on the ad object's superclass, then calls a no-argument
        // declared method on that field's value. Any missing field or method, or a null splashAd,
        // surfaces as a thrown exception.
        final Field field = splashAd.getClass().getSuperclass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        field.setAccessible(true);
        Object object = field.get(splashAd);
        Class<?> clz2 = object.getClass();
        Method method;
        method = clz2.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The result is cast directly, so a non-JSONObject return fails with ClassCastException.
        return (JSONObject) method.invoke(object);
    }

    @Override
    protected Object getAdInstance() {
        return splashAd;
    }


    /**
     * CSJSplashClickEyeListener
     */
    public static class SplashClickEyeHelper implements CSJSplashAd.SplashClickEyeListener{
        private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
        private View view;
        /**
         * A SoftReference lets the activity be reclaimed. Each use therefore checks for a cleared
         * reference.
         */
        private SoftReference<Activity> activityRef;
        private ViewGroup container;
        private CSJSplashAd splashAd;
        /**
         * Comes from AdWorkerParams. When false, showClickEye returns without showing anything.
         */
        private boolean shouldShowAnim = false;

        public SplashClickEyeHelper(Activity activity, CSJSplashAd splashAd, ViewGroup container, View view, boolean shouldShowAnim){
            activityRef = new SoftReference<>(activity);
            this.splashAd = splashAd;
            this.container = container;
            this.view = view;
            this.shouldShowAnim = shouldShowAnim ;
        }

        @Override
        public void onSplashClickEyeReadyToShow(CSJSplashAd ad) {
            AppLogger.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Calls a(true) on the shared instance before attempting to show, even if showClickEye
            // then returns early.
            com.polestar.core.adcore.ad.utils.a.a().a(true);
            showClickEye(ad);

        }

        @Override
        public void onSplashClickEyeClick() {
            AppLogger.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        @Override
        public void onSplashClickEyeClose() {
            AppLogger.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            com.polestar.core.adcore.ad.utils.a manager = com.polestar.core.adcore.ad.utils.a.a();
            // The result of d() is discarded here, and b() always follows.
            manager.d();
            manager.b();
        }

        /**
         * Shows nothing if the activity was reclaimed, the stored ad or container is null, or the
         * animation is disabled. The ad passed in, not the stored field, is the one whose view is
         * shown.
         */
        private void showClickEye(final CSJSplashAd ad){
            if(activityRef.get() == null || splashAd == null || container == null){
                return;
            }
            if(!shouldShowAnim){
                return;
            }
            com.polestar.core.adcore.ad.utils.a.a().a(view, container, new com.polestar.core.adcore.ad.utils.a.a_2() {
                @Override
                public void a(int progress) {
                }

                // Runs when the shared instance finishes its work. It shows the click-eye view in
                // the container and then calls b().
                @Override
                public void a() {
                    ad.showSplashClickEyeView(container);
                    com.polestar.core.adcore.ad.utils.a.a().b();
                }
            });
        }

        private void finishActivity(){
            // Does nothing once the soft reference has been cleared.
            if(activityRef.get() == null)
                return;

            activityRef.get().finish();


        }
    }
}
