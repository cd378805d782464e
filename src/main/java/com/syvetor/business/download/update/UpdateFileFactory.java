/*
 * Gives the update library the files an update is written to. Both methods clear and recreate one
 * cache directory, then return a file in it named from a decoded prefix plus the version name.
 * Neither method creates the file itself, only its path.
 */
package com.syvetor.business.download.update;

import android.content.Context;

import com.syvetor.base.utils.FileUtils;
import com.syvetor.vipgift.StringDecoder;

import java.io.File;

import unnamed.UpdateFileProvider;
import unnamed.UpdateInfo;

public class UpdateFileFactory extends UpdateFileProvider {

  /**
   * The update directory lives under external cache, or under internal cache when
   * getExternalCacheDir returns null, for example when external storage is not mounted.
   */
  private File getUpdateDir() {
    Context context = org.lzh.framework.updatepluginlib.util.ActivityManager.get().getApplicationContext();
    File cacheDir = context.getExternalCacheDir();
    if (cacheDir == null) {
      cacheDir = context.getCacheDir();
    }
    return new File(cacheDir, StringDecoder.decode(new byte[]{}, new byte[]{}));
  }

  @Override
  public File createTempFile(UpdateInfo info) {
     File dir = getUpdateDir();
     // Each call deletes the whole directory first, so every file from an earlier call, of either
     // method, is gone before the new path is handed out.
     FileUtils.deleteFileOrDir(getUpdateDir().getAbsolutePath());
     // The directory is recreated after the delete so the caller can write the returned file
     // straight away.
     dir.mkdirs();
     return new File(dir, StringDecoder.decode(new byte[]{}, new byte[]{}) + info.getVersionName());
  }

  @Override
  public File createDownloadFile(UpdateInfo info) {
    File dir = getUpdateDir();
    FileUtils.deleteFileOrDir(getUpdateDir().getAbsolutePath());
    dir.mkdirs();
    return new File(dir, StringDecoder.decode(new byte[]{}, new byte[]{}) + info.getVersionName());
  }
}
