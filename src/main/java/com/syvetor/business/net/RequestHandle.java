/*
 * Wraps a request that has already been sent so that callers can cancel it without holding the
 * Volley request.
 */
package com.syvetor.business.net;

import com.android.volley.Request;

/**
 * 已发出的请求，可取消
 */
public class RequestHandle {

    private final Request<?> request;

    private RequestHandle(Request<?> request) {
        this.request = request;
    }

    public static RequestHandle of(Request<?> request) {
        return new RequestHandle(request);
    }

    /**
     * A null handle is ignored, so callers can cancel without checking whether a request was ever
     * made.
     */
    public static void cancel(RequestHandle handle) {
        if (handle != null) {
            handle.request.cancel();
        }
    }
}
