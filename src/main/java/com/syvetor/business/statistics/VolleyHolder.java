/*
 * A singleton requester that sends a version number to the backend and returns a handle that can
 * cancel the call. The URL comes from a signed path built on BaseRequester's path chain. The body
 * is the default parameters plus the version, and the debug flag affects both.
 */
package com.syvetor.business.statistics;

import com.android.volley.Response;
import com.syvetor.business.net.BaseRequester;
import com.syvetor.business.net.NetRequestParams;
import com.syvetor.business.net.RequestHandle;
import com.syvetor.business.net.ServerJsonRequest;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONObject;

import unnamed.AppConfig;

/**
 * 向应用后台上报版本进度（VersionSync 使用）
 */
public class VolleyHolder extends BaseRequester {

    private static volatile VolleyHolder instance;

    private VolleyHolder() {
        super(AppHelper.getApplication());
    }

    /**
     * Double-checked locking: the volatile field keeps a second thread from seeing a half-built
     * instance, and the lock ensures only one is created.
     */
    public static VolleyHolder getQueue() {
        if (instance == null) {
            synchronized (VolleyHolder.class) {
                if (instance == null) {
                    instance = new VolleyHolder();
                }
            }
        }
        return instance;
    }

    public RequestHandle add(int version, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        // The host part comes from getHostPath, which this class does not override, so it resolves
        // through BaseRequester's fallback chain.
        String url = NetRequestParams.buildSignedPath(StringDecoder.decode(new byte[]{}, new byte[]{}), getHostPath(), AppConfig.isDebug());
        JSONObject params = NetRequestParams.buildDefaultNestedParams(context);
        // The version is added on top of the default parameters; a JSONException from put is
        // thrown to the caller, since the method declares Exception.
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), version);
        // The same debug flag used for signing the path also controls how the body is wrapped.
        ServerJsonRequest request = new ServerJsonRequest(url, NetRequestParams.wrapJson(params, AppConfig.isDebug()), listener, errorListener);
        // Queued on the shared app queue; the listeners fire later, and the returned handle lets
        // the caller cancel before then.
        requestQueue.add(request);
        return RequestHandle.of(request);
    }
}
