/**
 * Stand-in for the maker's SDK (com.polestar.core): host and URL helpers. The host is the project's own
 * setting (the backend host NetRequestParams gives, AppConfigKeys.HOST from the settings file); URLs are the host and the given parts joined by "/".
 */
package com.polestar.core.base.net;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.syvetor.business.net.NetRequestParams;

import unnamed.AppConfig;

public final class NetUrlUtils {

    private NetUrlUtils() {
    }

    public static String getHost() {
        return trim(NetRequestParams.getHost(AppConfig.isDebug()));
    }

    public static String getBaseHost() {
        return getHost();
    }

    public static String getDefaultHost() {
        return getHost();
    }

    public static String buildUrl(String host, String path, String url) {
        return join(host, path, url);
    }

    public static String getUrl(String host, String servicePath, String path) {
        return join(host, servicePath, path);
    }

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    private static String join(String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            String p = trim(part);
            if (TextUtils.isEmpty(p)) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append('/');
            }
            sb.append(p);
        }
        return sb.toString();
    }

    private static String trim(String s) {
        if (s == null) {
            return "";
        }
        int start = 0;
        int end = s.length();
        while (start < end && s.charAt(start) == '/') {
            start++;
        }
        while (end > start && s.charAt(end - 1) == '/') {
            end--;
        }
        return s.substring(start, end);
    }
}
