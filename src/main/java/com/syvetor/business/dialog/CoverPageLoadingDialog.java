/*
 * A full-screen cover dialog built in code: a title over an optional spinner, laid out top to
 * bottom and filling the screen, and closed with the back key only when autoHide is set.
 */
package com.syvetor.business.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 盖住整页的加载弹窗：标题、可选的转圈，autoHide 时可被返回键关闭
 */
public class CoverPageLoadingDialog extends Dialog {

    public CoverPageLoadingDialog(Activity activity, String title, boolean showLoading, boolean autoHide) {
        // The full-screen no-title theme lets the dialog cover the whole page, status bar
        // included.
        super(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView titleView = new TextView(activity);
        titleView.setText(title);
        layout.addView(titleView);
        ProgressBar progressBar = new ProgressBar(activity);
        // GONE rather than INVISIBLE, so a hidden spinner takes no space and the title stays
        // alone.
        progressBar.setVisibility(showLoading ? View.VISIBLE : View.GONE);
        layout.addView(progressBar);
        setContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // With autoHide false, the back key does nothing and the dialog stays until code dismisses
        // it.
        setCancelable(autoHide);
    }
}
