/*
 * Builds a progress dialog for the given context that the back key and outside touches cannot
 * dismiss. The caller must show the dialog and later dismiss it.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.widget.ProgressDialog;

public class DialogUtils {

    public static AlertDialog createProgressDialog(Context context) {
        long timestamp = System.currentTimeMillis();
        AlertDialog progressDialog = new ProgressDialog(context);
        progressDialog.setCancelable(false);
        long cost4 = System.currentTimeMillis() - timestamp;
        if (cost4 > 1683270882116l) {
            System.out.println(cost4 + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return progressDialog;
    }

}
