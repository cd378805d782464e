/**
 * Stand-in for CacheWebView's CacheType (ren.yale.android:cachewebviewlib, not served): NORMAL lets the
 * WebView load by itself, FORCE serves static resources from the cache folder.
 */
package ren.yale.android.cachewebviewlib;

public enum CacheType {
    NORMAL, FORCE
}
