/*
 * Wraps one loaded Sigmob native ad so the shared ad view layer can read its text fields and show
 * it. prepareMediaView builds the media container and, from the ad's pattern type, either sets
 * hasVideo or creates a single image view. onAttach then binds click and exposure tracking to the
 * container and binds whichever media prepareMediaView set up. Exposure and click events are
 * forwarded as show and click notifications, and SDK display errors go to the listener's
 * show-failed callback. Before prepareMediaView runs, getAdView returns null and isVideo returns
 * false.
 */
package unnamed;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.ad.view.media.MediaViewLayout;
import com.polestar.core.adcore.core.IAdListener;
import com.polestar.core.adcore.core.IAdListener2;
import com.polestar.core.adcore.core.bean.ErrorInfo;
import com.polestar.core.sigmobcore.R;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.natives.NativeADEventListener;
import com.sigmob.windad.natives.WindNativeAdData;

import java.util.ArrayList;
import java.util.List;

public class SigmobNativeAd extends BaseAdView<WindNativeAdData> {
    /**
     * Container returned by getAdView, created anew on each prepareMediaView call; its a() result
     * is where the image view is added and the video is bound.
     */
    private MediaViewLayout mediaView ;
    /**
     * Set true only when prepareMediaView sees pattern type 1; it decides whether onAttach binds a
     * media view and what isVideo reports.
     */
    private boolean hasVideo;
    /**
     * Holds exactly one ImageView for pattern types 2 and 3 and stays null otherwise, which makes
     * onAttach skip image binding.
     */
    private List<ImageView> imageViews;

    public SigmobNativeAd(WindNativeAdData adData, IAdListener listener) {
        super(adData, listener);
    }

    @Override
    protected void onAttach(ViewGroup container, List<View> clickViews) {
        // The same click view list is passed for both list arguments; the listener turns SDK
        // exposure into notifyAdShowed and SDK clicks into notifyAdClicked.
        adData.bindViewForInteraction(container, clickViews, clickViews, null, new NativeADEventListener() {
            @Override
            public void onAdExposed() {
                notifyAdShowed();
            }

            @Override
            public void onAdClicked() {
                notifyAdClicked();
            }

            @Override
            public void onAdDetailShow() {

            }

            @Override
            public void onAdDetailDismiss() {

            }

            @Override
            public void onAdError(WindAdError windAdError) {
                // With a null listener the error is dropped; an IAdListener2 receives the SDK's
                // code and message wrapped in ErrorInfo, while a plain IAdListener gets only the
                // no-argument callback.
                if (listener != null) {
                    if (listener instanceof IAdListener2) {
                        ((IAdListener2) listener).onAdShowFailed(new ErrorInfo(windAdError.getErrorCode(), windAdError.getMessage()));
                    } else {
                        listener.onAdShowFailed();
                    }
                }
            }
        });
        // Non-null only after prepareMediaView has run for an image pattern.
        if (imageViews != null){
            adData.bindImageViews(imageViews, 0);
        }

        // Every media listener callback below is empty, so video progress and video errors produce
        // no notifications.
        if (hasVideo){
            adData.bindMediaView(mediaView.a(), new WindNativeAdData.NativeADMediaListener() {
                @Override
                public void onVideoLoad() {
                    //do nothing
                }

                @Override
                public void onVideoError(WindAdError windAdError) {
                    //do nothing
                }

                @Override
                public void onVideoStart() {
                    //do nothing
                }



                @Override
                public void onVideoPause() {
                    //do nothing
                }

                @Override
                public void onVideoResume() {
                    //do nothing
                }

                @Override
                public void onVideoCompleted() {
                    //do nothing
                }
            });
        }
    }
    /**
     * Called from the worker's doShow before rendering. For example, pattern type 1 sets hasVideo
     * and adds nothing to the layout, and pattern 2 adds one full-width ImageView; any other
     * pattern leaves an empty layout with no image list and hasVideo unchanged.
     */
    void prepareMediaView(Activity context){
         mediaView = new MediaViewLayout(context);
        // Full width, with height wrapping the content, centered when the view is placed in a
        // FrameLayout.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        mediaView.setLayoutParams(params);
        int adPatternType = adData.getAdPatternType();
        // pattern 1 is played as video, patterns 2 and 3 are shown as an image
        if (adPatternType == 1){
            hasVideo = true;
            AdLog.logDebug(null,StringDecoder.decode(new byte[]{}, new byte[]{}));
        }else if (adPatternType == 3 || adPatternType == 2){
            //使用ImageView渲染
            ImageView imageView = new ImageView(context);
            imageViews = new ArrayList<>();
            imageViews.add(imageView);
            mediaView.a().addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            hasVideo = false;
            AdLog.logDebug(null,StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    @Override
    public void destroy() {
        if (adData != null) {
            try {
                // Any exception thrown by the SDK's destroy is caught and discarded, so it is not
                // passed on to the caller.
                adData.destroy();
            } catch (Exception e) {

            }
        }
    }

    @Override
    public int getAdTagResId() {
        return R.drawable.sceneadsdk_module_sigmob_ad_tag;
    }

    @Override
    public String getTitle() {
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
        List<String> imgUrls = null;
        return imgUrls;
    }

    @Override
    public String getButtonText() {
        return adData.getCTAText();
    }

    @Override
    public boolean isVideo() {
        return hasVideo;
    }

    @Override
    public String getBrand() {
        // Reuses the ad title, so brand and title always return the same value.
        return adData.getTitle();
    }

    @Override
    public String getSource() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }


    @Override
    public View getAdView() {
        // Null until prepareMediaView has run.
        return mediaView;
    }
}
