/*
 * Keeps one process-wide cache interceptor that WebViews ask for responses. Until init has run,
 * every request falls through to normal loading.
 */
package com.syvetor.business.net.webviewcache;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import ren.yale.android.cachewebviewlib.WebViewRequestInterceptor;

/**
 * 持有进程里唯一的 WebView 缓存拦截器，WebView 的请求经它取缓存
 */
public class WebViewCacheManager {

    private static final WebViewCacheManager INSTANCE = new WebViewCacheManager();

    /**
     * Volatile so that an interceptor set by init on one thread is seen by WebView callbacks on
     * other threads.
     */
    private volatile WebViewRequestInterceptor interceptor;

    public static WebViewCacheManager getInstance() {
        return INSTANCE;
    }

    /**
     * Calling init again replaces the interceptor, and later requests use the new one.
     */
    public void init(MyWebViewCacheInterceptor.Builder builder) {
        interceptor = builder.build();
    }

    /** 没有初始化时返回 null，WebView 自己去加载 */
    public WebResourceResponse intercept(WebResourceRequest request) {
        // Read once into a local so that the null check and the call use the same instance even if
        // init runs meanwhile.
        WebViewRequestInterceptor current = interceptor;
        return current == null ? null : current.interceptRequest(request);
    }

    public WebResourceResponse intercept(String url) {
        WebViewRequestInterceptor current = interceptor;
        return current == null ? null : current.interceptRequest(url);
    }
}
