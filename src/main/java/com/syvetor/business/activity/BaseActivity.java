package com.syvetor.business.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import unnamed.StatusBarUtils;

/**
 * Activity 基类：需要时把状态栏设为半透明
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isNeedTranslateBar()) {
            StatusBarUtils.setTranslucentStatus(this);
        }
    }

    protected boolean isNeedTranslateBar() {
        return false;
    }
}
