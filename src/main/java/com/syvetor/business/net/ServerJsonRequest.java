/*
 * A Volley JSON request whose success is decided by status fields inside the response body, not by
 * HTTP success alone. parseNetworkResponse turns the body into a JSONObject, and Volley's
 * deliverResponse then routes it to handleResponse. There the response goes to the listener only
 * when the nested status is 1 and the error code is 0; otherwise a CommonServerError goes to the
 * error listener. Both constructors keep the URL and body text for logs and set a 10-second
 * timeout with no retries.
 */
package com.syvetor.business.net;

import android.util.Log;

import com.android.volley.ParseError;
import com.android.volley.VolleyError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;
import com.syvetor.base.utils.FileUtils;
import com.syvetor.base.utils.ToastUtils;
import com.syvetor.business.crashreport.CrashLogManager;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.Logger;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppConfig;
import unnamed.FileLogger;

public class ServerJsonRequest extends JsonObjectRequest {

    public static final int DEFAULT_TYPE = 1;
    /**
     * Affects only the content type chosen in getBodyContentType.
     */
    private boolean useAltHost = false;
    private String url;
    /**
     * Text of the JSON sent, kept only for logs and error reports.
     */
    private String requestBody;

    @Override
    protected void deliverResponse(JSONObject data) {
        handleResponse(data);
    }

    public ServerJsonRequest(int method, String url, JSONObject jsonRequest,
                              Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
        this.url = url;
        // A null body becomes an empty object, so requestBody is never null. The superclass has
        // already received the original argument.
        if (jsonRequest == null) {
            jsonRequest = new JSONObject();
        }
        requestBody = jsonRequest.toString();

        configureRetryPolicy();
    }

    public ServerJsonRequest(String url, JSONObject jsonRequest,
                             Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(url, jsonRequest, listener, errorListener);
        this.url = url;
        if (jsonRequest == null) {
            jsonRequest = new JSONObject();
        }
        requestBody = jsonRequest.toString();
        // Only this constructor writes the request body to the trace log.
        Logger.logTrace(jsonRequest.toString());

        configureRetryPolicy();
    }

    /**
     * The same as the four-argument constructor, except that useAltHost is turned on.
     */
    public static ServerJsonRequest create(String url, JSONObject jsonRequest, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        ServerJsonRequest request = new ServerJsonRequest(url, jsonRequest, listener, errorListener);
        request.setUseAltHost(true);
        return request;
    }

    private void configureRetryPolicy() {
        // DefaultRetryPolicy(10000, 0, 0) allows 10 seconds per attempt, zero retries and no
        // backoff, so a timeout fails immediately.
        final int DEFAULT_TIMEOUT = 10 * 1000;
        setRetryPolicy(new DefaultRetryPolicy(DEFAULT_TIMEOUT, 0, 0));
    }

    public void setUseAltHost(boolean useAltHost) {
        this.useAltHost = useAltHost;
    }

    @Override
    public String getBodyContentType() {
        // Both branches append getParamsEncoding() to a decoded prefix chosen by useAltHost.
        if (useAltHost) {
            return StringDecoder.decode(new byte[]{}, new byte[]{}) + getParamsEncoding();
        } else {
            return StringDecoder.decode(new byte[]{}, new byte[]{}) + getParamsEncoding();
        }
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            // Any exception, including malformed JSON, becomes a ParseError, which Volley sends to
            // deliverError.
            String jsonString = FileUtils.readTextFile(response.data);
            return Response.success(new JSONObject(jsonString),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
    }

    /**
     * optInt and optString read a missing code or message as 0 and an empty string. Code 4 also
     * shows the message as a toast. The method is public and static, so other callers can build
     * the same error from a response.
     */
    public static CommonServerError buildServerError(String url, String requestBody, JSONObject response, JSONObject data, int status) {
        //已知错误
        int errorCode = data.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String errorMsg = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (errorCode == 4) {
            ToastUtils.show(AppHelper.getApplication(), errorMsg);
        }
        CommonServerError error = new CommonServerError(StringDecoder.decode(new byte[]{}, new byte[]{}) + data.toString());
        error.setStatus(status);
        error.setErrorCode(errorCode);
        error.setMessage(errorMsg);

        if (AppConfig.isDebug()) {
            Log.i(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + errorCode + "   " + errorMsg + "   " + url);
        }

        // Logs the full request and response every time a server error is built, in debug and
        // release alike.
        CrashLogManager.getInstance().logJsonDetail(url, requestBody, response);

        return error;
    }

    protected void handleResponse(JSONObject response) {
        try {
            Logger.logTrace(response.toString());
            // A missing nested object throws JSONException, which the catch turns into a
            // ParseError. Missing status fields read as 0. For example, status 1 with code 0
            // succeeds, status 1 with code 7 fails, and a missing status reads as 0 and fails.
            JSONObject data = response.getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));

            int status = data.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
            int errorCode = data.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);

            if (status == 1 && errorCode == 0) {
                // The superclass call reaches the listener; calling this class's deliverResponse
                // would loop back into handleResponse.
                super.deliverResponse(response);
            } else {
                // The superclass call skips this class's deliverError override, so server errors
                // never reach its debug file logging.
                super.deliverError(buildServerError(url, requestBody, response, data, status));
            }

            if (AppConfig.isDebug()) {
                int duration = response.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (duration > 500) {
                    Log.i(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + duration + "   " + getUrl());
                }
            }

            // Runs after delivery for both outcomes.
            CrashLogManager.getInstance().logJsonIfSevere(url, requestBody, response);

        } catch (JSONException e) {
            e.printStackTrace();
            // Also bypasses the override below.
            super.deliverError(new ParseError(e));
        }
    }

    @Override
    public void deliverError(VolleyError error) {
        // Volley's own failures, such as timeouts and parse errors, arrive here. They are
        // delivered first, and the file and crash-log entries are written only in debug builds.
        super.deliverError(error);

        if (AppConfig.isDebug()) {
            String info = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), url, requestBody, error.toString());
            FileLogger.log(info);

            CrashLogManager.getInstance().logEntryDetail(url, info);
        }
    }
}
