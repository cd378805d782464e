/*
 * Alert shown when launch fails; its only button runs the relaunch action the caller supplies.
 */
package com.syvetor.main.dialog;

import android.app.Activity;
import android.app.AlertDialog;

import com.syvetor.main.R;

/**
 * 启动失败（设备激活失败）弹窗，按钮重新启动应用
 */
public class LaunchAppFailDialog {

    private final AlertDialog dialog;

    public LaunchAppFailDialog(Activity activity, Runnable onRelaunch) {
        // Not cancellable, so back or a tap outside cannot close it; the retry button is the only
        // way out.
        dialog = new AlertDialog.Builder(activity)
                .setMessage(R.string.launch_fail_message)
                .setCancelable(false)
                .setPositiveButton(R.string.launch_fail_retry, (d, which) -> onRelaunch.run())
                .create();
    }

    public void show() {
        dialog.show();
    }
}
