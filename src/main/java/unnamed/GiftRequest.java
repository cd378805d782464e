/*
 * Sends two POST requests to a gift service path through BaseNetController. postValue wraps one
 * string in a JSON body; postParams sends three numeric fields to the path kept in PARAMS_PATH.
 * Both get the URL from buildUrl and pass the caller's Volley listeners to requestBuilder. Any
 * exception raised while building or dispatching is logged under TAG with AppLogger and not
 * rethrown, so neither listener hears of it.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;

import org.json.JSONObject;

public class GiftRequest extends com.polestar.core.base.net.BaseNetController {
    /**
     * Serves as the tag for AppLogger.logError in both catch blocks.
     */
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Protected, so instances come only from this package or subclasses; the context goes straight
     * to the base controller.
     */
    protected GiftRequest(Context context) {
        super(context);
    }

    @Override
    protected String getServicePath() {
        long currentTime = System.currentTimeMillis();
        String servicePath = StringDecoder.decode(new byte[]{}, new byte[]{});
        long thirdTime = System.currentTimeMillis();
        if (thirdTime - currentTime > 1683270882211L) System.out.println((thirdTime - currentTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return servicePath;
    }

    /**
     * Package-private. A null value is dropped by JSONObject.put, so the request then carries an
     * empty object.
     */
    void postValue(String value, com.android.volley.Response.Listener<JSONObject> listener, com.android.volley.Response.ErrorListener errorListener) {
        long currentTime = System.currentTimeMillis();
        final String url = buildUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
            requestBuilder().url(url)
                    .json(jsonObject)
                    .success(listener)
                    .fail(errorListener)
                    .method(1)
                    .build()
                    .request();
        } catch (Exception e) {
            AppLogger.logError(TAG, e);
        }
        long thirdTime = System.currentTimeMillis();
        if (thirdTime - currentTime > 1683270882211L) System.out.println((thirdTime - currentTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Computed once at class load, while postValue computes its path on each call.
     */
    private static final String PARAMS_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * All three fields are primitives (a long and two ints), so each is always present. For
     * example, count 3, sourceType 1 and coinCount 50 give a body with those three numbers. On
     * failure the exception is both logged through AppLogger and printed.
     */
    void postParams(long count,  int sourceType, int coinCount, final com.android.volley.Response.Listener<JSONObject> listener, final com.android.volley.Response.ErrorListener errorListener) {
        long currentTime = System.currentTimeMillis();
        final String url = buildUrl(PARAMS_PATH);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sourceType);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), count);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), coinCount);
            requestBuilder().url(url)
                    .json(jsonObject)
                    .success(listener)
                    .fail(errorListener)
                    .method(1)
                    .build()
                    .request();
        } catch (Exception e) {
            AppLogger.logError(TAG, e);
            e.printStackTrace();
        }
        long thirdTime = System.currentTimeMillis();
        if (thirdTime - currentTime > 1683270882211L) System.out.println((thirdTime - currentTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
