/*
 * Asks for a password and runs onPassed only when the typed text equals the string StringDecoder
 * returns.
 */
package com.syvetor.main.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.EditText;

import com.syvetor.main.R;
import com.syvetor.vipgift.StringDecoder;

/**
 * 调试面板的密码弹窗：密码正确时执行 onPassed
 */
public class PasswordDialog {

    private final AlertDialog dialog;

    public PasswordDialog(Activity activity, Runnable onPassed) {
        EditText input = new EditText(activity);
        dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.password_title)
                .setView(input)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (d, which) -> {
                    // The comparison is exact and case-sensitive; a wrong entry just closes the
                    // dialog without any message.
                    if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(input.getText().toString())) {
                        onPassed.run();
                    }
                })
                .create();
    }

    public void show() {
        dialog.show();
    }
}
