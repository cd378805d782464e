/*
 * A single shared requester sends JSON payloads through the Volley request queue inherited from
 * BaseRequester. The caller's JSONObject gets common fields added, is compressed with LzCodec and
 * Base64-encoded, and is placed as one field inside the default nested parameters. Those
 * parameters are wrapped and sent to a signed path with the alternate host enabled. sendRequest
 * also adds the launch count, while sendRequestWithTimeout sets a 5-second timeout with no
 * retries. Both return a RequestHandle for the queued request.
 */
package unnamed;

import android.util.Base64;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.syvetor.base.utils.LzCodec;
import com.syvetor.business.net.BaseRequester;
import com.syvetor.business.net.NetRequestParams;
import com.syvetor.business.net.RequestHandle;
import com.syvetor.business.net.ServerJsonRequest;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.PrefsManager;
import com.syvetor.vipgift.StringDecoder;

import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

public class GiftRequester extends BaseRequester {
    /**
     * volatile is required by the double-checked locking in getInstance, so another thread never
     * sees a partly built instance.
     */
    private static volatile GiftRequester instance = null;

    private GiftRequester() {
        super(AppHelper.getApplication());
    }

    public static GiftRequester getInstance() {
        // The outer check skips locking once the instance exists. The inner check stops two
        // threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (GiftRequester.class) {
                if (instance == null) {
                    instance = new GiftRequester();
                }
            }
        }
        return instance;
    }

    @Override
    protected String getPath() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }


    /**
     * 补充公共字段后编码为 Base64，失败时返回原始 JSON
     */
    private String encodePayload(JSONObject jsonObject) {
        try {

            // Changes the caller's object by adding a config value, the device id and the current
            // time in milliseconds before encoding.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppConfigKeys.configValue32);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), NetRequestParams.getDeviceId(context));
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());

            // getBytes uses the platform default charset. NO_WRAP leaves out line breaks, so the
            // Base64 text stays on one line inside the JSON field.
            byte[] d = LzCodec.compress(jsonObject.toString().getBytes(), 3);
            String epaylod = new String(Base64.encode(d, Base64.NO_WRAP), StandardCharsets.UTF_8);

            return epaylod;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // On any failure the plain JSON text goes into the same field instead, and any fields
        // added before the failure remain in the object.
        return jsonObject.toString();
    }


    public RequestHandle sendRequest(JSONObject rs, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener)
            throws Exception {
        // The signed path is built from a decoded function name, getHost() and the debug flag.
        String funName = StringDecoder.decode(new byte[]{}, new byte[]{});
        String full_path = NetRequestParams.buildSignedPath(
                funName, getHost(), AppConfig.isDebug());

        JSONObject contentJson = NetRequestParams.buildDefaultNestedParams(context);
        int launchCount = PrefsManager.getInstance().getLaunchCount();
        // Adds the launch count to the caller's object before encoding, so it travels inside the
        // compressed payload.
        rs.put(StringDecoder.decode(new byte[]{}, new byte[]{}), launchCount);
        contentJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), encodePayload(rs));

        ServerJsonRequest request = new ServerJsonRequest(full_path, NetRequestParams.wrapJson(contentJson, AppConfig.isDebug()), listener,
                errorListener);
        request.setUseAltHost(true);
        requestQueue.add(request);
        return RequestHandle.of(request);
    }

    public RequestHandle sendRequestWithTimeout(JSONObject rs, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener)
            throws Exception {
        String funName = StringDecoder.decode(new byte[]{}, new byte[]{});
        String full_path = NetRequestParams.buildSignedPath(
                funName, getHost(), AppConfig.isDebug());

        JSONObject contentJson = NetRequestParams.buildDefaultNestedParams(context);

        // Unlike sendRequest, this does not add the launch count to the payload.
        contentJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), encodePayload(rs));

        ServerJsonRequest request = new ServerJsonRequest(full_path, NetRequestParams.wrapJson(contentJson, AppConfig.isDebug()), listener,
                errorListener);
        request.setUseAltHost(true);
        // Volley's DefaultRetryPolicy with 5000 ms timeout, zero retries and zero backoff
        // multiplier, so a slow response fails after about five seconds instead of being retried.
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 0, 0f));
        requestQueue.add(request);
        return RequestHandle.of(request);
    }


}
