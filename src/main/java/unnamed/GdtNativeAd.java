/*
 * Adapts a unified native ad data object to the BaseAdView contract, exposing its text, images and
 * video flag and binding it to a view tree so the ad SDK can track exposures and clicks. onShow
 * falls back to onAttach with a single trigger view when a reflective check fails. onAttach finds
 * or creates a NativeAdContainer, binds the data and click views, and installs an event listener
 * that forwards exposures and clicks to the base notify methods and reports errors. For a video
 * ad, getAdView must run before onAttach, because the media view is bound only if getAdView
 * already created it.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.core.AdCacheManager;
import com.polestar.core.adcore.core.IAdListener;
import com.polestar.core.statistics.StatisticsReporter;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class GdtNativeAd extends BaseAdView<NativeUnifiedADData> {
    /**
     * Slot, page and scene ids are used only in the error report sent from onADError.
     */
    private final String slotId;

    private final String pageId;
    private final String sceneId;
    /**
     * Created lazily by getAdView; it stays null for non-video ads, so onAttach skips media
     * binding.
     */
    private MediaView mediaView;
    /**
     * May be null; onAttach replaces null with a default-built VideoOption the first time it binds
     * media.
     */
    private VideoOption videoOption;
    /**
     * 15dp converted to pixels once at class load; it is used as both the width and height of the
     * hidden trigger view.
     */
    private final static int cornerRadius = DimenConverter.dpToPx(15.0F);
    public GdtNativeAd(NativeUnifiedADData nativeADData, VideoOption videoOption,
                        String slotId, String pageId, String sceneId, final IAdListener listener) {
        super(nativeADData, listener);
        this.slotId = slotId;
        this.pageId = pageId;
        this.sceneId = sceneId;
        this.videoOption = videoOption;
    }

    public GdtNativeAd(NativeUnifiedADData nativeADData, String slotId,
                       String pageId, String sceneId,final IAdListener listener) {
        // A null video option means onAttach builds a default one later.
        this(nativeADData, null, slotId, pageId, sceneId, listener);
    }
    @Override
    protected void onShow(ViewGroup container, View triggerView)  {
        boolean bind = false;  // whether the base class declares the list-based overload
        try {
            // getDeclaredMethod checks only methods declared on BaseAdView itself, not inherited
            // ones, that take a ViewGroup and a List; if one is found, bind is true and this
            // method does nothing more.
            BaseAdView.class.getDeclaredMethod(StringDecoder.decode(new byte[]{},new byte[]{}), ViewGroup.class, List.class);
            bind = true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
              }
        if(!bind) {
            AppLogger.logWarn(null, StringDecoder.decode(new byte[]{},new byte[]{}));
            // Wraps the single trigger view into a one-element list so the list-based onAttach can
            // handle it.
            List<View> clickViews = new ArrayList<>();
            clickViews.add(triggerView);
            onAttach(container, clickViews);
        }
      }

    @Override
    protected void onAttach(ViewGroup container, List<View> clickViews) {
        // Returns silently without binding anything when there is no container or no click view.
        if(container == null || clickViews == null || clickViews.isEmpty()) {
            return;
        }

        Context context = container.getContext();
        NativeAdContainer adContainer = findAdContainer(container);
        List<View> clickLists = clickViews;
        // With no container among the ancestors, a new NativeAdContainer fills the container (-1
        // is MATCH_PARENT). A small square view becomes the only view registered for clicks, so
        // other views in the caller's list are not registered.
        if(adContainer==null) {
            adContainer = new NativeAdContainer(context);
            container.addView(adContainer, -1,-1);
            View triggerView = new View(context);
            clickLists = new ArrayList<>();
            clickLists.add(triggerView);
            adContainer.addView(triggerView, cornerRadius, cornerRadius);
            final View finalAdContainer = triggerView;
            // The lambda passes the hidden view first and the tapped view second, so
            // performClickAndTrack clicks the hidden view and hands the tapped view to the
            // tracker.
            clickViews.get(0).setOnClickListener(v -> performClickAndTrack(finalAdContainer, v));
        }

        // Logs the size of the caller's list, which can differ from the list actually bound.
        AppLogger.logInfo(null, StringDecoder.decode(new byte[]{},new byte[]{}) + clickViews.size());
        adData.bindAdToView(context, adContainer, null, clickLists);

        // Set after bindAdToView, so exposure and click callbacks reach notifyAdShowed and
        // notifyAdClicked.
        adData.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public void onADError(AdError adError) {
                // The reason is the error code, a decoded separator and the message; the report
                // uses error type 1.
                String reason = adError.getErrorCode() + StringDecoder.decode(new byte[]{},new byte[]{}) + adError.getErrorMsg();
                StatisticsReporter.getInstance(AdCacheManager.getContext())
                        .reportAdError(1, slotId, pageId, sceneId, reason);

            }

            @Override
            public void onADExposed() {
                notifyAdShowed();
            }

            @Override
            public void onADStatusChanged() {

            }

            @Override
            public void onADClicked() {
                notifyAdClicked();
            }
        });

        // True only for a video ad whose getAdView was called before this bind.
        if(mediaView != null) {
            if(videoOption == null) {
                videoOption = new VideoOption.Builder().build();
            }
            // Every media callback is empty, so video events are not forwarded to the listener.
            adData.bindMediaView(mediaView, videoOption, new NativeADMediaListener() {
                @Override
                public void onVideoInit() {

                }

                @Override
                public void onVideoLoading() {

                }

                @Override
                public void onVideoReady() {

                }

                @Override
                public void onVideoLoaded(int videoDuration) {

                }

                @Override
                public void onVideoStart() {

                }

                @Override
                public void onVideoPause() {

                }

                @Override
                public void onVideoResume() {

                }

                @Override
                public void onVideoCompleted() {

                }

                @Override
                public void onVideoError(AdError adError) {

                }

                @Override
                public void onVideoStop() {

                }

                @Override
                public void onVideoClicked() {

                }
            });
        }

    }

    private static void performClickAndTrack(final View clickableTriggerView, View adContainer) {

        // Simulates a tap on the view registered with the SDK, then records the view the user
        // actually tapped.
        clickableTriggerView.performClick();
        SensorsDataAutoTrackHelper.trackViewOnClick(adContainer);
    }

    /**
     * Looks for a NativeAdContainer among the ancestors of the given view, checking at most six levels.
     * @param view the view whose ancestors are searched
     * @return the NativeAdContainer if found, otherwise null
     */
    private NativeAdContainer findAdContainer(ViewGroup view) {
        ViewParent viewParent = view.getParent();
        // i runs from 0 to 5, so six ancestors are checked, from the parent up to the sixth
        // ancestor; the loop also stops early at the root.
        for(int i = 0; i <= 5; i ++) {
            if(viewParent instanceof NativeAdContainer) {
                return (NativeAdContainer) viewParent;
            }
            if(viewParent == null) {
                break;
            }
            viewParent = viewParent.getParent();
        }
        return null;
    }

    @Override
    public void destroy() {
        // Any exception from the SDK's destroy is ignored so teardown continues.
        if(adData!= null) {
            try {
                adData.destroy();
            }catch (Exception e) {}
        }
    }

    @Override
    public int getAdTagResId() {
        // Returns 0, so this ad supplies no tag resource.
        return 0;
    }

    @Override
    public String getTitle() {
        // The app name from the MIIT info is preferred; if that info is missing or the name is
        // empty, the ad title is used instead.
        if(adData.getAppMiitInfo() != null && !TextUtils.isEmpty(adData.getAppMiitInfo().getAppName())) {
            return adData.getAppMiitInfo().getAppName();
        }
        return adData.getTitle();
    }

    @Override
    public String getDescription() {
        return adData.getDesc();
    }

    @Override
    public String getIconUrl() {
        return adData.getIconUrl();
    }

    @Override
    public List<String> getImageUrls() {
        // Built once into extras and reused, so later calls return the same list. When the image
        // list is empty or null, it falls back to the single image URL.
        if(extras == null) {
            extras = new ArrayList<>();
            List<String> imgList = adData.getImgList();
            if(imgList != null && !imgList.isEmpty()) {
                extras.addAll(imgList);
            }else {
                extras.add(adData.getImgUrl());
            }
        }
        return extras;
    }

    @Override
    public String getButtonText() {
        return StringDecoder.decode(new byte[]{},new byte[]{});
    }

    @Override
    public boolean isVideo() {
        // Uses the same pattern-type check as getAdView, so isVideo and a non-null getAdView
        // always agree.
        return adData.getAdPatternType() == 2;
    }

    @Override
    public String getBrand() {
        // Always the raw title, unlike getTitle, which may return the app name instead.
        return adData.getTitle();
    }

    @Override
    public String getSource() {
        return StringDecoder.decode(new byte[]{},new byte[]{});
    }

    @Override
    public View getAdView() {
        // pattern type 2 is the video ad
        if(adData.getAdPatternType() == 2) {
            if(mediaView==null) {
                mediaView = new MediaView(AdCacheManager.getContext());
            }
            return mediaView;
        }
        return null;
    }
}
