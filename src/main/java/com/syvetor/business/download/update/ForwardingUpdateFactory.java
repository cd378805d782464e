/*
 * Wraps one shared DownloadCallback so that every callback returned by create relays each download
 * event, with the same arguments, to that listener. The builder and activity passed to create are
 * ignored.
 */
package com.syvetor.business.download.update;

import android.app.Activity;

import java.io.File;

import unnamed.DownloadCallback;
import unnamed.DownloadCallbackFactory;
import unnamed.UpdateBuilder;

/**
 * 始终返回将所有回调转发给listener的对象
 */
public class ForwardingUpdateFactory extends DownloadCallbackFactory {

    /**
     * Shared by every callback that create returns. It is set once in the constructor, so a null
     * listener fails only when the first event arrives.
     */
    private DownloadCallback listener;

    public ForwardingUpdateFactory(DownloadCallback listener){
        this.listener = listener;
    }

    @Override
    public DownloadCallback create(UpdateBuilder updateBuilder, Activity activity) {
        // Each call builds a new wrapper, but all wrappers point at the same listener, so events
        // from several downloads reach it interleaved.
        return new DownloadCallback() {
            @Override
            public void onDownloadProgress(long max, long progress) {
                listener.onDownloadProgress(max,progress);
            }

            @Override
            public void onDownloadComplete(File apk) {
                listener.onDownloadComplete(apk);
            }

            @Override
            public void onDownloadError(Throwable throwable) {
                listener.onDownloadError(throwable);
            }

            @Override
            public void onDownloadStart() {
                listener.onDownloadStart();
            }
        };
    }
}
