/*
 * Wraps a Baidu NativeResponse as a BaseAdView. The getters read the title, description, icon,
 * brand and images straight from the response. onAttach registers the views with the SDK, whose
 * exposure and click callbacks are passed on as notifyAdShowed and notifyAdClicked. onShow calls
 * onAttach only as a fallback, decided by reflection on BaseAdView. The image list is built on
 * first request and cached in extras.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.core.AdCacheManager;
import com.polestar.core.adcore.core.IAdListener;
import com.polestar.core.baiducore.R;

import java.util.ArrayList;
import java.util.List;

public class BaiduImageNativeAd extends BaseAdView<NativeResponse> {


    public BaiduImageNativeAd(NativeResponse adData, IAdListener adListener) {
        super(adData, adListener);
    }

    @Override
    protected void onShow(ViewGroup container, View clickView) {
        // Stays true only when the lookup below throws.
        boolean needOverrideOnShow = true;
        try {
            // Only fall back when the base class has no list-based attach method
            BaseAdView.class.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), ViewGroup.class, List.class);
            needOverrideOnShow = false;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        // Fallback path: the single click view is wrapped in a list and attached through onAttach.
        if (needOverrideOnShow) {
            AppLogger.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            List<View> clickViews = new ArrayList<>();
            clickViews.add(clickView);
            onAttach(container, clickViews);
        }
    }

    @Override
    protected void onAttach(ViewGroup container, List<View> clickViews) {
        // With no ad data or no click views nothing is registered, so no exposure or click is ever
        // reported for this ad.
        if(adData != null && clickViews != null && clickViews.size() > 0) {
            // Without a container, the first click view is used if it is a ViewGroup, then its
            // parent, and otherwise null is passed to the SDK.
            if(container == null) {
                View firstView = clickViews.get(0);
                if(firstView instanceof ViewGroup) {
                    container = (ViewGroup) firstView;//用容器
                } else {
                    if(firstView.getParent() instanceof ViewGroup) {
                        container = (ViewGroup) firstView.getParent();//用父容器
                    } else {
                        container = null;
                    }
                }
            }
            // The anonymous listener needs an effectively final copy, because container may be
            // reassigned above.
            final ViewGroup finalContainer = container;
            adData.registerViewForInteraction(container, clickViews, clickViews, new NativeResponse.AdInteractionListener(){

                @Override
                public void onADExposed() {
                    AppLogger.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // The impression is recorded against the resolved container before listeners
                    // are told the ad showed.
                    adData.recordImpression(finalContainer);
                    notifyAdShowed();
                }

                // Exposure failures, status changes and union clicks are ignored.
                @Override
                public void onADExposureFailed(int i) {

                }

                @Override
                public void onADStatusChanged() {

                }

                @Override
                public void onAdUnionClick() {

                }

                @Override
                public void onAdClick() {
                    AppLogger.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    notifyAdClicked();
                }
            });

        }
    }

    @Override
    public void destroy() {

    }

    @Override
    public int getAdTagResId() {
        return R.mipmap.sceneadsdk_module_baidu_ad_logo;
    }

    @Override
    public String getRequestId() {
        // Returns the response's Baidu logo URL as the request id.
        return adData.getBaiduLogoUrl();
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
        // Computed once and cached. A single image URL takes precedence over the multi-picture
        // list; if neither exists, an empty list is cached and returned on every later call.
        if (extras == null) {
            extras = new ArrayList<>();
            if(!TextUtils.isEmpty(adData.getImageUrl())) {
                extras.add(adData.getImageUrl());
            }else if(adData.getMultiPicUrls() != null && adData.getMultiPicUrls().size() > 0){
                extras.addAll(adData.getMultiPicUrls());
            }
            }
        return extras;
    }

    @Override
    public String getButtonText() {
        // Action type 2 counts as video and gets the download label; every other type gets the
        // detail label.
        int textId = isVideo() ? R.string.baidu_ad_btn_ad_download: R.string.baidu_ad_btn_ad_detail;
        return AdCacheManager.getInstance().getResources().getString(textId);
    }

    @Override
    public boolean isVideo() {
        return adData.getAdActionType() == 2;
    }

    @Override
    public String getBrand() {
        return adData.getBrandName();
    }

    @Override
    public String getSource() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public View getAdView() {
        // Returns null: this ad supplies data and view registration, not a view of its own.
        return null;
    }
}
