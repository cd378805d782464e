/*
 * Builds and queues signed JSON requests for user, order, Alipay-binding, token and paging calls
 * through one process-wide instance. Each public method follows the same path: it signs a decoded
 * endpoint path against either getApiPath() or the inherited getHostPath(), fills a parameter
 * object (mostly the default nested parameters plus a few caller or device values), wraps it,
 * builds a ServerJsonRequest flagged to use the alternate host, and adds it to the inherited
 * requestQueue. Only a RequestHandle comes back synchronously; responses and failures arrive later
 * through the supplied Volley listeners.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Base64;

import com.android.volley.Response;
import com.syvetor.base.utils.LzCodec;
import com.syvetor.business.net.BaseRequester;
import com.syvetor.business.net.NetRequestParams;
import com.syvetor.business.net.RequestHandle;
import com.syvetor.business.net.ServerJsonRequest;
import com.syvetor.business.router.account.alipay.AlipayAuthBean;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.DeviceInfo;
import com.syvetor.business.utils.PrefsManager;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONObject;

public class UserApi extends BaseRequester {

    /**
     * volatile keeps the double-checked locking in getInstance from publishing a reference before
     * the constructor has finished.
     */
    private static volatile UserApi instance;

    /**
     * Private so getInstance is the only way in; it binds the requester to the application object
     * rather than to any caller's context.
     */
    private UserApi() {
        super(AppHelper.getApplication());
    }

    /**
     * The first null check skips locking once the instance exists; the second, inside the lock,
     * stops two threads that both saw null from each creating one.
     */
    public static UserApi getInstance() {
        if (instance == null) {
            synchronized (UserApi.class) {
                if (instance == null) {
                    instance = new UserApi();
                }
            }
        }
        return instance;
    }

    @Override
    protected String getApiPath() {
        // Used as the base path only by requestOrder, requestUserInfo and bindAlipay; every other
        // method signs against getHostPath() instead.
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Copies seven AuthRequest fields into the default parameters; with org.json a null value
     * passed to put removes that key, so absent fields are simply left out of the body. The throws
     * clause covers the JSONException that put can raise.
     */
    public RequestHandle requestOrder(AuthRequest request, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        String url = NetRequestParams.buildSignedPath(StringDecoder.decode(new byte[]{}, new byte[]{}), this.getApiPath(), AppConfig.getContext());
        org.json.JSONObject params = NetRequestParams.buildDefaultNestedParams(this.context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), request.openId);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), request.unionId);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), request.nickName);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), request.accessToken);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), request.city);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), request.gender);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), request.avatarUrl);
        ServerJsonRequest jsonRequest = new ServerJsonRequest(url, NetRequestParams.wrapJson(params, AppConfig.getContext()), listener, errorListener);
        // Every method in this class sets this flag before queueing, so a new method should do the
        // same to reach the same host.
        jsonRequest.setUseAltHost(true);
        // The request runs asynchronously from here, and the handle wraps the same request object
        // that was queued.
        requestQueue.add(jsonRequest);
        return RequestHandle.of(jsonRequest);
    }

    /**
     * Sends only the default nested parameters, with no caller-supplied fields.
     */
    public RequestHandle requestUserInfo(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        String url = NetRequestParams.buildSignedPath(StringDecoder.decode(new byte[]{}, new byte[]{}), this.getApiPath(), AppConfig.getContext());
        ServerJsonRequest jsonRequest = new ServerJsonRequest(url, NetRequestParams.wrapJson(NetRequestParams.buildDefaultNestedParams(this.context), AppConfig.getContext()), listener, errorListener);
        jsonRequest.setUseAltHost(true);
        requestQueue.add(jsonRequest);
        return RequestHandle.of(jsonRequest);
    }

    /**
     * Adds the two identifiers from the AlipayAuthBean to the default parameters.
     */
    public RequestHandle bindAlipay(AlipayAuthBean bean, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        String url = NetRequestParams.buildSignedPath(StringDecoder.decode(new byte[]{}, new byte[]{}), this.getApiPath(), AppConfig.getContext());
        org.json.JSONObject params = NetRequestParams.buildDefaultNestedParams(this.context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.aliOpenId);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.aliUserId);
        ServerJsonRequest jsonRequest = new ServerJsonRequest(url, NetRequestParams.wrapJson(params, AppConfig.getContext()), listener, errorListener);
        jsonRequest.setUseAltHost(true);
        requestQueue.add(jsonRequest);
        return RequestHandle.of(jsonRequest);
    }

    /**
     * Unlike requestOrder, this signs against getHostPath() and sends only the access token from
     * the AuthRequest.
     */
    public RequestHandle requestOrderStatus(AuthRequest request, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        String url = NetRequestParams.buildSignedPath(StringDecoder.decode(new byte[]{}, new byte[]{}), this.getHostPath(), AppConfig.getContext());
        org.json.JSONObject params = NetRequestParams.buildDefaultNestedParams(this.context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), request.accessToken);
        ServerJsonRequest jsonRequest = new ServerJsonRequest(url, NetRequestParams.wrapJson(params, AppConfig.getContext()), listener, errorListener);
        jsonRequest.setUseAltHost(true);
        requestQueue.add(jsonRequest);
        return RequestHandle.of(jsonRequest);
    }

    public RequestHandle requestWithAppId(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        // The device id is placed inside the path itself, between two decoded segments, so it
        // becomes part of the string that buildSignedPath signs.
        String path = new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(NetRequestParams.getDeviceId(AppHelper.getApplication())).append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString();
        String url = NetRequestParams.buildSignedPath(path, this.getHostPath(), AppConfig.getContext());
        // A null body is passed here, so no JSON payload is sent with this request.
        ServerJsonRequest jsonRequest = new ServerJsonRequest(url, null, listener, errorListener);
        jsonRequest.setUseAltHost(true);
        requestQueue.add(jsonRequest);
        return RequestHandle.of(jsonRequest);
    }

    public RequestHandle requestWithSession(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        String url = NetRequestParams.buildSignedPath(StringDecoder.decode(new byte[]{}, new byte[]{}), this.getHostPath(), AppConfig.getContext());
        org.json.JSONObject params = NetRequestParams.buildDefaultNestedParams(this.context);
        try {
            String deviceId = DeviceInfo.getDeviceId(this.context);
            // Skipped when the id is null or empty. The bytes come from getBytes() in the platform
            // default charset, and the Base64 output is turned back into a String using the
            // decoded charset name; an unsupported name throws and lands in the catch below.
            if (!TextUtils.isEmpty(deviceId)) {
                // compressed device id, Base64-encoded without line breaks
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new String(Base64.encode(LzCodec.compress(deviceId.getBytes(), 3), Base64.NO_WRAP), StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
            // If the account service or the preference lookup throws, the remaining keys are
            // skipped, but the request is still sent with whatever was added before the failure.
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ServiceManager.getInstance().getAccountService().getUserId());
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), PrefsManager.getInstance().isPromptNotShown());
        } catch (Exception e) {
            // Failures are only printed, never rethrown, so this method queues a request even when
            // the optional fields could not be filled.
            e.printStackTrace();
        }
        ServerJsonRequest jsonRequest = new ServerJsonRequest(url, NetRequestParams.wrapJson(params, AppConfig.getContext()), listener, errorListener);
        jsonRequest.setUseAltHost(true);
        requestQueue.add(jsonRequest);
        return RequestHandle.of(jsonRequest);
    }

    public RequestHandle requestRaw(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        String url = NetRequestParams.buildSignedPath(StringDecoder.decode(new byte[]{}, new byte[]{}), this.getHostPath(), AppConfig.getContext());
        // Uses buildNestedParams with false instead of the default builder; requestPage uses the
        // same builder.
        ServerJsonRequest jsonRequest = new ServerJsonRequest(url, NetRequestParams.wrapJson(NetRequestParams.buildNestedParams(this.context, false), AppConfig.getContext()), listener, errorListener);
        jsonRequest.setUseAltHost(true);
        requestQueue.add(jsonRequest);
        return RequestHandle.of(jsonRequest);
    }

    /**
     * The token goes into the body unchanged under one decoded key; a null token removes that key,
     * as with org.json put.
     */
    public RequestHandle requestWithToken(String token, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        String url = NetRequestParams.buildSignedPath(StringDecoder.decode(new byte[]{}, new byte[]{}), this.getHostPath(), AppConfig.getContext());
        org.json.JSONObject params = NetRequestParams.buildDefaultNestedParams(this.context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), token);
        ServerJsonRequest jsonRequest = new ServerJsonRequest(url, NetRequestParams.wrapJson(params, AppConfig.getContext()), listener, errorListener);
        jsonRequest.setUseAltHost(true);
        requestQueue.add(jsonRequest);
        return RequestHandle.of(jsonRequest);
    }

    public RequestHandle requestPage(int page, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        // Fetched before the URL is built, and it uses AppHelper's get-or-create call, unlike
        // requestWithSession, which reads DeviceInfo and may skip an empty id.
        String deviceId = AppHelper.getOrCreateDeviceId();
        String url = NetRequestParams.buildSignedPath(StringDecoder.decode(new byte[]{}, new byte[]{}), this.getHostPath(), AppConfig.getContext());
        org.json.JSONObject params = NetRequestParams.buildNestedParams(this.context, false);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), deviceId);
        // Stored as a JSON number, not a string; the value is passed through as given, with no
        // range check, so zero or negative pages are sent unchanged.
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), page);
        ServerJsonRequest jsonRequest = new ServerJsonRequest(url, NetRequestParams.wrapJson(params, AppConfig.getContext()), listener, errorListener);
        jsonRequest.setUseAltHost(true);
        requestQueue.add(jsonRequest);
        return RequestHandle.of(jsonRequest);
    }
}
