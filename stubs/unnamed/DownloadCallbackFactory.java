/**
 * Stand-in for the update-plugin library (org.lzh.framework.updatepluginlib, not served): makes the
 * callback of a download. mClient is the running update (set before create), whose complete handler
 * goes on to the install prompt.
 */
package unnamed;

import android.app.Activity;

public abstract class DownloadCallbackFactory {

    protected UpdateBuilder mClient;

    public abstract DownloadCallback create(UpdateBuilder updateBuilder, Activity activity);
}
