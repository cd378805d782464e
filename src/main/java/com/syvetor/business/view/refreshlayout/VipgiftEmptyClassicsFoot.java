/*
 * A SmartRefreshLayout footer that hides itself with GONE in its constructor and returns false
 * from setNoMoreData, so it never shows a no-more-data state.
 */
package com.syvetor.business.view.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

/**
 * 什么都不展示的底部footer
 */
public class VipgiftEmptyClassicsFoot extends SimpleComponent implements RefreshFooter {

    public VipgiftEmptyClassicsFoot(Context context) {
        this(context, null);
    }

    public VipgiftEmptyClassicsFoot(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    protected VipgiftEmptyClassicsFoot(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With GONE the footer takes up no space in the layout.
        setVisibility(GONE);
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // Returning false reports that this footer does not handle the no-more-data state.
        return false;
    }
}
