/**
 * Shared helper of the ad networks' stand-ins (stubs/com/{baidu,bytedance,kwad,qq,sigmob}): posts answers to the
 * main thread and builds the plain ad views, the full-screen Dialog and the full-screen page (for shows that get
 * no Activity). Not part of any SDK.
 */
package adstandin;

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

public class AdStandIn {
    /** A plain image for native ads: one dark-grey pixel, as a data URL (no server is reached). */
    public static final String IMAGE_URL = "data:image/png;base64,"
            + "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGNwcXEBAAGcAM05XQ/4AAAAAElFTkSuQmCC";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    protected AdStandIn() {
    }

    /** Answers later on the main thread, as the SDK's callbacks arrive. */
    public static void post(Runnable r) {
        MAIN.post(r);
    }

    /** One solid-colour panel; a tap on it runs onClick, its button (if closeWord is given) runs onClose. */
    public static FrameLayout panel(Context context, String closeWord, Runnable onClick, Runnable onClose) {
        return dress(new FrameLayout(context), closeWord, onClick, onClose);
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

    public static void remove(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /** Runs onShow once, posted to the main thread, when the view is on screen (now, or when it is first attached to a window). */
    public static void onFirstShow(View view, Runnable onShow) {
        if (view.isAttachedToWindow()) {
            post(onShow);
            return;
        }
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                post(onShow);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    /** Shows a full-screen panel in a Dialog: onShow when it shows, onClick on a tap, onClose when it is dismissed. */
    public static Dialog fullScreen(Activity activity, Runnable onShow, Runnable onClick, Runnable onClose) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(panel(activity, "Close", onClick, dialog::dismiss));
        dialog.setOnShowListener(d -> onShow.run());
        dialog.setOnDismissListener(d -> onClose.run());
        dialog.show();
        return dialog;
    }

    /** Shows a full-screen panel in {@link StandInActivity}, for shows that are given no Activity. */
    public static void fullScreenPage(Context context, Runnable onShow, Runnable onClick, Runnable onClose) {
        StandInActivity.next = new Runnable[]{onShow, onClick, onClose};
        context.startActivity(new Intent(context, StandInActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
