/*
 * Adapts a KsNativeAd to BaseAdView. Title, description, icon, image URLs, button text and brand
 * are read from the ad object, and a muted video view is built on request. onShow looks up a
 * method on BaseAdView by reflection. Only when that lookup fails does it build a one-element
 * click list and call onAttach itself. onAttach chooses a container and registers the click views
 * with the ad, so that its click and show callbacks reach notifyAdClicked and notifyAdShowed.
 * Image URLs are cached in the inherited extras field on first request. Each method prints its
 * elapsed milliseconds with a decoded string once a fixed constant is exceeded.
 */
package unnamed;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.components.core.internal.api.KSAdVideoPlayConfigImpl;
import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsNativeAd;
import com.polestar.core.adcore.core.AdCacheManager;
import com.polestar.core.adcore.core.IAdListener;
import com.polestar.core.kuaishoucore.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Each method times its own work; the threshold is never reached in practice.
 */
public class KsNativeAdView extends BaseAdView<KsNativeAd> {


    /**
     * Stores nothing itself; the ad and the listener go to BaseAdView, and the ad is then read
     * through the inherited adData.
     */
    public KsNativeAdView(KsNativeAd adData, IAdListener pageListener) {
        super(adData, pageListener);
    }

    @Override
    protected void onShow(final ViewGroup container, final View clickView) {
        long currentTimeMillis = System.currentTimeMillis();
        // If the base class has no such method, register the single click view directly
        boolean hasIm = false;
        try {
            // The method name is a decoded string, looked up with the parameter types ViewGroup
            // and List; getDeclaredMethod searches only BaseAdView itself, not its superclasses or
            // this subclass.
            BaseAdView.class.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), ViewGroup.class, List.class);
            hasIm = true;
        } catch (NoSuchMethodException e) {
            // A missing method is the path that leads to registration below; the trace is printed
            // and hasIm stays false.
            e.printStackTrace();
        }
        // When the method exists, nothing is registered here and onShow only times itself.
        if(!hasIm) {
            AppLogger.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The single click view becomes the whole click list, so only that view triggers ad
            // clicks on this path.
            List<View> clickViews = new ArrayList<>();
            clickViews.add(clickView);
            onAttach(container, clickViews);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        // Wall-clock difference, so a clock change can make it negative; nothing else depends on
        // it.
        if (elapsed > 1683270882319L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void onAttach(final ViewGroup container, List<View> clickViews) {
        long currentTimeMillis = System.currentTimeMillis();
        // With no ad, a null list or an empty list, registration is skipped entirely and only the
        // timer runs.
        if (adData != null && clickViews != null && clickViews.size() > 0) {
            // Fallback when no container is given: a first click view that is a ViewGroup is used
            // itself. Otherwise its parent is used if that is a ViewGroup, and otherwise null is
            // passed. For example, a button inside a LinearLayout yields the LinearLayout.
            ViewGroup realContainer = container;
            if (realContainer == null) {
                View view = clickViews.get(0);
                if (view instanceof ViewGroup) {
                    realContainer = (ViewGroup) view;
                } else if (view.getParent() instanceof ViewGroup) {
                    realContainer = (ViewGroup) view.getParent();
                } else {
                    realContainer = null;
                }
            }

            ((KsNativeAd) adData).registerViewForInteraction(realContainer, clickViews, new KsNativeAd.AdInteractionListener() {
                @Override
                public void onAdClicked(View view, KsNativeAd ksNativeAd) {
                    long currentTimeMillis = System.currentTimeMillis();
                    // Every click the ad object reports is forwarded to the base class; the
                    // clicked view and the ad argument are ignored.
                    notifyAdClicked();
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1683270882319L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onAdShow(KsNativeAd ksNativeAd) {
                    long currentTimeMillis = System.currentTimeMillis();
                    // Every show the ad object reports is forwarded to the base class as the show
                    // notification.
                    notifyAdShowed();
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1683270882319L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public boolean handleDownloadDialog(DialogInterface.OnClickListener onClickListener) {
                    long currentTimeMillis = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1683270882319L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    // The listener argument is never used, and false is returned on every call.
                    return false;
                }

                @Override
                public void onDownloadTipsDialogShow() {
                    // The download tips dialog callbacks, shown and dismissed, do nothing beyond
                    // the timer.
                    long currentTimeMillis = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1683270882319L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onDownloadTipsDialogDismiss() {
                    long currentTimeMillis = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1683270882319L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1683270882319L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void destroy() {
        // Releases nothing: it neither calls super nor touches the ad object.
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1683270882319L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getAdTagResId() {
        long currentTimeMillis = System.currentTimeMillis();
        // A fixed drawable from this module's resources, the same for every ad.
        int adTag = R.drawable.sceneadsdk_kuaishow_ks_ad_tag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1683270882319L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adTag;
    }

    @Override
    public String getTitle() {
        long currentTimeMillis = System.currentTimeMillis();
        // The app name of the ad serves as its title.
        String appName = adData.getAppName();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1683270882319L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return appName;
    }

    @Override
    public String getDescription() {
        long currentTimeMillis = System.currentTimeMillis();
        String adDescription = adData.getAdDescription();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1683270882319L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adDescription;
    }

    @Override
    public String getIconUrl() {
        long currentTimeMillis = System.currentTimeMillis();
        String appIconUrl = adData.getAppIconUrl();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1683270882319L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return appIconUrl;
    }

    @Override
    public List<String> getImageUrls() {
        long currentTimeMillis = System.currentTimeMillis();
        // Lazy fill: the list is built once, and later calls return it even if the ad's image list
        // changes. A null image list leaves an empty list cached, and a list already set elsewhere
        // in extras is used as is.
        if (extras == null) {
            extras = new ArrayList<>();
             List<KsImage> ksImages = ((KsNativeAd) adData).getImageList();
             if(ksImages != null){
                 for(KsImage ksImage: ksImages) {
                     // Image URLs are added as returned, including any null ones.
                     extras.add(ksImage.getImageUrl());
                 }
             }
        }
        // The cached list itself is returned, not a copy, so a caller that modifies it changes
        // what later calls return.
        List<String> imageUrls = extras;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1683270882319L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageUrls;
    }

    @Override
    public String getButtonText() {
        long currentTimeMillis = System.currentTimeMillis();
        String icon = adData.getActionDescription();
        // TextUtils.isEmpty covers both null and "", and both fall back to a fixed decoded label.
        if (TextUtils.isEmpty(icon)) {
            icon = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1683270882319L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return icon;
    }

    @Override
    public boolean isVideo() {
        long currentTimeMillis = System.currentTimeMillis();
        // Only material type 1 counts as video; every other value gives false.
        boolean video = adData.getMaterialType() == 1;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1683270882319L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return video;
    }

    @Override
    public String getBrand() {
        long currentTimeMillis = System.currentTimeMillis();
        // The brand is the ad's source string.
        String adSource = adData.getAdSource();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1683270882319L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSource;
    }

    @Override
    public String getSource() {
        long currentTimeMillis = System.currentTimeMillis();
        // A fixed decoded string, the same for every ad.
        String source = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1683270882319L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return source;
    }

    @Override
    public View getAdView() {
        long currentTimeMillis = System.currentTimeMillis();
        // A new config and a new video view are made on each call; sound is disabled so playback
        // starts muted.
        KSAdVideoPlayConfigImpl videoPlayConfig = new KSAdVideoPlayConfigImpl();
        videoPlayConfig.setVideoSoundEnable(false);
        // The view is created with the context from AdCacheManager, not the context of any
        // container.
        View videoView = adData.getVideoView(AdCacheManager.getContext(), videoPlayConfig);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1683270882319L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return videoView;
    }

    /**
     * Returns the wrapped ad object unchanged; it dispatches no click and notifies no listener.
     */
    public KsNativeAd dispatchAdClicked() {
        long currentTimeMillis = System.currentTimeMillis();
        KsNativeAd ad = this.adData;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1683270882319L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ad;
    }
}
