/*
 * Sets the onCreate order: base setup with ARouter injection, then setContentView with the
 * subclass layout, then initView. Because of this order, initView can find views and read injected
 * fields.
 */
package com.syvetor.business.activity;

import android.os.Bundle;

/**
 * 带标题栏配置的 Activity 基类：子类给出布局并初始化视图
 */
public abstract class BaseTitleBarActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutResID());
        initView();
    }

    protected abstract int layoutResID();

    protected abstract void initView();

    protected abstract TitleBarOptions titleBarOptions();
}
