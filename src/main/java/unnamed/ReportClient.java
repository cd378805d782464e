/*
 * Network client for two calls. The first is a request built from the configured channel, an id
 * and an optional number; the nested data object of its reply goes to the caller. The second is an
 * event report posted as JSON whose outcome is only logged. It is a singleton over the base
 * controller. Every URL it uses passes through its own signUrl, which joins NetUrlUtils' base
 * host, getPath and the given relative part. postRequest unwraps the reply in handleResponse,
 * which sends both parse failures and a missing data object to the error listener.
 */
package unnamed;

import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.core.AdCacheManager;
import com.polestar.core.base.net.BaseNetController;
import com.polestar.core.base.net.NetUrlUtils;
import com.polestar.core.base.net.StringNetRequest;

import java.io.PrintStream;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportClient extends BaseNetController {
    /**
     * Returns the single instance. The holder class initializes on first access, so the
     * constructor runs once, under the JVM's class-initialization lock.
     */
    public static ReportClient getInstance() {
        long startTime = System.currentTimeMillis();
        long holderStartTime = System.currentTimeMillis();
        ReportClient reportClient = InstanceHolder.INSTANCE;
        long holderElapsed = System.currentTimeMillis() - holderStartTime;
        if (1683270882036L < holderElapsed) {
            PrintStream printStream = System.out;
            StringBuilder message = new StringBuilder();
            message.append(holderElapsed);
            message.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            printStream.println(message.toString());
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (1683270882036L < elapsed) {
            PrintStream printStream = System.out;
            StringBuilder message = new StringBuilder();
            message.append(elapsed);
            message.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            printStream.println(message.toString());
        }
        return reportClient;
    }

    /**
     * Passes AdCacheManager's context, as it is at first access, to the base controller.
     */
    protected ReportClient() {
        super(AdCacheManager.getContext());
    }

    private static class InstanceHolder {

        private static final ReportClient INSTANCE = new ReportClient();
    }

    /**
     * Replaces the inherited signUrl for every request this client makes. NetUrlUtils.buildUrl
     * combines the base host, getPath() and the relative url, in that order.
     */
    @Override
    protected String signUrl(String url) {
        long startTime = System.currentTimeMillis();
        String signedUrl = NetUrlUtils.buildUrl(NetUrlUtils.getBaseHost(), getPath(), url);
        long elapsed = System.currentTimeMillis() - startTime;
        if (1683270882036L < elapsed) {
            PrintStream printStream = System.out;
            StringBuilder message = new StringBuilder();
            message.append(elapsed);
            message.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            printStream.println(message.toString());
        }
        return signedUrl;
    }

    /**
     * listener receives only the reply's inner object. errorListener receives network errors,
     * parse failures and replies that lack that object.
     */
    public void postRequest(String num, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        // Prefers the primary id and uses the fallback only when the primary is null or empty.
        // getPrimaryId is read twice, once for the test and once for the value.
        String id = TextUtils.isEmpty(AdCacheManager.getPrimaryId()) ? AdCacheManager.getFallbackId()
                : AdCacheManager.getPrimaryId();
        // The relative URL joins a fixed prefix, the configured channel, a fixed separator and the
        // chosen id. A null channel or id would appear as "null" through string concatenation.
        String url = StringDecoder.decode(new byte[]{}, new byte[]{}) + AdCacheManager.getConfig().getChannel()
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + id;
        // num is appended with its own fixed prefix only when it is non-empty, so null and ""
        // produce the same URL.
        if (!TextUtils.isEmpty(num)) {
            url = url + StringDecoder.decode(new byte[]{}, new byte[]{}) + num;
        }
        // The URL is signed only after every part, including num, has been appended.
        String signUrl = signUrl(url);
        ((StringNetRequest) StringNetRequest
                .builder(AdCacheManager.getContext())
                .url(signUrl)
                .success((Response.Listener<String>) response -> handleResponse(listener, errorListener, response))
                .fail((Response.ErrorListener) error -> handleError(errorListener, error))
                .build())
                .request();
        long elapsed = System.currentTimeMillis() - startTime;
        if (1683270882036L < elapsed) {
            PrintStream printStream = System.out;
            StringBuilder message = new StringBuilder();
            message.append(elapsed);
            message.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            printStream.println(message.toString());
        }
    }

    /**
     * The raw string must parse as a JSON object and contain an object under a fixed key, and only
     * that inner object reaches listener. Each failure path calls errorListener once with a new
     * VolleyError, and listener is not called on those paths.
     */
    private static void handleResponse(Response.Listener listener, Response.ErrorListener errorListener, String response) {
        long startTime = System.currentTimeMillis();
        try {
            JSONObject json = new JSONObject(response);
            JSONObject data = json.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // optJSONObject returns null both when the key is missing and when its value is not an
            // object, such as a string or array. Both cases are reported as errors here.
            if (data == null) {
                errorListener.onErrorResponse(new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{})));
                long elapsed = System.currentTimeMillis() - startTime;
                if (1683270882036L < elapsed) {
                    PrintStream printStream = System.out;
                    StringBuilder message = new StringBuilder();
                    message.append(elapsed);
                    message.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    printStream.println(message.toString());
                }
                return;
            }
            listener.onResponse(data);
        } catch (JSONException e) {
            // Reached when the body is not a JSON object at all, for example an empty string or an
            // HTML page. The exception itself is dropped, and the VolleyError carries a fixed
            // message instead.
            errorListener.onErrorResponse(new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (1683270882036L < elapsed) {
            PrintStream printStream = System.out;
            StringBuilder message = new StringBuilder();
            message.append(elapsed);
            message.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            printStream.println(message.toString());
        }
    }

    /**
     * Passes Volley's network or HTTP error to the caller unchanged.
     */
    private static void handleError(Response.ErrorListener errorListener, VolleyError error) {
        long startTime = System.currentTimeMillis();
        errorListener.onErrorResponse(error);
        long elapsed = System.currentTimeMillis() - startTime;
        if (1683270882036L < elapsed) {
            PrintStream printStream = System.out;
            StringBuilder message = new StringBuilder();
            message.append(elapsed);
            message.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            printStream.println(message.toString());
        }
    }

    /**
     * Posts one event as a JSON body holding the event name, an optional extra and a value. The
     * caller gets no result, because success and failure are only logged.
     */
    public void reportEvent(String eventName, String extra, String value) {
        long startTime = System.currentTimeMillis();
        String signUrl = signUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject body = new JSONObject();
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventName);
            // The extra field is left out when extra is null or empty.
            if (!TextUtils.isEmpty(extra)) {
                body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), extra);
            }
            // value is put unconditionally, but org.json removes a key whose value is null. A null
            // value or a null eventName therefore leaves that key out of the body.
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
            // method(1) selects Volley's POST. The builder comes from the base controller.
            requestBuilder().url(signUrl).body(body)
                    .success((Response.Listener<JSONObject>) object -> handleReportSuccess(object))
                    .fail((Response.ErrorListener) error -> handleReportError(error))
                    .method(1).build().send();
        } catch (Exception e) {
            // Any exception while building or sending, including a JSONException from put, is
            // printed and swallowed. The method returns normally either way.
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (1683270882036L < elapsed) {
            PrintStream printStream = System.out;
            StringBuilder message = new StringBuilder();
            message.append(elapsed);
            message.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            printStream.println(message.toString());
        }
    }

    /**
     * Logs a fixed debug message. The reply body is ignored.
     */
    private static void handleReportSuccess(JSONObject object) {
        long startTime = System.currentTimeMillis();
        AppLogger.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (1683270882036L < elapsed) {
            PrintStream printStream = System.out;
            StringBuilder message = new StringBuilder();
            message.append(elapsed);
            message.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            printStream.println(message.toString());
        }
    }

    /**
     * Logs a fixed message followed by the error's message. If that message is null, concatenation
     * prints it as "null".
     */
    private static void handleReportError(VolleyError error) {
        long startTime = System.currentTimeMillis();
        AppLogger.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMessage());
        long elapsed = System.currentTimeMillis() - startTime;
        if (1683270882036L < elapsed) {
            PrintStream printStream = System.out;
            StringBuilder message = new StringBuilder();
            message.append(elapsed);
            message.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            printStream.println(message.toString());
        }
    }

    /**
     * The path segment that signUrl places between the base host and each relative URL.
     */
    @Override
    protected String getPath() {
        long startTime = System.currentTimeMillis();
        String path = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - startTime;
        if (1683270882036L < elapsed) {
            PrintStream printStream = System.out;
            StringBuilder message = new StringBuilder();
            message.append(elapsed);
            message.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            printStream.println(message.toString());
        }
        return path;
    }
}
