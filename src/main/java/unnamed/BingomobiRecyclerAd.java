/*
 * Adapts the SDK's RecyclerAdData to BaseAdView: title, description, icon, image and brand are
 * read straight from the ad data, and clicks on the views passed to onAttach are forwarded through
 * notifyAdClicked. The class supplies no view of its own, so the caller lays out the ad and hands
 * over its clickable views. setActivity must be called before onAttach, because the stored
 * Activity is what bindAdToView receives. Ads with pattern type 2 are reported as video and also
 * get a media view bound.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.meishu.sdk.core.ad.recycler.RecyclerAdData;
import com.meishu.sdk.core.ad.recycler.RecyclerAdMediaListener;
import com.meishu.sdk.core.ad.recycler.RecylcerAdInteractionListener;
import com.polestar.core.adcore.core.IAdListener;
import com.polestar.core.bingomobicore.R;

import java.util.ArrayList;
import java.util.List;

public class BingomobiRecyclerAd extends BaseAdView<RecyclerAdData> {
    private Activity activity;

    public BingomobiRecyclerAd(RecyclerAdData adData, IAdListener adListener) {
        super(adData, adListener);
    }

    /**
     * Releases the SDK object; any exception it throws is ignored so teardown completes.
     */
    @Override
    public void destroy() {
        try {
            if (adData != null) {
                adData.destroy();
            }
        } catch (Exception e) {

        }
    }

    /**
     * Stored for onAttach and null until set.
     */
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * No self-built view; the caller's views are bound in onAttach.
     */
    @Override
    public View getAdView() {
        return null;
    }

    @Override
    public void onAttach(ViewGroup rootView, List<View> allClickView) {
        // Returns without binding when there is no ad data or no clickable view.
        if (adData == null) return;
        if (allClickView == null || allClickView.size() <= 0) return;

        // 未传入根布局时，取第一个点击视图本身或其父布局
        if (rootView == null) rootView =
                allClickView.get(0) instanceof ViewGroup ? (ViewGroup) allClickView.get(0) :
                        allClickView.get(0).getParent() instanceof ViewGroup ? (ViewGroup) allClickView.get(0).getParent() : null;
        // The SDK gets its own copy, so later changes to the caller's list do not reach it.
        List<View> nativeViewList = new ArrayList<>(allClickView);
        adData.bindAdToView(activity, rootView,
                nativeViewList, new RecylcerAdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        notifyAdClicked();
                    }
                });
        // Same test as isVideo; only video ads get a media view, and every video callback is
        // ignored.
        if (adData.getAdPatternType() == 2) {
            adData.bindMediaView(rootView, new RecyclerAdMediaListener() {
                @Override
                public void onVideoCompleted() {
                }

                @Override
                public void onVideoError() {
                }

                @Override
                public void onVideoLoaded() {

                }

                @Override
                public void onVideoPause() {

                }

                @Override
                public void onVideoResume() {

                }

                @Override
                public void onVideoStart() {

                }
            });
        }
    }

    @Override
    public int getAdTagResId() {
        return R.mipmap.sceneadsdk_module_bingomobi_ad_tag;
    }

    @Override
    public String getTitle() {
        return adData.getTitle();
    }

    @Override
    public String getDescription() {
        return adData.getContent();
    }

    @Override
    public String getIconUrl() {
        return adData.getIconUrl();
    }

    /**
     * Built once from the first image URL and cached in extras; later calls return that same list.
     */
    @Override
    public List<String> getImageUrls() {
        if (extras == null) {
            extras = new ArrayList<>();
            String imgUrl = adData.getImgUrls()[0];
            extras.add(imgUrl);
        }
        return extras;
    }

    @Override
    public String getButtonText() {
        return adData.getInteractionType() == 1 ? "" : "";
    }

    @Override
    public boolean isVideo() {
        return adData.getAdPatternType() == 2;
    }

    @Override
    public String getBrand() {
        return adData.getFrom();
    }

    @Override
    public String getSource() {
        // Fixed source name for this ad network, independent of the ad data.
        return "bingomobi";
    }
}
