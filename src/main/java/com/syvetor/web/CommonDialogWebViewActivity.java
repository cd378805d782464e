/*
 * Shows a web page in a translucent, dialog-style activity and tracks whether each load succeeded,
 * failed or timed out. onCreate reads the launch parameters, builds the timeout task and the
 * views, then starts a load with a 30-second timer. postUrlData either sends a JSON object through
 * WebViewHelper.postJsonToUrl or loads the URL with extra request headers. The chrome client, the
 * web view client and the timeout task share the flags hasError, loadSuccess and timeout, and from
 * them switch between the loading dialog, the web view and the error view. The WebPageHost methods
 * let the page close the activity, reload it, or take over the back key and the resume/pause
 * callbacks.
 */
package com.syvetor.web;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.syvetor.business.activity.BaseLoadingActivity;
import com.syvetor.business.net.NetRequestParams;
import com.syvetor.business.utils.DeviceInfo;
import com.syvetor.business.view.BaseWebView;
import com.syvetor.business.view.CommonErrorView;
import com.syvetor.business.view.FeedAdContainerView;
import com.syvetor.business.web.BaseWebInterface;
import com.syvetor.business.web.WebPageHost;
import com.syvetor.business.web.WebViewHelper;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.FileLogger;

/**
 * 弹窗webview
 */
public class CommonDialogWebViewActivity extends BaseLoadingActivity implements WebPageHost {
    /**
     * Intent extra keys read by initData, each built by StringDecoder.decode when the class loads.
     */
    public static final String KEY_USE_POST = StringDecoder.decode(new byte[] {},new byte[] {});
    public static final String KEY_WITH_HEAD = StringDecoder.decode(new byte[] {},new byte[] {});
    public static final String KEY_URL = StringDecoder.decode(new byte[] {},new byte[] {});
    public static final String KEY_DATA = StringDecoder.decode(new byte[] {},new byte[] {});

    /**
     * Turns on the FileLogger output for progress, errors and timeouts, and is passed to
     * WebViewHelper.setupWebView.
     */
    private final boolean DEBUG = unnamed.AppConfig.isDebug();
    private final String TAG = getClass().getSimpleName();

    private BaseWebInterface webAppInterface;
    private BaseWebView contentWebView;
    private View backgroundView;
    private ImageView closeButton;
    private CommonErrorView carNoDataView;

    protected String data;
    protected String url;
    protected boolean usePost;
    protected boolean withHead;
    protected boolean takeOverBackPressed;
    protected boolean callbackWhenResumAndPause;
    //页面加载超时时间
    private final long LOAD_TIME_OUT = 30*1000;
    /**
     * Posted LOAD_TIME_OUT ms after a load starts; a load that reaches 100% progress, or
     * onDestroy, removes it first.
     */
    private Runnable timeoutRunnable;
    /**
     * Created with no looper argument while the activity is constructed, so it uses the main
     * thread's looper and timeoutRunnable runs on the UI thread; onDestroy sets it to null.
     */
    private Handler handler = new Handler();
    //是否加载失败
    private boolean hasError = false;

