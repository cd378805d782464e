/** Stand-in helper for Pangle's ad SDK (com.bytedance.sdk.openadsdk): posts answers to the main thread and builds the plain ad views. */
package com.bytedance.sdk.openadsdk;

import adstandin.AdStandIn;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

final class StandIn extends AdStandIn {
    static final int ERROR_NO_SLOT = -1;
    private static int requestCount;

    private StandIn() {
    }

    static boolean canServe(AdSlot slot) {
        return slot != null && slot.codeId != null && slot.codeId.length() > 0;
    }

    /** The extra info of a loaded ad: the request id made for it. */
    static Map<String, Object> extraInfo(AdSlot slot) {
        Map<String, Object> info = new HashMap<>();
        info.put("request_id", slot.codeId + "-" + (++requestCount));
        return info;
    }

    /** Shows the content full screen in a Dialog; onDismiss runs when it is dismissed (its button or Back). */
    static Dialog fullScreen(Activity activity, View content, Runnable onDismiss) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(content);
        dialog.setOnDismissListener(d -> onDismiss.run());
        dialog.show();
        return dialog;
    }

}
