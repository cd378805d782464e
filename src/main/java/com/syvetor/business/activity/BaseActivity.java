/*
 * Base activity that has ARouter fill its annotated fields during onCreate. If a subclass returns
 * true from isNeedTranslateBar, it also makes the status bar translucent.
 */
package com.syvetor.business.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;

import unnamed.StatusBarUtils;

/**
 * Activity 基类：注入 ARouter 传来的参数，需要时把状态栏设为半透明
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
        if (isNeedTranslateBar()) {
            StatusBarUtils.setTranslucentStatus(this);
        }
    }

    protected boolean isNeedTranslateBar() {
        return false;
    }
}