    //是否加载结束
    private boolean loadSuccess  = false;
    //webView加载超时
    private boolean timeout = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.web_common_dialog_webview_alpha_in, R.anim.web_common_dialog_webview_alpha_out);
        setContentView(R.layout.web_activity_common_dialog_webview);

        // The order matters: the timeout task must exist before it is posted below, and initView
        // must set up contentWebView before postUrlData loads into it.
        initData();
        initTimeoutRunable();
        initView();

        // Only the loading dialog is visible while loading; the web view stays invisible until
        // progress reaches 100 with no error.
        hasError = false;
        showLoadingDialog();
        hideContentView();
        // Removing the task before posting it keeps at most one timeout pending per load.
        handler.removeCallbacks(timeoutRunnable);
        handler.postDelayed(timeoutRunnable,LOAD_TIME_OUT);
        postUrlData();
    }

    /**
     * Runs only when there is an Intent. url and data become null when their extras are absent,
     * while usePost and withHead default to true. takeOverBackPressed and
     * callbackWhenResumAndPause are not read here and keep their current values.
     */
    private void initData(){
        Intent intent = getIntent();
        if (intent != null){
            url = intent.getStringExtra(KEY_URL);
            usePost = intent.getBooleanExtra(KEY_USE_POST,true);
            withHead = intent.getBooleanExtra(KEY_WITH_HEAD,true);
            data = intent.getStringExtra(KEY_DATA);
        }
    }

    private void initView() {
        backgroundView = findViewById(R.id.dialog_webview_layout);
        // The backdrop starts at alpha 0 and is set to 255 only when progress reaches 100, so it
        // appears together with the page.
        backgroundView.getBackground().setAlpha(0);
        // Tapping the backdrop or the close button finishes the activity, and finish() plays the
        // fade animation.
        backgroundView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        closeButton = (ImageView) findViewById(R.id.dialog_webview_close_bt);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        carNoDataView = (CommonErrorView) findViewById(R.id.no_data_view);
        // Retry repeats the load sequence from onCreate: it clears hasError, shows the loading
        // dialog, hides the error view and the web view, restarts the 30-second timer and posts
        // the URL again. It does nothing once the web view or the script interface has been
        // released.
        carNoDataView.setRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (contentWebView != null && webAppInterface != null) {
                    hasError = false;
                    showLoadingDialog();
                    hideNoDataView();
                    hideContentView();
                    if (handler != null && timeoutRunnable != null){
                        handler.removeCallbacks(timeoutRunnable);
                        handler.postDelayed(timeoutRunnable,LOAD_TIME_OUT);
                    }
                    postUrlData();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        contentWebView = (BaseWebView) findViewById(R.id.dialog_webview);
        contentWebView.setBackgroundColor(Color.TRANSPARENT);
        contentWebView.getBackground().setAlpha(0);
        // The script interface is attached before setupWebView and before the first load, so the
        // first page already has it.
        initWebViewInterface();
        WebViewHelper.setupWebView(this.getApplicationContext(),contentWebView,DEBUG);
        contentWebView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (DEBUG){
                    FileLogger.getLogger(TAG).debug(StringDecoder.decode(new byte[] {},
                            new byte[] {}) + newProgress);
                }
                // At 100% the timeout flag is checked first. If the timer has already fired, the
                // error view it showed stays, and the flag is cleared for the next load. For
                // example, a page that reports 100 at 35 s finds timeout true and returns at once.
                // Otherwise hasError decides between showing the page, which also sets
                // loadSuccess, and showing the error view, and the pending timer is then
                // cancelled.
                if (newProgress >= 100){
                    closeButton.setVisibility(View.VISIBLE);
                    backgroundView.getBackground().setAlpha(255);
                    if (timeout){
                        timeout = false;
                        return;
                    }
                    if (!hasError) {
                        loadSuccess = true;
                        hideLoadingDialog();
                        hideNoDataView();
                        showContentView();
                    }else{
                        showNoDataView();
                        hideLoadingDialog();
                        hideContentView();
                        hasError = false;
                    }
                    if (handler != null && timeoutRunnable != null){
                        handler.removeCallbacks(timeoutRunnable);
                    }
                }else{
                    // Below 100%, a lost network connection marks the load as failed, so the 100%
                    // callback shows the error view instead of the page.
                    if (!DeviceInfo.isNetworkConnected(getApplicationContext())){
                        hasError = true;
                    }
                }
            }

        });

        contentWebView.setWebViewClient(new WebViewClient(){
            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
                super.onReceivedError(webView, i, s, s1);
                if (DEBUG){
                    FileLogger.getLogger(TAG).debug(StringDecoder.decode(new byte[] {},
                            new byte[] {}));
                }
                // This only records the failure; the views are switched later, when progress
                // reaches 100.
                hasError = true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                /**
                 * 是外部应用能处理的URl请求
                 */
                boolean result = WebViewHelper.openExternalUrl(CommonDialogWebViewActivity.this,url);
                // URLs that another app can handle return true so that this web view skips them.
                // Every other URL is loaded here with both flags reset, and returning true keeps
                // the web view from loading it a second time.
                if (result){
                    return true;
                }
                loadSuccess = false;
                hasError = false;
                view.loadUrl(url);
                SensorsDataAutoTrackHelper.loadUrl2(view, url);
                return true;
            }
        });

    }

    /**
     * Passes this activity to BaseWebInterface as its WebPageHost. It returns early if the web
     * view does not exist yet.
     */
    private void initWebViewInterface(){
        if (contentWebView == null){
            return;
        }
        webAppInterface = new BaseWebInterface(getApplicationContext(),contentWebView,this);
        contentWebView.setJavascriptInterface(webAppInterface);
    }

    /**
     * Clears all three state flags, so a previous attempt cannot affect this load. In POST mode
     * the body is a single JSON object: the common request parameters go under one decoded key
     * when withHead is set, and every top-level key of data is copied beside them. In GET mode the
     * same two pieces become request headers, and data is sent as its raw string.
     */
    private void postUrlData(){
        loadSuccess = false;
        hasError = false;
        timeout = false;
        if (usePost){
            JSONObject mJSONObject = new JSONObject();
            JSONObject jsonParams;
            try {
                if(withHead){
                    jsonParams = NetRequestParams.buildCommonParams(this.getApplicationContext());
                    mJSONObject.put(StringDecoder.decode(new byte[] {},
                            new byte[] {}), jsonParams);
                }
                // The keys from data are put after the common parameters, so a matching key in
                // data replaces them. If data is not valid JSON, the exception is printed and the
                // request is still sent with whatever was built before the failure.
                if(data != null && !TextUtils.isEmpty(data)) {
                    JSONObject jsonObject2 = new JSONObject(data);
                    Iterator<String> keys = jsonObject2.keys();
                    while(keys.hasNext()) {
                        String key = keys.next();
                        mJSONObject.put(key, jsonObject2.get(key));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            WebViewHelper.postJsonToUrl(contentWebView, url, mJSONObject);
        }else{
            HashMap<String,String> params = new HashMap<>();
            if(withHead){
                params.put(StringDecoder.decode(new byte[] {},
                        new byte[] {}),NetRequestParams.buildCommonParams(this.getApplicationContext()).toString());
            }
            if(data != null && !TextUtils.isEmpty(data)) {
                params.put(StringDecoder.decode(new byte[] {},new byte[] {}),data);
            }
            // With neither headers nor data, the one-argument loadUrl overload is used.
            if (params.isEmpty()){
                contentWebView.loadUrl(url);
                SensorsDataAutoTrackHelper.loadUrl2(contentWebView,url);
            }else{
                contentWebView.loadUrl(url,params);
                SensorsDataAutoTrackHelper.loadUrl2(contentWebView,url,params);
            }
        }
    }



    /**
     * The timeout task sets timeout so that a later 100% callback leaves the error view in place.
     * It also sets hasError, so onBackPressed does not hand the back key to the page.
     */
    private void initTimeoutRunable () {
        timeoutRunnable = new Runnable(){
            @Override
            public void run() {
                if (DEBUG){
                    FileLogger.getLogger(TAG).debug(StringDecoder.decode(new byte[] {},
                            new byte[] {}));
                }

                timeout = true;
                hasError = true;
                hideContentView();
                hideLoadingDialog();
                showNoDataView();
            }

        };

    }

    /**
     * The visibility helpers skip null views, which onDestroy leaves behind, and call
     * setVisibility only when the state changes. The web view is hidden with INVISIBLE and keeps
     * its layout; the error view uses GONE.
     */
    private void showContentView(){
        if(contentWebView != null) {
            if(contentWebView.getVisibility() != View.VISIBLE) {
                contentWebView.setVisibility(View.VISIBLE);
            }
        }
    }
    private void hideContentView(){
        if(contentWebView != null) {
            if(contentWebView.getVisibility() != View.INVISIBLE) {
                contentWebView.setVisibility(View.INVISIBLE);
            }
        }
    }
    private void showNoDataView(){
        if(carNoDataView != null) {
            if(carNoDataView.getVisibility() != View.VISIBLE) {
                carNoDataView.setVisibility(View.VISIBLE);
            }
        }
    }
    private void hideNoDataView(){
        if(carNoDataView != null) {
            if(carNoDataView.getVisibility() != View.GONE) {
                carNoDataView.setVisibility(View.GONE);
            }
        }
    }
    @Override
    public void close() {
       finish();
    }

    /**
     * Lets the page switch the resume/pause script calls on or off while it runs, replacing the
     * launch value.
     */
    @Override
    public void enableOnResumeOnPause(boolean enable) {
        this.callbackWhenResumAndPause = enable;
    }

    @Override
    public void enableOnBackPressed(boolean enable) {
        this.takeOverBackPressed = enable;
    }

    /**
     * Reloads with the current url, data and flags. Unlike onCreate and retry, it neither shows
     * the loading dialog nor restarts the timeout.
     */
    @Override
    public void reload() {
        postUrlData();
    }

    /**
     * The setters for ad statistics, pull-to-refresh and reload-on-login do nothing here, and the
     * push id, feed container and path id getters return null.
     */
    @Override
    public void enableUploadAdSdkStatistic(boolean enable) {

    }

    @Override
    public String getPushArriveId() {
        return null;
    }

    /**
     * Returns the web view's position in its window as {x, y}, or {0, 0} once the web view has
     * been released.
     */
    @Override
    public int[] getWebViewLocationOnScreen() {
        int[] location = new int[2];
        location[0] = 0;
        location[1] = 0;
        if (contentWebView!= null){
            contentWebView.getLocationInWindow(location);
        }
        return location;
    }

    @Override
    public FeedAdContainerView getFeedAdContainer() {
        return null;
    }

    @Override
    public void enablePullToRefresh(boolean enable) {

    }

    @Override
    public void pullToRefresh() {

    }

    @Override
    public void enableReloadWhenLogin(boolean enable) {

    }

    @Override
    public void onRefreshComplete() {

    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public String getPathId() {
        return null;
    }

    /**
     * Nulling the field after destroying the web view makes the second call, from
     * onDetachedFromWindow or onDestroy, skip the destroy.
     */
    private void destroyWebView(){
        if (contentWebView != null){
            WebViewHelper.destroyWebView(contentWebView);
            contentWebView = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When enabled, a decoded script is evaluated in the page on every resume, and onPause
        // does the same on every pause.
        if (callbackWhenResumAndPause){
            WebViewHelper.evaluateScript(contentWebView,StringDecoder.decode(new byte[] {},
                    new byte[] {}));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (callbackWhenResumAndPause){
            WebViewHelper.evaluateScript(contentWebView,StringDecoder.decode(new byte[] {},
                    new byte[] {}));
        }
    }

    @Override
    public void onBackPressed() {
        // The page handles the back key only when it asked to, the web view exists and the last
        // load finished without an error or timeout; otherwise back closes the activity as usual.
        if (takeOverBackPressed && contentWebView != null && loadSuccess && !hasError){
            WebViewHelper.evaluateScript(contentWebView,StringDecoder.decode(new byte[] {},
                    new byte[] {}));
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onDetachedFromWindow() {
        destroyWebView();
    }

    @Override
    public void onDestroy() {
        // Releases the web view, the script interface, the retry listener and the pending timeout
        // in that order, and nulls each field so the null checks elsewhere skip them.
        super.onDestroy();
        destroyWebView();
        if (webAppInterface != null){
            webAppInterface.destory();
            webAppInterface = null;
        }
        contentWebView = null;
        if (carNoDataView != null){
            carNoDataView.setRetryClickListener(null);
            carNoDataView = null;
        }
        if (handler != null){
            handler.removeCallbacks(timeoutRunnable);
            handler = null;
        }
        timeoutRunnable = null;
    }



    @Override
    public void finish() {
        // Applies the same fade animation pair as onCreate, so closing fades the same way opening
        // does.
        super.finish();
        overridePendingTransition(R.anim.web_common_dialog_webview_alpha_in, R.anim.web_common_dialog_webview_alpha_out);
    }


    /**
     * Action buttons, the covered action bar and tip status have no effect in this dialog.
     */
    @Override
    public void setActionButtons(String json) {

    }

    @Override
    public void updateCoveredActionBar(JSONObject barInfo) {

    }

    @Override
    public void updateTipStatus(int status) {

    }

    @Override
    public String getWebviewTitle() {
        return "";
    }
}
