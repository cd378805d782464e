/*
 * Intercepts WebView resource requests and answers them from three sources, tried in order: a
 * local offline-package directory through DynamicCacheLoader, bundled assets through AssetCache,
 * and finally an OkHttpClient with a disk Cache. The Builder collects settings and defaults. The
 * constructor copies them, builds the client, and sets up AssetCache when an assets directory was
 * given. The loadUrl overloads record the page URL, its cookie and the user agent, and
 * buildHeaders reuses these for the String-only interceptRequest. While cacheType is NORMAL
 * nothing is intercepted, and enableForce switches between NORMAL and FORCE at runtime.
 */
package com.syvetor.business.net.webviewcache;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.URLUtil;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Dns;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import ren.yale.android.cachewebviewlib.CacheType;
import ren.yale.android.cachewebviewlib.DynamicCacheLoader;
import ren.yale.android.cachewebviewlib.ResourceInterceptor;
import ren.yale.android.cachewebviewlib.WebViewRequestInterceptor;
import ren.yale.android.cachewebviewlib.config.CacheExtensionConfig;

import unnamed.CacheCleaner;
import unnamed.UrlUtils;
import unnamed.HttpUtils;
import unnamed.CacheFileReader;

import com.syvetor.vipgift.StringDecoder;

public class MyWebViewCacheInterceptor implements WebViewRequestInterceptor {


    private OkHttpClient okHttpClient;
    /**
     * NORMAL makes buildResponse return null for every request. Any other value enables
     * interception, and for HTML paths its ordinal is sent as a request header.
     */
    private CacheType cacheType;
    private boolean logEnabled;
    private ResourceInterceptor urlFilter;

    private CacheExtensionConfig cacheConfig;
    private File cacheDir;
    /**
     * Null means the offline-package lookup is skipped.
     */
    private File localCacheDir;
    private long cacheSize;
    private long connectTimeout;
    private long readTimeout;
    private Context context;
    private String userAgent;
    /**
     * cookie, url and userAgent start as "" and are filled in by loadUrl. buildHeaders leaves out
     * any that are still empty.
     */
    private String cookie;
    private String url;
    /**
     * for Asset cache
     */
    private String assetsDir;
    private boolean allowAllHosts;
    private boolean useAssetList;
    private SSLSocketFactory sslSocketFactory;
    private X509TrustManager trustManager;

    private Dns dns;

    /**
     * The defaults assigned first are all overwritten from the builder. buildClient must run after
     * the copy, because it reads cacheDir, cacheSize, the timeouts, the SSL pair and dns.
     */
    public MyWebViewCacheInterceptor(Builder builder) {
        this.assetsDir = null;
        this.allowAllHosts = false;
        this.sslSocketFactory = null;
        this.trustManager = null;
        this.dns = null;
        this.useAssetList = false;

        this.cookie = "";
        this.url = "";
        this.userAgent = "";
        this.okHttpClient = null;


        cacheConfig = builder.cacheConfig;
        cacheDir = builder.cacheDir;
        localCacheDir = builder.localCacheDir;
        cacheSize = builder.cacheSize;
        cacheType = builder.cacheType;
        connectTimeout = builder.connectTimeout;
        readTimeout = builder.readTimeout;
        context = builder.context;
        logEnabled = builder.logEnabled;
        this.assetsDir = builder.assetsDir;
        this.trustManager = builder.trustManager;
        this.sslSocketFactory = builder.sslSocketFactory;
        this.allowAllHosts = builder.allowAllHosts;
        this.urlFilter = builder.urlFilter;
        this.useAssetList = builder.useAssetList;
        this.dns = builder.dns;

        buildClient();

        // AssetCache is a process-wide singleton, so the most recent interceptor built with an
        // assets directory decides its context and settings for every interceptor.
        if (hasAssetDir()) {
            initAssetCache();
        }
    }

