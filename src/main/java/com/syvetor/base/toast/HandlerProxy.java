/*
 * Forwards each message it receives to another Handler, sharing that handler's looper so the
 * messages run on the same thread.
 */
package com.syvetor.base.toast;

import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;

/**
 * 包装 Toast 内部的 Handler：窗口已失效时吞掉 BadTokenException（Android 7.1）
 */
public class HandlerProxy extends Handler {

    private final Handler target;

    public HandlerProxy(Handler target) {
        super(target.getLooper());
        this.target = target;
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            // Calls the target's handleMessage directly. Only BadTokenException is caught and
            // printed; any other exception propagates.
            target.handleMessage(msg);
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        }
    }
}
