/*
 * Exposes native Android features to the JavaScript running in a dsbridge DWebView. Each
 * @JavascriptInterface method takes the page's JSONObject and either returns a value directly or
 * answers later through a CompletionHandler. The hosting page and the web view are held only
 * through weak references, so UI work is usually posted to the main thread and looks the host up
 * again when it runs, doing nothing if the host has gone. Ad controllers, dialogs, the keyboard
 * handler and the network listener are kept in fields between calls, and destory() drops the
 * context and web view and releases the ad workers, after which the guarded methods stop acting.
 * Long-lived events reach the page through repeated setProgressData calls, or by loading a URL
 * into the web view made of a decoded prefix, a JSON payload and a decoded suffix.
 */
package com.syvetor.business.web;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.syvetor.base.utils.CipherUtils;
import com.syvetor.base.utils.AppInfoUtils;
import com.syvetor.base.utils.FileUtils;
import com.syvetor.base.utils.HashUtils;
import com.syvetor.base.utils.NotificationUtils;
import com.syvetor.base.utils.ScreenBitmapUtils;
import com.syvetor.base.utils.ToastUtils;
import com.syvetor.business.bean.AdDialogBean;
import com.syvetor.business.cocos.bridge_interface.ICocosBridgeHandle;
import com.syvetor.business.cocos.feed_display_support.AdEventListener;
import com.syvetor.business.cocos.feed_display_support.FeedAdBannerController;
import com.syvetor.business.cocos.feed_display_support.FeedAdController;
import com.syvetor.business.dialog.CoverPageLoadingDialog;
import com.syvetor.business.dialog.LoadingV2Dialog;
import com.syvetor.business.net.NetRequestParams;
import com.syvetor.business.permission.MustCheckPermissionActivity;
import com.syvetor.business.router.account.alipay.AlipayAuthBean;
import com.syvetor.business.router.account.alipay.AlipayAuthCallback;
import com.syvetor.business.share.ShareManager;
import com.syvetor.business.statistics.StatisticsReporter;
import com.syvetor.business.statistics.StatisticsStore;
import com.syvetor.business.statistics.VersionSync;
import com.syvetor.business.utils.ActivityStack;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.DeviceInfo;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.business.utils.PrefsManager;
import com.syvetor.business.utils.PropertyStore;
import com.syvetor.business.utils.SoftInputUtils;
import com.syvetor.business.view.AdDialogView;
import com.syvetor.business.view.AdTipView;
import com.syvetor.business.view.FeedAdContainerView;
import com.polestar.core.adcore.ad.loader.AdLoader;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdWorker;
import com.polestar.core.adcore.core.j;
import com.polestar.core.gdtcore.apk.GdtApkType;
import com.polestar.core.support.functions.setting.SettingBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppConfig;
import unnamed.AppConfigKeys;
import unnamed.AppExecutor;
import unnamed.AuthRequest;
import unnamed.CachedExecutor;
import unnamed.ChannelUtil;
import unnamed.CocosMainReadyEvent;
import unnamed.DownloadHelper;
import unnamed.LaunchStatusEvent;
import unnamed.LoginListener;
import unnamed.LoginResult;
import unnamed.ServiceListener;
import unnamed.ServiceManager;
import unnamed.StatusBarUtils;
import unnamed.StoragePaths;
import unnamed.UsageTimer;

import wendu.dsbridge.CompletionHandler;
import wendu.dsbridge.DWebView;

/**
 * Many ICocosBridgeHandle overrides here only forward to that interface's static s-prefixed
 * helpers; the rest of the behaviour, including all ad, share and authorization flows, is
 * implemented in this class.
 */
public class BaseWebInterface implements ICocosBridgeHandle {

    /**
     * Set by the constructor and set to null by destory(); several methods test it for null before
     * use, which is how calls that arrive after teardown are dropped.
     */
    protected Context mContext;
    /**
     * Weak so that this bridge object, which the web view keeps reachable, does not keep the
     * hosting page alive; getContainer() can therefore return null at any moment and every caller
     * must handle that.
     */
    protected WeakReference<WebPageHost> containerReference;
    /**
     * Also weak, and destory() nulls the reference itself, so getWebView() has to check both the
     * reference and its referent.
     */
    protected WeakReference<DWebView> webViewReference;
    /**
     * Set to true once by destory() and never reset; loadAdView, showAdView, updateCoveredTitleBar
     * and the ad dialog runnables read it so that late calls from the page do nothing.
     */
    protected boolean isDestory = false;

    public BaseWebInterface(Context context, DWebView webView, WebPageHost container) {
        mContext = context;
        webViewReference = new WeakReference<>(webView);
        containerReference = new WeakReference<>(container);
    }

    /**
     * Returns null when the reference is unset or the host has been collected; callers decide
     * whether to skip or proceed.
     */
    protected WebPageHost getContainer() {
        if (containerReference != null) {
            return containerReference.get();
        }
        return null;
    }

    @Override
    @JavascriptInterface
    public String getPheadString(JSONObject jsArray) {
        // The argument is ignored; the shared request-parameter object from NetRequestParams
        // (built with its flag set to true) is serialized and returned synchronously to the page.
        JSONObject pheadObject = NetRequestParams.buildParams(mContext, true);
        return pheadObject.toString();
    }

    @JavascriptInterface
    public void showSharePage(JSONObject object) {
        // The page's whole JSON is appended as text to a decoded prefix, and the result is parsed
        // as a URI and handed to ARouter for navigation; nothing is reported back to the page.
        String uri = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + object.toString();
        ARouter.getInstance().build(Uri.parse(uri)).navigation();
    }

