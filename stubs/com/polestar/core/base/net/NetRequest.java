/**
 * Stand-in for the maker's SDK (com.polestar.core): one HTTP request sent through the served Volley queue.
 * The builder answers Strings until json()/body() gives a JSON body; then it posts the JSON and answers
 * the JSON object the server returns. Answers and errors go to the given success/fail listeners.
 */
package com.polestar.core.base.net;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;

import org.json.JSONObject;

public class NetRequest {

    /** Makes the request object of a builder (each request class passes its own constructor). */
    protected interface Factory {
        NetRequest create(Builder<?> builder);
    }

    private final Context context;
    private final Request<?> volleyRequest;

    protected NetRequest(Builder<?> builder) {
        this.context = builder.context;
        this.volleyRequest = builder.toVolleyRequest();
    }

    public static Builder<String> builder(Context context) {
        return new Builder<>(context, NetRequest::new);
    }

    public static Builder<String> requestBuilder(Context context) {
        return builder(context);
    }

    public void request() {
        VolleyQueueHolder.getVolleyQueue(context).add(volleyRequest);
    }

    public void send() {
        request();
    }

    public static class Builder<T> {
        private final Context context;
        private final Factory factory;
        private String url;
        private JSONObject json;
        private int method = Request.Method.DEPRECATED_GET_OR_POST;
        private Response.Listener<T> success;
        private Response.ErrorListener fail;

        protected Builder(Context context, Factory factory) {
            this.context = context;
            this.factory = factory;
        }

        public Builder<T> url(String url) {
            this.url = url;
            return this;
        }

        @SuppressWarnings("unchecked")
        public Builder<JSONObject> json(JSONObject json) {
            this.json = json;
            return (Builder<JSONObject>) (Builder<?>) this;
        }

        public Builder<JSONObject> body(JSONObject json) {
            return json(json);
        }

        public Builder<T> method(int method) {
            this.method = method;
            return this;
        }

        public Builder<T> success(Response.Listener<T> listener) {
            this.success = listener;
            return this;
        }

        public Builder<T> fail(Response.ErrorListener listener) {
            this.fail = listener;
            return this;
        }

        public NetRequest build() {
            return factory.create(this);
        }

        @SuppressWarnings("unchecked")
        private Request<?> toVolleyRequest() {
            if (json != null) {
                int m = method == Request.Method.DEPRECATED_GET_OR_POST ? Request.Method.POST : method;
                return new JsonObjectRequest(m, url, json, (Response.Listener<JSONObject>) success, fail);
            }
            int m = method == Request.Method.DEPRECATED_GET_OR_POST ? Request.Method.GET : method;
            return new StringRequest(m, url, (Response.Listener<String>) success, fail);
        }
    }
}
