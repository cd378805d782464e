/*
 * Writes bitmaps and UTF-8 text to paths, decodes bytes as UTF-8, and deletes files or whole
 * directory trees. The writers create missing parent directories first. The writing and deleting
 * methods report their outcome as a boolean instead of throwing I/O errors.
 */
package com.syvetor.base.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * 图片保存，文本文件读写与删除
 */
public class FileUtils {

    /**
     * 把图片写到 imagePath；saveToGallery 为 true 时再登记到系统图库
     */
    public static boolean saveBitmapToGallery(Context context, Bitmap bitmap, boolean saveToGallery,
                                              String imagePath, String fileName, Bitmap.CompressFormat format) {
        if (context == null || bitmap == null || imagePath == null) {
            return false;
        }
        File file = new File(imagePath);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            // The result of mkdirs is not checked. A directory that could not be made shows up as
            // an IOException from the FileOutputStream below, which gives false.
            parent.mkdirs();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // Quality 100 matters only for lossy formats such as JPEG.
            bitmap.compress(format, 100, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Gallery registration starts only after the stream is closed. Its failures are printed
        // and the method still returns true. fileName is used only here, as the media title.
        if (saveToGallery) {
            try {
                MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), fileName, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The scan broadcast is sent even when insertImage threw.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        }
        return true;
    }

    /** 把字节按 UTF-8 解成文本 */
    public static String readTextFile(byte[] data) {
        if (data == null) {
            return "";
        }
        // Invalid UTF-8 sequences are replaced, not rejected, so a non-null array never makes this
        // throw.
        return new String(data, StandardCharsets.UTF_8);
    }

    /** 写文本文件，append 为 true 时追加；需要时创建上级目录 */
    public static boolean writeTextFile(String filePath, String content, boolean append) {
        if (filePath == null) {
            return false;
        }
        File file = new File(filePath);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        OutputStream out = null;
        try {
            // With append false an existing file is truncated. For example, writeTextFile(p, null,
            // false) writes zero bytes, leaves p empty and returns true.
            out = new FileOutputStream(file, append);
            out.write((content == null ? "" : content).getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /** 删除文件，或递归删除目录 */
    public static boolean deleteFileOrDir(String path) {
        if (path == null) {
            return false;
        }
        return delete(new File(path));
    }

    private static boolean delete(File file) {
        // A missing path counts as already deleted, so deleting twice returns true both times.
        if (!file.exists()) {
            return true;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    // Child results are ignored. If any child survives, the directory is not empty
                    // and its own delete below returns false. listFiles returns null on an I/O
                    // error, and then only the directory delete is tried.
                    delete(child);
                }
            }
        }
        return file.delete();
    }
}
