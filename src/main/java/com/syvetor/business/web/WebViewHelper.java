/*
 * Sets up DWebView instances and records each one in a static list of weak references, so that
 * setNetworkImageBlocked can later reach every live registered view. setupWebView applies the
 * settings and registers the view through addWebView. Both list methods lock on
 * WebViewHelper.class and drop cleared references as they go. The remaining static helpers route
 * links to other apps, post a JSON envelope, run scripts and tear a view down.
 */
package com.syvetor.business.web;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.syvetor.business.utils.SensorsAnalyticsUtils;
import com.syvetor.business.view.BaseWebView;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.apache.http.util.EncodingUtils;
import org.json.JSONObject;

import unnamed.DeviceInfoUtils;

import wendu.dsbridge.DWebView;

public class WebViewHelper {


    /**
     * Returns early if webView is null. context must not be null, because it is used to find the
     * database directory.
     */
    public static void setupWebView(Context context, DWebView webView, boolean debuggable) {
        if (webView == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // This call is static, so the flag applies to every WebView in the process, not only
            // this one.
            DWebView.setWebContentsDebuggingEnabled(debuggable);
        }
        webView.setWebChromeClient(new WebChromeClient());
        WebSettings webSettings = webView.getSettings();
        if (webSettings == null) {
            // Returning here skips registration, so a view without settings is never reached by
            // setNetworkImageBlocked.
            return;
        }
        // 设置与JS交互的权限
        webSettings.setJavaScriptEnabled(true);
        // 设置允许JS弹窗
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 设置缓存
        webSettings.setAppCacheEnabled(true);
        // 开启DOM storage
        webSettings.setDomStorageEnabled(true);
        // 手机屏幕自适应网页大小
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // 支持缩放
        webSettings.setSupportZoom(true);
        // 设置出现缩放工具 能允许关闭
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);

        //设置允许访问文件数据
        webSettings.setAllowFileAccess(true);
        webSettings.setLoadsImagesAutomatically(true);

        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setSupportMultipleWindows(false);

        // 打开数据库储存机制
        webSettings.setDatabaseEnabled(true);
        // getDir creates this private app directory if it does not exist yet.
        String dir = context.getDir(StringDecoder.decode(new byte[]{}, new byte[]{}), Context.MODE_PRIVATE).getPath();
        // 设置数据库路径
        webSettings.setDatabasePath(dir);
        // 开启地理定位
        webSettings.setGeolocationEnabled(true);


