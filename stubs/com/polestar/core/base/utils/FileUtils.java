/** Stand-in for the maker's SDK (com.polestar.core): folder and file-name helpers. */
package com.polestar.core.base.utils;

public final class FileUtils {

    private FileUtils() {
    }

    public static void ensureDir(String path) {
        if (path != null) {
            new java.io.File(path).mkdirs();
        }
    }

    /** The name with every character a file name can't hold replaced by '_'. */
    public static String normalizeFileName(String name) {
        if (name == null) {
            return null;
        }
        return name.replaceAll("[\\\\/:*?\"<>|\\s]", "_");
    }
}
