/*
 * Loads banner ads for a page by ad id, attaches each loaded banner to a FeedAdContainerView, and
 * reports each ad event back to the caller as a JSON string. loadAd creates or reuses one AdWorker
 * per ad id. Its callbacks update a JSONObject built for that call, so every report carries the
 * fields set by earlier events of the same load. updateLayout positions a loaded banner using the
 * window offset taken in the constructor, and does nothing until onAdLoaded has marked the id as
 * loaded. destroy sets a flag that the loaded, failed, layout and resume paths check, and it drops
 * the container and the cached workers.
 */
package com.syvetor.business.cocos.feed_display_support;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.syvetor.base.utils.ScreenBitmapUtils;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.business.view.FeedAdContainerView;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.core.AdWorker;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.base.common.ad.SceneAdRequest;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdListenerAdapter;
import unnamed.DimenConverter;

public class FeedAdBannerController {

    /**
     * Set to null by destroy; the loaded callback returns early when it is null.
     */
    private FeedAdContainerView containerView;

    private Activity activity;

    /**
     * One worker per ad id, created on the first loadAd for that id and reused by later calls, so
     * repeated loads do not build a new banner frame.
     */
    private HashMap<String, AdWorker> workers = new HashMap<>();

    /**
     * Per ad id, false from the start of each loadAd until onAdLoaded sets it true; updateLayout
     * only moves banners whose entry is true.
     */
    private HashMap<String, Boolean> adLoaded = new HashMap<>();

    /**
     * Container position in its window, read once in the constructor; later moves of the container
     * are not picked up, so page coordinates are offset by this snapshot.
     */
    private final int[] windowLocation;
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * getLocationInWindow fills the array with the container's x and y in the window at
     * construction time.
     */
    public FeedAdBannerController(FeedAdContainerView containerView, Activity activity) {
        this.containerView = containerView;
        this.activity = activity;
        windowLocation = new int[]{0, 0};
        containerView.getLocationInWindow(windowLocation);
    }

