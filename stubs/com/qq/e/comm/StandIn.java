/**
 * Stand-in helper for Tencent GDT's ad SDK (com.qq.e): posts answers to the main thread and builds the plain ad
 * views, the full-screen Dialog and the full-screen Activity (for shows that get no Activity). Not part of the SDK.
 */
package com.qq.e.comm;

import adstandin.AdStandIn;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

public final class StandIn extends AdStandIn {
    public static final int ERROR_NO_SLOT = -1;
    public static final String NO_SLOT = "empty position id";
    private static int requestCount;

    private StandIn() {
    }


    public static boolean canServe(String posId) {
        return posId != null && posId.length() > 0;
    }

    /** The extra info of a loaded ad: the request id made for it. */
    public static Map<String, Object> extraInfo(String posId) {
        Map<String, Object> info = new HashMap<>();
        info.put("request_id", posId + "-" + (++requestCount));
        return info;
    }

    /** Makes the layout one solid-colour panel; a tap on it runs onClick, its button (if closeWord is given) runs onClose. */
    public static <T extends FrameLayout> T dress(T panel, String closeWord, Runnable onClick, Runnable onClose) {
        Context context = panel.getContext();
        panel.setBackgroundColor(Color.DKGRAY);
        panel.setMinimumHeight((int) (60 * context.getResources().getDisplayMetrics().density));
        panel.setOnClickListener(v -> onClick.run());
        if (closeWord != null) {
            Button close = new Button(context);
            close.setText(closeWord);
            close.setOnClickListener(v -> onClose.run());
            panel.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        }
        return panel;
    }

    public static FrameLayout panel(Context context, String closeWord, Runnable onClick, Runnable onClose) {
        return dress(new FrameLayout(context), closeWord, onClick, onClose);
    }




}
