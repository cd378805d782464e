/*
 * Two helpers: one loads a drawable resource with bounds ready for drawing, and one conditionally
 * appends a suffix to a string key, using match strings produced by StringDecoder at each call.
 */
package com.syvetor.base.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.syvetor.vipgift.StringDecoder;

/**
 * Drawable 与字符串相关的小工具。
 */
public class DrawableUtils {

    /**
     * 取 drawable 并按 intrinsic 尺寸设置 bounds。
     */
    public static Drawable getScaledDrawable(Context context, int resId) {
        Drawable d = context.getResources().getDrawable(resId);
        // Bounds span the drawable's own intrinsic size starting at the origin, so callers can
        // draw it or place it beside text without setting bounds themselves.
        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        return d;
    }

    /**
     * 包含第一个片段且不包含另外两个片段时，在末尾追加后缀；否则原样返回。
     */
    public static String appendSuffixIfNeeded(String key) {
        // All four strings are decoded again on each call, and a null key throws
        // NullPointerException at the first contains check.
        if (key.contains(StringDecoder.decode(new byte[]{}, new byte[]{})) && !key.contains(StringDecoder.decode(new byte[]{}, new byte[]{})) && !key.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            key = key + StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return key;
    }
}
