/*
 * Chooses where update files are stored: a subdirectory under the external cache, or under the
 * internal cache when external storage is unavailable. The create methods build a file name from a
 * decoded prefix plus the version name, make the directory, and queue a background deletion of
 * every other plain file in it. Because temp and download names differ, creating one schedules
 * deletion of the other for the same version. The deletion runs on TaskExecutor, so it may finish
 * before or after the caller writes the returned file; that file itself is never deleted.
 */
package com.syvetor.business.download.update;

import java.io.File;

import com.syvetor.business.utils.AppHelper;
import com.syvetor.vipgift.StringDecoder;

import unnamed.TaskExecutor;
import unnamed.UpdateFileProvider;
import unnamed.UpdateInfo;

public class UpdateFileCache extends UpdateFileProvider {

  private final String subDir;

  public UpdateFileCache(String subDir) {
    this.subDir = subDir;
  }

  public static File getCacheFile(String subDir) {
    // getExternalCacheDir returns null when external storage is unavailable; the internal cache
    // dir is the fallback.
    File dir = AppHelper.getContext().getExternalCacheDir();
    if (dir == null) {
      dir = AppHelper.getContext().getCacheDir();
    }
    // The decoded suffix is appended to the cache path as a string, and subDir becomes a child of
    // the result.
    return new File(dir.getAbsolutePath() + StringDecoder.decode(new byte[]{}, new byte[]{}), subDir);
  }

  public static String buildTempName(String versionName) {
    return StringDecoder.decode(new byte[]{}, new byte[]{}) + versionName;
  }

  public static String buildDownloadName(String versionName) {
    return StringDecoder.decode(new byte[]{}, new byte[]{}) + versionName;
  }

  @Override
  public File createTempFile(UpdateInfo info) {
    File dir = prepareDir(buildTempName(info.getVersionName()));
    // mkdirs runs after the cleanup is queued; if the directory does not exist yet when cleanup
    // runs, listFiles returns null and nothing is deleted.
    dir.mkdirs();
    return new File(dir, buildTempName(info.getVersionName()));
  }

  @Override
  public File createDownloadFile(UpdateInfo info) {
    File dir = prepareDir(buildDownloadName(info.getVersionName()));
    dir.mkdirs();
    return new File(dir, buildDownloadName(info.getVersionName()));
  }

  private File prepareDir(String curFileName) {
    File parent = getCacheFile(subDir);
    TaskExecutor.getInstance().execute(() -> deleteOldFiles(parent, curFileName));
    return parent;
  }

  private static void deleteOldFiles(File parent, String curFileName) {
    File[] files = parent.listFiles();
    // listFiles returns null for a missing directory or an I/O error, so there is nothing to
    // delete.
    if (files == null) return;
    for (File file : files) {
      // Subdirectories are kept. Only the file whose name matches exactly survives, so with
      // curFileName "x1", files "x1" and "y1" leave only "x1".
      if (!file.isDirectory() && !file.getName().equals(curFileName)) {
        file.delete();
      }
    }
  }
}
