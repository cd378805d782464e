/*
 * Holds the shared request queue and the application context for requests to the app's backend.
 */
package com.syvetor.business.net;

import android.content.Context;

import com.android.volley.RequestQueue;

/**
 * 请求应用后台的基类：请求队列和服务路径。
 * 子类覆盖 getPath / getApiPath / getBaseUrl 之一给出服务路径，getHostPath / getServicePath / getHost 读出它。
 */
public abstract class BaseRequester {

    protected final Context context;
    protected final RequestQueue requestQueue;

    public BaseRequester(Context context) {
        this.context = context;
        // Every requester shares the one app-wide queue instead of creating its own.
        this.requestQueue = RequestQueues.getAppQueue();
    }

    /**
     * Each getter falls back to the one below it, ending here. A subclass that overrides only
     * getApiPath with "x" gets "x" from getHost, getServicePath and getHostPath, while getPath
     * stays "".
     */
    protected String getPath() {
        return "";
    }

    protected String getApiPath() {
        return getPath();
    }

    protected String getBaseUrl() {
        return getApiPath();
    }

    protected String getHostPath() {
        return getBaseUrl();
    }

    protected String getServicePath() {
        return getBaseUrl();
    }

    protected String getHost() {
        return getBaseUrl();
    }
}
