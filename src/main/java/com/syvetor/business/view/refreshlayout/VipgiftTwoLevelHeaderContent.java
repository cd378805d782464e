package com.syvetor.business.view.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.header.TwoLevelHeader;

import unnamed.RefreshLayoutKernel;
import unnamed.RefreshViewComponent;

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
    public void a(RefreshLayoutKernel kernel, int height, int maxDragHeight) {
        RefreshViewComponent headerComponent = this.j;
        if (headerComponent == null) {
            return;
        }

        float percent = (maxDragHeight + height) * 1f / height;

        if (percent != c && i == 0) {
            i = height;
            j = null;
            kernel.getRefreshLayout().setHeaderMaxDragRate(c);
            j = headerComponent;
        }

        if (k == null && headerComponent.getSpinnerStyle() == SpinnerStyle.Translate && !isInEditMode()) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) headerComponent.getView().getLayoutParams();
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            headerComponent.getView().setLayoutParams(lp);
            setTranslationY(-(getMeasuredHeight() - bottomOffset));
        }

        i = height;
        k = kernel;
        kernel.requestFloorDuration(h);
        kernel.requestTouchEventFor(this, !g);
        headerComponent.a(kernel, height, maxDragHeight);
    }

    @Override
    protected void a(int offset) {
        RefreshViewComponent headerComponent = this.j;
        if (a != offset && headerComponent != null) {
            a = offset;
            int trueOffset;
            switch (headerComponent.getSpinnerStyle()) {
                case Translate:
                    trueOffset = offset - (getMeasuredHeight() - bottomOffset);
                    if (trueOffset > 0) {
                        trueOffset = 0;
                    }
                    setTranslationY(trueOffset <= getMeasuredHeight() - bottomOffset ? trueOffset : getMeasuredHeight() - bottomOffset);
                    break;
                case Scale:
                    View view = headerComponent.getView();
                    view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getTop() + Math.max(0, offset));
                    break;
            }
        }
    }

    public void setBottomOffset(int bottomOffset) {
        this.bottomOffset = bottomOffset;
    }

    public boolean isEnableTwoLevel() {
        return f;
    }

    public float getDragRate() {
        return d;
    }
}
