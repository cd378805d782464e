/*
 * Extends the library two-level header so the wrapped refresh header is pinned to the bottom of
 * this container, and the container slides down as the user pulls. The slide is shifted by a
 * bottom offset that the layout sets from its top padding. moveSpinner turns each spinner offset
 * into either a translation of the whole container or a resize of the wrapped header, depending on
 * the header's spinner style.
 */
package com.syvetor.business.view.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.scwang.smart.refresh.header.TwoLevelHeader;
import com.scwang.smart.refresh.layout.api.RefreshComponent;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

public class VipgiftTwoLevelHeaderContent extends TwoLevelHeader {
    private int bottomOffset;

    public VipgiftTwoLevelHeaderContent(Context context) {
        this(context, null);
    }

    public VipgiftTwoLevelHeaderContent(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VipgiftTwoLevelHeaderContent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int maxDragHeight) {
        RefreshComponent headerComponent = this.mRefreshHeader;
        if (headerComponent == null) {
            return;
        }

        // Full drag range over header height; height 200 and maxDragHeight 300 give 2.5.
        float percent = (maxDragHeight + height) * 1f / height;

        // Runs only while mHeaderHeight is still 0. The wrapped header is cleared while
        // setHeaderMaxDragRate runs, so any call back into this method during that setter stops at
        // the null check above.
        if (percent != mMaxRate && mHeaderHeight == 0) {
            mHeaderHeight = height;
            mRefreshHeader = null;
            kernel.getRefreshLayout().setHeaderMaxDragRate(mMaxRate);
            mRefreshHeader = headerComponent;
        }

        // Only for a Translate header before the first initialization finishes, and outside the
        // editor. The header is pinned to the bottom and the container is pushed up by its height
        // minus bottomOffset. The cast requires RelativeLayout layout params.
        if (mRefreshKernel == null && headerComponent.getSpinnerStyle() == SpinnerStyle.Translate && !isInEditMode()) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) headerComponent.getView().getLayoutParams();
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            headerComponent.getView().setLayoutParams(lp);
            setTranslationY(-(getMeasuredHeight() - bottomOffset));
        }

        mHeaderHeight = height;
        mRefreshKernel = kernel;
        kernel.requestFloorDuration(mFloorDuration);
        kernel.requestNeedTouchEventFor(this, !mEnablePullToCloseTwoLevel);
        headerComponent.onInitialized(kernel, height, maxDragHeight);
    }

    @Override
    protected void moveSpinner(int offset) {
        RefreshComponent headerComponent = this.mRefreshHeader;
        if (mSpinner != offset && headerComponent != null) {
            mSpinner = offset;
            int trueOffset;
            SpinnerStyle style = headerComponent.getSpinnerStyle();
            if (style == SpinnerStyle.Translate) {
                    // Measured height 600, bottomOffset 40 and offset 100 give -460; offset 700
                    // gives 140, clamped to 0 once fully pulled.
                    trueOffset = offset - (getMeasuredHeight() - bottomOffset);
                    if (trueOffset > 0) {
                        trueOffset = 0;
                    }
                    setTranslationY(trueOffset <= getMeasuredHeight() - bottomOffset ? trueOffset : getMeasuredHeight() - bottomOffset);
            } else if (style == SpinnerStyle.Scale) {
                    View view = headerComponent.getView();
                    // Scale headers are stretched in place to the offset height instead, never
                    // below zero.
                    view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getTop() + Math.max(0, offset));
            }
        }
    }

    public void setBottomOffset(int bottomOffset) {
        this.bottomOffset = bottomOffset;
    }

    public boolean isEnableTwoLevel() {
        return mEnableTwoLevel;
    }

    public float getDragRate() {
        return mFloorRate;
    }
}
