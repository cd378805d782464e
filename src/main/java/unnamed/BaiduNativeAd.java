/*
 * Adapts an SDK NativeResponse to the BaseAdView contract, with most getters reading title,
 * description, icon, images, brand and logo URL straight off adData. Showing goes through onShow,
 * which can fall back to onAttach with the single clickable view, and onAttach registers the
 * container and click views with the SDK. The SDK's interaction callbacks feed back into the base
 * class through notifyAdClicked and notifyAdShowed, with an impression recorded on the container
 * before the show is reported. Image URLs and the video view are built lazily on first request and
 * reused afterwards.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.XNativeView;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.core.AdCacheManager;
import com.polestar.core.adcore.core.IAdListener;
import com.polestar.core.baiducore.R;

import java.util.ArrayList;
import java.util.List;

public class BaiduNativeAd extends BaseAdView<NativeResponse> {
    /**
     * Used only to construct the XNativeView in getAdView; getButtonText reads resources through
     * AdCacheManager's context instead.
     */
    private final Context context;
    /**
     * Created on the first getAdView call for a video ad and returned on every later call, so one
     * player view exists per ad object.
     */
    protected XNativeView videoView;

    public BaiduNativeAd(Context context, NativeResponse ad, IAdListener listener) {
        super(ad, listener);
        this.context = context;
    }

    @Override
    protected void onShow(final ViewGroup container, final View clickableView) {
        long startSt = System.currentTimeMillis();
        boolean callSuper = false;
        try {
            // getDeclaredMethod searches only BaseAdView's own declarations, not its superclasses,
            // for a method taking a ViewGroup and a List; finding it only sets callSuper, and
            // nothing is invoked here.
            BaseAdView.class.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), ViewGroup.class, List.class);
            callSuper = true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        // When the lookup threw, the single clickableView is wrapped in a one-element list so
        // onAttach receives the list shape it expects.
        if (!callSuper) {
            AppLogger.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            List<View> clickViews = new ArrayList<>();
            clickViews.add(clickableView);
            onAttach(container, clickViews);
        }
        long offsetSt = System.currentTimeMillis() - startSt;
        if (offsetSt > 1683270882678L) {
            System.out.println(offsetSt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void onAttach(ViewGroup container, List<View> clickViews) {
        long startSt = System.currentTimeMillis();
        // Nothing is registered when there is no ad data or no view to make clickable; an empty
        // list returns here just as null does.
        if (adData == null || clickViews == null || clickViews.size() <= 0) {
            long offsetSt = System.currentTimeMillis() - startSt;
            if (offsetSt > 1683270882678L) {
                System.out.println(offsetSt + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // A missing container is derived from the first click view: the view itself if it is a
        // ViewGroup, else its parent if that is one; otherwise container stays null and is passed
        // on as null.
        if (container == null) {
            View clickableView = clickViews.get(0);
            if (clickableView instanceof ViewGroup) {
                container = (ViewGroup) clickableView;
            } else if (clickableView.getParent() instanceof ViewGroup) {
                container = (ViewGroup) clickableView.getParent();
            }
        }
        NativeResponse nativeResponse = adData;
        // container may be reassigned above, so the anonymous listener needs this effectively
        // final copy to reach it in onADExposed.
        final ViewGroup finalContainer = container;
        nativeResponse.registerViewForInteraction(container, clickViews, clickViews, new NativeResponse.AdInteractionListener() {

            @Override
            public void onAdClick() {
                long startSt = System.currentTimeMillis();
                AppLogger.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Each SDK click callback reports one click to the base class; onAdUnionClick
                // below only logs and reports nothing.
                notifyAdClicked();
                long offsetSt = System.currentTimeMillis() - startSt;
                if (offsetSt > 1683270882678L) {
                    System.out.println(offsetSt + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADExposed() {
                long startSt = System.currentTimeMillis();
                AppLogger.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The impression is recorded on the container captured at attach time before
                // notifyAdShowed, so the SDK hears of the exposure before base-class listeners
                // hear of the show.
                adData.recordImpression(finalContainer);
                notifyAdShowed();
                long offsetSt = System.currentTimeMillis() - startSt;
                if (offsetSt > 1683270882678L) {
                    System.out.println(offsetSt + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADExposureFailed(int i) {
                long startSt = System.currentTimeMillis();
                long offsetSt = System.currentTimeMillis() - startSt;
                if (offsetSt > 1683270882678L) {
                    System.out.println(offsetSt + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADStatusChanged() {
                long startSt = System.currentTimeMillis();
                AppLogger.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long offsetSt = System.currentTimeMillis() - startSt;
                if (offsetSt > 1683270882678L) {
                    System.out.println(offsetSt + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdUnionClick() {
                long startSt = System.currentTimeMillis();
                AppLogger.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long offsetSt = System.currentTimeMillis() - startSt;
                if (offsetSt > 1683270882678L) {
                    System.out.println(offsetSt + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long offsetSt = System.currentTimeMillis() - startSt;
        if (offsetSt > 1683270882678L) {
            System.out.println(offsetSt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void destroy() {
        long startSt = System.currentTimeMillis();
        long offsetSt = System.currentTimeMillis() - startSt;
        if (offsetSt > 1683270882678L) {
            System.out.println(offsetSt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getAdTagResId() {
        long startSt = System.currentTimeMillis();
        // The badge resource is fixed for this module and does not depend on adData.
        int returnSt = R.mipmap.sceneadsdk_module_baidu_ad_logo;
        long offsetSt = System.currentTimeMillis() - startSt;
        if (offsetSt > 1683270882678L) {
            System.out.println(offsetSt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnSt;
    }

    @Override
    public String getRequestId() {
        long startSt = System.currentTimeMillis();
        // The value returned as the request id is the ad's logo URL, read once for the log line
        // and again for the result.
        AppLogger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + adData.getBaiduLogoUrl());
        String returnSt = adData.getBaiduLogoUrl();
        long offsetSt = System.currentTimeMillis() - startSt;
        if (offsetSt > 1683270882678L) {
            System.out.println(offsetSt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnSt;
    }

    @Override
    public String getTitle() {
        long startSt = System.currentTimeMillis();
        String returnSt = adData.getTitle();
        long offsetSt = System.currentTimeMillis() - startSt;
        if (offsetSt > 1683270882678L) {
            System.out.println(offsetSt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnSt;
    }

    @Override
    public String getDescription() {
        long startSt = System.currentTimeMillis();
        String returnSt = adData.getDesc();
        long offsetSt = System.currentTimeMillis() - startSt;
        if (offsetSt > 1683270882678L) {
            System.out.println(offsetSt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnSt;
    }

    @Override
    public String getIconUrl() {
        long startSt = System.currentTimeMillis();
        String returnSt = adData.getIconUrl();
        long offsetSt = System.currentTimeMillis() - startSt;
        if (offsetSt > 1683270882678L) {
            System.out.println(offsetSt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnSt;
    }

    @Override
    public List<String> getImageUrls() {
        long startSt = System.currentTimeMillis();
        // extras is filled only on the first call; because it stays non-null afterwards, even an
        // empty result is cached and adData is not consulted again.
        if (extras == null) {
            extras = new ArrayList<>();
            // A single image URL wins over the multi-picture list: an ad with both yields a
            // one-element list, one with only three pictures yields those three, and one with
            // neither yields an empty list.
            if (!TextUtils.isEmpty(adData.getImageUrl())) {
                extras.add(adData.getImageUrl());
            } else if (adData.getMultiPicUrls() != null && adData.getMultiPicUrls().size() > 0) {
                extras.addAll(adData.getMultiPicUrls());
            }
        }
        List<String> returnSt = extras;
        long offsetSt = System.currentTimeMillis() - startSt;
        if (offsetSt > 1683270882678L) {
            System.out.println(offsetSt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnSt;
    }

    @Override
    public String getButtonText() {
        long startSt = System.currentTimeMillis();
        // Ads for which isVideo is true get the download label and all others the detail label.
        int id = isVideo() ? R.string.baidu_ad_btn_ad_download : R.string.baidu_ad_btn_ad_detail;
        String returnSt = AdCacheManager.getContext().getResources().getString(id);
        long offsetSt = System.currentTimeMillis() - startSt;
        if (offsetSt > 1683270882678L) {
            System.out.println(offsetSt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnSt;
    }

    @Override
    public boolean isVideo() {
        long startSt = System.currentTimeMillis();
        // Only action type 2 counts here; getAdView uses its own test (a video URL and a positive
        // duration), and the two are computed independently.
        boolean returnSt = adData.getAdActionType() == 2;
        long offsetSt = System.currentTimeMillis() - startSt;
        if (offsetSt > 1683270882678L) {
            System.out.println(offsetSt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnSt;
    }

    @Override
    public String getBrand() {
        long startSt = System.currentTimeMillis();
        String returnSt = adData.getBrandName();
        long offsetSt = System.currentTimeMillis() - startSt;
        if (offsetSt > 1683270882678L) {
            System.out.println(offsetSt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnSt;
    }

    @Override
    public String getSource() {
        long startSt = System.currentTimeMillis();
        // The source label is a constant and does not depend on adData.
        String returnSt = StringDecoder.decode(new byte[]{}, new byte[]{});
        long offsetSt = System.currentTimeMillis() - startSt;
        if (offsetSt > 1683270882678L) {
            System.out.println(offsetSt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnSt;
    }

    @Override
    public View getAdView() {
        long startSt = System.currentTimeMillis();
        // A player view is built only when the ad has a non-empty video URL and a duration above
        // zero; a duration of 0 falls through to the null return.
        if (!TextUtils.isEmpty(adData.getVideoUrl()) && adData.getDuration() > 0) {
            if (videoView == null) {
                videoView = new XNativeView(context);
                // Progress bar styling is set and the ad is bound with setNativeItem before render
                // is called, all only once when the view is created.
                videoView.setShowProgress(true);
                videoView.setProgressBarColor(Color.GRAY);
                videoView.setProgressBackgroundColor(Color.BLACK);
                videoView.setProgressHeightInDp(1);
                videoView.setNativeItem(adData);
                videoView.render();
            }
            XNativeView returnSt = videoView;
            long offsetSt = System.currentTimeMillis() - startSt;
            if (offsetSt > 1683270882678L) {
                System.out.println(offsetSt + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return returnSt;
        }
        // Ads without a playable video get null, so callers must supply their own view for image
        // ads.
        AppLogger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long offsetSt = System.currentTimeMillis() - startSt;
        if (offsetSt > 1683270882678L) {
            System.out.println(offsetSt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }
}
