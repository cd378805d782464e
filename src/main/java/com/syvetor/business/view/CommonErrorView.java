/*
 * Error overlay with a centered retry icon. Both setters set the icon's click listener, so a later
 * call replaces the earlier listener.
 */
package com.syvetor.business.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * 页面加载失败时显示的视图，点击重试
 */
public class CommonErrorView extends FrameLayout {

    private final ImageView retryButton;

    public CommonErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        retryButton = new ImageView(context);
        retryButton.setImageResource(android.R.drawable.ic_popup_sync);
        addView(retryButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // 盖在网页上方时不把点击漏给下面
        setClickable(true);
    }

    /**
     * Only the icon runs the retry action; taps elsewhere on the overlay are consumed and do
     * nothing.
     */
    public void setRetryClickListener(OnClickListener listener) {
        retryButton.setOnClickListener(listener);
    }

    /**
     * Same effect as setRetryClickListener.
     */
    public void setRetryListener(OnClickListener listener) {
        setRetryClickListener(listener);
    }
}
