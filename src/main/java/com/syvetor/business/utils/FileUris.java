/*
 * Turns files into URIs that can be put on intents. On Android N (API 24) and later it uses a
 * VipGiftFileProvider URI with grant flags; earlier versions get a plain file URI. getUri and
 * getFileUri build the URI, and grantFileIntent sets it on an intent. setIntentDataAndFlags and
 * addIntentFlags apply the same flag rule to a URI the caller already has. getOrCreateFile makes
 * sure a file exists at a path.
 */
package com.syvetor.business.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.syvetor.business.fileprovider.VipGiftFileProvider;

import java.io.File;

public class FileUris {
    private FileUris() {

    }

    public static Uri getUri(Context context, File file) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? getFileUri(context, file) : Uri.fromFile(file);
    }

    public static Uri getFileUri(Context context, File file) {
        // The authority is the package name followed by a decoded suffix.
        return VipGiftFileProvider.getUriForFile(context,
                context.getPackageName() + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), file);
    }

    public static void grantFileIntent(Context context, Intent intent, String type, File file, boolean writePermission) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri uri = getFileUri(context, file);
            intent.setDataAndType(uri, type);
            // Grant flags matter only for the provider URI: the receiving app always gets read
            // access and gets write access only when writePermission is true.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if(writePermission){
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        } else {
            intent.setDataAndType(Uri.fromFile(file), type);
        }
    }

    public  static  void setIntentDataAndFlags( Intent intent, String type, Uri uri, boolean writePermission){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if(writePermission){
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        }
        // This runs on every API level with the caller's URI unchanged; below API 24 no grant
        // flags are added.
        intent.setDataAndType(uri, type);
    }
    public  static  void addIntentFlags(Intent intent,boolean writePermission){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if(writePermission){
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        }
    }

    public static File getOrCreateFile(String cachePath, String fileName){
        // Joins cachePath and fileName with the platform separator, then creates any missing
        // parent directories and an empty file. An exception is only printed and the same File is
        // still returned, so it may not exist on disk.
        File file = new File(cachePath + File.separator + fileName);
        if(!file.exists()){
            try {
                File parent = file.getParentFile();
                if(parent != null && !parent.exists()){
                    parent.mkdirs();
                }
                file.createNewFile();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return file;
    }
}
