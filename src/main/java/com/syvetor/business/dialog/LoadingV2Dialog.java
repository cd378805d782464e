/*
 * A loading dialog with a spinner under an image slot that stays empty until setImageUrl loads a
 * picture into it through Glide.
 */
package com.syvetor.business.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.syvetor.business.R;

/**
 * 加载中弹窗：转圈，可带一张加载图片
 */
public class LoadingV2Dialog extends Dialog {

    /**
     * Kept as a field so setImageUrl can load into it after construction.
     */
    private final ImageView imageView;

    public LoadingV2Dialog(Activity activity) {
        super(activity, R.style.customDialog);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        imageView = new ImageView(activity);
        layout.addView(imageView);
        layout.addView(new ProgressBar(activity));
        setContentView(layout);
    }

    public void setImageUrl(String url) {
        // A null or empty url leaves the image as it is, and Glide is never called.
        if (!TextUtils.isEmpty(url)) {
            Glide.with(getContext()).load(url).into(imageView);
        }
    }
}
