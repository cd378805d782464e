/*
 * Draws the normal-refresh part of a two-level pull header: a status line with either an arrow or
 * a progress indicator, plus a separate preview view for a second-floor preview. The refresh
 * layout calls onStateChanged on each transition, and two flags set from outside decide which
 * views show. previewSecondFloor wins in every handled state except Refreshing, RefreshReleased
 * and Loading, where the progress block is always shown.
 */
package com.syvetor.business.view.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.syvetor.business.R;
import com.syvetor.vipgift.StringDecoder;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

public class VipgiftRefreshStyleTwoLevelHeaderView extends SimpleComponent implements RefreshHeader {

    private View progressView;
    private View animatorView;
    private View previewView;
    private View arrowView;
    private TextView statusText;
    private boolean arrowEnabled;
    private boolean previewSecondFloor;

    public VipgiftRefreshStyleTwoLevelHeaderView(Context context) {
        this(context, null);
    }

    public VipgiftRefreshStyleTwoLevelHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VipgiftRefreshStyleTwoLevelHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }


    /**
     * Inflates into this view itself, so the lookups must follow the inflate; onStateChanged
     * relies on all five references being non-null.
     */
    private void initViews() {
        inflate(getContext(), R.layout.bussiness_swipe_to_two_level_refresh_heard_layout, this);
        animatorView = findViewById(R.id.bussiness_swipe_to_refresh_heard_animator);
        previewView = findViewById(R.id.preview_second_floor);
        arrowView = findViewById(R.id.bussiness_swipe_to_refresh_heard_animator_arrow);
        progressView = findViewById(R.id.bussiness_swipe_to_refresh_heard_animator_progress);
        statusText = (TextView) findViewById(R.id.tv_status);
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {

        // Hidden first on every transition, so the preview stays visible only where a branch below
        // shows it again. Unhandled states such as PullDownCanceled end with the preview hidden
        // and the other views unchanged.
        previewView.setVisibility(View.GONE);
        switch (newState) {
            case None:
                if (previewSecondFloor) {
                    animatorView.setVisibility(View.GONE);
                    previewView.setVisibility(View.VISIBLE);
                } else {
                    animatorView.setVisibility(View.GONE);
                }
                break;
            case PullDownToRefresh:
                if (previewSecondFloor) {
                    animatorView.setVisibility(View.GONE);
                    previewView.setVisibility(View.VISIBLE);
                } else {
                    // Pulling without a preview shows progress rather than the arrow, so the arrow
                    // can appear only after the release threshold is crossed.
                    statusText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    arrowView.setVisibility(View.GONE);
                    progressView.setVisibility(View.VISIBLE);
                    animatorView.setVisibility(View.VISIBLE);
                }
                break;
            case Refreshing:
            case RefreshReleased:
                statusText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                arrowView.setVisibility(View.GONE);
                progressView.setVisibility(View.VISIBLE);
                animatorView.setVisibility(View.VISIBLE);
                break;
            case ReleaseToRefresh:
                if (previewSecondFloor) {
                    animatorView.setVisibility(View.GONE);
                    previewView.setVisibility(View.VISIBLE);
                } else {
                    // The arrow flag follows the layout's two-level setting. When it is on,
                    // ReleaseToRefresh shows the arrow instead of the progress view.
                    if (arrowEnabled) {
                        statusText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        arrowView.setVisibility(View.VISIBLE);
                        progressView.setVisibility(View.GONE);
                    } else {
                        statusText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        arrowView.setVisibility(View.GONE);
                        progressView.setVisibility(View.VISIBLE);
                    }
                    animatorView.setVisibility(View.VISIBLE);
                }
                break;
            case ReleaseToTwoLevel:
                if (previewSecondFloor) {
                    animatorView.setVisibility(View.GONE);
                    previewView.setVisibility(View.VISIBLE);
                } else {
                    // With the arrow disabled only the animator visibility changes, so the status
                    // text, arrow and progress keep whatever the previous state set.
                    if (arrowEnabled) {
                        statusText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        arrowView.setVisibility(View.GONE);
                        progressView.setVisibility(View.GONE);
                    }
                    animatorView.setVisibility(View.VISIBLE);
                }
                break;
            case Loading:
                arrowView.setVisibility(View.GONE);
                progressView.setVisibility(View.VISIBLE);
                animatorView.setVisibility(View.VISIBLE);
                break;
        }
    }

    public void setArrowEnabled(boolean arrowEnabled) {
        this.arrowEnabled = arrowEnabled;
    }

    /**
     * Turning the preview on shows it at once, without waiting for a state change. Turning it off
     * changes no visibility here; it takes effect on the next onStateChanged.
     */
    public void setPreviewSecondFloor(boolean previewSecondFloor) {
        if (previewSecondFloor) {
            animatorView.setVisibility(View.GONE);
            previewView.setVisibility(View.VISIBLE);
        }
        this.previewSecondFloor = previewSecondFloor;
    }
}