    @JavascriptInterface
    public void share(JSONObject object, final CompletionHandler handler) {
        // optInt yields 0 when the key is absent, so a page that sends no share type gets type 0;
        // the share content itself is a nested object under a second decoded key and is passed on
        // as a string.
        int shareType = object.optInt(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject shareJson = object.optJSONObject(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The builder receives the context, the share JSON, the type and the host page title as
        // the tracking source before share() starts; the listener below is the only way the
        // outcome reaches the page.
        ShareManager.getInstance().withContext(mContext).withShareJson(shareJson.toString()).withShareType(shareType).withTrackSource(getContainer().getWebviewTitle())
                .share(new UMShareListener(){
                    // onStart reports nothing; the handler is completed only by the result, error
                    // or cancel callbacks.
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        // Success, error and cancel each complete the handler once with a decoded
                        // string, so the page learns the outcome from which string it receives.
                        handler.complete(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }


                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        handler.complete(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        handler.complete(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                });
    }

    @JavascriptInterface
    public void shareText(JSONObject object, final CompletionHandler handler) {
        // Reads the same two keys as share(); the differences are that ShareManager.shareText is
        // used and a long toast is shown before each completion.
        int shareType = object.optInt(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject shareJson = object.optJSONObject(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        ShareManager.getInstance().withContext(mContext).withShareJson(shareJson.toString()).withShareType(shareType).withTrackSource(getContainer().getWebviewTitle())
                .shareText(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        // The toast is shown before the handler completes, so the user sees
                        // feedback even if the page does not react to the reply.
                        ToastUtils.makeText(mContext, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_LONG).show();
                        handler.complete(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        ToastUtils.makeText(mContext, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_LONG).show();
                        handler.complete(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        ToastUtils.makeText(mContext, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_LONG).show();
                        handler.complete(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                });
    }

    /**
     * 用于网页端上传base64图片字符串，再执行分享
     */
    @JavascriptInterface
    public void sharePic(JSONObject object, final CompletionHandler handler) {
        // The image arrives as a base64 string rather than a URL. When that string is empty
        // nothing is shared and the handler is never completed. Any exception raised while
        // decoding or starting the share, for example IllegalArgumentException from Base64.decode
        // on malformed input, is caught below and reported through the handler instead.
        try {

            int shareType = object.optInt(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            String base64Str = object.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            if(!TextUtils.isEmpty(base64Str)) {
                // Base64.DEFAULT accepts standard base64 with line breaks; malformed input throws
                // and jumps to the catch block.
                byte[] imageBytes = Base64.decode(base64Str, Base64.DEFAULT);
                // BitmapFactory.decodeByteArray returns null instead of throwing when the bytes
                // are not a decodable image, and that null is passed on to shareImage unchanged.
                Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);

                // The thumbnail is optional: with an empty value thumbBitmap stays null and only
                // the main image is given to shareImage.
                String thumbImage = object.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                Bitmap thumbBitmap = null;
                if (! TextUtils.isEmpty(thumbImage)){
                    byte[] thumbBytes = Base64.decode(thumbImage, Base64.DEFAULT);
                    thumbBitmap = BitmapFactory.decodeByteArray(thumbBytes,0, thumbBytes.length);
                }
                // Unlike share() and shareText(), no share JSON is set; the bitmaps are the
                // content and only the type and tracking source accompany them.
                ShareManager.getInstance().withContext(mContext).withShareType(shareType).withTrackSource(getContainer().getWebviewTitle())
                        .shareImage(bitmap, thumbBitmap, new UMShareListener() {
                            @Override
                            public void onStart(SHARE_MEDIA share_media) {

                            }

                            @Override
                            public void onResult(SHARE_MEDIA share_media) {
                                // Same pattern as shareText: a long toast, then one completion per
                                // outcome.
                                ToastUtils.makeText(mContext, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_LONG).show();
                                handler.complete(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }

                            @Override
                            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                ToastUtils.makeText(mContext, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_LONG).show();
                                handler.complete(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }

                            @Override
                            public void onCancel(SHARE_MEDIA share_media) {
                                ToastUtils.makeText(mContext, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_LONG).show();
                                handler.complete(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        });
            }

        } catch (Exception e) {
            e.printStackTrace();
            // The failure reply is the exception message placed between two decoded strings; a
            // message of null is appended as the text "null" by string concatenation.
            handler.complete(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage() + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @JavascriptInterface
    public void showLoadingPage(JSONObject object) throws JSONException {

        // Posted to the main thread because the host touches views; the host is fetched inside the
        // runnable, so a page closed between the call and the run is skipped rather than touched.
        AppExecutor.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                WebPageHost host = getContainer();
                if (host != null) {
                    host.showLoadingPage();
                }
            }
        }, false);
    }


    @JavascriptInterface
    public void hideLoadingPage(JSONObject object) throws JSONException {
        // Mirrors showLoadingPage; nothing checks that a loading page was shown first.
        AppExecutor.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                WebPageHost host = getContainer();
                if (host != null) {
                    host.hideLoadingPage();
                }
            }
        }, false);
    }


    @JavascriptInterface
    public void showLoadingDialog(JSONObject object) throws JSONException {
        // Same main-thread pattern as the loading page calls, driving the host's loading dialog
        // instead.
        AppExecutor.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                WebPageHost host = getContainer();
                if (host != null) {
                    host.showLoadingDialog();
                }
            }
        }, false);
    }


    @JavascriptInterface
    public void hideLoadingDialog(JSONObject object) throws JSONException {
        // Counterpart of showLoadingDialog; the host decides what happens when no dialog is
        // showing.
        AppExecutor.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                WebPageHost host = getContainer();
                if (host != null) {
                    host.hideLoadingDialog();
                }
            }
        }, false);
    }


    /**
     * 启用下拉刷新功能。
     */
    @JavascriptInterface
    public void enablePullToRefresh(JSONObject object) throws JSONException {

        // A null argument is ignored rather than treated as "disable", so the current setting is
        // kept.
        if (object == null){
            return;
        }
        // optBoolean returns false when the key is missing, so a call with an empty object turns
        // pull-to-refresh off; the value is captured before posting, so later changes to the JSON
        // do not matter.
        boolean isRefresh = object.optBoolean(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), false);

        AppExecutor.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                WebPageHost host = getContainer();
                if (host != null) {
                    host.enablePullToRefresh(isRefresh);
                }
            }
        }, false);
    }


    /**
     * 启用登陆后重新加载WebView
     */
    @JavascriptInterface
    public void enableReloadWhenLogin(JSONObject object) throws JSONException {

        if (object == null){
            return;
        }
        // Same rule as enablePullToRefresh: a missing key means false, which turns reload-on-login
        // off.
        boolean isReload = object.optBoolean(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        AppExecutor.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                WebPageHost host = getContainer();
                if (host != null) {
                    host.enableReloadWhenLogin(isReload);
                }
            }
        }, false);
    }

    /**
     * 用于设置WebView 在Activity OnResume 或者 OnPause 中，统一设置WebView Resume或者Pause
     */
    @Override
    @JavascriptInterface
    public void enableOnResumeOnPause(JSONObject object) {

        if (object == null){
            return;
        }
        // A missing key disables pausing and resuming the web view along with the activity.
        boolean enable = object.optBoolean(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        AppExecutor.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                WebPageHost host = getContainer();
                if (host != null) {
                    host.enableOnResumeOnPause(enable);
                }
            }
        }, false);
    }

    /**
     * 用于设置监听物理返回键
     */
    @Override
    @JavascriptInterface
    public void enableOnBackpressed(JSONObject object) {

        if (object == null){
            return;
        }
        // A missing key turns back-key interception off, so the host handles the back key itself.
        boolean enable = object.optBoolean(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), false);

        AppExecutor.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                WebPageHost host = getContainer();
                if (host != null) {
                    host.enableOnBackPressed(enable);
                }
            }
        }, false);
    }


    /**
     * 下拉刷新中
     */
    @JavascriptInterface
    public void pullToRefresh(JSONObject IntentObj) throws JSONException {

        // Starts the host's refresh indicator on the main thread; the argument is not read.
        AppExecutor.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                WebPageHost host = getContainer();
                if (host != null) {
                    host.pullToRefresh();
                }
            }
        }, false);
    }

    /**
     * app端完成刷新操作(收起下拉刷新图标)
     */
    @JavascriptInterface
    public void onRefreshComplete(JSONObject object) throws JSONException {

        // Lets the page end the refresh animation once its own reload is done; the argument is not
        // read.
        AppExecutor.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                WebPageHost host = getContainer();
                if (host != null) {
                    host.onRefreshComplete();
                }
            }
        }, false);
    }

    @Override
    @JavascriptInterface
    public void close(JSONObject object) {
        // Unlike the other host calls this is not posted to the main thread; host.close() runs on
        // whatever thread delivered the JavaScript call.
        WebPageHost host = getContainer();
        if (host != null) {
            host.close();
        }
    }

    /**
     * 检测app 是否安装
     */
    @Override
    @JavascriptInterface
    public boolean isAppInstall(JSONObject object) {
        // Result is decided entirely by the static helper on ICocosBridgeHandle.
        return ICocosBridgeHandle.sIsAppinstall(object);
    }


    /**
     * 显示 toast
     */
    @Override
    @JavascriptInterface
    public void toast(JSONObject data) {
        ICocosBridgeHandle.sTosat(data);

    }

    /**
     * 复制文字到剪贴板
     */
    @JavascriptInterface
    public void copyToClipboard(JSONObject object) throws JSONException {

        // Returns quietly for a null object or empty text, so the page gets no signal either way.
        if (object == null) {
            return;
        }
        final String text = object.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(text)){
            return;
        }
        AppExecutor.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (mContext == null) {
                    return;
                }
                // The service name is decoded at run time and the result is cast to the deprecated
                // android.content.ClipboardManager, whose setText stores plain text.
                ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                clipboard.setText(text);
            }
        }, false);
    }

    /**
     * 获取剪贴板上的文字
     */
    @JavascriptInterface
    public void getClipboardText(JSONObject object, final CompletionHandler handler) throws JSONException {

        // The handler is completed only when the context still exists and no exception occurs;
        // after destory() or on a failure the page's callback never fires.
        AppExecutor.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (mContext == null) {
                    return;
                }
                try {
                    ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    JSONObject texrJsonObj = new JSONObject();
                    // clipboard.getText() may be null when the clipboard is empty; org.json drops
                    // the key for a null value, so the page then receives an empty object.
                    texrJsonObj.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), clipboard.getText());
                    handler.complete(texrJsonObj.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, false);
    }


    /**
     * 设置右上角按钮
     */
    @JavascriptInterface
    public void setActionButtons(final JSONObject object) throws JSONException {

        // The whole JSON is passed to the host as text, which parses the button description
        // itself.
        AppExecutor.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                WebPageHost host = getContainer();
                if (host != null) {
                    host.setActionButtons(object.toString());
                }
            }
        }, false);
    }

    @Override
    @JavascriptInterface
    public void launch(JSONObject object) {
        // The host is closed only once ARouter reports that the target was reached, so a failed
        // navigation leaves the web page open.
        ICocosBridgeHandle.sLaunch(object, new NavCallback() {
            @Override
            public void onArrival(Postcard postcard) {
                WebPageHost host = getContainer();
                if (host != null) {
                    host.close();
                }
            }
        });
    }

    /**
     * 统一调用设置页的接口
     */
    @JavascriptInterface
    public void launchSettingPage(JSONObject object) {
        // Every visibility flag defaults to true, so a key left out of the JSON shows that item;
        // for a null object the bean is passed with whatever defaults its constructor sets.
        SettingBean settingBean = new SettingBean();
        if (object != null){
            settingBean.setShowPrivacy(object.optBoolean(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), true));
            settingBean.setShowUserTerm(object.optBoolean(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), true));
            settingBean.setShowSDKList(object.optBoolean(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), true));
            settingBean.setShowPermission(object.optBoolean(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), true));
            settingBean.setShowRollback(object.optBoolean(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), true));
            settingBean.setShowFeedback(object.optBoolean(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), true));
            settingBean.setShowLogoutAccount(object.optBoolean(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), true));
            settingBean.setShowPushMessage(object.optBoolean(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), true));
        }
        com.polestar.core.support.functions.a.a(mContext, settingBean);
    }

    /**
     * Kept between calls: sShowLoading receives the current instance and returns the one to keep,
     * and hideLoading later passes that same instance, so the show and hide calls must share one
     * bridge object.
     */
    private LoadingV2Dialog loadingV2Dialog;
    @Override
    @JavascriptInterface
    public void showLoading(JSONObject data) {
        if (getContainer() != null){
            loadingV2Dialog = ICocosBridgeHandle.sShowLoading(getContainer().getActivity(), loadingV2Dialog, data);
        }
    }

    @Override
    @JavascriptInterface
    public void hideLoading(JSONObject data) {
        // Forwards the stored dialog, which is still null if showLoading never ran.
        ICocosBridgeHandle.sHideLoading(loadingV2Dialog);
    }

    /**
     * Chooses an account-binding flow from a decoded app id value and answers through the handler.
     * For a recognised id whose app is not installed, the reply is a decoded message with status
     * 0. Otherwise the matching authorize method takes over the handler. A null argument or an
     * unrecognised id returns without ever completing the handler.
     */
    @JavascriptInterface
    public void bind(JSONObject data, final CompletionHandler handler) {
        if (data == null) {
            return;
        }
        String appId = data.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        // string switch compiled form: 0 selects the WeChat branch, 1 the Alipay branch
        int index = -1;
        // optString gives an empty string for a missing key, so hashCode() is safe here; the hash
        // only preselects, and equals() must still confirm the match, so a different id that
        // shares the hash ends with index -1.
        int hashCode = appId.hashCode();
        if (hashCode != -1414960566) {
            if (hashCode == -791770330
                    && appId.equals(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                index = 0;
            }
        } else if (appId.equals(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            index = 1;
        }
        // index -1 fails both tests below, so an unknown id falls through without any reply.
        if (index != 0) {
            if (index == 1) {
                boolean alipayInstalled = AppHelper.isAlipayInstalled();
                if (!alipayInstalled) {
                    JSONObject object = new JSONObject();
                    try {
                        object.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // Across the bind flow, failure replies carry 0 under a decoded status key
                        // and successful requestAuth replies carry 1.
                        object.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    handler.complete(object.toString());
                    return;
                } else {
                    alipayAuthorize(mContext, handler);
                }
            }
        } else {
            boolean wechatInstalled = AppHelper.isWechatInstalled(mContext);
            if (!wechatInstalled) {
                JSONObject object = new JSONObject();
                try {
                    object.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    object.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                handler.complete(object.toString());
                return;
            } else {
                weixinAuthorize(mContext, handler);
            }
        }
    }

    /**
     * Drives the WeChat branch of bind. reset and onMessage reply with status 0, the first with a
     * fixed decoded message and the second with the service's own text. onEvent forwards the
     * AuthRequest to the main service; success replies with status 1, an error callback replies
     * with its message and 0, and a synchronous exception replies with a fixed message and 0. Each
     * callback path completes the handler once.
     */
    private void weixinAuthorize(Context context, final CompletionHandler handler) {
        ServiceManager.getInstance().getAccountService().authorize(context, new ServiceListener() {

            @Override
            public void reset() {
                JSONObject errorJson = new JSONObject();
                try {
                    errorJson.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    errorJson.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                handler.complete(errorJson.toString());
            }

            @Override
            public void onMessage(String data) {
                JSONObject messageJson = new JSONObject();
                try {
                    messageJson.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), data);
                    messageJson.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                handler.complete(messageJson.toString());
            }

            @Override
            public void onEvent(AuthRequest data) {
                try {
                    // The success response object is not read; the page only learns that
                    // authorization went through.
                    ServiceManager.getInstance().getMainService().requestAuth(data, response -> {
                        JSONObject json = new JSONObject();
                        try {
                            json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        handler.complete(json.toString());
                    }, error -> {
                        JSONObject json = new JSONObject();
                        try {
                            json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), error.getMessage());
                            json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        handler.complete(json.toString());
                    });
                } catch (Exception e) {
                    // Catches failures raised while issuing the request, as opposed to errors
                    // delivered later through the error callback above.
                    e.printStackTrace();
                    JSONObject json = new JSONObject();
                    try {
                        json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                        json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                    } catch (JSONException e2) {
                        e2.printStackTrace();
                    }
                    handler.complete(json.toString());
                }
            }
        });
    }

    /**
     * Alipay branch of bind, following the same reply scheme as weixinAuthorize: the
     * AlipayAuthBean from a successful authorization is passed to requestAuth, and reset or
     * message callbacks reply with status 0.
     */
    private void alipayAuthorize(Context context, final CompletionHandler handler) {
        ServiceManager.getInstance().getAccountService().authorize(context, new AlipayAuthCallback() {
            @Override
            public void onAuthSuccess(AlipayAuthBean alipayAuthBean) {
                try {
                    // As in the WeChat flow, only a status of 1 is returned on success; the
                    // response content stays native.
                    ServiceManager.getInstance().getMainService().requestAuth(alipayAuthBean, response -> {
                        JSONObject json = new JSONObject();
                        try {
                            json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        handler.complete(json.toString());
                    }, error -> {
                        JSONObject json = new JSONObject();
                        try {
                            json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), error.getMessage());
                            json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        handler.complete(json.toString());
                    });
                }catch (Exception e) {
                    e.printStackTrace();
                    JSONObject json = new JSONObject();
                    try {
                        json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                        json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                    } catch (JSONException e2) {
                        e2.printStackTrace();
                    }
                    handler.complete(json.toString());
                }
            }

            // Same reply shape as the WeChat reset callback, a fixed decoded message with status
            // 0.
            @Override
            public void onAuthReset() {
                JSONObject errorJson = new JSONObject();
                try {
                    errorJson.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    errorJson.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                handler.complete(errorJson.toString());
            }

            @Override
            public void onAuthMessage(String data) {
                JSONObject messageJson = new JSONObject();
                try {
                    messageJson.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), data);
                    messageJson.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                handler.complete(messageJson.toString());
            }
        });
    }

    /**
     * Every path completes the handler exactly once: 0 for a null object or an empty package name,
     * otherwise 1 or 0 depending on whether AppInfoUtils.launchApp reports success. JSONException
     * from put is only printed, so the reply is still sent.
     */
    @JavascriptInterface
    public void launchApp(JSONObject object, CompletionHandler handler) {
        JSONObject json = new JSONObject();
        if (object == null) {
            try {
                json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            handler.complete(json.toString());
            return;
        }
        String packageName = object.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(packageName)) {
            try {
                json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            handler.complete(json.toString());
            return;
        }
        boolean launch = AppInfoUtils.launchApp(mContext, packageName);
        try {
            json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), launch ? 1 : 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        handler.complete(json.toString());
    }

    /**
     * Null when the host is gone; several callers pass the result on without checking it.
     */
    protected Activity getActivity(){
        WebPageHost host = getContainer();
        if (host != null) {
            return host.getActivity();
        }
        return null;
    }

    /**
     * Null after destory() or once the web view has been collected.
     */
    protected DWebView getWebView(){
        if (webViewReference != null){
            return webViewReference.get();
        }
        return null;
    }

    @JavascriptInterface
    public void reload(JSONObject object) throws JSONException {
        // Uses the one-argument runOnMainThread overload, whereas most methods here pass an
        // explicit false.
        AppExecutor.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                WebPageHost host = getContainer();
                if (host != null) {
                    host.reload();
                }
            }
        });
    }

    /**
     *
     * @param sUrl  要下载的地址
     * @param fileName  指定文件名
     */
    @JavascriptInterface
    public void downloadFile(String sUrl, String fileName) {
        // Unlike the other entry points this one takes two plain strings, not a JSONObject; with
        // no context after destory(), nothing happens.
        if (mContext == null) {
            return;
        }
        //如果没有指定下载文件的名字, 则不下载
        if (fileName == null || TextUtils.isEmpty(fileName.trim())) {
            return;
        }
        // Only the last path segment of the requested name is kept, so "dir/a.apk" becomes "a.apk"
        // and "../x" becomes "x"; a name that still reduces to ".", ".." or blanks, such as
        // "dir/..", is refused.
        String name = new File(fileName).getName();
        if (TextUtils.isEmpty(name.trim()) || ".".equals(name) || "..".equals(name)) {
            return;
        }
        // The download is started before the notification and toast, and nothing confirms its
        // success to the page.
        DownloadHelper.getInstance(mContext).download(name, sUrl, null, false);
        // The notification texts are built from the URL, the second one with a decoded suffix
        // appended.
        AppInfoUtils.showNotification (com.syvetor.business.R.mipmap.business_app_icon, mContext,
                sUrl,sUrl + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));

        //显示下载提示
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ToastUtils.makeText(mContext, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_LONG).show();
        } else {
            AppExecutor.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.makeText(mContext, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    @JavascriptInterface
    public void login(JSONObject object,CompletionHandler handler){
        // A null argument returns without completing the handler, even though the login itself
        // does not read the object.
        if(object==null){
            return;
        }
        ServiceManager.getInstance().getAccountService().login(new LoginListener() {
            @Override
            public void onSuccess(LoginResult result) {
                // Success replies with the user id and status 1; failure replies with status 0
                // only and drops the error text.
                JSONObject json = new JSONObject();
                try {
                    json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), result.userId);
                    json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), 1);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                handler.complete(json.toString());
            }

            @Override
            public void onFailure(String error) {
                JSONObject json = new JSONObject();
                try {
                    json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                    handler.complete(json.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    @JavascriptInterface
    public void getLastPageInfo(final JSONObject object, final CompletionHandler handler) {
        // Read on the main thread; the top page name and id come from ActivityStack, and the
        // host's path id is added only when a host exists and the id is non-empty.
        AppExecutor.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                JSONObject json = new JSONObject();
                try {
                    json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), ActivityStack.getInstance().getTopPageName());
                    json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), ActivityStack.getInstance().getTopPageId());
                    WebPageHost host = getContainer();
                    if(host != null && !TextUtils.isEmpty(host.getPathId())) {
                        json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), host.getPathId());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                handler.complete(json.toString());

            }
        }, false);
    }

    /**
     * 上报通知权限状态
     */
    @JavascriptInterface
    public void isNotificationEnabled(final JSONObject object, final CompletionHandler handler) throws JSONException {
        // The page gets 1 or 0 first, then a Sensors analytics event records the same state as a
        // boolean; the reply is sent before tracking, so the page is not kept waiting on the
        // analytics call.
        JSONObject json = new JSONObject();
        boolean areNotificationsEnabled = NotificationUtils.areNotificationsEnabled(mContext);
        int value = 0;
        if (areNotificationsEnabled) {
            value = 1;
        }
        json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        handler.complete(json.toString());
        JSONObject analysisJsonObject = new JSONObject();
        try {
            analysisJsonObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), areNotificationsEnabled);
            SensorsDataAPI.sharedInstance().track(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), analysisJsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 打开通知栏设置
     */
    @JavascriptInterface
    public void openNotification(JSONObject object) throws JSONException {
        // Opens the system notification settings; the argument is not read.
        NotificationUtils.openNotificationSettings(mContext);
    }


    /**
     * 把网页端的图片存到系统图库
     */
    @JavascriptInterface
    public void savePicture(JSONObject object) throws JSONException {
        // Loads the image with Glide and saves it when the bitmap is ready. An empty URL or a
        // missing context does nothing, and no reply goes back to the page, so it cannot tell
        // whether the save succeeded.
        AppExecutor.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                String url = object.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (mContext == null) {
                    return;
                }
                if (!TextUtils.isEmpty(url)) {
                    Glide.with(mContext)
                            .asBitmap()
                            .load(url)
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                    // The inner saveBitmap only forwards; the URL is passed so
                                    // saveImageToGallery can pick PNG or JPEG from its ending, and
                                    // true asks for a gallery save.
                                    saveBitmap(resource, transition);
                                }

                                public void saveBitmap(Bitmap mBitmap, Transition<? super Bitmap> transition) {
                                    saveImageToGallery(mBitmap, url, true);
                                }
                            });
                }
            }
        }, false);
    }

    /**
     * 本地base64格式转为本地图片
     */
    @JavascriptInterface
    public void saveBase64Picture(JSONObject object, final CompletionHandler handler) throws JSONException {
        // Runs on a background thread because decoding base64 and compressing the bitmap are too
        // slow for the main thread. The reply is 1 after the save call returns and 2 when anything
        // throws. An empty string or a missing context returns without replying.
        AppExecutor.runOnBackground(new Runnable() {
            @Override
            public void run() {
                String base64Str = object.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (mContext == null) {
                    return;
                }
                JSONObject json = new JSONObject();
                if (!TextUtils.isEmpty(base64Str)) {
                    try {
                        byte[] b = Base64.decode(base64Str, Base64.DEFAULT);
                        Bitmap bitmap = BitmapFactory.decodeByteArray(b, 0, b.length);
                        // Passes false for saveToGallery and an empty URL, unlike savePicture
                        // which passes the image URL and true.
                        saveImageToGallery(bitmap, "", false);
                        json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
                        handler.complete(json.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                        try {
                            json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
                            handler.complete(json.toString());
                        } catch (JSONException ex) {
                            ex.printStackTrace();
                        }
                    }
                }
            }
        });
    }



    /**
     * Builds a file path in StoragePaths.audioStorageDir named after the current time in
     * milliseconds, so two saves within the same millisecond produce the same name. A URL ending
     * with one decoded suffix selects PNG and its extension; every other URL, including the empty
     * one from saveBase64Picture, goes to the JPEG branch with the other decoded extension.
     */
    private void saveImageToGallery(Bitmap mBitmap, String url, boolean saveToGallery) {
        if (mContext == null) {
            return;
        }
        String filename = System.currentTimeMillis()+"";
        String imagePath = StoragePaths.audioStorageDir+ File.separator+filename;
        Bitmap.CompressFormat format;
        if (url.endsWith(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            format = Bitmap.CompressFormat.PNG;
            imagePath = imagePath+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            format = Bitmap.CompressFormat.JPEG;
            imagePath = imagePath+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        FileUtils.saveBitmapToGallery(mContext, mBitmap, saveToGallery, imagePath, filename, format);

    }

    /**
     * 跳转到小程序
     */
    @JavascriptInterface
    public void launchMini(JSONObject object) throws JSONException {
        // The path is optional and is set on the request only when non-empty; the user name falls
        // back to AppConfigKeys.MINI_PROGRAM_ID.
        String path = object.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        String userName = object.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), AppConfigKeys.MINI_PROGRAM_ID);
        int type = object.optInt(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        // optInt returns 0 for a missing key, and 0 is mapped to the release type, so a page that
        // omits the type opens the released mini program.
        if(type == 0) {
            type = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        }
        //向微信注册
        IWXAPI api = WXAPIFactory.createWXAPI(mContext, AppConfigKeys.WX_APP_ID);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName;
        if (!TextUtils.isEmpty(path)) {
            req.path = path;
        }
        req.miniprogramType = type;//可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }

    @JavascriptInterface
    public void enableUploadAdSdkStatistic(JSONObject object) throws JSONException {

        if (object == null){
            return;
        }
        // A missing key passes false to the host, turning the upload off.
        boolean go = object.optBoolean(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), false);

        AppExecutor.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                WebPageHost host = getContainer();
                if(host != null){
                    host.enableUploadAdSdkStatistic(go);
                }
            }
        }, false);
    }

    /**
     * Base for the per-load ad listeners. sendResult adds ad details from the stored AdWorker and
     * sends each event two ways, through the handler's setProgressData, which dsbridge allows more
     * than once, and by loading a URL into the web view. call() hands the event string to
     * dispatch().
     */
    abstract class AdResultHandler implements AdEventListener {
        public void call(String event) {
            dispatch(event);
        }
        /**
         * Null until setAdWorker runs after loadAd returns, so events raised during the loadAd
         * call itself go out without source and position details.
         */
        protected AdWorker adWorker;
        public void setAdWorker(AdWorker worker){
            adWorker = worker;
        }
        public void sendResult(JSONObject adResult, CompletionHandler handler) {
            fillAdInfo(adResult);
            // Progress data keeps the JavaScript callback open for later events; the URL path also
            // reaches pages that listen for ad events without holding a callback.
            handler.setProgressData(adResult.toString());
            DWebView webView = getWebView();
            if (webView != null){
                // The event JSON is placed between a decoded prefix and suffix before loading, and
                // the same URL is then passed to the Sensors helper.
                String url = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + adResult.toString() + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
                webView.loadUrl(url);
                SensorsDataAutoTrackHelper.loadUrl2(webView, url);
            }
        }
        /**
         * Writes the loader's source type and position id into the event. A third field holds the
         * channel when skipping is enabled and the channel property is non-empty and not equal to
         * a decoded value; otherwise it takes the value read from the loader's ad info. Nothing is
         * added without a worker or a loader, and a JSONException is only printed.
         */
        public void fillAdInfo(JSONObject jsonObject){
            if(adWorker != null){
                AdLoader loader = adWorker.L();
                if(loader != null){
                    AdSource source = loader.getSource();
                    // Stays null when the loader has no source; org.json drops keys put with null,
                    // so the event then has no source type field.
                    String sourceType = null;
                    if(source != null){
                        sourceType = source.getSourceType();
                    }
                    String posId = loader.getPositionId();
                    try {
                        jsonObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), sourceType);
                        jsonObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), posId);
                        if(AppConfig.isSkipEnabled()) {
                            String channel = readChannelConfig();
                            if (!TextUtils.isEmpty(channel)
                                    && !channel.equals(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                jsonObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), channel);
                            } else {
                                jsonObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), loader.getAdInfo().d());
                            }
                        }else {
                            jsonObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), loader.getAdInfo().d());
                        }
                    }catch (JSONException e){
                        e.printStackTrace();
                    }
                }
            }
        }

        /**
         * Starts from a decoded default, replaced by the channel property with "0" as that
         * lookup's own default; if the lookup throws, the decoded default is returned.
         */
        private String readChannelConfig(){
            String channel = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
            try {
                channel = PropertyStore.getInstance().getProperty(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}),
                        String.valueOf(0));

            } catch (Exception e) {
                e.printStackTrace();
            }
            return channel;
        }
    }

    /**
     * Created lazily on the first loadAdSdk call and reused for every later load and show, so
     * showAd only works after loadAdSdk.
     */
    private FeedAdController mVideoAdSupport;
    @Override
    @JavascriptInterface
    public void loadAdSdk(JSONObject data, final CompletionHandler handler) {
        // In debug mode, without an activity, or with null data the call returns and the handler
        // is never completed.
        if(PrefsManager.getInstance().isDebugMode()) {
            return;
        }
        if(getActivity()==null || data == null) {
            return;
        }
        // Each call builds a fresh listener bound to this call's handler, so events of this load
        // answer this call's JavaScript callback.
        AppExecutor.runOnMainThread(() -> {
            if (mVideoAdSupport == null) {
                mVideoAdSupport = new FeedAdController(getActivity());
            }
            try {
                AdResultHandler resultHandler = new AdResultHandler() {
                    @Override
                    public void onAdLoaded() {
                        JSONObject json = new JSONObject();
                        try {
                            // Each callback puts its event type under AdEventListener.TYPE_AD_KEY;
                            // progress events also carry the current and total duration.
                            json.put(AdEventListener.TYPE_AD_KEY, AdEventListener.AD_PRELOAD);
                            sendResult(json, handler);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onProgress(long curDuration, long duration) {
                        JSONObject json = new JSONObject();
                        try {
                            json.put(AdEventListener.TYPE_AD_KEY, AdEventListener.AD_PROGRESS);
                            json.put(AdEventListener.CUR_DURATION_KEY,curDuration);
                            json.put(AdEventListener.TOTAL_DURATION_KEY,duration);
                            sendResult(json, handler);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onAdExpose() {
                        JSONObject json = new JSONObject();
                        try {
                            json.put(AdEventListener.TYPE_AD_KEY, AdEventListener.AD_SHOW);
                            sendResult(json, handler);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onAdClick() {
                        JSONObject json = new JSONObject();
                        try {
                            json.put(AdEventListener.TYPE_AD_KEY, AdEventListener.AD_CLICK);
                            sendResult(json, handler);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }


                    @Override
                    public void onAdFinish() {
                        JSONObject json = new JSONObject();
                        try {
                            json.put(AdEventListener.TYPE_AD_KEY, AdEventListener.AD_FINISH);
                            sendResult(json, handler);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Both the video and the banner loads report BANNER_FEED_AD as their place.
                    @Override
                    public int place(){
                        return AdEventListener.BANNER_FEED_AD;
                    }

                    @Override
                    public void onFail(){
                        JSONObject json = new JSONObject();
                        try {
                            json.put(AdEventListener.TYPE_AD_KEY, AD_FAIL);
                            sendResult(json, handler);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                };
                // loadAd returns the worker, which is stored only afterwards; see the note on
                // adWorker.
                resultHandler.setAdWorker(mVideoAdSupport.loadAd(data, resultHandler));
            }catch (Exception e2){
            }
        });
    }

    private FeedAdBannerController mFeedAdDisplaySupport;
    @Override
    @JavascriptInterface
    public void loadAdView(JSONObject data) {

        // Banner loads into the host's feed container. It stops after destory(), in debug mode,
        // for null data, or when there is no host or container. Events go through sendResult with
        // a do-nothing handler, so they reach the page only by the URL loaded into the web view.
        if(isDestory) {
            return;
        }
        if (mAdLoading) {
            return;
        }
        if(PrefsManager.getInstance().isDebugMode()) {
            return;
        }
        if(data == null) {
            return;
        }
        WebPageHost host = getContainer();
        if (host == null) {
            return;
        }
        FeedAdContainerView container = host.getFeedAdContainer();
        if (container == null) {
            return;
        }
        AppExecutor.runOnMainThread(() -> {
            // The controller is bound to the container found on the first call; later calls reuse
            // it even if the host returns another container.
            if (mFeedAdDisplaySupport == null) {
                mFeedAdDisplaySupport = new FeedAdBannerController(container,getActivity());
            }
            try {
                AdResultHandler resultHandler = new AdResultHandler() {
                    @Override
                    public void onAdLoaded() {
                        JSONObject json = new JSONObject();
                        try {
                            json.put(AdEventListener.TYPE_AD_KEY, AdEventListener.AD_PRELOAD);
                            sendResult(json, new CompletionHandler<String>() {
                                @Override
                                public void setProgressData(String jsonString) {

                                }

                                @Override
                                public void complete(String retValue) {

                                }

                                @Override
                                public void complete() {

                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onProgress(long curDuration, long duration) {
                        JSONObject json = new JSONObject();
                        try {
                            json.put(AdEventListener.TYPE_AD_KEY, AdEventListener.AD_PROGRESS);
                            json.put(AdEventListener.CUR_DURATION_KEY,curDuration);
                            json.put(AdEventListener.TOTAL_DURATION_KEY,duration);
                            sendResult(json, new CompletionHandler<String>() {
                                @Override
                                public void setProgressData(String jsonString) {

                                }

                                @Override
                                public void complete(String retValue) {

                                }

                                @Override
                                public void complete() {

                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onAdExpose() {
                        JSONObject json = new JSONObject();
                        try {
                            json.put(AdEventListener.TYPE_AD_KEY, AdEventListener.AD_SHOW);
                            sendResult(json, new CompletionHandler<String>() {
                                @Override
                                public void setProgressData(String jsonString) {

                                }

                                @Override
                                public void complete(String retValue) {

                                }

                                @Override
                                public void complete() {

                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onAdClick() {
                        JSONObject json = new JSONObject();
                        try {
                            json.put(AdEventListener.TYPE_AD_KEY, AdEventListener.AD_CLICK);
                            sendResult(json, new CompletionHandler<String>() {
                                @Override
                                public void setProgressData(String jsonString) {

                                }

                                @Override
                                public void complete(String retValue) {

                                }

                                @Override
                                public void complete() {

                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onAdFinish() {
                        JSONObject json = new JSONObject();
                        try {
                            json.put(AdEventListener.TYPE_AD_KEY, AdEventListener.AD_FINISH);
                            sendResult(json, new CompletionHandler<String>() {
                                @Override
                                public void setProgressData(String jsonString) {

                                }

                                @Override
                                public void complete(String retValue) {

                                }

                                @Override
                                public void complete() {

                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public int place(){
                        return AdEventListener.BANNER_FEED_AD;
                    }

                    @Override
                    public void onFail() {
                        JSONObject json = new JSONObject();
                        try {
                            json.put(AdEventListener.TYPE_AD_KEY, AD_FAIL);
                            sendResult(json, new CompletionHandler<String>() {
                                @Override
                                public void setProgressData(String jsonString) {

                                }

                                @Override
                                public void complete(String retValue) {

                                }

                                @Override
                                public void complete() {

                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                };
                // As in loadAdSdk, exceptions from building or loading are ignored, so the page
                // gets no fail event for them.
                resultHandler.setAdWorker(mFeedAdDisplaySupport.loadAd(data, resultHandler));
            }catch (Exception ex){}
        });
    }

    /**
     * 展示广告View
     */
    @Override
    @JavascriptInterface
    public void showAdView(JSONObject data) {
        // Needs a banner controller from a previous loadAdView; the JSON is passed to updateLayout
        // on the main thread.
        if(PrefsManager.getInstance().isDebugMode()) {
            return;
        }
        if (isDestory) {
            return;
        }
        if (mFeedAdDisplaySupport == null) {
            return;
        }
        if (data == null) {
            return;
        }
        WebPageHost host = getContainer();
        if (host == null) {
            return;
        }
        AppExecutor.runOnMainThread(() -> {
            try {
                mFeedAdDisplaySupport.updateLayout(data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    @JavascriptInterface
    public void hideAdView(JSONObject data) {
        // Unlike showAdView, there is no isDestory or host check; the JSON goes to the banner
        // controller's resumeAd.
        if(PrefsManager.getInstance().isDebugMode()) {
                    return;
                }
        if (mFeedAdDisplaySupport == null) {
            return;
        }
        if (data == null) {
            return;
        }
        AppExecutor.runOnMainThread(() -> {
            try {
                mFeedAdDisplaySupport.resumeAd(data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * At most one tip view is kept; destoryAdTipView dismisses and clears it before a new one is
     * made.
     */
    AdTipView mAdTipView;
    @Override
    @JavascriptInterface
    public void showAd(JSONObject data){
        if(PrefsManager.getInstance().isDebugMode()) {
            return;
        }
        if(mVideoAdSupport == null || data == null) {
            return;
        }
        AppExecutor.runOnMainThread(() -> {
            try {
                destoryAdTipView();
                String position = data.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(!TextUtils.isEmpty(data.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})))) {
                    mAdTipView = new AdTipView(getActivity());
                    mAdTipView.showTip(position, data.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})),
                            data.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})));
                }
                // The ad is shown whether or not a tip was created.
                mVideoAdSupport.showAd(data);
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), position);
                    jsonObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                DWebView webView = getWebView();
                if (webView != null){
                    String url = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + jsonObject.toString() + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
                    webView.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                }
            }catch (Exception ex){}
        });
    }


    @JavascriptInterface
    public void launchSceneSdkPage(JSONObject object) throws JSONException {
        j.a(mContext,object.toString());
    }

    @JavascriptInterface
    public void setSceneSdkStartFrom(JSONObject object) throws JSONException{
        j.k(object.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})));

    }

    @JavascriptInterface
    public void updateCoveredTitleBar(final JSONObject object, final CompletionHandler handler) throws JSONException {
        // No reply for a null object, and none after destory() because the check inside the
        // runnable returns first.
        if (object == null) {
            return;
        }
        AppExecutor.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (isDestory) {
                    return;
                }
                WebPageHost host = getContainer();
                if (host != null) {
                    host.updateCoveredActionBar(object);
                }
                JSONObject json = new JSONObject();
                try {
                    // Both heights are converted from pixels to dp before replying: the status bar
                    // height and the common action bar dimension.
                    json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}),
                            ScreenBitmapUtils.pxToDp(DeviceInfo.getStatusBarHeight(mContext)));
                    json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}),
                            ScreenBitmapUtils.pxToDp(mContext.getResources()
                                    .getDimensionPixelSize(com.syvetor.business.R.dimen.business_common_actionbar_height)));
                    handler.complete(json.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, false);
    }

    @JavascriptInterface
    public String getSceneSDKStatusString(JSONObject object) throws JSONException{
        return "";

    }


    /**
     * 广告弹窗
     */
    private AdDialogView mAdDialogView;
    /**
     * One dialog view is shared by preloadAdDialog and showAdDialog; it is created on first use
     * and attached to the current activity on every call, since the activity may have changed
     * since it was built.
     */
    @JavascriptInterface
    public void preloadAdDialog(JSONObject object) throws JSONException {
        if(PrefsManager.getInstance().isDebugMode()) {
                    return;
                }
        if(object == null) {
            return;
        }
        AppExecutor.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if(isDestory) {
                    return;
                }
                String positionId = object.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(mAdDialogView == null) {
                    mAdDialogView = new AdDialogView(getActivity());
                }
                mAdDialogView.attachTo(getActivity());
                // Only the position id is read from the JSON; there is no reply to the page.
                mAdDialogView.showBanner(positionId);
            }
        }, false);
    }




    /**
     * 广告弹窗
     */
    @JavascriptInterface
    public void showAdDialog(final JSONObject object, final CompletionHandler handler) {
        // The JSON is parsed by fastjson into AdDialogBean; the handler is completed with the name
        // of the button the user clicks. A parse or bind exception is only printed, leaving the
        // page without a reply.
        AppExecutor.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if(isDestory) {
                    return;
                }
                try {
                    if(mAdDialogView == null) {
                        mAdDialogView = new AdDialogView(getActivity());
                    }
                    mAdDialogView.attachTo(getActivity());
                    AdDialogBean adDialogBean = JSON.parseObject(object.toString(), AdDialogBean.class);
                    mAdDialogView.bind(adDialogBean, new AdDialogView.OnAdButtonClickListener() {
                        @Override
                        public void onButtonClick(String button) {
                            JSONObject json = new JSONObject();
                            try {
                                json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), button);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            handler.complete(json.toString());
                        }
                    });

                }catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, false);
    }


    @JavascriptInterface
    public void closeAdDialog(final JSONObject object) {
        // Does nothing if no dialog was ever created; the view itself is kept for reuse.
        AppExecutor.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if(mAdDialogView != null) {
                    mAdDialogView.dismiss();
                }
            }
        }, false);

    }


    /**
     * Marks the bridge destroyed first so later page calls stop, then drops the web view and
     * context and clears ShareManager's context. Each ad worker in both maps gets O() and the maps
     * are set to null, so a second call skips the loops. The tip view is dismissed as well.
     */
    public void destory(){
        isDestory = true;
        webViewReference = null;
        mContext = null;
        ShareManager.getInstance().clearContext();
        if(mAdWorkers != null) {
            for (AdWorker worker : mAdWorkers.values()) {
                if (worker != null) {
                    worker.O();
                }
            }
            mAdWorkers = null;
        }
        mAdLoaded = null;
        destoryAdTipView();
        if(mAdWorkersForNative != null) {
            for (AdWorker worker : mAdWorkersForNative.values()) {
                if (worker != null) {
                    worker.O();
                }
            }
            mAdWorkersForNative = null;
        }
    }
    /**
     * Keyed by string; destory() sets these to null, so any later code using them must test for
     * null.
     */
    HashMap<String,AdWorker> mAdWorkers = new HashMap<>();
    HashMap<String,Boolean> mAdLoaded = new HashMap<>();
    private HashMap<String,AdWorker> mAdWorkersForNative = new HashMap<>();
    private boolean mAdLoading = false;
    /**
     * Safe to call repeatedly: it dismisses only when a tip exists and clears the field
     * afterwards.
     */
    final void destoryAdTipView(){
        if(mAdTipView != null) {
            mAdTipView.dismiss();
            mAdTipView = null;
        }
    }

    @Override
    @JavascriptInterface
    public void getLaunchStatus(JSONObject data, final CompletionHandler handler){
        // The handler travels inside the event, so whichever EventBus subscriber handles
        // LaunchStatusEvent must complete it; with no subscriber the page never hears back.
        org.greenrobot.eventbus.EventBus.getDefault().post(new LaunchStatusEvent(handler));
    }


    @JavascriptInterface
    public void cocosMainPageReady(JSONObject data){
        // Posted sticky so a subscriber that registers after this call still receives the ready
        // event.
        org.greenrobot.eventbus.EventBus.getDefault().postSticky(new CocosMainReadyEvent());

    }

    @Override
    @JavascriptInterface
    public String getNetworkState(JSONObject data){
        return ICocosBridgeHandle.sGetNetworkState();

    }

    @Override
    @JavascriptInterface
    public void getNetworkStateCompletionHandler(JSONObject data, CompletionHandler handler){
        // Same value as getNetworkState, delivered through the handler for pages that call
        // asynchronously.
        handler.complete(ICocosBridgeHandle.sGetNetworkState());
    }


    private NetworkUtils.OnNetworkStatusChangedListener networkStatusChangedListener;
    @JavascriptInterface
    public void registerNetworkStatusChangedListener(JSONObject data){
        // Any earlier listener is unregistered first, so one bridge holds at most one network
        // listener.
        if(networkStatusChangedListener != null) {
            NetworkUtils.unregisterNetworkStatusChangedListener(networkStatusChangedListener);
        }
        // One JSON object is shared by both callbacks; each change overwrites the same decoded key
        // with true or false and sends the whole object.
        final JSONObject state = new JSONObject();
        networkStatusChangedListener = new NetworkUtils.OnNetworkStatusChangedListener() {
            @Override
            public void onDisconnected() {
                try {
                    state.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Events reach the page only through the web view URL; after destory() the web
                // view is null and the event is dropped.
                DWebView webView = getWebView();
                if(webView != null){
                    String url = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + state.toString() + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
                    webView.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                }

            }

            @Override
            public void onConnected(NetworkUtils.NetworkType networkType) {
                try {
                    state.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if(getWebView() != null) {
                    DWebView webView = getWebView();
                    String url = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + state.toString() + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
                    webView.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url);}

            }
        };

        NetworkUtils.registerNetworkStatusChangedListener(networkStatusChangedListener);

    }
    @JavascriptInterface
    public void unregisterNetworkStatusChangedListener(JSONObject data) {
        // Removes the listener from the last register call; the field is not cleared.
        NetworkUtils.unregisterNetworkStatusChangedListener(networkStatusChangedListener);
    }


    @Override
    @JavascriptInterface
    public void openByBrowser(JSONObject data, CompletionHandler handler) {
        ICocosBridgeHandle.sOpenByBrowser(mContext, data, handler);
    }

    @Override
    @JavascriptInterface
    public void showNoNetworkDialog(JSONObject data, CompletionHandler handler){
        ICocosBridgeHandle.sShowNoNetworkDialog(mContext, handler);
    }

    @JavascriptInterface
    public void getStatusBarHeight(JSONObject data, CompletionHandler handler){
        // Replies in pixels, unlike updateCoveredTitleBar and notchHeight, which convert to dp.
        int rect = BarUtils.getStatusBarHeight();
        JSONObject json = new JSONObject();
        try {
            json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), rect);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        handler.complete(json.toString());

    }

    @Override
    @JavascriptInterface
    public String getItem(JSONObject data){
        return ICocosBridgeHandle.sGetItem(data);

    }

    @Override
    @JavascriptInterface
    public boolean setItem(JSONObject data){
        return ICocosBridgeHandle.sSetItem(data);
    }
    @Override
    @JavascriptInterface
    public void removeItem(JSONObject data){
        ICocosBridgeHandle.sRemoveItem(data);
    }

    @Override
    @JavascriptInterface
    public double notchHeight(JSONObject data){
        // For products whose id starts with a decoded prefix, a reported notch height of 0 is
        // replaced by the status bar height in dp, so the page always gets some top inset there.
        double notchHeight = ICocosBridgeHandle.sNotchHeight(getActivity());
        if(AppConfigKeys.PRODUCT_ID.startsWith(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            if (notchHeight == 0) {
                int statusBarHeight = BarUtils.getStatusBarHeight();
                notchHeight = ScreenBitmapUtils.pxToDp(statusBarHeight);
            }
        }
        return notchHeight;
    }

    @Override
    @JavascriptInterface
    public String userInfo(JSONObject data){
        return ICocosBridgeHandle.sUserInfo();
    }

    @Override
    @JavascriptInterface
    public boolean isCloseAd(JSONObject data){
        return PrefsManager.getInstance().tryMarkFirstShown();
    }

    @Override
    @JavascriptInterface
    public void downloadApk(JSONObject data){
        ICocosBridgeHandle.sDownloadApk(data);
    }

    @Override
    @JavascriptInterface
    public void downloadApkByProgressRate(JSONObject data, CompletionHandler handler){
        ICocosBridgeHandle.sDownloadApkByProgressRate(data, handler);
    }

    @Override
    @JavascriptInterface
    public void downloadedApkFileList(JSONObject data, CompletionHandler handler){
        ICocosBridgeHandle.sDownloadApkFile(data, handler);
    }

    @Override
    @JavascriptInterface
    public String saveDateForCompress(JSONObject data){
        return ICocosBridgeHandle.sSaveDateForCompress(data);
    }

    @Override
    @JavascriptInterface
    public void vibrate(JSONObject data){
        ICocosBridgeHandle.sVibrate(data);
    }


    @JavascriptInterface
    public String value(JSONObject data){
        // The image value is lower-cased before being wrapped in a decoded prefix and suffix and
        // digested, so "ABC" and "abc" give the same result; the digest text is lower-cased too.
        String image = data.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        String imageTemp = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + image.toLowerCase() + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        return HashUtils.digestString(imageTemp).toLowerCase();
    }

    @JavascriptInterface
    public void startPermissionRequest(JSONObject data){
        // new Handler() binds to the Looper of the calling thread, so checkPermission is posted
        // there rather than run inline.
        Handler handler= new Handler();
        handler.post(MustCheckPermissionActivity::checkPermission);
    }


    @JavascriptInterface
    public long getAppUserTime(JSONObject data) {
        // Total usage time as tracked by UsageTimer, returned directly.
        return UsageTimer.getInstance().getTotalUsageTime();
    }


    @JavascriptInterface
    public boolean isSkipAd(JSONObject data) {
        // The skip-ad channel always returns true; otherwise both the skip config and a property
        // must agree, and Boolean.parseBoolean treats anything but a case-insensitive "true" as
        // false.
        if (TextUtils.equals(ChannelUtil.getChannel(AppHelper.getApplication()), AppConfigKeys.SKIP_AD_CHANNEL)){
            return true;
        }
        return AppConfig.isSkipEnabled()
                && Boolean.parseBoolean(
                PropertyStore.getInstance().getProperty(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})));
    }


    private CoverPageLoadingDialog coverPageLoadingDialog;
    @JavascriptInterface
    public void showCoverPageLoading(JSONObject data){
         // The activity is checked here and fetched again inside the posted lambda.
         if (getActivity() == null){
             return;
         }
        // The title falls back to a decoded default; the loading indicator defaults on and
        // auto-hide defaults off.
        String title = data.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean showLoading = data.optBoolean(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        boolean autoHide = data.optBoolean(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), false);

        // The dismiss is posted before the creation, so on the main queue the old dialog is closed
        // before the field is replaced.
        if (coverPageLoadingDialog != null) {
            AppExecutor.runOnMainThread(() -> {
                coverPageLoadingDialog.dismiss();
            });
        }
        AppExecutor.runOnMainThread(() -> {
            coverPageLoadingDialog = new CoverPageLoadingDialog(getActivity(), title, showLoading, autoHide);
            coverPageLoadingDialog.show();
        }) ;

    }

    @JavascriptInterface
    public void hideCoverPageLoading(JSONObject data){
        // The field is not cleared after dismiss, so repeated calls dismiss the same dialog again.
        if (coverPageLoadingDialog != null) {
            AppExecutor.runOnMainThread(() -> {
                coverPageLoadingDialog.dismiss();});
        }
    }

    @JavascriptInterface
    public boolean isNaturalChannel(JSONObject data){
        return PrefsManager.getInstance().isPromptNotShown();
    }

    @JavascriptInterface
    public void logout(JSONObject data){
        j.g(getContainer().getActivity());
    }



    private CompletionHandler inputHeightHandler;
    /**
     * The handler is kept in a field so offInputHeight can complete it later. Each keyboard height
     * change sends the height in dp, wrapped in decoded text, as progress data, and a height of 0
     * also hides the navigation bar. A second call replaces the stored handler.
     */
    @JavascriptInterface
    public void onInputHeight(JSONObject data, CompletionHandler handler){
        inputHeightHandler = handler;
        SoftInputUtils.addSoftInputListener(getActivity(), height ->{
            if (inputHeightHandler != null) {
                inputHeightHandler.setProgressData(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + ScreenBitmapUtils.pxToDp(height) + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (height == 0) {
                    BarUtils.setNavBarVisibility(getActivity(), false);
                }
            }
        });
    }

    @JavascriptInterface
    public void offInputHeight(JSONObject data){
        // Removes the keyboard listener, completes the stored handler with the current keyboard
        // height (not converted to dp) and clears it, so late listener callbacks do nothing.
        SoftInputUtils.removeSoftInputListener(getActivity().getWindow());
        if (inputHeightHandler != null){
            int keyboardHeight = SoftInputUtils.getKeyboardHeight(getActivity().getWindow());
            inputHeightHandler.complete(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + keyboardHeight + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            inputHeightHandler = null;
        }
    }

    @JavascriptInterface
    public String getPushInfo(JSONObject data){
        // Parsing and re-serializing checks that the payload is valid JSON; a null payload or a
        // parse failure returns the decoded fallback instead.
        String pushPayload = ServiceManager.getInstance().getPushService().getPushPayload();
        if (pushPayload != null){
            try {
                JSONObject jsonObject = new JSONObject(pushPayload);
                return jsonObject.toString();
            }catch (Exception e){

            }
        }
        return com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @JavascriptInterface
    public void showOpenOrInstallAppDialog(JSONObject data){
        // Both callbacks only write a log line for each result type; nothing is sent back to the
        // page.
        com.polestar.core.gdtcore.apk.b.a(new com.polestar.core.gdtcore.apk.a(){
            @Override
            public void a(GdtApkType.Type result) {
                switch (result) {
                    case INSTALL:
                        LogUtils.log(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                        break;
                    case OPEN:
                        LogUtils.log(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                        break;
                    case NO_APP:
                        LogUtils.log(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                        break;
                }
            }

            @Override
            public void b(GdtApkType.Type result) {
                switch (result) {
                    case INSTALL:
                        LogUtils.log(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                        break;
                    case OPEN:
                        LogUtils.log(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                        break;
                    case NO_APP:
                        LogUtils.log(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                        break;
                }
            }
        });
    }

    @JavascriptInterface
    public String et(JSONObject data){
        // Encrypts with the logged-in user's token as key and the page's IV. An empty input or IV,
        // no login result, an empty token, or any cipher exception all return an empty string, so
        // the page cannot tell failure from an empty result.
        String plainText = data.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        String iv = data.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(plainText) || TextUtils.isEmpty(iv)) {
            return "";
        }
        LoginResult loginResult = ServiceManager.getInstance().getAccountService().getLoginResult();
        if (loginResult == null || TextUtils.isEmpty(loginResult.token)) {
            return "";
        }
        try {
            return CipherUtils.encrypt(plainText, loginResult.token, iv);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @JavascriptInterface
    public String dt(JSONObject data){
        // Inverse of et with the same token and IV rules; every failure also returns an empty
        // string.
        String cipherText = data.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        String iv = data.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(cipherText) || TextUtils.isEmpty(iv)) {
            return "";
        }
        LoginResult loginResult = ServiceManager.getInstance().getAccountService().getLoginResult();
        if (loginResult == null || TextUtils.isEmpty(loginResult.token)) {
            return "";
        }
        try {
            return CipherUtils.decrypt(cipherText, loginResult.token, iv);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @JavascriptInterface
    public void showPackageInfo(JSONObject data){
        // The activity is resolved from mContext, so the call depends on that context still being
        // set.
        ServiceManager.getInstance().getMainService().showPackageInfo(ActivityUtils.getActivityByContext(mContext));
    }

        @JavascriptInterface
    public void trackMGet(JSONObject data){
        // Logs the event, then offers it to the banner controller first; if that controller
        // reports it handled the event, the video controller is not asked. The video controller's
        // result is not used.
        if(data == null){
            return;
        }
        LogUtils.log(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + data.toString());
        FeedAdBannerController feedController = this.mFeedAdDisplaySupport;
        if(feedController != null) {
            if(feedController.trackGetEvent(data)){
                return;
            }
        }
        FeedAdController videoAdController = this.mVideoAdSupport;
        if(videoAdController != null) {
           if(videoAdController.reportGetAd(data)){

           };
        }
    }


    @JavascriptInterface
    public void trackMPrepare(JSONObject data){
        // Same routing as trackMGet for the prepare event, banner controller first.
        if(data == null){
            return;
        }
        LogUtils.log(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + data.toString());
        FeedAdBannerController feedController = this.mFeedAdDisplaySupport;
        if(feedController != null) {
            if(feedController.trackPrepareEvent(data)){
                return;
            }
        }
        FeedAdController videoAdController = this.mVideoAdSupport;
        if(videoAdController != null) {
            if(videoAdController.reportPrepareAd(data)){

            };
        }
    }

    @JavascriptInterface
    public void enterMainPage(JSONObject data){
        // Reports the stage statistic and asks VersionSync for an update with -2; the argument is
        // not read.
        StatisticsReporter.reportStage6();
        VersionSync.INSTANCE.requestUpdate(-2);
    }



    @JavascriptInterface
    public void enableLightStatusBar(JSONObject data){
        // Returns early without an activity; the change itself is applied on the main thread.
        if (getActivity() == null){
            return;
        }
        AppExecutor.runOnMainThread(()->{
            StatusBarUtils.setStatusBarLightMode(getActivity());
        });
    }

    @JavascriptInterface
    public void disableLightStatusBar(JSONObject data){
        if (getActivity() == null){
            return;
        }
        AppExecutor.runOnMainThread(()->{
            StatusBarUtils.clearStatusBarLightMode(getActivity());
        });
    }

    @JavascriptInterface
    public boolean isLightStatusBar(JSONObject data){
        // Runs on the calling thread and passes the activity, possibly null, straight to
        // StatusBarUtils.
        return StatusBarUtils.isStatusBarLightMode(getActivity());
    }

    @JavascriptInterface
    public void zxggzt(final JSONObject data, final CompletionHandler handler){
        // StatisticsStore.load() runs on the cached pool, off the bridge thread, and its text is
        // returned under a decoded key; a null result leaves the key out of the reply.
        CachedExecutor.getInstance().executeOnPool(()->{
            String load = StatisticsStore.load();
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), load);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            handler.complete(jsonObject.toString());
        });
    }



}
