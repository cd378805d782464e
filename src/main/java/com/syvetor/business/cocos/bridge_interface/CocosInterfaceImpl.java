/*
 * Provides the native methods that Cocos script calls. Each takes a JSONObject, and some also take
 * a CompletionHandler, which is the shape CocosBridgeHandle looks up by reflection. Most methods
 * forward to static helpers on ICocosBridgeHandle. Work that touches views or dialogs is posted
 * through AppExecutor to the UI thread. The two ad controllers are created on the first load
 * request and reused afterwards. Their load results go back to script by evaluating a string on
 * mGamePage's GL thread. destroy runs the base cleanup and then releases whichever controllers
 * were created.
 */
package com.syvetor.business.cocos.bridge_interface;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.syvetor.business.cocos.feed_display_support.FeedAdBannerController;
import com.syvetor.business.cocos.feed_display_support.FeedAdController;
import com.syvetor.business.dialog.LoadingV2Dialog;
import com.syvetor.business.net.NetRequestParams;
import com.syvetor.business.router.cocos.ICocosService;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.PrefsManager;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppConfig;
import unnamed.AppExecutor;
import unnamed.CocosPresenter;
import unnamed.LaunchStatusEvent;
import unnamed.ServiceManager;

import wendu.dsbridge.CompletionHandler;

public class CocosInterfaceImpl extends BaseCocosInterface implements ICocosBridgeHandle {

    /**
     * Looked up once at construction and used to push ad load results back into script.
     */
    private final ICocosService cocosService;

    /**
     * Kept between calls. sShowLoading receives the previous dialog and its return value replaces
     * it, and hideLoading hides whichever is current.
     */
    private LoadingV2Dialog loadingV2Dialog;

    /**
     * Created on the UI thread by the first loadAdView. Until then, showAdView and hideAdView do
     * nothing.
     */
    private FeedAdBannerController mFeedAdDisplaySupport;

    /**
     * Created on the UI thread by the first loadAdSdk. Until then, showAd does nothing.
     */
    private FeedAdController mVideoAdSupport;

    public CocosInterfaceImpl(CocosPresenter cocosPresenter) {
        super(cocosPresenter);
        cocosService = ServiceManager.getInstance().getCocosService();
    }

    @Override
    public String getPheadString(JSONObject json) {
        // Builds request parameters from the application context with the flag true and returns
        // their string form.
        return NetRequestParams.buildParams(AppHelper.getApplication(), true)
                .toString();
    }

    public String getHost(JSONObject json) {
        return NetRequestParams.getHost(AppConfig.get());
    }

