/*
 * Shows a no-network alert and notifies the caller when it closes.
 */
package com.syvetor.main.dialog;

import android.app.AlertDialog;
import android.content.Context;

import com.syvetor.main.R;

import unnamed.NoNetworkCallback;

/**
 * 无网络提示弹窗，关闭时通知调用方
 */
public class NoNetworkDialog {

    public static void showNoNetworkDialog(Context context, NoNetworkCallback callback) {
        new AlertDialog.Builder(context)
                .setMessage(R.string.no_network_message)
                .setPositiveButton(android.R.string.ok, null)
                .setOnDismissListener(d -> {
                    // Runs on any dismissal, whether by OK, back or a tap outside; a null callback
                    // is skipped.
                    if (callback != null) {
                        callback.onClose();
                    }
                })
                .show();
    }
}
