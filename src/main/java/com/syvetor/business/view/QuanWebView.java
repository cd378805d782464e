/*
 * Wraps a pull-to-refresh web view with loading, error and ad container views, and runs page loads
 * under a timeout. After XML inflation it finds the child views and attaches chrome, client,
 * refresh, download and scroll listeners to the web view. A JS interface must then be created with
 * createWebInterface, or loadUrl does nothing. Each load shows the loading view, posts a 30-second
 * timeout on the main looper, and then either posts JSON through WebViewHelper or issues a GET
 * with headers. The flags pageError, pageLoaded and timedOut are shared by the timeout task, the
 * progress callback and the page-finished callback, and they decide whether content or the error
 * view is shown at the end. The class also acts as the WebPageHost that the JS interface calls
 * back into, forwarding most requests to optional listeners.
 */
package com.syvetor.business.view;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.syvetor.base.utils.ToastUtils;
import com.syvetor.business.R;
import com.syvetor.business.net.NetRequestParams;
import com.syvetor.business.net.webviewcache.WebViewCacheManager;
import com.syvetor.business.utils.DeviceInfo;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.business.web.BaseWebChromeClient;
import com.syvetor.business.web.BaseWebInterface;
import com.syvetor.business.web.WebPageHost;
import com.syvetor.business.web.WebViewHelper;
import com.syvetor.business.web.actionbarbutton.data.ActionBarButtonList;
import com.syvetor.business.web.actionbarbutton.view.ActionBarButtonController;
import com.alibaba.fastjson.JSON;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

import unnamed.AppConfig;
import unnamed.FileLogger;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import unnamed.ViewVisibility;

public class QuanWebView extends RelativeLayout implements WebPageHost , BaseWebChromeClient.FileChooserHandler {

    private RefreshCallback refreshCallback;

    /**
     * Taken from refreshView on first setup and replaced in onRenderProcessGone, so a reference
     * returned earlier by getWebView can point to a view that is no longer shown.
     */
    protected BaseWebView webView;
    protected  FeedAdContainerView adContainer;

    protected String url;

    protected final String tag = this.getClass().getSimpleName();
    protected CommonPullToRefreshWebView refreshView;
    protected View loadingView;
    protected View gameLoadingView;
    protected CommonErrorView errorView;
    protected BaseWebInterface webInterface;
    // 加载超时
    protected final long loadTimeout = 30000;
    /**
     * Created in initComponents during onFinishInflate, so it stays null for instances not
     * inflated from XML; in that case no timeout is ever posted.
     */
    protected Handler mainHandler;
    protected Runnable timeoutRunnable;
    protected boolean debugMode = AppConfig.isDebug();
    // 页面加载标记
    protected boolean pageError = false;
    /**
     * Lets the next 100% progress event return early once, instead of cancelling a timeout that
     * has already fired.
     */
    protected boolean timedOut = false;
    protected boolean pageLoaded = false;
    private boolean loadingDisabled;
    // Send device info
    protected boolean sendDeviceInfo = true;
    private ViewGroup container;
    private LoadedCallback loadedCallback;
    private BaseWebChromeClient.FileChooserHandler fileChooserCallback;
    private ResumePauseListener resumePauseListener;
    private ReloadListener reloadListener;
    private ScrollListener scrollListener;

    /**
     * True after the three-argument loadUrl (JSON posted through WebViewHelper), false after the
     * two-argument one (plain GET).
     */
    private boolean useJsBridge = true;
    /**
     * Not cleared by the two-argument loadUrl, so extra params from an earlier call still merge
     * into later loads.
     */
    private String extraParams;

    public QuanWebView(Context context) {
        super(context);
    }

    public QuanWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // 不显示加载动画
    public void setLoadingDisabled(boolean disabled){
        loadingDisabled = disabled;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
        initComponents();
    }

    private void initComponents() {
        createMainHandler();
        createTimeoutRunnable();
    }