    /**
     * Name of the request header that carries cacheType.ordinal() on HTML requests sent through
     * OkHttp.
     */
    public static final String cacheTypeHeader = StringDecoder.decode(new byte[]{}, new byte[]{});

    private boolean hasLocalCache() {
        return localCacheDir != null;
    }

    private boolean hasAssetDir() {
        return assetsDir != null;
    }

    private void initAssetCache() {
        AssetCache.getInstance().init(context).setAssetsDir(assetsDir).setUseAssetList(useAssetList);
    }

    private void buildClient() {
        // Uses the Builder's default size unless it was changed: 1024 * 1024 * 100 = 104,857,600
        // bytes.
        Cache cache = new Cache(cacheDir, cacheSize);
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .cache(cache)
                .connectTimeout(connectTimeout, TimeUnit.SECONDS)
                .readTimeout(readTimeout, TimeUnit.SECONDS)
                .addNetworkInterceptor(new CacheHeaderInterceptor());
        if (allowAllHosts) {
            // The installed verifier delegates to HttpsURLConnection's default verifier, so a
            // hostname passes exactly when default verification passes.
            builder.hostnameVerifier(new HostnameVerifier() {
                @Override
                public boolean verify(String hostname, SSLSession session) {
                    return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
                }
            });
        }
        // OkHttp takes the factory and trust manager as a pair. The Builder already drops a pair
        // that has a null half.
        if (sslSocketFactory != null && trustManager != null) {
            builder.sslSocketFactory(sslSocketFactory, trustManager);
        }
        if (dns != null) {
            builder.dns(dns);
        }
        okHttpClient = builder.build();
    }

    @Override
    public WebResourceResponse interceptRequest(WebResourceRequest request) {
        // Uses the WebView request's own headers. buildResponse may add the cache-type header to
        // this map.
        String url = request.getUrl().toString();
        Map<String, String> headers = request.getRequestHeaders();
        return buildResponse(url, headers);
    }


