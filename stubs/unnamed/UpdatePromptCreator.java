/**
 * Stand-in for the update-plugin library (org.lzh.framework.updatepluginlib, not served): asks the user
 * whether to download the update; the subclass answers with sendConfirm() or sendCancel().
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;

public abstract class UpdatePromptCreator {

    UpdateBuilder builder;

    /** Shows the prompt; a returned dialog is shown by the update. */
    public abstract Dialog create(Activity activity);

    public void sendConfirm() {
        UpdateBuilder current = builder;
        builder = null;
        if (current != null) {
            current.download(true);
        }
    }

    public void sendCancel() {
        builder = null;
    }
}