    private void createMainHandler() {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Retry on the error view re-runs loadCurrentUrl with the stored url and flags.
     * Pull-to-refresh starts disabled until the page enables it through enablePullToRefresh.
     */
    protected void initViews(){
        errorView = findViewById(R.id.no_data_view);
        adContainer = findViewById(R.id.ad_container_view);

        errorView.setRetryListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                loadCurrentUrl();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        loadingView = findViewById(R.id.page_loading);
        gameLoadingView = findViewById(R.id.page_loading_game);

        refreshView = findViewById(R.id.share_order_webView);
        enablePullToRefresh(false);
        setupWebView();
    }

    /**
     * Also called from onRenderProcessGone after a new webView has been assigned; the null check
     * keeps that new instance instead of re-reading refreshView, and every listener below is
     * attached to it again.
     */
    protected void setupWebView(){
        if (webView == null) {
            webView = refreshView.getRefreshableView();
        }
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        // 初始化WebView配置
        WebViewHelper.setupWebView(getContext().getApplicationContext(), webView, debugMode);
        
        webView.setWebChromeClient(new BaseWebChromeClient(this){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100% the load counts as done: loadedCallback is told and any refresh
                // animation ends. If the timeout already fired, timedOut is cleared and nothing
                // more happens; otherwise the pending timeout is removed so it cannot cover a
                // loaded page with the error view.
                if (newProgress >= 100) {
                    if (loadedCallback != null){
                        loadedCallback.onLoaded();
                    }

                    onRefreshComplete();

                    if (timedOut) {
                        timedOut = false;
                        return;
                    }

                    if (mainHandler != null && timeoutRunnable != null) {
                        mainHandler.removeCallbacks(timeoutRunnable);
                    }
                } else if (!DeviceInfo.isNetworkConnected(getContext())) {
                    // 无网络时标记加载失败
                    pageError = true;
                }
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Links handled outside the web view stop here. Any other link resets both flags
                // so the new page starts from a clean state, then loads inside this view.
                if (WebViewHelper.openExternalUrl(getContext(), url)){
                    return true;
                }

                pageLoaded = false;
                pageError = false;

                view.loadUrl(url);

                SensorsDataAutoTrackHelper.loadUrl2(view, url);
                return true;
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // 使用WebViewCacheManager处理请求拦截
                return WebViewCacheManager.getInstance().intercept(request);
            }

            // The older string-based callback, routed through the same cache manager.
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // 使用WebViewCacheManager处理请求拦截
                return WebViewCacheManager.getInstance().intercept(url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                if (debugMode) {
                    FileLogger.getLogger(tag).d(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                super.onReceivedError(view, errorCode, description, failingUrl);

                // Only sets the flag; the switch to the error view happens in onPageFinished.
                pageError = true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书校验失败时取消加载
                handler.cancel();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);


                // The error flag is used up here: after the error view is shown it is reset, so
                // the next navigation starts clean. For example, a timeout sets pageError, and
                // when the page later finishes, the error view stays up and the content stays
                // hidden.
                if (!pageError) {
                    pageLoaded = true;
                    hideErrorView();
                    showWebView();
                    showRefreshView();
                } else {
                    showErrorView();
                    hideLoadingPage();
                    hideWebView();
                    hideRefreshView();
                    pageError = false;
                }
            }

            @Override
            public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
                // Reports the event to analytics. If building or sending the report fails, the
                // error is only printed and does not stop the recovery below.
                try {
                    JSONObject params = new JSONObject();
                    params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), detail.didCrash());
                    SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), params);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // RenderProcessGoneDetail exists only from API 26. On a real crash, returning
                // false keeps the platform default, which ends the app process. When the renderer
                // was killed without crashing, a new BaseWebView is built, placed in refreshView,
                // given the existing JS interface, set up again and reloaded, and true reports
                // that the loss was handled.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{})+detail.didCrash());
                    if (AppConfig.isDebug()) {
                        ToastUtils.show(getContext(), StringDecoder.decode(new byte[]{}, new byte[]{})+detail.didCrash());
                    }
                    if (detail.didCrash()) {
                        return false;
                    } else {

                        // 落地页 意外关闭 ，重新加载
                        if (webView!=null) {
                            webView = null;
                        }
                        //重新加载webView,重新添加js注入
                        webView = new BaseWebView(getContext());
                        refreshView.setRefreshContent(webView);
                        webView.getSettings().setTextZoom(100);
                        webView.setJavascriptInterface(webInterface);
                        setupWebView();
                        loadCurrentUrl();
                        return true;
                    }
                }
                return super.onRenderProcessGone(view, detail);
            }
        });

        // Pull-to-refresh reloads the page in place rather than calling loadCurrentUrl, so no
        // loading view or timeout is set up for it.
        refreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (webView != null){
                    webView.reload();
                    if (refreshCallback!= null){
                        refreshCallback.onRefresh();
                    }
                }
            }
        });

        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype,
                                        long contentLength) {


                String downloadPath = null;
                // The file name is taken from the rest of the Content-Disposition header past the
                // located marker. Without the header or the marker, downloadPath stays null and
                // the interface receives null.
                if (!TextUtils.isEmpty(contentDisposition)) {
                    int fileNameIndex = contentDisposition.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (fileNameIndex >= 0) {
                        downloadPath = contentDisposition.substring(fileNameIndex + 9);
                    }
                }

                // Any exception from the download call is dropped, so a failed download gives no
                // feedback here.
                try {
                    webInterface.downloadFile(url, downloadPath);
                } catch (Exception e) {
                }

            }
        });

        webView.setScrollListener(new BaseWebView.ScrollListener() {
            @Override
            public void onScroll(int l, int t, int oldl, int oldt) {
                // Only the new vertical offset is forwarded to the outer listener.
                if (scrollListener != null) {
                    scrollListener.onScroll(t);
                }
            }
        });
    }

    /**
     * 刷新监听
     */
    public void setRefreshCallback(RefreshCallback callback) {
        this.refreshCallback = callback;
    }

    public WebView getWebView() {
        return webView;
    }

    public String getUrl(){
        return this.url;
    }

    public void setLoadedCallback(LoadedCallback callback){
        this.loadedCallback = callback;
    }

    /**
     * Binds a JS interface that uses this view itself as its host.
     */
    public void resetWebInterface(){
        createWebInterface((WebPageHost) null);
    }

    /**
     * With no webView yet this does nothing; webInterface then stays null, and loadCurrentUrl
     * keeps refusing to load.
     */
    public void createWebInterface(WebPageHost host) {
        if (webView == null) {
            return;
        }
        if (host == null) {
            webInterface = new BaseWebInterface(getContext(), webView, this);
        } else {
            webInterface = new BaseWebInterface(getContext(), webView, host);
        }
        webView.setJavascriptInterface(webInterface);
    }

    protected void createTimeoutRunnable() {
        // Runs on the main looper loadTimeout ms after the most recent load started. It sets
        // timedOut and pageError and switches to the error view; a later onPageFinished keeps the
        // error view because pageError is still set.
        timeoutRunnable = new Runnable() {
            @Override
            public void run() {
                timedOut = true;
                pageError = true;
                if (refreshView != null) {
                    refreshView.onRefreshComplete();
                }
                hideWebView();
                hideLoadingPage();
                showErrorView();
            }
        };
    }

    /**
     * Posts the stored url with a JSON body through WebViewHelper. extraParams is a JSON object
     * string whose keys are merged into that body.
     */
    public void loadUrl(String url, String extraParams, boolean sendDeviceInfo) {
        this.url = url;

        useJsBridge = true;

        this.sendDeviceInfo = sendDeviceInfo;
        this.extraParams = extraParams;

        loadCurrentUrl();
    }


    /**
     * Loads with a GET; device info, if sent, travels in a request header instead of a body.
     */
    public void loadUrl(String url, boolean sendDeviceInfo) {
        useJsBridge = false;

        this.url = url;
        this.sendDeviceInfo = sendDeviceInfo;

        loadCurrentUrl();
    }

    protected void loadCurrentUrl() {
        // Without both a web view and a JS interface, nothing happens, not even the timeout.
        if (webView == null || webInterface == null){
            return;
        }

        // After a successful page, the current content stays visible during reloads. Only before
        // the first clean load is the loading view shown and the content hidden.
        if (!pageLoaded) {
            pageError = false;
            showLoadingPage();
            //隐藏错误页
            hideErrorView();

            // Hide the web content while loading.
            hideWebView();
        }

        onRefreshComplete();

        // Removing first keeps a single pending timeout: two calls 10 seconds apart give an error
        // view 30 seconds after the second call, not the first.
        if (mainHandler != null && timeoutRunnable != null){
            mainHandler.removeCallbacks(timeoutRunnable);
            mainHandler.postDelayed(timeoutRunnable, loadTimeout);
        }

        try {
            JSONObject params = new JSONObject();
            HashMap<String, String> headers = new HashMap<>();

            // Device info goes into the JSON body as an object and into a header as its string
            // form; the branch below decides which of the two reaches the server.
            if (sendDeviceInfo) {
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), NetRequestParams.buildCommonParams(getContext().getApplicationContext()));
                headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}), NetRequestParams.buildCommonParams(getContext()).toString());
            }
            // Keys from extraParams overwrite entries of the same name. For example, extraParams
            // {"a":1} with sendDeviceInfo false gives params {"a":1}. Malformed JSON throws, and
            // the empty catch skips the load, so the timeout shows the error view after 30
            // seconds.
            if (!TextUtils.isEmpty(extraParams)){
                JSONObject extraObject = new JSONObject(extraParams);
                Iterator<String> keys = extraObject.keys();
                while (keys.hasNext()){
                    String key = keys.next();
                    Object value = extraObject.get(key);
                    params.put(key, value);
                }
            }
            if (useJsBridge){
                WebViewHelper.postJsonToUrl(this.webView, this.url, params);
            } else {
                String paramsString = params.toString();
                // Extra params only affect this check and are never added to headers, so on the
                // GET path only device info reaches the server. Headers are sent unless the params
                // string is empty or equals the compared constant.
                if (TextUtils.isEmpty(paramsString) || paramsString.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))){
                    webView.loadUrl(this.url);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, this.url);
                } else {
                    webView.loadUrl(this.url, headers);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, this.url, headers);
                }


            }
        } catch (Exception e) {

        }
    }

    public boolean canGoBack(){
        return webView != null && webView.canGoBack();
    }

    public void goBack(){
        if (webView != null){
            webView.goBack();
        }
    }

    public void reloadWebView(){
        if (webView != null){
            webView.reload();
        }
    }

    protected JSONObject getExtraObject(){
        return null;
    }

    protected void showWebView() {
        ViewVisibility.show(webView);
    }

    protected void hideWebView() {
        ViewVisibility.hide(webView);
    }

    protected void showRefreshView() {
        ViewVisibility.show(refreshView);
    }

    protected void hideRefreshView() {
        ViewVisibility.hide(refreshView);
    }

    @Override
    public Activity getActivity() {
        return null;
    }

    @Override
    public void showLoadingPage() {
        if (!loadingDisabled){
            ViewVisibility.show(loadingView);
        }
    }

    @Override
    public void hideLoadingPage() {
        ViewVisibility.hide(gameLoadingView);
        ViewVisibility.hide(loadingView);
    }

    /**
     * These host callbacks have empty bodies, so such page requests have no effect in this view.
     */
    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void hideLoadingDialog() {

    }

    @Override
    public String getPushArriveId() {
        return "";
    }

    @Override
    public String getPathId() {
        return null;
    }

    @Override
    public void enablePullToRefresh(boolean enable) {
        // Ignored while refreshView is null, for example after release.
        if (refreshView != null) {
            refreshView.setEnableRefresh(enable);
        }
    }

    @Override
    public void enableReloadWhenLogin(boolean enabled) {
        // Only forwarded; with no listener set, the request is dropped.
        if (reloadListener != null) {
            reloadListener.onReloadWhenLoginChanged(enabled);
        }
    }

    @Override
    public void enableOnResumeOnPause(boolean enabled) {
        if (resumePauseListener != null) {
            resumePauseListener.onResumePauseChanged(enabled);
        }
    }

    @Override
    public void enableUploadAdSdkStatistic(boolean enabled) {

    }

    @Override
    public void close() {

    }

    @Override
    public void enableOnBackPressed(boolean enable) {

    }

    @Override
    public String getWebviewTitle() {
        return "";
    }

    @Override
    public void updateCoveredActionBar(JSONObject info) {
        // Looked up on each call, so layouts without the bar simply ignore the request.
        CommonCoveredActionBar bar = findViewById(R.id.covered_action_bar);
        if (bar != null) {
            bar.bindFromJson(info);
        }
    }

    @Override
    public void setActionButtons(String params) {
        CommonCoveredActionBar bar = findViewById(R.id.covered_action_bar);
        // params is parsed with fastjson into an ActionBarButtonList; with no bar or no webView,
        // nothing is bound.
        if (bar != null && webView != null) {
            new ActionBarButtonController(getContext()).bindButtons(
                    JSON.parseObject(params, ActionBarButtonList.class), bar.getMenuContainer(), webView);
        }
    }

    @Override
    public void pullToRefresh() {
        if (refreshView != null) {
            refreshView.autoRefresh();
        }
    }

    @Override
    public void onRefreshComplete() {
        if (refreshView != null) {
            refreshView.onRefreshComplete();
        }
    }

    @Override
    public void updateTipStatus(int code) {

    }

    protected void showErrorView() {
        ViewVisibility.show(errorView);
    }

    protected void hideErrorView() {
        ViewVisibility.hide(errorView);
    }

    @Override
    public void reload() {
        loadCurrentUrl();
    }

    @Override
    public  FeedAdContainerView getFeedAdContainer(){
        return adContainer;
    }

    @Override
    public int[] getWebViewLocationOnScreen() {
        // Falls back to {0, 0} when refreshView is null, either before inflation or after release.
        if (refreshView == null){
            return new int[] {0, 0};
        }
        return refreshView.getWebViewLocationOnScreen();
    }

    /**
     * After release, loadCurrentUrl returns early because webView is null, so this view cannot
     * load again. The JS interface is destroyed after the web view.
     */
    public void release() {
        if (refreshView != null){
            refreshView.onRefreshComplete();
            refreshView.clearAnimation();
            refreshView = null;
        }

        if (webView != null) {
            WebViewHelper.destroyWebView(webView);
            webView = null;
        }

        if (webInterface != null){
            webInterface.destory();
            webInterface = null;
        }

        if (loadingView != null){
            loadingView.clearAnimation();
            loadingView = null;
        }

        if (errorView != null){
            errorView.setRetryListener(null);
            errorView = null;
        }

        setLoadedCallback(null);
        setFileChooserCallback(null);

        mainHandler = null;
        timeoutRunnable = null;

    }

    @Override
    public void openFileChooserCallBack(ValueCallback<Uri> uploadFile, String acceptType) {
        // File chooser requests from BaseWebChromeClient go to the outer handler; without one,
        // nothing is done with the callback here.
        if (fileChooserCallback != null){
            fileChooserCallback.openFileChooserCallBack(uploadFile, acceptType);
        }
    }

    @Override
    public void showFileChooserCallBack(ValueCallback<Uri[]> filePathCallback) {
        if (fileChooserCallback != null){
            fileChooserCallback.showFileChooserCallBack(filePathCallback);
        }
    }

    public void setFileChooserCallback(BaseWebChromeClient.FileChooserHandler callback) {
        this.fileChooserCallback = callback;
    }

    public void setResumePauseListener(ResumePauseListener listener) {
        resumePauseListener = listener;
    }

    public void setReloadListener(ReloadListener listener) {
        reloadListener = listener;
    }

    public void setScrollListener(ScrollListener listener) {
        this.scrollListener = listener;
    }

    /**
     * 恢复webview状态
     */
    public void onResumeWebView(){
        // Acts on the current webView, which may be the replacement built after a renderer loss.
        if(null != webView){
            webView.onResume();
        }
    }

    /**
     * 暂停webview状态
     */
    public void onPauseWebView(){
        if(null != webView){
            webView.onPause();
        }
    }

    /**
     * 刷新监听
     */
    public interface RefreshCallback {
        void onRefresh();
    }

    /**
     * Called from onProgressChanged each time progress reaches 100, before the timeout handling
     * runs.
     */
    public interface LoadedCallback {
        void onLoaded();
    }

    public interface ResumePauseListener {
        void onResumePauseChanged(boolean enabled);
    }

    public interface ReloadListener {
        void onReloadWhenLoginChanged(boolean enabled);
    }

    /**
     * top is the t value passed by BaseWebView.ScrollListener.
     */
    public interface ScrollListener {
        void onScroll(int top);
    }
}
