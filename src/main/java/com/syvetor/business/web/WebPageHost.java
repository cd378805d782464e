/*
 * Contract for a page container: page requests such as closing, reloading, toggling lifecycle,
 * back and pull-to-refresh handling, updating the action bar and reaching the feed ad layer are
 * forwarded to it. The four loading methods do nothing by default, so only containers that have a
 * loading page or dialog override them.
 */
package com.syvetor.business.web;

import android.app.Activity;

import com.syvetor.business.view.FeedAdContainerView;

import org.json.JSONObject;

/**
 * 承载网页的容器：BaseWebInterface 把页面的请求转给它
 */
public interface WebPageHost {

    Activity getActivity();

    void close();

    void reload();

    String getPathId();

    String getPushArriveId();

    String getWebviewTitle();

    int[] getWebViewLocationOnScreen();

    FeedAdContainerView getFeedAdContainer();

    void enableOnResumeOnPause(boolean enable);

    void enableOnBackPressed(boolean enable);

    void enableUploadAdSdkStatistic(boolean enable);

    void enablePullToRefresh(boolean enable);

    void pullToRefresh();

    void enableReloadWhenLogin(boolean enable);

    void onRefreshComplete();

    void setActionButtons(String json);

    void updateCoveredActionBar(JSONObject barInfo);

    void updateTipStatus(int status);

    /** 没有加载页的容器不处理 */
    default void showLoadingPage() {
    }

    default void hideLoadingPage() {
    }

    /** 没有加载弹窗的容器不处理 */
    default void showLoadingDialog() {
    }

    default void hideLoadingDialog() {
    }
}
