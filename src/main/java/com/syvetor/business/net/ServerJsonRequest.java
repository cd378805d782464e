package com.syvetor.business.net;

import android.util.Log;

import com.android.volley.ParseError;
import com.android.volley.VolleyError;
import com.android.volley.l;
import com.android.volley.o;
import com.android.volley.toolbox.m;
import com.android.volley.toolbox.t;
import com.syvetor.base.utils.FileUtils2;
import com.syvetor.base.utils.ToastUtils;
import com.syvetor.business.crashreport.CrashLogManager;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.Logger;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppConfig;
import unnamed.FileLogger;

public class ServerJsonRequest extends t {

    public static final int DEFAULT_TYPE = 1;
    private boolean useAltHost = false;
    private String url;
    private String requestBody;

    @Override
    protected void b(Object data) {
        handleResponse((JSONObject) data);
    }

    public ServerJsonRequest(int method, String url, JSONObject jsonRequest,
                              o.b<JSONObject> listener, o.a errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
        this.url = url;
        if (jsonRequest == null) {
            jsonRequest = new JSONObject();
        }
        requestBody = jsonRequest.toString();

        configureRetryPolicy();
    }

    public ServerJsonRequest(String url, JSONObject jsonRequest,
                             o.b<JSONObject> listener, o.a errorListener) {
        super(url, jsonRequest, listener, errorListener);
        this.url = url;
        if (jsonRequest == null) {
            jsonRequest = new JSONObject();
        }
        requestBody = jsonRequest.toString();
        Logger.logTrace(jsonRequest.toString());

        configureRetryPolicy();
    }

    public static ServerJsonRequest create(String url, JSONObject jsonRequest, o.b<JSONObject> listener, o.a errorListener) {
        ServerJsonRequest request = new ServerJsonRequest(url, jsonRequest, listener, errorListener);
        request.setUseAltHost(true);
        return request;
    }

    private void configureRetryPolicy() {
        final int DEFAULT_TIMEOUT = 10 * 1000;
        a(new com.android.volley.g(DEFAULT_TIMEOUT, 0, 0));
    }

    public void setUseAltHost(boolean useAltHost) {
        this.useAltHost = useAltHost;
    }

    @Override
    public String r() {
        if (useAltHost) {
            return StringDecoder.decode(new byte[]{}, new byte[]{}) + q();
        } else {
            return StringDecoder.decode(new byte[]{}, new byte[]{}) + q();
        }
    }

    @Override
    protected o<JSONObject> a(l response) {
        try {
            String jsonString = FileUtils2.readTextFile(response.b);
            return o.a(new JSONObject(jsonString),
                    m.a(response));
        } catch (Exception e) {
            return o.a(new ParseError(e));
        }
    }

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

        CrashLogManager.getInstance().logJsonDetail(url, requestBody, response);

        return error;
    }

    protected void handleResponse(JSONObject response) {
        try {
            Logger.logTrace(response.toString());
            JSONObject data = response.getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));

            int status = data.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
            int errorCode = data.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);

            if (status == 1 && errorCode == 0) {
                super.b(response);
            } else {
                super.b(buildServerError(url, requestBody, response, data, status));
            }

            if (AppConfig.isDebug()) {
                int duration = response.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (duration > 500) {
                    Log.i(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + duration + "   " + f());
                }
            }

            CrashLogManager.getInstance().logJsonIfSevere(url, requestBody, response);

        } catch (JSONException e) {
            e.printStackTrace();
            super.b(new ParseError(e));
        }
    }

    @Override
    public void b(VolleyError error) {
        super.b(error);

        if (AppConfig.isDebug()) {
            String info = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), url, requestBody, error.toString());
            FileLogger.log((Object) info);

            CrashLogManager.getInstance().logEntryDetail(url, info);
        }
    }
}
