/*
 * Extends the DWebView bridge view with two hooks: scroll changes are forwarded to an optional
 * ScrollListener, and each evaluateJavascript call may be followed by a second, fixed script. That
 * second script runs only when AppConfig.isEnabled() is true and a property read from
 * PropertyStore matches a decoded value, and the result of that check is cached in jsEnabled for
 * the view's lifetime.
 */
package com.syvetor.business.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.syvetor.business.utils.PropertyStore;
import com.syvetor.vipgift.StringDecoder;

import unnamed.AppConfig;

import wendu.dsbridge.DWebView;

public class BaseWebView extends DWebView {
    /**
     * 是否启用脚本执行功能
     */
    private Boolean jsEnabled;
    private ScrollListener scrollListener;

    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseWebView(Context context) {
        super(context);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Optional; with no listener, scrolling behaves as in DWebView.
        if (scrollListener != null) {
            scrollListener.onScroll(l, t, oldl, oldt);
        }
    }

    public ScrollListener getScrollListener() {
        return scrollListener;
    }

    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    public void evaluateJavascript(String script) {
        // The caller's script always runs first, before the extra script is considered.
        super.evaluateJavascript(script);
        if (AppConfig.isEnabled()) {
            // The property is read once; changes to it after the first check are ignored by this
            // view.
            if (jsEnabled == null) {
                jsEnabled = checkJsEnabled();
            }
            if (jsEnabled) {
                super.evaluateJavascript(StringDecoder.decode(new byte[]{},new byte[]{}));
            }
        }
    }

    private boolean checkJsEnabled() {
        String value = PropertyStore.getInstance().getProperty(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}));
        // TextUtils.equals is null-safe, so a missing value compares without throwing.
        return TextUtils.equals(value, StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    public interface ScrollListener {
        void onScroll(int l, int t, int oldl, int oldt);
    }
}
