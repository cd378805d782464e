/*
 * Shows one semi-transparent text bar across the top of an activity's content view. The first
 * showTip creates the bar, and later calls only replace its text. dismiss detaches the bar and
 * drops the reference, so the next showTip builds a new one.
 */
package com.syvetor.business.view;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 看广告时盖在页面顶部的提示条，显示页面传来的两段文字
 */
public class AdTipView {

    private final Activity activity;
    private TextView tipView;

    public AdTipView(Activity activity) {
        this.activity = activity;
    }

    /**
     * @param position 广告位（提示条不区分广告位）
     */
    public void showTip(String position, String title, String content) {
        // Skips activities that are finishing, so no view is added to a window that is closing.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (tipView == null) {
            tipView = new TextView(activity);
            tipView.setGravity(Gravity.CENTER);
            tipView.setTextColor(Color.WHITE);
            tipView.setBackgroundColor(0x99000000);
            // Converts 12dp to pixels, e.g. 36 px at density 3.
            int padding = (int) (12 * activity.getResources().getDisplayMetrics().density);
            tipView.setPadding(padding, padding, padding, padding);
            ViewGroup root = activity.findViewById(android.R.id.content);
            root.addView(tipView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        }
        // Shows the title only, the content only, or both on two lines; when content is empty the
        // title is shown as it is.
        tipView.setText(TextUtils.isEmpty(content) ? title
                : TextUtils.isEmpty(title) ? content : title + "\n" + content);
    }

    public void dismiss() {
        if (tipView != null && tipView.getParent() instanceof ViewGroup) {
            ((ViewGroup) tipView.getParent()).removeView(tipView);
        }
        tipView = null;
    }
}
