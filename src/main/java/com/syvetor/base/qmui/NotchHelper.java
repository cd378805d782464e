/*
 * Reads the display cutout from an activity's window on Android 9 and later. hasNotch and
 * getNotchHeight both go through getCutout, and any null along the way counts as no cutout, which
 * gives false and 0.
 */
package com.syvetor.base.qmui;

import android.app.Activity;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;

/**
 * 刘海屏检测：Android 9 起读取窗口的 DisplayCutout
 */
public class NotchHelper {

    public static boolean hasNotch(Activity activity) {
        return getCutout(activity) != null;
    }

    /** 刘海高度（顶部安全区），没有刘海时为 0 */
    public static int getNotchHeight(Activity activity) {
        DisplayCutout cutout = getCutout(activity);
        return cutout == null ? 0 : cutout.getSafeInsetTop();
    }

    private static DisplayCutout getCutout(Activity activity) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.P || activity.getWindow() == null) {
            return null;
        }
        View decorView = activity.getWindow().getDecorView();
        // Root window insets are null until the decor view is attached, so calls made before that
        // report no notch.
        WindowInsets insets = decorView.getRootWindowInsets();
        return insets == null ? null : insets.getDisplayCutout();
    }
}
