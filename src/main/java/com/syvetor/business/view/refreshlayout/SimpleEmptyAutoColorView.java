/*
 * Placeholder with a spinner and a reload icon stacked in the same centered spot. The spinner
 * shows at first. showError swaps it for the reload icon, showLoading swaps back, and hideLoading
 * hides the spinner without showing the icon.
 */
package com.syvetor.business.view.refreshlayout;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

/**
 * 简单的空视图：加载中显示转圈，出错显示重新加载按钮
 */
public class SimpleEmptyAutoColorView extends EmptyView {

    private final ProgressBar loadingView;
    private final ImageView reloadView;

    public SimpleEmptyAutoColorView(Context context) {
        super(context);
        loadingView = new ProgressBar(context);
        reloadView = new ImageView(context);
        reloadView.setImageResource(android.R.drawable.ic_popup_sync);
        reloadView.setVisibility(View.GONE);
        addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        addView(reloadView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /**
     * The icon can only be tapped while it is visible, which happens after showError.
     */
    public void setOnReloadClickListener(OnClickListener listener) {
        reloadView.setOnClickListener(listener);
    }

    @Override
    public void showLoading() {
        reloadView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        // Leaves the reload icon as it is, so after hideLoading from the loading state nothing is
        // shown.
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void showError() {
        loadingView.setVisibility(View.GONE);
        reloadView.setVisibility(View.VISIBLE);
    }
}
