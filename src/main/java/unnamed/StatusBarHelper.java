/*
 * Offers status-bar and window helpers to activities and views as one-line static calls into
 * StatusBarUtils. Arguments pass straight through and results come back unchanged. Several
 * wrappers forward to a StatusBarUtils method with a different name, so the StatusBarUtils method,
 * not the wrapper's name, decides the effect. Check the pairing noted on each wrapper before
 * changing callers.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.Window;

import com.syvetor.vipgift.StringDecoder;

public class StatusBarHelper {
    /**
     * Forwards to StatusBarUtils.setTranslucentStatus.
     */
    public static void fitStatusBar(Activity activity) {
        long startTime = System.currentTimeMillis();
        StatusBarUtils.setTranslucentStatus(activity);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1683270881976L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * darkFont is passed to StatusBarUtils.setStatusBarTint unchanged.
     */
    public static void setLightStatusBar(Activity activity, boolean darkFont) {
        long startTime = System.currentTimeMillis();
        StatusBarUtils.setStatusBarTint(activity, darkFont);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1683270881976L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns StatusBarUtils.getStatusBarHeight for the given resources.
     */
    public static int getStatusBarHeight(Resources resources){
        long startTime = System.currentTimeMillis();
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(resources);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1683270881976L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return statusBarHeight;
    }

    /**
     * Returns the value of StatusBarUtils.getStatusBarHeightSafe for these resources.
     */
    public static int getNavigationBarHeight(Resources resources){
        long startTime = System.currentTimeMillis();
        int statusBarHeightSafe = StatusBarUtils.getStatusBarHeightSafe(resources);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1683270881976L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return statusBarHeightSafe;
    }

    /**
     * shortStyle, color and defaultColor go to StatusBarUtils.applyStatusBarStyle in the same
     * order; how they combine is decided there.
     */
    public static void setStatusBarColor(Activity activity, boolean shortStyle, int color, int defaultColor) {
        long startTime = System.currentTimeMillis();
        StatusBarUtils.applyStatusBarStyle(activity, shortStyle, color, defaultColor);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1683270881976L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Forwards to StatusBarUtils.setLightStatusBar, passing only the activity.
     */
    public static void hideStatusBar(Activity activity) {
        long startTime = System.currentTimeMillis();
        StatusBarUtils.setLightStatusBar(activity);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1683270881976L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Forwards to StatusBarUtils.setViewHeightToStatusBar with both the context and the view.
     */
    public static void setStatusBarPadding(Context context, View view) {
        long startTime = System.currentTimeMillis();
        StatusBarUtils.setViewHeightToStatusBar(context, view);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1683270881976L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Takes a Window rather than an Activity and forwards it to StatusBarUtils.setFullScreenFlag.
     */
    public static void setTranslucentWindow(Window window) {
        long startTime = System.currentTimeMillis();
        StatusBarUtils.setFullScreenFlag(window);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1683270881976L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
