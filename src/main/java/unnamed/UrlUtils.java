/*
 * Reads the file extension from a URL and maps it to a MIME type through Android's MimeTypeMap.
 */
package unnamed;

import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.util.Locale;

/**
 * 网页缓存用的地址工具
 */
public class UrlUtils {

    /** 地址路径的扩展名（小写，不含点），缓存配置按它判断能否缓存、是否 html */
    public static String getPath(String url) {
        if (TextUtils.isEmpty(url)) {
            // Empty or null input gives an empty string rather than null.
            return "";
        }
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        // Lowercasing with Locale.ROOT keeps the letters the same whatever the device's language.
        return extension == null ? "" : extension.toLowerCase(Locale.ROOT);
    }

    /** 按扩展名得到 MIME 类型，未知时为 null */
    public static String getMimeType(String url) {
        String extension = getPath(url);
        if (TextUtils.isEmpty(extension)) {
            return null;
        }
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
    }
}
