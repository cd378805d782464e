/**
 * Stand-in for the update-plugin library (org.lzh.framework.updatepluginlib, not served): asks the user
 * whether to install the downloaded file; the subclass answers with sendConfirm() or sendCancel().
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;

public abstract class InstallPromptCreator {

    UpdateBuilder builder;

    /** Shows the prompt; a returned dialog is shown by the update. */
    public abstract Dialog create(Activity activity);

    public void sendConfirm() {
        UpdateBuilder current = builder;
        builder = null;
        if (current != null) {
            current.install();
        }
    }

    public void sendCancel() {
        builder = null;
    }
}
