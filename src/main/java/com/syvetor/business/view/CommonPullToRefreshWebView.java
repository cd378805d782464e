/*
 * Pull-to-refresh wrapper around a BaseWebView. The constructor turns off load-more, installs the
 * common header and sets a new BaseWebView as the content. The setRefreshContent override keeps a
 * reference to any BaseWebView passed through it, and getRefreshableView and the screen-location
 * query use that reference.
 */
package com.syvetor.business.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.syvetor.business.view.refreshlayout.CommonSmartRefreshHeaderView;

/**
 * 可下拉刷新的 WebView：SmartRefreshLayout 里放一个 BaseWebView
 */
public class CommonPullToRefreshWebView extends SmartRefreshLayout {

    private BaseWebView webView;

    public CommonPullToRefreshWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEnableLoadMore(false);
        setRefreshHeader(new CommonSmartRefreshHeaderView(context));
        setRefreshContent(new BaseWebView(context));
    }

    /**
     * Null when no BaseWebView has gone through the three-argument setRefreshContent.
     */
    public BaseWebView getRefreshableView() {
        return webView;
    }

    @Override
    public RefreshLayout setRefreshContent(View content, int width, int height) {
        // Other views are still set as content but do not replace the kept web view.
        if (content instanceof BaseWebView) {
            webView = (BaseWebView) content;
        }
        return super.setRefreshContent(content, width, height);
    }

    public void onRefreshComplete() {
        finishRefresh();
    }

    public int[] getWebViewLocationOnScreen() {
        // Returns {0, 0} when there is no web view.
        int[] location = new int[]{0, 0};
        if (webView != null) {
            webView.getLocationOnScreen(location);
        }
        return location;
    }
}
