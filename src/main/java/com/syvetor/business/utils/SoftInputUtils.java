package com.syvetor.business.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.Utils;
import com.syvetor.vipgift.StringDecoder;

public final class SoftInputUtils {

    /**
     *  Tag for short cut.
     */
    private static final int TAG_LAYOUT_LISTENER = -8;

    private static int keyboardHeight;
    private static int screenHeight;

    private SoftInputUtils() {
        throw new UnsupportedOperationException(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     *
     * Whether soft input is visible.
     *
     * @param activity   Activity.
     * @return True for visible, otherwise false.
     */
    public static boolean isKeyboardShowing(final Activity activity) {
        return getKeyboardHeight(activity.getWindow()) > 0;
    }

    /**
     * Get the height of soft input.
     *
     * @param window The window.
     * @return The height of soft input.
     */
    public static int getKeyboardHeight(final Window window) {
        final View decorView = window.getDecorView();
        final Rect rect = new Rect();
        decorView.getWindowVisibleDisplayFrame(rect);
        screenHeight = Math.max(decorView.getBottom(), rect.bottom);
        int diff = screenHeight - rect.bottom;
        if (diff <= getOptionalDimensionSize() + getRequiredDimensionSize()) {
            keyboardHeight = diff;
            return 0;
        }
        return diff - keyboardHeight;
    }

    /**
     * Dimension looked up by name in the app resources.
     */
    private static int getRequiredDimensionSize() {

        Resources resources = Utils.getApp().getResources();
        int resourceId = resources.getIdentifier(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

      return  resources.getDimensionPixelSize(resourceId);
    }

    /**
     * Dimension looked up by name in the app resources, 0 if it does not exist.
     */
    private static int getOptionalDimensionSize() {

        Resources resources = Utils.getApp().getResources();
        int resourceId = resources.getIdentifier(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
      if (resourceId!=0) {
          return  resources.getDimensionPixelSize(resourceId);
      }
      return  0;
    }

    /**
     * Register soft input changed listener.
     *
     * @param activity The activity.
     * @param listener The soft input changed listener.
     */
    public static void addSoftInputListener(final Activity activity, 
                                     final OnSoftInputChangedListener listener) {
        addSoftInputListener(activity.getWindow(), listener);
    }

    /**
     * Register soft input changed listener.
     *
     * @param window   The window.
     * @param listener The soft input changed listener.
     */
    public static void addSoftInputListener(final Window window, 
                                     final OnSoftInputChangedListener listener) {
        if ((window.getAttributes().flags & WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS) != 0) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
        final FrameLayout contentView = window.findViewById(android.R.id.content);
        final int[] lastSoftInputHeight = new int[]{getKeyboardHeight(window)};
        ViewTreeObserver.OnGlobalLayoutListener listenerTemp = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int softInputHeight = getKeyboardHeight(window);
                if (lastSoftInputHeight[0] != softInputHeight) {
                    listener.onSoftInputChanged(softInputHeight);
                    lastSoftInputHeight[0] = softInputHeight;
                }
            }
        };
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(listenerTemp);
        contentView.setTag(TAG_LAYOUT_LISTENER, listenerTemp);
    }

    /**
     * Remove soft input changed listener.
     *
     * @param window The window.
     */
    public static void removeSoftInputListener(final Window window) {
        View view = window.findViewById(android.R.id.content);
        if (view == null) {
            return;
        }
        Object tag = view.getTag(TAG_LAYOUT_LISTENER);
        if (tag instanceof ViewTreeObserver.OnGlobalLayoutListener && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.getViewTreeObserver().removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener) tag);
        }
    }

    /**
     * Soft input changed listener.
     */
    public interface OnSoftInputChangedListener {
        /***
         * Listener when the keyboard changed height.
         * @param height current keyboard height
         */
        void onSoftInputChanged(int height);
    }
}
