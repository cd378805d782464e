/**
 * Stand-in for the update-plugin library (org.lzh.framework.updatepluginlib, not served): callbacks of one
 * download, called on the main thread.
 */
package unnamed;

import java.io.File;

public interface DownloadCallback {

    void onDownloadStart();

    void onDownloadProgress(long current, long total);

    void onDownloadComplete(File file);

    void onDownloadError(Throwable throwable);
}
