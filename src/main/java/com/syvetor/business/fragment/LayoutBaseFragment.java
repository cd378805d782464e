/*
 * A base Fragment that lets the host ask it to handle the back key and lets subclasses post work
 * to the main thread.
 */
package com.syvetor.business.fragment;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

/**
 * Fragment 基类：返回键处理和主线程任务
 */
public abstract class LayoutBaseFragment extends Fragment {

    /**
     * Bound to the main looper, so posted tasks run on the UI thread whichever thread posts them.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * @return true 表示已处理返回键
     */
    public boolean onBackPressed() {
        // False by default, so the host keeps its normal back handling unless a subclass claims
        // the key.
        return false;
    }

    protected void postTask(Runnable task) {
        handler.post(task);
    }
}