    @Override
    public void loadAdView(JSONObject json) {
        // A null json returns before any controller is created.
        if (json == null) {
            return;
        }
        if (mGamePage != null) {
            // Creating and loading both happen on the UI thread, so this field is written only
            // there.
            AppExecutor.runOnUiThread(() -> {
                if (mFeedAdDisplaySupport == null) {
                    mFeedAdDisplaySupport = new FeedAdBannerController(mGamePage.getAdContainer(), getActivity());
                }
                // Any exception from loadAd is caught and dropped, and the script then receives
                // nothing.
                try {
                    mFeedAdDisplaySupport.loadAd(json, (param) -> {
                        if (mGamePage != null) {
                            // The result moves to the GL thread before evaluation and is wrapped
                            // between two decoded text pieces.
                            mGamePage.runOnGLThread(() -> {
                                cocosService.evalString(StringDecoder.decode(new byte[]{}, new byte[]{}) + param + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            });
                        }
                    });
                } catch (Exception e) {
                }
            });
        }
    }

    @Override
    public void showAdView(JSONObject json) {
        // The null check runs on the calling thread, while the controller is only assigned inside
        // the UI-thread task posted by loadAdView.
        if (mFeedAdDisplaySupport != null && json != null) {
            AppExecutor.runOnUiThread(() -> mFeedAdDisplaySupport.updateLayout(json));
        }
    }

    @Override
    public void hideAdView(JSONObject json) {
        if (mFeedAdDisplaySupport != null && json != null) {
            AppExecutor.runOnUiThread(() -> {
                try {
                    mFeedAdDisplaySupport.resumeAd(json);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }
    }

    @Override
    public void loadAdSdk(JSONObject json, CompletionHandler handler) {
        // Returns without loading when there is no activity or json. Otherwise results return
        // through evalString, as in loadAdView.
        if (getActivity() == null || json == null) {
            return;
        }

        AppExecutor.runOnUiThread(() -> {
            if (mVideoAdSupport == null) {
                mVideoAdSupport = new FeedAdController(getActivity());
            }
            try {
                // A JSONException from loadAd is caught and dropped, so no result is sent back.
                mVideoAdSupport.loadAd(json, (param) -> {
                    if (mGamePage != null) {
                        mGamePage.runOnGLThread(() -> {
                            cocosService.evalString(StringDecoder.decode(new byte[]{}, new byte[]{}) + param + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        });
                    }
                });
            } catch (JSONException e) {
            }
        });
    }

    @Override
    public void showAd(JSONObject json) {
        // Needs an earlier loadAdSdk, and JSON errors while showing are ignored.
        if (mVideoAdSupport != null && json != null) {
            AppExecutor.runOnUiThread(() -> {
                try {
                    mVideoAdSupport.showAd(json);
                } catch (JSONException e) {
                }
            });
        }
    }

    @Override
    public String getNetworkState(JSONObject json) {
        return ICocosBridgeHandle.sGetNetworkState();
    }

    @Override
    public void getNetworkStateCompletionHandler(JSONObject json, CompletionHandler handler) {
        // Returns the same value as getNetworkState, but delivers it through the handler.
        handler.complete(ICocosBridgeHandle.sGetNetworkState());
    }

    @Override
    public void openByBrowser(JSONObject json, CompletionHandler handler) {
        // mGamePage is dereferenced without a check, so it must be set before script calls this.
        ICocosBridgeHandle.sOpenByBrowser(mGamePage.getActivity(), json, handler);
    }

    @Override
    public void showNoNetworkDialog(JSONObject json, CompletionHandler handler) {
        AppExecutor.runOnUiThread(() -> ICocosBridgeHandle.sShowNoNetworkDialog(mGamePage.getActivity(), handler));
    }

    @Override
    public void getLaunchStatus(JSONObject json, CompletionHandler handler) {
        // The handler is completed only if a subscriber to LaunchStatusEvent does so.
        EventBus.getDefault().post(new LaunchStatusEvent(handler));
    }

    @Override
    public void close(JSONObject json) {
        // launch calls this with null, which works because json is not read here.
        AppExecutor.runOnUiThread(() -> mGamePage.getActivity().finish());
    }

    @Override
    public void enableOnBackpressed(JSONObject json) {
        if (json == null) {
            return;
        }
        // When the key is missing or not a boolean, the value defaults to false.
        boolean result = json.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        AppExecutor.runOnUiThread(() -> mGamePage.enableOnBackPressed(result), false);
    }

    @Override
    public void enableOnResumeOnPause(JSONObject json) {
        if (json == null) {
            return;
        }
        boolean result = json.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        AppExecutor.runOnUiThread(() -> mGamePage.callbackWhenResumAndPause(result), false);
    }

    @Override
    public boolean isAppInstall(JSONObject json) {
        return ICocosBridgeHandle.sIsAppinstall(json);
    }

    @Override
    public void toast(JSONObject json) {
        ICocosBridgeHandle.sTosat(json);
    }

    @Override
    public void launch(JSONObject json) {
        // Once navigation reaches its target, the current game page is closed.
        ICocosBridgeHandle.sLaunch(json, new NavCallback() {

            @Override
            public void onArrival(Postcard postcard) {
                close(null);
            }
        });
    }

    @Override
    public void showLoading(JSONObject json) {
        // Runs on the UI thread, and the returned dialog is stored for the next showLoading or
        // hideLoading call.
        AppExecutor.runOnUiThread(() -> loadingV2Dialog = ICocosBridgeHandle.sShowLoading(mGamePage.getActivity(), loadingV2Dialog, json));
    }

    @Override
    public void hideLoading(JSONObject json) {
        // Hides whatever dialog is stored at the moment the task runs, which can be null if
        // showLoading never ran.
        AppExecutor.runOnUiThread(() -> ICocosBridgeHandle.sHideLoading(loadingV2Dialog));
    }

    @Override
    public String getItem(JSONObject json) {
        return ICocosBridgeHandle.sGetItem(json);
    }

    @Override
    public boolean setItem(JSONObject json) {
        return ICocosBridgeHandle.sSetItem(json);
    }

    @Override
    public void removeItem(JSONObject json) {
        ICocosBridgeHandle.sRemoveItem(json);
    }


    @Override
    public double notchHeight(JSONObject json) {
        return ICocosBridgeHandle.sNotchHeight(mGamePage.getActivity());
    }

    @Override
    public String userInfo(JSONObject json) {
        return ICocosBridgeHandle.sUserInfo();
    }

    @Override
    public boolean isCloseAd(JSONObject json) {
        return PrefsManager.getInstance().tryMarkFirstShown();
    }


    @Override
    public void downloadApk(JSONObject json) {
        ICocosBridgeHandle.sDownloadApk(json);
    }

    @Override
    public void downloadApkByProgressRate(JSONObject json, CompletionHandler handler) {
        ICocosBridgeHandle.sDownloadApkByProgressRate(json, handler);
    }

    @Override
    public void downloadedApkFileList(JSONObject json, CompletionHandler handler) {
        ICocosBridgeHandle.sDownloadApkFile(json, handler);
    }

    @Override
    public String saveDateForCompress(JSONObject json) {
        return ICocosBridgeHandle.sSaveDateForCompress(json);
    }

    @Override
    public void vibrate(JSONObject json) {
        ICocosBridgeHandle.sVibrate(json);
    }


    public void track(JSONObject json) {
        // json is dereferenced directly and must not be null. A missing name key gives an empty
        // event name.
        String eventName = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // optJSONObject returns null when the key is missing, so the event may be tracked without
        // properties.
        JSONObject properties = json.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
        SensorsDataAPI.sharedInstance().track(eventName, properties);
    }


    @Override
    public void destroy() {
        // Base cleanup runs first. The ad controllers are then destroyed, but their fields keep
        // the same instances.
        super.destroy();
        if (mFeedAdDisplaySupport != null) {
            mFeedAdDisplaySupport.destroy();
        }

        if (mVideoAdSupport != null) {
            mVideoAdSupport.destroy();
        }
    }
}
