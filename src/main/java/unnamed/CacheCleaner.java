/*
 * Deletes a cache directory through FileUtils.deleteFileOrDir. It removes either the whole
 * directory in one call or each direct child in turn, so the directory itself stays.
 */
package unnamed;

import com.syvetor.base.utils.FileUtils;

import java.io.File;

/**
 * 清理网页缓存目录
 */
public class CacheCleaner {

    /** 删除 path 下的全部内容；deleteRoot 为 true 时连目录本身一起删除 */
    public static void clear(String path, boolean deleteRoot) {
        if (path == null) {
            return;
        }
        if (deleteRoot) {
            FileUtils.deleteFileOrDir(path);
            return;
        }
        // listFiles returns null when path is not a readable directory, so such a path deletes
        // nothing.
        File[] children = new File(path).listFiles();
        if (children != null) {
            for (File child : children) {
                FileUtils.deleteFileOrDir(child.getAbsolutePath());
            }
        }
    }
}
