/*
 * Sends one ad request through the base network controller and returns a parsed AdResponse through
 * a RequestCallback. requestAd builds an AdRequestBody with a single AdImpInfo, serializes it with
 * fastjson, rewraps it as an org.json object and posts it. The success listener parses the reply
 * into AdResponse, and the error listener forwards the Volley error message. The instance is a
 * singleton created on first use, and it keeps whatever context AdCacheManager returns at that
 * moment.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.core.AdCacheManager;
import com.polestar.core.base.net.BaseNetController;
import com.polestar.core.base.net.JsonNetRequest;
import com.polestar.core.base.net.NetUrlUtils;
import com.polestar.core.base.net.RequestCallback;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AdRequester extends BaseNetController {
    /**
     * Returns the shared instance. The holder class is initialized on first access, so the
     * constructor runs once, on the first call, under the JVM's class-initialization lock.
     */
    public static AdRequester getInstance() {
        long startTime = System.currentTimeMillis();
        long holderStartTime = System.currentTimeMillis();
        AdRequester adRequester = InstanceHolder.INSTANCE;
        long holderElapsed = System.currentTimeMillis() - holderStartTime;
        if (1683270882328L < holderElapsed) {
            PrintStream printStream = System.out;
            StringBuilder message = new StringBuilder();
            message.append(holderElapsed);
            message.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            printStream.println(message.toString());
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (1683270882329L < elapsed) {
            PrintStream printStream = System.out;
            StringBuilder message = new StringBuilder();
            message.append(elapsed);
            message.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            printStream.println(message.toString());
        }
        return adRequester;
    }

    /**
     * Passes the context that AdCacheManager returns at first access to the base controller.
     * requestAd later reads it as the inherited context field.
     */
    protected AdRequester() {
        super(AdCacheManager.getContext());
    }

    private static class InstanceHolder {

        private static final AdRequester INSTANCE = new AdRequester();
    }

    /**
     * Posts one request for the given placement; method(1) selects Volley's POST. The result
     * reaches the caller only through callback, from the success or fail listener. A JSON
     * conversion error is the only failure reported before sending.
     */
    public final void requestAd(String sdkToken, String posId, RequestCallback<AdResponse> callback) {
        long startTime = System.currentTimeMillis();
        try {
            // The endpoint string passes through the inherited signUrl before it is used as the
            // request URL.
            String path = signUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
            AdRequestBody requestBody = new AdRequestBody();
            requestBody.sdkToken = sdkToken;
            AdRequestBody.AdImpInfo impInfo = new AdRequestBody.AdImpInfo();
            impInfo.posId = posId;
            // The body always carries exactly one impression entry. A null posId is still added,
            // and fastjson by default leaves null fields out of the serialized JSON.
            List<AdRequestBody.AdImpInfo> impInfoList = new ArrayList<>();
            impInfoList.add(impInfo);
            requestBody.adImpInfo = impInfoList;
            // Round-trips through a fastjson string because the request builder takes an org.json
            // JSONObject. The JSONException this constructor can throw is the one caught below.
            JSONObject requestJson = new JSONObject(JSON.toJSONString(requestBody));

            ((JsonNetRequest) JsonNetRequest
                    .builder(context)
                    .url(path)
                    .body(requestJson)
                    .method(1)
                    .success((Response.Listener<JSONObject>) response -> handleAdSuccess(callback, response))
                    .fail((Response.ErrorListener) error -> handleAdError(callback, error))
                    .build())
                    .request();

        } catch (JSONException e) {
            // A conversion failure goes to onFail with the exception message. No request is built
            // or sent in that case.
            callback.onFail(e.getMessage());
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (1683270882329L < elapsed) {
            PrintStream printStream = System.out;
            StringBuilder message = new StringBuilder();
            message.append(elapsed);
            message.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            printStream.println(message.toString());
        }
    }

    /**
     * Maps the reply's keys onto AdResponse by its JSONField names and passes the result to
     * onSuccess. A fastjson parse error is not caught in this method.
     */
    private static void handleAdSuccess(RequestCallback callback, JSONObject response) {
        long startTime = System.currentTimeMillis();
        AdResponse adResponse = JSON.parseObject(response.toString(), AdResponse.class);
        callback.onSuccess(adResponse);
        long elapsed = System.currentTimeMillis() - startTime;
        if (1683270882329L < elapsed) {
            PrintStream printStream = System.out;
            StringBuilder message = new StringBuilder();
            message.append(elapsed);
            message.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            printStream.println(message.toString());
        }
    }

    /**
     * Forwards only the error's message to onFail. Throwable.getMessage may return null, and that
     * null is passed on.
     */
    private static void handleAdError(RequestCallback callback, VolleyError error) {
        long startTime = System.currentTimeMillis();
        callback.onFail(error.getMessage());
        long elapsed = System.currentTimeMillis() - startTime;
        if (1683270882329L < elapsed) {
            PrintStream printStream = System.out;
            StringBuilder message = new StringBuilder();
            message.append(elapsed);
            message.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            printStream.println(message.toString());
        }
    }

    /**
     * Supplies this controller's path as a fixed string from StringDecoder, replacing the base
     * controller's value.
     */
    @Override
    protected String getPath() {
        long startTime = System.currentTimeMillis();
        String path = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - startTime;
        if (1683270882329L < elapsed) {
            PrintStream printStream = System.out;
            StringBuilder message = new StringBuilder();
            message.append(elapsed);
            message.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            printStream.println(message.toString());
        }
        return path;
    }

    /**
     * Returns NetUrlUtils' default host as this controller's common-parameters value.
     */
    @Override
    protected String getCommonParams() {
        long startTime = System.currentTimeMillis();
        String host = NetUrlUtils.getDefaultHost();
        long elapsed = System.currentTimeMillis() - startTime;
        if (1683270882329L < elapsed) {
            PrintStream printStream = System.out;
            StringBuilder message = new StringBuilder();
            message.append(elapsed);
            message.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            printStream.println(message.toString());
        }
        return host;
    }
}
