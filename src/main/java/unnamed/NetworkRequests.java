/*
 * Sends signed JSON POST requests with OkHttp and reports the outcome through Volley-style
 * listeners. post builds a header JSON from device data, adds a timestamp and signature, and puts
 * the serialized JSON into one request header. The params object is wrapped under a single key,
 * encoded and sent as the body. The call runs asynchronously on the shared client from getClient.
 * Each outcome (network failure, success code, server error code, missing body, parse failure) is
 * logged in debug builds and delivered on the main thread to the matching listener.
 */
package unnamed;

import android.content.Context;

import com.android.volley.ParseError;
import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.base.net.RequestHeaderUtils;
import com.polestar.core.base.net.StarbabaServerError;
import com.polestar.core.encode.EncodeUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class NetworkRequests {
    /**
     * Created on the first getClient call and reused by every request afterwards.
     */
    private static OkHttpClient client = null;
    protected static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static OkHttpClient getClient() {
        long start = System.currentTimeMillis();
        if (client == null) {
            // Connections time out after 30 seconds, failed connections are retried, and every
            // call reports events to the listener factory from UrlEventListener.
            client = new OkHttpClient.Builder().connectTimeout(30 , TimeUnit.SECONDS)
                    .eventListenerFactory(UrlEventListener.createFactory())
                    .retryOnConnectionFailure(true)
                    .build();
        }

        OkHttpClient result =  client;

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1683270881691L) {
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns at once; the listener receives the nested data object on success and the
     * errorListener receives a VolleyError otherwise. Either listener may be null, and that
     * outcome is then dropped without logging.
     */
    public static void post(Context context, final String url, final JSONObject params, final com.android.volley.Response.Listener<JSONObject> listener,
                            final com.android.volley.Response.ErrorListener errorListener) {
        long start = System.currentTimeMillis();
        // Device header, signed over its own content plus a timestamp
        JSONObject header = RequestHeaderUtils.getHeaderJson(context);
        try {
            // The timestamp is added before signing so that the signature covers it.
            header.put(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
            // The signature is computed over the header JSON as it stands at this point and added
            // afterwards, so it never covers itself; a JSONException skips the rest and the header
            // is sent unsigned.
            final String signature = EncodeUtils.sign(header);
            header.put(StringDecoder.decode(new byte[]{}, new byte[]{}), signature);
        } catch (JSONException e) {
        }

        // Serialized after signing, so the header value carries the timestamp and signature; the
        // same string is passed to the log helpers.
        final String userParams = header.toString();
        Headers.Builder headerBuilder = new Headers.Builder();
        // addUnsafeNonAscii lets the value contain non-ASCII characters that OkHttp's normal add
        // would reject.
        headerBuilder.addUnsafeNonAscii(StringDecoder.decode(new byte[]{}, new byte[]{}),userParams);
        Request.Builder requestBuilder = new Request.Builder().url(url).headers(headerBuilder.build());

        // With null params no body is attached, and OkHttp's Request.Builder then sends a GET
        // request.
        if (params != null){
            JSONObject jsonObject = new JSONObject();
            try {
                // A put failure is only printed, and an empty object is then encoded and sent.
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), params);
            } catch (Exception e){
                e.printStackTrace();
            }

            RequestBody body = RequestBody.create(MediaType.parse(StringDecoder.decode(new byte[]{}, new byte[]{})),
                    EncodeUtils.encode(jsonObject.toString()));
            requestBuilder.post(body);
        }

        Request request = requestBuilder.build();
        // enqueue runs the call on OkHttp's own threads, which is why every listener call below
        // goes through MainThreadHelper.
        Call call = getClient().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                long start = System.currentTimeMillis();
                if (errorListener != null) {
                    // The log and the listener call both run on the main thread; the VolleyError
                    // carries only the IOException's message.
                    MainThreadHelper.runOnMainThreadNow(() -> notifyFailure(call, e));
                }
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1683270881690L) {
                    System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            private void notifyFailure(final Call call, final IOException e) {
                
                long start = System.currentTimeMillis();

                logError(call, userParams, params, e);
                errorListener.onErrorResponse(new VolleyError(e.getMessage()));

                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1683270881690L) {
                    System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onResponse(final Call call, final Response response) {
                
                long start = System.currentTimeMillis();

                try {
                    ResponseBody body = response.body();
                    if (body != null) {
                        // string() reads the whole body; a read failure, a decode failure or
                        // invalid JSON all land in the catch below as a ParseError.
                        String content = body.string();
                        final JSONObject json = new JSONObject(EncodeUtils.decode(content));
                        // optInt gives 0 when the field is missing or not numeric, so a response
                        // without it is handled as a success.
                        final int responseCode = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (responseCode == 0){
                            if (listener != null) {
                                MainThreadHelper.runOnMainThreadNow(() -> notifySuccess(call, json));
                            }
                        } else {
                            // optString gives an empty string when the message field is missing,
                            // so the error then carries the code with an empty message.
                            final String respMsg = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            StarbabaServerError error = new StarbabaServerError();
                            error.setErrorCode(responseCode);
                            error.setMessage(respMsg);
                            if (errorListener != null) {
                                MainThreadHelper.runOnMainThreadNow(() -> notifyServerError(call, json, error));
                            }
                        }
                    } else {
                        // A response without a body is turned into a ParseError that wraps this
                        // exception, so callers get the same error type as for unreadable content.
                        NullPointerException e = new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        final VolleyError volleyError = new ParseError(e);
                        // The stack trace is copied from the cause so that it points to where the
                        // missing body was detected.
                        volleyError.setStackTrace(e.getStackTrace());
                        if (errorListener != null) {
                            MainThreadHelper.runOnMainThreadNow(() -> notifyNullResponse(call, e, volleyError));
                        }
                    }
                } catch (Exception e) {
                    // The stack trace is printed only in debug mode; the error is still delivered
                    // either way.
                    if (AppLogger.isDebugEnabled())
                        e.printStackTrace();
                    final VolleyError volleyError = new ParseError(e);
                    volleyError.setStackTrace(e.getStackTrace());
                    if (errorListener != null) {
                        MainThreadHelper.runOnMainThreadNow(() -> notifyParseError(call, e, volleyError));
                    }
                }

                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1683270881690L) {
                    System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            private void notifySuccess(final Call call, final JSONObject json) {
                long start = System.currentTimeMillis();
                logResponse(call, userParams, params, json);
                // optJSONObject returns null when the data field is missing or not an object, so
                // the listener can receive null even on success.
                listener.onResponse(json.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})));
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1683270881690L) {
                    System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            private void notifyServerError(final Call call, final JSONObject json, final StarbabaServerError error) {
                long start = System.currentTimeMillis();
                logResponse(call, userParams, params, json);
                // The StarbabaServerError carries the server's code and message rather than an
                // HTTP status.
                errorListener.onErrorResponse(error);
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1683270881690L) {
                    System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            private void notifyNullResponse(final Call call, final NullPointerException e, final VolleyError volleyError) {
                long start = System.currentTimeMillis();
                logError(call, userParams, params, e);
                // Logging happens before the listener is called, so a listener that throws does
                // not stop the log.
                errorListener.onErrorResponse(volleyError);
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1683270881690L) {
                    System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            private void notifyParseError(final Call call, final Exception e, final VolleyError volleyError) {
                long start = System.currentTimeMillis();
                // The logged message is that of the original exception, not of the ParseError
                // wrapper.
                logError(call, userParams, params, e);
                errorListener.onErrorResponse(volleyError);
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1683270881690L) {
                    System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1683270881691L) {
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Prints the request method, URL, params, header string and the decoded response JSON between
     * two marker lines, only when debug logging is on.
     */
    private static void logResponse(Call call, String headerString, JSONObject params, JSONObject json){
        
        long start = System.currentTimeMillis();
        if (AppLogger.isDebugEnabled()) {
            AppLogger.logVerbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

            AppLogger.logVerbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

            Request request = call.request();
            AppLogger.logVerbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + request.method());
            AppLogger.logVerbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + request.url());
            // Null params, as in a GET request, are logged as an empty string instead of the text
            // null.
            AppLogger.logVerbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + (params == null ? "" : params.toString()));
            AppLogger.logVerbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + headerString);
            AppLogger.logVerbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + json);

            AppLogger.logVerbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1683270881691L) {
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same layout as logResponse, but the exception message replaces the response JSON.
     */
    private static void logError(Call call, String headerString, JSONObject params, Exception e){
        
        long start = System.currentTimeMillis();
        if (AppLogger.isDebugEnabled()) {
            AppLogger.logVerbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

            AppLogger.logVerbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

            // call.request() returns the request as built in post, so the logged URL and method
            // are the ones that were sent.
            Request request = call.request();
            AppLogger.logVerbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + request.method());
            AppLogger.logVerbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + request.url());
            AppLogger.logVerbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + (params == null ? "" : params.toString()));
            AppLogger.logVerbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + headerString);
            // getMessage may be null, and the string concatenation then logs the text null.
            AppLogger.logVerbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());


            AppLogger.logVerbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1683270881691L) {
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