    /**
     * Returns null without loading when param or the activity is null; otherwise returns the
     * worker for the id, which may be one left from an earlier call.
     */
    public AdWorker loadAd(JSONObject param, AdEventListener listener) throws JSONException {
        if (param == null) return null;
        if (activity == null) return null;
        final String adId = param.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        double width = param.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The width from the page is in dp; it is converted to pixels once, and the same pixel
        // value sizes the frame, the attached banner and the layout params.
        int widthint = DimenConverter.dpToPx((float) width);
        // data is created per call and captured by every callback below, so values put by one
        // event remain in the JSON reported by later ones.
        JSONObject data = new JSONObject();
        data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adId);
        AdWorker worker = workers.get(adId);
        // Reset before loading so updateLayout ignores this id until the new load succeeds, even
        // when an earlier load of the same id had finished.
        adLoaded.put(adId, false);
        if (worker == null) {
            FrameLayout frameLayout = new FrameLayout(activity);
            // With no positive width the frame keeps its default bounds, and the layout width
            // later falls back to MATCH_PARENT.
            if (widthint > 0) {
                frameLayout.setLeft(0);
                frameLayout.setRight(widthint);
            }
            // The frame becomes the banner container in these params; later steps read it back
            // from the worker's params instead of keeping their own reference.
            AdWorkerParams adWorkerParams = new AdWorkerParams();
            adWorkerParams.setBannerContainer(frameLayout);
            worker = new AdWorker(activity, new SceneAdRequest(adId),
                    adWorkerParams);
            workers.put(adId, worker);
            LogUtils.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adId);
        }
        // A fresh adapter is built on each call, even when the worker is reused.
        worker.b(new AdListenerAdapter() {
            @Override
            public void onAdLoaded() {
                // Events arriving after destroy are dropped here and in onAdFailed, so no listener
                // call or view change happens on a torn-down controller.
                if (destroyed) return;
                adLoaded.put(adId, true);
                try {
                    // Puts 1 into data before the first report; the post below later adds 9 and
                    // the size fields to the same object.
                    data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
                } catch (JSONException e) {
                }
                LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (listener != null) {
                    listener.call(data.toString());
                }
                // Looked up from the map rather than the local worker; a missing entry skips
                // attaching.
                AdWorker worker = workers.get(adId);
                if (worker != null) {
                    AdWorkerParams adWorkerParams = worker.N();
                    if(containerView == null){
                        return;
                    }
                    if (adWorkerParams != null) {
                        ViewGroup bannerContainer = adWorkerParams.getBannerContainer();
                        if (bannerContainer != null) {
                            // The container view receives the banner first; the frame's children
                            // are then cleared and its width set before the worker is called with
                            // the activity.
                            containerView.attachBanner(widthint, bannerContainer);
                            bannerContainer.removeAllViews();
                            ViewGroup.LayoutParams layoutParams = bannerContainer.getLayoutParams();
                            // For example, a widthint of 300 px becomes the layout width, while 0
                            // gives MATCH_PARENT.
                            layoutParams.width = widthint > 0 ? widthint : ViewGroup.LayoutParams.MATCH_PARENT;
                            bannerContainer.setLayoutParams(layoutParams);
                            worker.a(activity);
                            // Posted so the measurement runs after the current message, once the
                            // banner may have been laid out; the width is reported in dp from
                            // widthint.
                            bannerContainer.post(() -> {
                                try {
                                    data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 9);
                                    data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ScreenBitmapUtils.pxToDp(widthint));
                                    // Height is read in px and reported in dp, either here or from
                                    // the deferred listener.
                                    int h = bannerContainer.getHeight();
                                    if (h <= 0) {
                                        //高度还未确定，等待全局布局后再上报
                                        LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        ViewTreeObserver.OnGlobalLayoutListener
                                                onGlobalLayoutListener = () -> {
                                            int height = bannerContainer.getHeight();
                                            try {
                                                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ScreenBitmapUtils.pxToDp(height));
                                                LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                                        StringDecoder.decode(new byte[]{}, new byte[]{}) + adId
                                                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + widthint
                                                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + height);
                                                if (listener != null) {
                                                    listener.call(data.toString());
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                            // The listener removes itself through the tag after
                                            // its first run, so the size is reported once, with
                                            // whatever height it finds then.
                                            Object tag = bannerContainer.getTag();
                                            if (tag instanceof ViewTreeObserver.OnGlobalLayoutListener) {
                                                bannerContainer.getViewTreeObserver().removeOnGlobalLayoutListener(
                                                        (ViewTreeObserver.OnGlobalLayoutListener) tag);
                                                bannerContainer.setTag(null);
                                            }
                                        };
                                        // A listener still pending from an earlier load of this
                                        // frame is removed first, so only one deferred report can
                                        // fire per frame.
                                        Object tag = bannerContainer.getTag();
                                        if (tag instanceof ViewTreeObserver.OnGlobalLayoutListener) {
                                            bannerContainer.getViewTreeObserver().removeOnGlobalLayoutListener(
                                                    (ViewTreeObserver.OnGlobalLayoutListener) tag);
                                        }
                                        // The tag keeps the listener so it can be found and
                                        // removed later, both by itself and by the next load.
                                        bannerContainer.setTag(onGlobalLayoutListener);
                                        bannerContainer.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
                                    } else {
                                        data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ScreenBitmapUtils.pxToDp(h));
                                        LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                                StringDecoder.decode(new byte[]{}, new byte[]{}) + adId
                                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + widthint
                                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + h);
                                        if (listener != null) {
                                            listener.call(data.toString());
                                        }

                                    }
                                } catch (JSONException e) {
                                }

                            });

                        }
                    }
                }
            }

            @Override
            public void onAdFailed(String errMsg) {
                // Puts 2 into data, reports it, then logs the error message; the banner is not
                // attached.
                if (destroyed) return;
                try {
                    data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (listener != null) {
                    listener.call(data.toString());
                }
                LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + errMsg);
            }

            @Override
            public void onAdClicked() {
                // Puts 3 into data, reports it, then logs.
                try {
                    data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 3);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (listener != null) {
                    listener.call(data.toString());
                }
                LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAdShowed() {
                // Puts 4 into data, reports it, then logs.
                try {
                    data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 4);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (listener != null) {
                    listener.call(data.toString());
                }
                LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAdClosed() {
                // Puts 6 into data and reports it, then hands the banner frame back to the
                // container view with the id's last visibility flag.
                try {
                    data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 6);
                } catch (JSONException e) {
                }
                if (listener != null) {
                    listener.call(data.toString());
                }
                LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                AdWorker worker = workers.get(adId);
                if (worker != null) {
                    AdWorkerParams adWorkerParams = worker.N();
                    ViewGroup bannerContainer = adWorkerParams.getBannerContainer();
                    // The flag comes from the latest updateLayout for the id and is false when
                    // none has been received.
                    Boolean aBoolean = visibilityFlags.get(adId);
                    boolean visibility = aBoolean != null ? aBoolean : false;
                    containerView.detachBanner(bannerContainer, visibility);
                }
            }
        });
        worker.z();

        return worker;
    }

    /**
     * Reads left and top in dp, the ad id, a visibility flag and a relayout flag; the visibility
     * is stored even when the banner is not loaded yet, so a later close or resume uses it.
     */
    public void updateLayout(JSONObject param) {
        if (param == null) return;
        // For example, left 10 dp becomes its pixel value here, and the banner is placed at that
        // value plus windowLocation[0].
        int left = ScreenBitmapUtils.dpToPx((float) param.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{})));
        int top = ScreenBitmapUtils.dpToPx((float) param.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{})));
        String adId = param.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean visible = param.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean relayout = param.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
        visibilityFlags.put(adId, visible);
        AdWorker worker = workers.get(adId);
        // The banner is only moved after onAdLoaded has marked the id, because until then it has
        // not been attached to the container view.
        if (worker != null && adLoaded.get(adId)) {
            if(destroyed) return;
            AdWorkerParams adWorkerParams = worker.N();
            if (adWorkerParams != null) {
                ViewGroup bannerContainer = adWorkerParams.getBannerContainer();
                if (bannerContainer != null) {
                    // positions from the page are relative to the container, so add its window offset
                    containerView.layoutBanner(bannerContainer,
                            left + windowLocation[0], top + windowLocation[1], visible, relayout);
                }
            }
        }
    }

    /**
     * Detaches the id's banner with its last visibility flag, then calls the worker; nothing
     * happens after destroy or for an id with no worker.
     */
    public void resumeAd(JSONObject param) {
        if(destroyed) return;
        if(workers == null) return;
        String adId = param.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        AdWorker worker = workers.get(adId);
        if (worker != null) {
            AdWorkerParams adWorkerParams = worker.N();
            ViewGroup bannerContainer = adWorkerParams.getBannerContainer();
            Boolean aBoolean = visibilityFlags.get(adId);
            boolean visibility = aBoolean != null ? aBoolean : false;
            containerView.detachBanner(bannerContainer, visibility);
            worker.T();
        }

    }

    /**
     * Returns true only when the id is non-empty and loadAd created a worker for it; a null param,
     * empty id or unknown id gives false.
     */
    public boolean trackGetEvent(JSONObject param) {
        if (param == null) return false;
        String adId = param.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(adId)) {
            AdWorker worker = workers.get(adId);
            if (worker != null) {
                worker.trackMGet();
                LogUtils.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                return true;
            }
        }
        return false;
    }

    /**
     * Same checks and result as trackGetEvent, but calls trackMPrepare.
     */
    public boolean trackPrepareEvent(JSONObject param) {
        if (param == null) return false;
        String adId = param.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(adId)) {
            AdWorker worker = workers.get(adId);
            if (worker != null) {
                worker.trackMPrepare();
                LogUtils.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                return true;
            }
        }
        return false;
    }


    /**
     * Last visibility per ad id from updateLayout; read by onAdClosed and resumeAd, with a missing
     * entry treated as false.
     */
    private HashMap<String, Boolean> visibilityFlags = new HashMap<>();

    /**
     * Set once by destroy and never reset; the loaded, failed, layout and resume paths return
     * early when it is set.
     */
    private boolean destroyed;

    /**
     * Only the worker map is cleared; the loaded and visibility maps keep their entries.
     */
    public void destroy() {
        destroyed = true;
        if (containerView != null) {
            containerView.removeAllViews();
        }
        // Nulled after its views are removed, so the loaded callback's null check stops any later
        // attach.
        containerView = null;
        if (workers != null) {
            workers.clear();
        }
    }
}
