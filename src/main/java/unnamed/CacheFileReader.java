/*
 * Opens the cached response body for a URL from an OkHttp disk cache directory. The URL is parsed
 * and hashed with Cache.key, and the file named by that key plus ".1" is opened. Every failure
 * yields null rather than an exception, so callers must null-check the stream and close it
 * themselves.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

import okhttp3.Cache;
import okhttp3.HttpUrl;

/**
 * 读取 OkHttp 磁盘缓存里某个地址的响应体（缓存目录里的 "key.1" 文件）
 */
public class CacheFileReader {

    private static final String BODY_SUFFIX = ".1";

    public static InputStream read(File cacheDir, String url) {
        if (cacheDir == null || url == null) {
            return null;
        }
        HttpUrl httpUrl = HttpUrl.parse(url);
        // HttpUrl.parse returns null for text that is not an http or https URL, so such input
        // stops here.
        if (httpUrl == null) {
            return null;
        }
        File body = new File(cacheDir, Cache.key(httpUrl) + BODY_SUFFIX);
        if (!body.exists()) {
            return null;
        }
        try {
            return new FileInputStream(body);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }
}
