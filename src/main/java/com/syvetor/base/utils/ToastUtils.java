/*
 * Builds toasts from the application context when there is one, otherwise from the given context,
 * and on API 25 only also passes the toast to Api25Toast.wrapHandler. makeToast and showToast
 * simply forward, and show always uses LENGTH_SHORT.
 */
package com.syvetor.base.utils;

import android.content.Context;
import android.os.Build;
import android.widget.Toast;

import com.syvetor.base.toast.Api25Toast;

/**
 * Toast 工具：用 ApplicationContext 创建，Android 7.1 上包一层 Handler 防止 BadTokenException
 */
public class ToastUtils {

    public static Toast makeText(Context context, CharSequence text, int duration) {
        // The application context keeps the toast from holding on to an Activity after that
        // activity finishes.
        Context app = context.getApplicationContext() == null ? context : context.getApplicationContext();
        Toast toast = Toast.makeText(app, text, duration);
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
            Api25Toast.wrapHandler(toast);
        }
        return toast;
    }

    public static Toast makeToast(Context context, CharSequence text, int duration) {
        return makeText(context, text, duration);
    }

    public static void show(Context context, CharSequence text) {
        makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, CharSequence text) {
        show(context, text);
    }
}
