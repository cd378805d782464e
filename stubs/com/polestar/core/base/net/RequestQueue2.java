/**
 * Stand-in for the maker's SDK (com.polestar.core): base of a request that builds its own Volley request
 * (createRequest) from what its builder was given.
 */
package com.polestar.core.base.net;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;

import org.json.JSONObject;

public abstract class RequestQueue2<S extends RequestQueue2<S, T>, T> {

    protected final Context context;
    protected final RequestQueue queue;
    protected String url;
    protected JSONObject requestData;
    protected int requestMethod = Request.Method.POST;
    protected int requestType;
    protected Response.Listener<T> responseListener;
    protected Response.ErrorListener responseErrorListener;
    protected RetryPolicy retryPolicy;

    protected RequestQueue2(Builder builder) {
        this.context = builder.context;
        this.queue = builder.queue;
        this.url = builder.url;
        this.requestData = builder.requestData;
    }

    protected abstract Request<?> createRequest(String tag, JSONObject params);

    public abstract static class Builder {
        protected final Context context;
        protected final RequestQueue queue;
        protected String url;
        protected JSONObject requestData;

        public Builder(Context context, RequestQueue queue) {
            this.context = context;
            this.queue = queue;
        }

        public abstract RequestQueue2 build2();
    }
}
