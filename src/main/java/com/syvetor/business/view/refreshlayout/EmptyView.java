/*
 * Base for list placeholder views; subclasses implement showLoading, hideLoading and showError to
 * switch between the loading and error states.
 */
package com.syvetor.business.view.refreshlayout;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * 列表为空时显示的视图：加载中、出错两种状态
 */
public abstract class EmptyView extends FrameLayout {

    public EmptyView(Context context) {
        super(context);
    }

    public abstract void showLoading();

    public abstract void hideLoading();

    public abstract void showError();
}