    /**
     * Builds a new mutable HashMap from the values recorded by loadUrl, under header names from
     * StringDecoder. Because the map is mutable, buildResponse can put into it safely.
     */
    private Map<String, String> buildHeaders() {
        Map<String, String> headers = new HashMap<>();
        if (!TextUtils.isEmpty(cookie)) {
            headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}), cookie);
        }
        if (!TextUtils.isEmpty(url)) {
            headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}), url);
        }
        if (!TextUtils.isEmpty(userAgent)) {
            headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}), userAgent);
        }
        return headers;
    }

    @Override
    public WebResourceResponse interceptRequest(String url) {
        Map<String, String> headers = buildHeaders();
        return buildResponse(url, headers);
    }

    /**
     * Returns false for an empty URL, a URL without the required StringDecoder prefix, a URL the
     * optional urlFilter declines, a URL with no path, or a path that cacheConfig.canCache
     * rejects. A false result makes buildResponse return null.
     */
    private boolean shouldIntercept(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        if (!url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return false;
        }
        if (urlFilter != null) {
            if (!urlFilter.interceptor(url)) {
                return false;
            }
        }
        String path = UrlUtils.getPath(url);
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        if (!cacheConfig.canCache(path)) {
            return false;
        }
        return true;
    }

    @Override
    public void loadUrl(WebView view, String url) {
        // Invalid URLs are dropped without loading anything and without changing the recorded url,
        // cookie or userAgent.
        if (!isValidUrl(url)) {
            return;
        }
        view.loadUrl(url);
        // Reports the load to the SensorsData analytics helper after the WebView has started it.
        SensorsDataAutoTrackHelper.loadUrl2(view, url);
        // Records the URL the WebView reports after loadUrl, rather than the argument, along with
        // that URL's cookie and the WebView's user agent.
        this.url = view.getUrl();
        this.cookie = HttpUtils.getCookie(this.url);
        this.userAgent = view.getSettings().getUserAgentString();

    }

    @Override
    public void loadUrl(String url, String userAgent) {
        if (!isValidUrl(url)) {
            return;
        }
        this.url = url;
        this.cookie = HttpUtils.getCookie(this.url);
        this.userAgent = userAgent;
    }

    @Override
    public void loadUrl(String url, Map<String, String> headers, String userAgent) {
        // Same as the two-argument overload: only url, its cookie and userAgent are stored.
        if (!isValidUrl(url)) {
            return;
        }
        this.url = url;
        this.cookie = HttpUtils.getCookie(this.url);
        this.userAgent = userAgent;
    }

    @Override
    public void loadUrl(WebView view, String url, Map<String, String> headers) {
        if (!isValidUrl(url)) {
            return;
        }
        view.loadUrl(url, headers);
        SensorsDataAutoTrackHelper.loadUrl2(view, url, headers);
        this.url = view.getUrl();
        this.cookie = HttpUtils.getCookie(this.url);
        this.userAgent = view.getSettings().getUserAgentString();
    }

    @Override
    public void clearCache() {
        // Clears only the OkHttp cache directory and stops the asset scan, which also empties the
        // scanned list. The offline-package directory is left as it is.
        CacheCleaner.clear(cacheDir.getAbsolutePath(), false);
        AssetCache.getInstance().stop();
    }

    /**
     * 设置缓存类型
     *
     * @param isForce true为FORCE，false为NORMAL
     */
    @Override
    public void enableForce(boolean isForce) {
        // Takes effect on the next request. Choosing NORMAL turns interception off entirely.
        if (isForce) {
            cacheType = CacheType.FORCE;
        } else {
            cacheType = CacheType.NORMAL;
        }
    }


    /**
     * 获取某个缓存文件
     */
    @Override
    public InputStream getCacheFile(String url) {
        return CacheFileReader.read(cacheDir, url);
    }

    /**
     * 预加载assets文件夹的文件列表
     */
    @Override
    public void initAssetsData() {
        // Starts the background asset scan only when useAssetList was set. Otherwise it does
        // nothing.
        AssetCache.getInstance().preload();
    }

    /**
     * 获取缓存目录
     *
     * @return File(缓存跟目录)
     */
    @Override
    public File getCachePath() {
        return cacheDir;
    }

    /**
     * Setters ignore null or out-of-range values, so the defaults from the constructor stay in
     * place.
     */
    public static class Builder {

        private File cacheDir;
        private File localCacheDir;
        private long cacheSize;
        private long connectTimeout;
        private long readTimeout;
        private CacheExtensionConfig cacheConfig;
        private Context context;
        private boolean logEnabled;
        private CacheType cacheType;
        private String assetsDir;
        private boolean allowAllHosts;
        private SSLSocketFactory sslSocketFactory;
        private X509TrustManager trustManager;
        private boolean useAssetList;
        private ResourceInterceptor urlFilter;
        private Dns dns;

        public Builder(Context context) {
            cacheSize = 1024 * 1024 * 100;
            connectTimeout = 20;
            readTimeout = 20;
            logEnabled = true;
            // Defaults to FORCE, so interception is on unless setCacheType or enableForce changes
            // it.
            cacheType = CacheType.FORCE;
            this.allowAllHosts = false;
            this.sslSocketFactory = null;
            this.trustManager = null;
            this.assetsDir = null;
            this.useAssetList = false;
            this.dns = null;
            this.context = context;
            // By default the HTTP cache lives in a subfolder, named by a StringDecoder string, of
            // the app's cache directory.
            cacheDir = new File(context.getCacheDir().toString(), StringDecoder.decode(new byte[]{}, new byte[]{}));
            cacheConfig = new CacheExtensionConfig();
        }

        /**
         * Unlike the other setters, setUrlFilter and setDns return void, so they cannot be
         * chained.
         */
        public void setUrlFilter(ResourceInterceptor urlFilter) {
            this.urlFilter = urlFilter;
        }

        public Builder allowAllHosts() {
            this.allowAllHosts = true;
            return this;
        }

        public Builder setSslSocketFactory(SSLSocketFactory sslSocketFactory, X509TrustManager x509TrustManager) {
            if (sslSocketFactory != null && x509TrustManager != null) {
                this.sslSocketFactory = sslSocketFactory;
                this.trustManager = x509TrustManager;
            }
            return this;
        }

        /**
         * 设置缓存目录
         */
        public Builder setCacheDir(File cacheDir) {
            if (cacheDir != null) {
                this.cacheDir = cacheDir;
            }
            return this;
        }

        /**
         * 设置本地离线包目录
         */
        public Builder setLocalCacheDir(File localCacheDir) {
            if (localCacheDir != null) {
                this.localCacheDir = localCacheDir;
            }
            return this;
        }

        /**
         * 设置缓存大小 default: 100 Mb
         */
        public Builder setCacheSize(long size) {

            // Sizes of 1024 bytes or less are ignored. For example, setCacheSize(512) keeps the
            // 100 MB default.
            if (size > 1024) {
                this.cacheSize = size;
            }
            return this;
        }

        /**
         * 设置 读取超时 单位:秒  default: 20 s
         */
        public Builder setReadTimeout(long readTimeout) {
            // Zero is accepted, and OkHttp treats a zero timeout as no timeout. Negative values
            // keep the previous setting.
            if (readTimeout >= 0) {
                this.readTimeout = readTimeout;
            }
            return this;
        }

        /**
         * 设置 连接超时 单位:秒 default: 20 s
         */
        public Builder setConnectTimeout(long connectTimeout) {
            if (connectTimeout >= 0) {
                this.connectTimeout = connectTimeout;
            }
            return this;
        }

        /**
         * 设置 缓存配置
         */
        public Builder setCacheConfig(CacheExtensionConfig cacheConfig) {
            if (cacheConfig != null) {
                this.cacheConfig = cacheConfig;
            }
            return this;
        }

        /**
         * 设置 是否打印调试信息 default: true
         */
        public Builder setLogEnabled(boolean logEnabled) {
            this.logEnabled = logEnabled;
            return this;
        }

        public Builder setCacheType(CacheType cacheType) {
            this.cacheType = cacheType;
            return this;
        }

        /**
         * 设置 是否使用扫描assets目录得到的文件列表 default：false
         *
         * @param useAssetList true表示按扫描得到的列表匹配；false表示直接按路径打开assets中的文件。
         */
        public Builder setUseAssetList(boolean useAssetList) {
            this.useAssetList = useAssetList;
            return this;
        }

        /**
         * 设置 assets中的文件夹路径
         */
        public Builder setAssetsDir(String assetsDir) {
            if (assetsDir != null) {
                this.assetsDir = assetsDir;
            }
            return this;
        }

        public void setDns(Dns dns) {
            this.dns = dns;
        }

        public WebViewRequestInterceptor build() {
            return new MyWebViewCacheInterceptor(this);
        }
    }


    /**
     * Uses addHeader, which appends, so a name already on the builder gets a second value instead
     * of being replaced. A null map adds nothing.
     */
    public void addHeaders(Request.Builder builder, Map<String, String> headers) {
        if (headers == null) {
            return;
        }
        Iterator<Map.Entry<String, String>> it = headers.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, String> entry = it.next();
            builder.addHeader(entry.getKey(), entry.getValue());
        }

    }


    /**
     * Returns null whenever WebView should load the resource itself: in NORMAL mode, for URLs that
     * shouldIntercept rejects, on an offline cache miss, on a status or reason phrase the platform
     * rejects, and on IOException. Otherwise it returns the first hit from the offline package,
     * the assets or OkHttp.
     */
    private WebResourceResponse buildResponse(String url, Map<String, String> headers) {
        WebResourceResponse response = null;
        if (cacheType == CacheType.NORMAL) {
            return response;
        }

        if (!shouldIntercept(url)) {
            return null;
        }

        if (hasLocalCache()) {
            // The offline package takes priority over assets and the network.
            File file = DynamicCacheLoader.getInstance().getResByUrl(localCacheDir, url);
            if (file != null) {
                CacheLog.debugIf(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), url), logEnabled);
                String mime = UrlUtils.getMimeType(url);
                InputStream localCache = null;
                try {
                    // If opening the file fails, localCache stays null and the response is still
                    // returned, with no body.
                    localCache = new FileInputStream(file);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                response = new WebResourceResponse(mime, "", localCache);
                return response;
            }
        }
        ///检测asset目录下是否存在
        if (hasAssetDir()) {
            InputStream inputStream = AssetCache.getInstance().openAsset(url);
            if (inputStream != null) {
                CacheLog.debugIf(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), url), logEnabled);
                String mime = UrlUtils.getMimeType(url);
                response = new WebResourceResponse(mime, "", inputStream);
                return response;
            }
        }

        try {
            Request.Builder requestBuilder = new Request.Builder().url(url);
            String path = UrlUtils.getPath(url);

            // Only HTML paths get the cache-type header, which CacheHeaderInterceptor reads when
            // the request reaches the network.
            if (cacheConfig.isHtml(path)) {
                headers.put(cacheTypeHeader, "" + cacheType.ordinal());
            }
            addHeaders(requestBuilder, headers);

            // Offline, FORCE_CACHE makes OkHttp answer only from the disk Cache. A cache miss then
            // comes back as a 504 response instead of an exception.
            if (!HttpUtils.isNetworkConnected(context)) {
                requestBuilder.cacheControl(CacheControl.FORCE_CACHE);
            }
            Request request = requestBuilder.build();
            // A blocking call, made on whatever thread WebView uses for interception.
            Response networkResponse = okHttpClient.newCall(request).execute();
            // A non-null cacheResponse means the disk Cache supplied the response, at least in
            // part. Only the log message differs between the two branches.
            if (networkResponse.cacheResponse() != null) {
                CacheLog.debugIf(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), url), logEnabled);
            } else {
                CacheLog.debugIf(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), url), logEnabled);
            }
            String mime = UrlUtils.getMimeType(url);
            response = new WebResourceResponse(mime, "", networkResponse.body().byteStream());

            // A 504 while offline is the FORCE_CACHE miss described above. Returning null lets
            // WebView handle the URL itself.
            if (networkResponse.code() == 504 && !HttpUtils.isNetworkConnected(context)) {
                return null;
            }

            // setStatusCodeAndReasonPhrase and setResponseHeaders exist only from API 21, so older
            // versions keep the default status and no headers.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                try {
                    // The platform rejects an empty reason phrase, hence the StringDecoder
                    // fallback. It also rejects codes outside 100–599 and codes in the 3xx range,
                    // such as redirects, and the catch below returns null in those cases.
                    response.setStatusCodeAndReasonPhrase(networkResponse.code(), TextUtils.isEmpty(networkResponse.message()) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : networkResponse.message());
                } catch (Exception e) {
                    return null;
                }
                // OkHttp's multi-valued header map is collapsed to one value per name, because
                // WebResourceResponse takes a Map of String to String.
                response.setResponseHeaders(HttpUtils.toSingleValueMap(networkResponse.headers().toMultimap()));
            }
        } catch (IOException e) {
            e.printStackTrace();
            CacheLog.debugIf(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), url, e.getMessage()), logEnabled);
            response = null;
        }
        return response;
    }

     /**
      * Delegates to URLUtil.isValidUrl. Every loadUrl overload returns early when this is false.
      */
     boolean isValidUrl(String url) {
        return URLUtil.isValidUrl(url);
    }


}
