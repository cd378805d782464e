/**
 * Stand-in for CacheWebView's WebViewRequestInterceptor (ren.yale.android:cachewebviewlib, not served): the
 * interface a WebView cache implements (the project's MyWebViewCacheInterceptor does the work).
 */
package ren.yale.android.cachewebviewlib;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import java.io.File;
import java.io.InputStream;
import java.util.Map;

public interface WebViewRequestInterceptor {

    WebResourceResponse interceptRequest(WebResourceRequest request);

    WebResourceResponse interceptRequest(String url);

    File getCachePath();

    void clearCache();

    void enableForce(boolean force);

    InputStream getCacheFile(String url);

    void initAssetsData();

    void loadUrl(WebView webView, String url);

    void loadUrl(String url, String userAgent);

    void loadUrl(String url, Map<String, String> additionalHttpHeaders, String userAgent);

    void loadUrl(WebView webView, String url, Map<String, String> additionalHttpHeaders);
}
