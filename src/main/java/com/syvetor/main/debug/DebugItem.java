/*
 * A text view labelled Debug; tapping it asks the main service to show the password dialog over
 * the hosting activity.
 */
package com.syvetor.main.debug;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;

import unnamed.ServiceManager;

/**
 * 调试入口：点击后输入密码打开调试面板
 */
public class DebugItem extends TextView {

    public DebugItem(Context context) {
        super(context);
        setText("Debug");
        setOnClickListener(v -> {
            // Finds the activity from the view's context; nothing happens when none is found.
            Activity activity = ActivityUtils.getActivityByContext(v.getContext());
            if (activity != null) {
                ServiceManager.getInstance().getMainService().showPasswordDialogAsync(activity);
            }
        });
    }
}
