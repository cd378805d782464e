/**
 * Stand-in for CacheWebView's ResourceInterceptor (ren.yale.android:cachewebviewlib, not served): says
 * whether a URL may be taken over by the cache.
 */
package ren.yale.android.cachewebviewlib;

public interface ResourceInterceptor {
    boolean interceptor(String url);
}
