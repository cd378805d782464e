/**
 * Stand-in for SmartRefreshLayout v2's two-level header (io.github.scwang90:refresh-header-two-level,
 * com.scwang.smart.refresh.header.TwoLevelHeader), which is not served. It wraps a RefreshHeader and,
 * on top of the served kernel, moves it with the spinner and opens / closes the second floor.
 */
package com.scwang.smart.refresh.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.scwang.smart.refresh.layout.api.RefreshComponent;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

public class TwoLevelHeader extends SimpleComponent implements RefreshHeader {

    protected int mSpinner;
    protected float mPercent = 0;
    protected float mMaxRate = 2.5f;
    protected float mFloorRate = 1.9f;
    protected float mRefreshRate = 1f;
    protected boolean mEnableTwoLevel = true;
    protected boolean mEnablePullToCloseTwoLevel = true;
    protected int mFloorDuration = 1000;
    protected int mHeaderHeight;
    protected RefreshComponent mRefreshHeader;
    protected RefreshKernel mRefreshKernel;

    /**
     * The attributes are not read, so XML settings such as the floor rate or floor duration keep
     * their defaults here; the library reads them from attrs.
     */
    public TwoLevelHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mSpinnerStyle = SpinnerStyle.FixedBehind;
    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int maxDragHeight) {
        RefreshComponent header = mRefreshHeader;
        if (header == null) {
            return;
        }
        if ((maxDragHeight + height) * 1f / height != mMaxRate && mHeaderHeight == 0) {
            mHeaderHeight = height;
            mRefreshHeader = null;
            kernel.getRefreshLayout().setHeaderMaxDragRate(mMaxRate);
            mRefreshHeader = header;
        }
        mHeaderHeight = height;
        mRefreshKernel = kernel;
        kernel.requestFloorDuration(mFloorDuration);
        kernel.requestNeedTouchEventFor(this, !mEnablePullToCloseTwoLevel);
        header.onInitialized(kernel, height, maxDragHeight);
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        RefreshComponent header = mRefreshHeader;
        if (header == null) {
            return;
        }
        header.onStateChanged(refreshLayout, oldState, newState);
        // This stub has no two-level listener, so a release always opens the second floor; the
        // library passes the answer of its OnTwoLevelListener, when one is set, to startTwoLevel.
        if (newState == RefreshState.TwoLevelReleased && mRefreshKernel != null) {
            mRefreshKernel.startTwoLevel(true);
        }
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        moveSpinner(offset);
        RefreshComponent header = mRefreshHeader;
        if (header != null) {
            header.onMoving(isDragging, percent, offset, height, maxDragHeight);
        }
        if (isDragging) {
            RefreshKernel kernel = mRefreshKernel;
            if (kernel != null) {
                if (mPercent < mFloorRate && percent >= mFloorRate && mEnableTwoLevel) {
                    kernel.setState(RefreshState.ReleaseToTwoLevel);
                } else if (mPercent >= mFloorRate && percent < mRefreshRate) {
                    kernel.setState(RefreshState.PullDownToRefresh);
                } else if (mPercent >= mFloorRate && percent < mFloorRate) {
                    kernel.setState(RefreshState.ReleaseToRefresh);
                }
            }
            mPercent = percent;
        }
    }

    protected void moveSpinner(int spinner) {
        RefreshComponent header = mRefreshHeader;
        if (mSpinner != spinner && header != null) {
            mSpinner = spinner;
            SpinnerStyle style = header.getSpinnerStyle();
            if (style == SpinnerStyle.Translate) {
                header.getView().setTranslationY(spinner);
            } else if (style.scale) {
                View view = header.getView();
                view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getTop() + Math.max(0, spinner));
            }
        }
    }

    public TwoLevelHeader setRefreshHeader(RefreshHeader header, int width, int height) {
        if (header != null) {
            if (mRefreshHeader != null) {
                removeView(mRefreshHeader.getView());
            }
            LayoutParams lp = new LayoutParams(width == 0 ? LayoutParams.MATCH_PARENT : width,
                    height == 0 ? LayoutParams.WRAP_CONTENT : height);
            if (header.getSpinnerStyle() == SpinnerStyle.FixedBehind) {
                addView(header.getView(), 0, lp);
            } else {
                addView(header.getView(), getChildCount(), lp);
            }
            mRefreshHeader = header;
            mWrappedInternal = header;
        }
        return this;
    }

    public TwoLevelHeader setEnablePullToCloseTwoLevel(boolean enabled) {
        mEnablePullToCloseTwoLevel = enabled;
        if (mRefreshKernel != null) {
            mRefreshKernel.requestNeedTouchEventFor(this, !enabled);
        }
        return this;
    }

    public TwoLevelHeader setFloorRate(float rate) {
        mFloorRate = rate;
        return this;
    }

    public TwoLevelHeader setEnableTwoLevel(boolean enabled) {
        mEnableTwoLevel = enabled;
        return this;
    }

    public TwoLevelHeader setFloorDuration(int duration) {
        mFloorDuration = duration;
        return this;
    }

    public TwoLevelHeader finishTwoLevel() {
        if (mRefreshKernel != null) {
            mRefreshKernel.finishTwoLevel();
        }
        return this;
    }

    /**
     * The flag is ignored and the floor opens straight away; the library uses it to decide whether
     * its two-level listener is consulted.
     */
    public TwoLevelHeader openTwoLevel(boolean withOnTwoLevelListener) {
        if (mRefreshKernel != null) {
            mRefreshKernel.startTwoLevel(true);
        }
        return this;
    }
}
