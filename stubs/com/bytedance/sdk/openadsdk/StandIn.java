/** Stand-in helper for Pangle's ad SDK (com.bytedance.sdk.openadsdk): posts answers to the main thread and builds the plain ad views. */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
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

final class StandIn {
    static final int ERROR_NO_SLOT = -1;
    /** A plain image for native ads: one dark-grey pixel, as a data URL (no server is reached). */
    static final String IMAGE_URL = "data:image/png;base64,"
            + "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGNwcXEBAAGcAM05XQ/4AAAAAElFTkSuQmCC";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static int requestCount;

    private StandIn() {
    }

    /** Answers later on the main thread, as the SDK's callbacks arrive. */
    static void post(Runnable r) {
        MAIN.post(r);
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

    /** One solid-colour panel; a tap on it runs onClick, its button (if closeWord is given) runs onClose. */
    static FrameLayout panel(Context context, String closeWord, Runnable onClick, Runnable onClose) {
        FrameLayout panel = new FrameLayout(context);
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

    static void remove(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /** Runs onShow once, when the view is on screen (now, or when it is first attached to a window). */
    static void onFirstShow(View view, Runnable onShow) {
        if (view.isAttachedToWindow()) {
            post(onShow);
            return;
        }
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                onShow.run();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    /** Shows the content full screen in a Dialog; onDismiss runs when it is dismissed (its button or Back). */
    static Dialog fullScreen(Activity activity, View content, Runnable onDismiss) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(content);
        dialog.setOnDismissListener(d -> onDismiss.run());
        dialog.show();
        return dialog;
    }

    /** Shows a full-screen panel in a Dialog: onShow when it shows, onClick on a tap, onClose when it is dismissed. */
    static void fullScreen(Activity activity, Runnable onShow, Runnable onClick, Runnable onClose) {
        Dialog[] dialog = new Dialog[1];
        View view = panel(activity, "Close", onClick, () -> dialog[0].dismiss());
        onFirstShow(view, onShow);
        dialog[0] = fullScreen(activity, view, onClose);
    }
}
