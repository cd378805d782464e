/*
 * A SmartRefreshLayout pull-down header that inflates a layout holding a Lottie animation and a
 * status label, and drives both from the layout's callbacks. While the pull is shorter than the
 * header height, onMoving scrubs the animation to the pull fraction. Once the pull reaches that
 * height it loads the animation asset and starts playback a single time. The isAnimating flag is
 * shared by onMoving and onFinish: it stops each move event from restarting playback and tells a
 * shrinking pull to reload the asset before scrubbing again. onStateChanged sets the label for the
 * pull, release and refreshing states, and onFinish clears the label and puts the animation back
 * to its idle state.
 */
package com.syvetor.business.view.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieListener;
import com.syvetor.business.R;
import com.syvetor.vipgift.StringDecoder;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

public class CommonSmartRefreshHeaderView extends SimpleComponent implements RefreshHeader {

    private LottieAnimationView animationView;
    private TextView statusText;
    /**
     * True from the moment onMoving starts playback for a full pull until the pull drops back
     * below the header height or onFinish runs.
     */
    private boolean isAnimating = false;

    public CommonSmartRefreshHeaderView(Context context) {
        this(context, null);
    }

    public CommonSmartRefreshHeaderView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonSmartRefreshHeaderView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Runs after the superclass constructor so the child views are inflated into a fully built
        // component.
        initViews();
    }

    private void initViews() {
        // The layout is inflated with this view as its root, so the animation view and the label
        // become children of the header.
        inflate(getContext(), R.layout.bussiness_swipe_to_refresh_heard_layout, this);
        animationView = findViewById(R.id.bussiness_swipe_to_refresh_heard_animator);
        statusText = findViewById(R.id.tv_status);
        // Load failures are only printed, so the header stays in place with whatever the animation
        // view already shows.
        animationView.setFailureListener(new LottieListener<Throwable>() {
            @Override
            public void onResult(Throwable result) {
                result.printStackTrace();
            }
        });
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        super.onMoving(isDragging, percent, offset, height, maxDragHeight);
        // The percent is the pull offset divided by the header height. For example, a 60 px pull
        // on a 120 px header gives 0.5, and setProgress(0.5) shows the frame halfway through the
        // animation.
        if (percent < 1) {
            if (isAnimating) {
                animationView.cancelAnimation();
                // When the user pulls back after playback has started, the asset is reloaded so
                // that scrubbing starts again from a fresh animation.
                animationView.setAnimation(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            isAnimating = false;
            animationView.setProgress(percent);
        } else {
            if (!isAnimating) {
                // This runs only on the move that first reaches or passes the header height, so
                // later move events past that point do not restart playback.
                animationView.setAnimation(StringDecoder.decode(new byte[]{}, new byte[]{}));
                animationView.playAnimation();
            }
            isAnimating = true;
        }
    }

    @Override
    public void onInitialized(final RefreshKernel layout, int height, int maxDragHeight) {
        super.onInitialized(layout, height, maxDragHeight);
    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        // Resets the label, the animation and the flag so the next pull starts by scrubbing, then
        // passes the superclass result through unchanged.
        statusText.setText("");
        animationView.cancelAnimation();
        animationView.setAnimation(StringDecoder.decode(new byte[]{}, new byte[]{}));
        isAnimating = false;
        return super.onFinish(layout, success);
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // Only the pull, release and refreshing states change the label; every other state leaves
        // the current text in place.
        super.onStateChanged(refreshLayout, oldState, newState);
        //根据新的状态改变一些UI
        switch (newState) {
            case PullDownToRefresh:
                statusText.setText(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                break;
            case ReleaseToRefresh:
                statusText.setText(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                break;
            case PullUpToLoad:
                break;
            case ReleaseToLoad:
                break;
            case Loading:
                break;
            case RefreshFinish:
                break;
            case Refreshing:
                statusText.setText(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                break;
            default:
                break;
        }
    }
}
