/*
 * Adapts a TTNativeAd to the BaseAdView contract. The text, icon, image and video-mode getters
 * read straight from the wrapped ad, and onAttach routes the SDK's interaction callbacks into the
 * base class's show and click notifications. Image URLs are gathered into the inherited extras
 * list. getSource reads the loader rather than the ad, while getBrand reads the ad.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.polestar.core.adcore.ad.loader.AdLoader;
import com.polestar.core.adcore.core.IAdListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 穿山甲自渲染广告（TTNativeAd / TTFeedAd / TTDrawFeedAd）的广告数据：文字和图片取自广告，
 * 绑定点击区域后把曝光、点击交给监听器；来源名取自加载它的 loader 的广告源。
 */
public class ToutiaoNativeAdData extends BaseAdView<TTNativeAd> {
    /**
     * May be null, in which case getSource reports no source.
     */
    private final AdLoader adLoader;

    public ToutiaoNativeAdData(TTNativeAd adData, IAdListener listener, AdLoader adLoader) {
        super(adData, listener);
        this.adLoader = adLoader;
    }

    @Override
    protected void onAttach(ViewGroup container, List<View> clickViews) {
        // The same list is passed as both click views and creative views, so a tap on any of them
        // reaches one of the two click callbacks below.
        adData.registerViewForInteraction(container, clickViews, clickViews, new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
                notifyAdClicked();
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {
                // Creative clicks are reported the same way as plain clicks, so listeners cannot
                // tell the two apart.
                notifyAdClicked();
            }

            @Override
            public void onAdShow(TTNativeAd ad) {
                notifyAdShowed();
            }
        });
    }

    @Override
    public void destroy() {
    }

    @Override
    public int getAdTagResId() {
        return 0;
    }

    @Override
    public String getTitle() {
        return adData.getTitle();
    }

    @Override
    public String getDescription() {
        return adData.getDescription();
    }

    @Override
    public String getButtonText() {
        return adData.getButtonText();
    }

    @Override
    public List<String> getImageUrls() {
        // The list is built only while extras is null, so later calls return the same list. A null
        // image list leaves it empty rather than null.
        if (extras == null) {
            extras = new ArrayList<>();
            List<TTImage> images = adData.getImageList();
            if (images != null) {
                for (TTImage image : images) {
                    extras.add(image.getImageUrl());
                }
            }
        }
        return extras;
    }

    @Override
    public String getIconUrl() {
        TTImage icon = adData.getIcon();
        return icon == null ? null : icon.getImageUrl();
    }

    @Override
    public boolean isVideo() {
        int mode = adData.getImageMode();
        // Horizontal and vertical video modes both count as video.
        return mode == TTAdConstant.IMAGE_MODE_VIDEO || mode == TTAdConstant.IMAGE_MODE_VIDEO_VERTICAL;
    }

    @Override
    public String getBrand() {
        return adData.getSource();
    }

    @Override
    public String getSource() {
        return adLoader == null || adLoader.getSource() == null ? null : adLoader.getSource().getSourceType();
    }

    @Override
    public View getAdView() {
        // Only the feed ad type supplies its own view; other native ads return null.
        return adData instanceof TTFeedAd ? ((TTFeedAd) adData).getAdView() : null;
    }
}
