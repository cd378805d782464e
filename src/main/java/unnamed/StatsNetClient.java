/*
 * Wraps the base net controller to send JSON bodies to a URL assembled from StringDecoder results,
 * with Volley listeners receiving the JSON reply or the error. postJson builds and fires one
 * request per call, while doRequest accepts a command, its parameters and listeners but its body
 * sends nothing.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Response;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONObject;

public class StatsNetClient extends com.polestar.core.base.net.BaseNetController {
    private final String apiPath =StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Protected, so only subclasses and same-package code such as the stats manager can create it.
     */
    protected StatsNetClient(Context context) {
        super(context);
    }

    @Override
    protected String getServicePath() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    protected void postJson(JSONObject jsonObject, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener){
        String url = buildUrl(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

        // The chain sets URL, JSON body and listeners, then method 1, which is Volley's
        // Request.Method.POST code; build() must come before request().
        requestBuilder()
                .url(url)
                .json(jsonObject)
                .success(listener)
                .fail(errorListener)
                .method(1)
                .build().request();
    }

    protected void doRequest(int cmd ,String key, String exchangeId,String dt, String ts, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener){
        // 不发起任何请求
    }
}
