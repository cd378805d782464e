/**
 * Stand-in for CacheWebView's DynamicCacheLoader (ren.yale.android:cachewebviewlib, not served): finds the
 * file for a URL in a local (offline package) folder, matching the URL path's end against file names.
 */
package ren.yale.android.cachewebviewlib;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

public class DynamicCacheLoader {

    private static final DynamicCacheLoader INSTANCE = new DynamicCacheLoader();

    public static DynamicCacheLoader getInstance() {
        return INSTANCE;
    }

    public File getResByUrl(File dir, String url) {
        String path;
        try {
            path = new URL(url).getPath();
        } catch (MalformedURLException e) {
            return null;
        }
        if (path.isEmpty() || path.equals("/")) {
            return null;
        }
        return find(dir, path);
    }

    private static File find(File file, String path) {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children == null) {
                return null;
            }
            for (File child : children) {
                File found = find(child, path);
                if (found != null) {
                    return found;
                }
            }
            return null;
        }
        return path.endsWith("/" + file.getName()) ? file : null;
    }
}
