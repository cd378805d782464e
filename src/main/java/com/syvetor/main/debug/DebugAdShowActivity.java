/*
 * Test screen that loads a page into a pull-to-refresh web view and drives feed ads through
 * BaseWebInterface. Two ad descriptions are built as JSON and loaded right away, then shown ten
 * seconds later through AppExecutor. The activity is the WebPageHost for that interface and
 * supplies its feed ad container, itself as the Activity, and the web view's screen position. Most
 * other host callbacks are empty or return null.
 */
package com.syvetor.main.debug;

import android.app.Activity;

import com.syvetor.business.activity.BaseTitleBarActivity;
import com.syvetor.business.activity.TitleBarOptions;
import com.syvetor.business.view.BaseWebView;
import com.syvetor.business.view.CommonPullToRefreshWebView;
import com.syvetor.business.view.FeedAdContainerView;
import com.syvetor.business.web.BaseWebInterface;
import com.syvetor.business.web.WebPageHost;
import com.syvetor.main.R;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppExecutor;

public class DebugAdShowActivity extends BaseTitleBarActivity implements WebPageHost {

    /**
     * Handed to the web interface through getFeedAdContainer.
     */
    private FeedAdContainerView mFlAdContainer;
    private CommonPullToRefreshWebView pullToRefreshWebView;

    @Override
    protected int layoutResID() {
        return R.layout.debug_ad_show_layout;
    }

    @Override
    protected void initView() {

        mFlAdContainer = (FeedAdContainerView) findViewById(R.id.fl_ad_container);
        pullToRefreshWebView = (CommonPullToRefreshWebView) findViewById(R.id.webView);

        // The page and the ad interface both work on the inner BaseWebView, not on the
        // pull-to-refresh wrapper.
        BaseWebView webView = pullToRefreshWebView.getRefreshableView();

        String url = StringDecoder.decode(new byte[]{}, new byte[]{});
        webView.loadUrl(url);
        // Reports the same URL to the analytics SDK after the real load is started.
        SensorsDataAutoTrackHelper.loadUrl2(webView, url);
        // This activity is passed twice, once as the host, so the interface's host calls land in
        // the overrides below.
        BaseWebInterface baseWebInterface = new BaseWebInterface(this, webView, this);

        try {
            // Each bean holds five numbers under decoded keys. The same two objects are later
            // passed to showAdView, so loading and showing refer to the same descriptions.
            JSONObject feedAdBean1 = new JSONObject();
            feedAdBean1.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 358);
            feedAdBean1.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 400);
            feedAdBean1.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 60);
            feedAdBean1.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            feedAdBean1.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 150);
            baseWebInterface.loadAdView(feedAdBean1);
            JSONObject feedAdBean2 = new JSONObject();
            feedAdBean2.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 359);
            feedAdBean2.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 400);
            feedAdBean2.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 60);
            feedAdBean2.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 150);
            feedAdBean2.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 300);
            baseWebInterface.loadAdView(feedAdBean2);

            // 10 * 1000L is a 10 000 ms delay measured from when both loads were requested. If
            // showing the first bean throws, the second is never shown, because both calls share
            // one catch.
            AppExecutor.runDelayed(() -> {
                try {
                    baseWebInterface.showAdView(feedAdBean1);
                    baseWebInterface.showAdView(feedAdBean2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }, 10 * 1000L);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected TitleBarOptions titleBarOptions() {
        return null;
    }

    @Override
    public String getWebviewTitle() {
        return null;
    }

    @Override
    public void updateTipStatus(int status) {

    }

    @Override
    public void close() {

    }

    @Override
    public void showLoadingPage() {

    }

    @Override
    public void hideLoadingPage() {

    }

    @Override
    public void enableOnBackPressed(boolean enable) {

    }

    @Override
    public void enableReloadWhenLogin(boolean reload) {

    }

    @Override
    public void enableOnResumeOnPause(boolean onResume) {

    }

    @Override
    public void enablePullToRefresh(boolean enable) {

    }

    @Override
    public void updateCoveredActionBar(JSONObject item) {

    }

    @Override
    public void pullToRefresh() {

    }

    @Override
    public void onRefreshComplete() {

    }

    @Override
    public void reload() {

    }

    @Override
    public FeedAdContainerView getFeedAdContainer() {
        return mFlAdContainer;
    }

    @Override
    public int[] getWebViewLocationOnScreen() {
        // Falls back to {0, 0} if called before initView has found the pull-to-refresh view.
        int[] loc = new int[]{0, 0};
        if (pullToRefreshWebView == null) return loc;
        return pullToRefreshWebView.getWebViewLocationOnScreen();
    }

    @Override
    public Activity getActivity() {
        // The host's Activity is this screen itself.
        return this;
    }

    @Override
    public String getPathId() {
        return null;
    }

    @Override
    public void setActionButtons(String buttons) {

    }

    @Override
    public String getPushArriveId() {
        return null;
    }

    @Override
    public void enableUploadAdSdkStatistic(boolean enable) {

    }
}
