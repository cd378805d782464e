/*
 * Each activity owns one lazily created loading dialog, reused by every later show. Showing is
 * skipped while the activity is finishing, and onDestroy dismisses the dialog before the base
 * teardown runs.
 */
package com.syvetor.business.activity;

import com.syvetor.business.dialog.LoadingV2Dialog;

/**
 * 带加载弹窗的 Activity 基类
 */
public class BaseLoadingActivity extends BaseActivity {

    private LoadingV2Dialog loadingDialog;

    public void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingV2Dialog(this);
        }
        if (!isFinishing()) {
            loadingDialog.show();
        }
    }

    public void hideLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        hideLoadingDialog();
        super.onDestroy();
    }
}
