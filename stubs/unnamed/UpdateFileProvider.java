/**
 * Stand-in for the update-plugin library (org.lzh.framework.updatepluginlib, not served): names the file a
 * download is written to.
 */
package unnamed;

import java.io.File;

public abstract class UpdateFileProvider {

    /** File of a download started without an update prompt. */
    public abstract File createTempFile(UpdateInfo info);

    /** File of a download the user confirmed in the update prompt. */
    public abstract File createDownloadFile(UpdateInfo info);
}
