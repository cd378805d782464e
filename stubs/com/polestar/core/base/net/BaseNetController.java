/**
 * Stand-in for the maker's SDK (com.polestar.core): base of the SDK's net controllers. URLs are the host of
 * NetUrlUtils joined with a service path and a path; requests go out through NetRequest.
 */
package com.polestar.core.base.net;

import android.content.Context;

public class BaseNetController {

    protected final Context context;

    public BaseNetController(Context context) {
        this.context = context;
    }

    /** Path of the service on the host, put before every path given to buildUrl. */
    protected String getServicePath() {
        return "";
    }

    /** Same as getServicePath unless a controller names another one. */
    protected String getServerName() {
        return getServicePath();
    }

    /** Path that signUrl puts before the given URL. */
    protected String getPath() {
        return "";
    }

    /** Host that signUrl builds on. */
    protected String getCommonParams() {
        return NetUrlUtils.getHost();
    }

    protected String signUrl(String url) {
        return NetUrlUtils.buildUrl(getCommonParams(), getPath(), url);
    }

    protected String buildUrl(String path) {
        return buildUrl(path, getServerName());
    }

    protected String buildUrl(String path, String servicePath) {
        return NetUrlUtils.getUrl(NetUrlUtils.getHost(), servicePath, path);
    }

    protected NetRequest.Builder<String> requestBuilder() {
        return NetRequest.builder(context);
    }
}
