/** Stand-in for the maker's SDK (com.polestar.core): makes a plain toast. */
package com.polestar.core.base.utils.toast;

import android.content.Context;
import android.widget.Toast;

public final class ToastUtils {

    private ToastUtils() {
    }

    public static Toast makeText(Context context, String text, int duration) {
        return Toast.makeText(context, text, duration);
    }
}
