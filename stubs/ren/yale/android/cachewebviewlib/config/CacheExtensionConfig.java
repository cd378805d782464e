/**
 * Stand-in for CacheWebView's CacheExtensionConfig (ren.yale.android:cachewebviewlib, not served): the file
 * extensions of static resources that may be cached, with additions.
 */
package ren.yale.android.cachewebviewlib.config;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public class CacheExtensionConfig {

    private final Set<String> statics = new HashSet<>(Arrays.asList(
            "html", "htm", "js", "ico", "css", "png", "jpg", "jpeg", "gif", "bmp", "ttf", "woff", "woff2",
            "otf", "eot", "svg", "xml", "swf", "txt", "text", "conf", "webp"));

    private static String normalize(String extension) {
        return extension == null ? "" : extension.replace(".", "").toLowerCase(Locale.ROOT).trim();
    }

    public CacheExtensionConfig addExtension(String extension) {
        String ext = normalize(extension);
        if (!ext.isEmpty()) {
            statics.add(ext);
        }
        return this;
    }

    public boolean canCache(String extension) {
        return statics.contains(normalize(extension));
    }

    public boolean isHtml(String extension) {
        String ext = normalize(extension);
        return ext.equals("html") || ext.equals("htm");
    }
}
