/*
 * Static helpers for the web cache's requests. They read a URL's WebView cookie, check
 * connectivity through DeviceInfoUtils, and flatten multi-valued response headers.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.CookieManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 网页缓存请求用到的 HTTP 小工具
 */
public class HttpUtils {

    /** WebView 里该地址的 Cookie */
    public static String getCookie(String url) {
        // A null or empty URL returns "" without touching CookieManager. Any exception from
        // CookieManager also gives "".
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        try {
            return CookieManager.getInstance().getCookie(url);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static boolean isNetworkConnected(Context context) {
        return DeviceInfoUtils.isNetworkConnected(context);
    }

    /** 多值响应头合成单值（逗号分隔），给 WebResourceResponse 用 */
    public static Map<String, String> toSingleValueMap(Map<String, List<String>> headers) {
        Map<String, String> result = new HashMap<>();
        if (headers == null) {
            return result;
        }
        for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
            // Entries with a null key or null value list are dropped. An example of a null key is
            // the status line that HttpURLConnection reports.
            if (entry.getKey() == null || entry.getValue() == null) {
                continue;
            }
            // Values are joined in list order, so ["a", "b"] becomes "a,b".
            result.put(entry.getKey(), TextUtils.join(",", entry.getValue()));
        }
        return result;
    }
}
