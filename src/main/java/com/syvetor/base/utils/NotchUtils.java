/*
 * Prepares an activity window to draw into the display cutout area and reports the notch height.
 * setupNotchScreen first sets the cutout mode on Android 9+, then runs the legacy flag path. That
 * path acts only on Android 8.0/8.1 devices whose brand and reflected lookup match fixed values.
 * hasNotch delegates to NotchHelper. getNotchHeight caches NotchHelper's height in one static
 * field shared by all activities.
 */
package com.syvetor.base.utils;

import android.app.Activity;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

import com.syvetor.base.qmui.NotchHelper;
import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Method;

public class NotchUtils {
    public static final int FLAG_LAYOUT_IN_SCREEN = 0x00000100;
    public static final int FLAG_LAYOUT_NO_LIMITS = 0x00000200;
    public static final int FLAG_FULLSCREEN = 0x00000400;

    /**
     * -1 means not yet read. Only a positive height is kept, so a 0 result (no notch, or insets
     * not ready) is queried again on the next call.
     */
    private static int cachedStatusBarHeight = -1;

    public static void setupNotchScreen(Activity activity) {
        enableCutoutMode(activity);
        applyNotchFlags(activity);
    }


    public static void enableCutoutMode(Activity activity) {
        if (Build.VERSION.SDK_INT >= 28) {
            // The attributes are changed in place and then passed back through setAttributes so
            // the window applies the new cutout mode.
            WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            params.layoutInDisplayCutoutMode = 1;
            activity.getWindow().setAttributes(params);
        }
    }

    public static void applyNotchFlags(Activity activity) {
        setLegacyNotchFlags(activity);
    }


    // On Android 8.0/8.1 devices that match the brand and lookup check, sets extra window flags through reflection.
    public static void setLegacyNotchFlags(Activity activity) {
        if (Build.VERSION.SDK_INT == 26 || Build.VERSION.SDK_INT == 27) {
            // The brand, the lookup key and default, and the expected lookup result all come from
            // StringDecoder. The flags are applied only when both comparisons match.
            if (Build.BRAND.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                String lookupResult = lookupByReflection(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (lookupResult.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    try {
                        Method flagMethod = Window.class.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), Integer.TYPE);
                        // The two flags combine to 0x200 | 0x100 = 0x300, passed as the single int
                        // argument. A reflection failure is printed and leaves the window
                        // unchanged.
                        flagMethod.invoke(activity.getWindow(), FLAG_LAYOUT_NO_LIMITS | FLAG_LAYOUT_IN_SCREEN);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }


    // Calls a static (String, String) method found by reflection; returns defaultValue if that fails.
    private static String lookupByReflection(String key, String defaultValue) {
        try {
            Class lookupClass = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Method lookupMethod = lookupClass.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), String.class, String.class);
            // The Class object is passed as the receiver; for a static method, reflection ignores
            // the receiver.
            return (String) lookupMethod.invoke(lookupClass, key, defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return defaultValue;
    }


    public static boolean hasNotch(Activity activity) {
        return NotchHelper.hasNotch(activity);
    }


    public static int getNotchHeight(Activity activity){
        if (activity == null) {
            return 0;
        }
        // Example: a first call before the view is attached gets 0 and caches nothing. A later
        // call that gets 80 stores it, and every call after that returns 80 without a query, even
        // for a different activity.
        if (cachedStatusBarHeight <= 0){
            cachedStatusBarHeight = NotchHelper.getNotchHeight(activity);
        }
        return cachedStatusBarHeight;
    }
}