        // Registers the view before the remaining setup, so later image-blocking changes reach it.
        addWebView(webView);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets an HTTPS page load some HTTP content under the platform's
            // rules; the setting exists only from Lollipop on.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // 低版本系统上移除部分JS接口
        removeJavascriptInterfaces(webView);
        SensorsAnalyticsUtils.enableWebViewTracking(webView);
        DeviceInfoUtils.setChannel(webSettings.getUserAgentString());
        //设置媒体播放不需要用户手势
        webSettings.setMediaPlaybackRequiresUserGesture(false);
    }

    /**
     * Created on first use and guarded by the WebViewHelper.class lock. The weak references let
     * registered views be garbage collected.
     */
    private static ArrayList<WeakReference<DWebView>> webViewRefs;
    /**
     * Ignores a view that is already registered, comparing by identity. Cleared references are
     * pruned only when a new view is actually added. Example: with [A, cleared, B], adding B
     * returns at once and keeps the cleared entry, while adding C leaves [A, B, C].
     */
    public static void addWebView(DWebView webView) {
        if (webView == null) {
            return;
        }
        synchronized (WebViewHelper.class) {
            if (webViewRefs == null) {
                webViewRefs = new ArrayList<>();
            }
            // Stale entries are collected first, because removing from webViewRefs inside the
            // for-each loop would throw ConcurrentModificationException.
            ArrayList<WeakReference<DWebView>> emptyList = new ArrayList<>();
            for (WeakReference<DWebView> ref : webViewRefs) {
                if (ref == null) {
                    emptyList.add(ref);
                    continue;
                }
                if (ref.get() == null) {
                    emptyList.add(ref);
                    continue;
                }
                if (ref.get() == webView) {
                    return;
                }
            }
            webViewRefs.removeAll(emptyList);
            webViewRefs.add(new WeakReference<>(webView));
        }
    }

    /**
     * Does nothing until a view has been registered. Otherwise it sets the flag on each live view
     * and prunes cleared ones.
     */
    public static void setNetworkImageBlocked(boolean blocked) {
        synchronized (WebViewHelper.class) {
            if (webViewRefs == null) {
                return;
            }
            ArrayList<WeakReference<DWebView>> emptyList = new ArrayList<>();
            for (WeakReference<DWebView> ref : webViewRefs) {
                if (ref == null) {
                    emptyList.add(ref);
                    continue;
                }
                DWebView webView = ref.get();
                if (webView == null) {
                    emptyList.add(ref);
                } else {
                    WebSettings webSettings = webView.getSettings();
                    if (webSettings != null) {
                        webSettings.setBlockNetworkImage(blocked);
                    }
                }
            }
            webViewRefs.removeAll(emptyList);
        }
    }

    public static void removeJavascriptInterfaces(WebView webView) {
        // Acts only below API 17; on newer releases the view is left unchanged.
        if (webView != null && Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webView.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, new byte[]{}));
            webView.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, new byte[]{}));
            webView.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * 以两种指定前缀开头的链接返回false交由WebView加载，其余链接尝试交给外部应用打开并返回true
     */
    public static boolean openExternalUrl(Context context, String url) {
        // url must not be null, because startsWith runs here before isSkippedScheme's null check.
        // Links with these two prefixes return false so the WebView loads them itself.
        if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return false;
        }

        // A skipped scheme returns true without launching anything, so the caller treats the link
        // as handled.
        if (isSkippedScheme(url)) {
            return true;
        }
        try {
            // Any failure, such as no activity handling the intent, is swallowed, and the method
            // still returns true.
            Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), Uri.parse(url));
            context.startActivity(intent);
        } catch (Exception ignored) {
        }
        return true;
    }

    /**
     * Returns true for null or for a URL starting with any of the four prefixes.
     */
    private static boolean isSkippedScheme(String url) {
        if (url == null) {
            return true;
        }
        if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return true;
        }
        if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return true;
        }
        if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return true;
        }
        return url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }


    public static void postJsonToUrl(WebView webView, String url, JSONObject postData) {
        // Wraps postData in an envelope with two fields set to 0. If a put fails, the stack trace
        // is printed and the partly filled envelope is still posted.
        JSONObject envelope = new JSONObject();
        try {
            envelope.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            envelope.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            envelope.put(StringDecoder.decode(new byte[]{}, new byte[]{}), postData);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The second argument names the charset used to turn the JSON text into bytes.
        byte[] postByteData = EncodingUtils.getBytes(envelope.toString(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        webView.postUrl(url, postByteData);
        // The same URL and bytes are passed on to the analytics helper after the post is sent.
        SensorsDataAutoTrackHelper.postUrl2(webView, url, postByteData);
    }

    public static void destroyWebView(WebView webView) {
        if (webView != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                // On API 15 and later the view is detached from its parent before it is destroyed.
                ViewGroup container = (ViewGroup) webView.getParent();
                if (container != null) {
                    container.removeView(webView);
                }
            }
            // Child views are removed before destroy. Callers must not use the view after this.
            webView.removeAllViews();
            webView.destroy();
        }
    }

    /**
     * 代替直接evaluateJavascript方法，忽略空脚本
     */
    public static void evaluateScript(BaseWebView webView, String script) {
        try {
            // Scripts that are null, empty or only whitespace are skipped; for example, "  " trims
            // to empty and is not run. Any exception is printed, not thrown.
            if (webView != null &&script != null && !TextUtils.isEmpty(script.trim())) {
                webView.evaluateJavascript(script);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断链接是否包含两种指定片段之一
     */
    public static boolean isSpecialUrl( String url){
        // Returns false for null.
        return url != null && (url.contains(StringDecoder.decode(new byte[]{}, new byte[]{})) || url.contains(StringDecoder.decode(new byte[]{}, new byte[]{})));
    }
}
