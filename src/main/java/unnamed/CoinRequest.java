/*
 * Builds and sends POST requests to a coin service through BaseNetController. Each method builds a
 * JSON body, gets a URL from buildUrl, and passes success and failure to the caller's Volley
 * listeners. The plain calls put fields straight into the body and go through
 * requestBuilder().request(). The operateCoin variants put their fields in an inner object, add a
 * value from nextSequence, AES-encrypt that object's text and send only the ciphertext with
 * NetRequest.send(). Every method catches its own exceptions, so a failure while building the body
 * only prints a stack trace and reaches neither listener.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.base.net.NetRequest;
import com.polestar.core.encode.AESUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.UUID;

import org.json.JSONObject;

public class CoinRequest extends com.polestar.core.base.net.BaseNetController {
    /**
     * Protected, so instances come only from this package or subclasses; the operateCoin methods
     * later pass the inherited context field to NetRequest.builder.
     */
    protected CoinRequest(Context context) {
        super(context);
    }

    /**
     * Seeded from wall-clock milliseconds plus a random UUID hash, so two instances made in the
     * same millisecond most likely start apart; the seed can be negative because hashCode can be.
     * This is the only field the class declares, and every encrypted request advances it.
     */
    private long sequence = System.currentTimeMillis() + UUID.randomUUID().hashCode();

    // 累加纳秒时间并返回新值
    private long nextSequence() {
        long currentTime = System.currentTimeMillis();
        long next = sequence += System.nanoTime();
        long thirdTime = System.currentTimeMillis();
        if (thirdTime - currentTime > 1683270882212L) System.out.println((thirdTime - currentTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return next;
    }

    @Override
    protected String getServicePath() {
        long currentTime = System.currentTimeMillis();
        String servicePath = StringDecoder.decode(new byte[]{}, new byte[]{});
        long thirdTime = System.currentTimeMillis();
        if (thirdTime - currentTime > 1683270882212L) System.out.println((thirdTime - currentTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return servicePath;
    }

    /**
     * Sends an empty JSON object, so only the URL path says what is asked. The method(1) passed
     * here and in every other method matches Volley's Request.Method.POST.
     */
    public void requestDefault(final com.android.volley.Response.Listener<JSONObject> listener, final com.android.volley.Response.ErrorListener errorListener) {
        long currentTime = System.currentTimeMillis();
        final String url = buildUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject jsonObject = new JSONObject();
            requestBuilder().url(url)
                    .json(jsonObject)
                    .success(listener)
                    .fail(errorListener)
                    .method(1)
                    .build()
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long thirdTime = System.currentTimeMillis();
        if (thirdTime - currentTime > 1683270882212L) System.out.println((thirdTime - currentTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void requestWithKey(String key, final com.android.volley.Response.Listener<JSONObject> listener, final com.android.volley.Response.ErrorListener errorListener) {
        long currentTime = System.currentTimeMillis();
        final String url = buildUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject jsonObject = new JSONObject();
            // JSONObject.put with a null value removes the mapping, so a null key sends an empty
            // body.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), key);

            requestBuilder().url(url)
                    .json(jsonObject)
                    .success(listener)
                    .fail(errorListener)
                    .method(1)
                    .build()
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long thirdTime = System.currentTimeMillis();
        if (thirdTime - currentTime > 1683270882212L) System.out.println((thirdTime - currentTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * The fields go into secretParam, not the outer body. The count is always present; the price
     * is added only when non-null, rounded to three places and sent as a string. The event and a
     * fresh sequence value follow. The plaintext is logged verbosely, then only its AES ciphertext
     * is put in the outer object. Dispatch uses NetRequest.builder on the inherited context and
     * send(), not requestBuilder().
     */
    public void operateCoin( String event, int count, Double price, final com.android.volley.Response.Listener<JSONObject> listener, final com.android.volley.Response.ErrorListener errorListener) {
        long currentTime = System.currentTimeMillis();
        final String url = buildUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject jsonObject = new JSONObject();
            JSONObject secretParam = new JSONObject();
            secretParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}), count);
            // The null check comes before auto-unboxing into roundAmount, and a null price leaves
            // the field out entirely. Because setScale keeps trailing zeros, 2.5 is sent as the
            // string "2.500".
            if (price != null) secretParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}), roundAmount(price).toString());
            secretParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}), event);
            // A new sequence value makes two otherwise identical payloads differ in plaintext and
            // so in ciphertext.
            secretParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}), nextSequence());
            AppLogger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + secretParam.toString());
            String encryptData = AESUtils.encrypt(secretParam.toString());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), encryptData);
            ((NetRequest) NetRequest.builder(context)
                    .url(url)
                    .json(jsonObject)

                    .success(listener)
                    .fail(errorListener)
                    .method(1)
                    .build())
                    .send();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long thirdTime = System.currentTimeMillis();
        if (thirdTime - currentTime > 1683270882212L) System.out.println((thirdTime - currentTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Follows the same flow as operateCoin, but the encrypted object also carries cash, income,
     * uid, ip, openId and location. Income is added as a plain double only when non-null. The
     * string arguments are put as given, so any null among them drops its field.
     */
    public void operateCoinDetailed(String event, int count, Double price, String cash, Double income, final String ip, String location, String uid, String openId, final com.android.volley.Response.Listener<JSONObject> listener, final com.android.volley.Response.ErrorListener errorListener) {
        long currentTime = System.currentTimeMillis();
        final String url = buildUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject jsonObject = new JSONObject();
            JSONObject secretParam = new JSONObject();
            secretParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}), count);
            if (price != null) secretParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}), roundAmount(price).toString());
            secretParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}), cash);
            if (income != null) secretParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}), income.doubleValue());
            secretParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}), uid);
            secretParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ip);
            secretParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}), openId);
            secretParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}), location);
            secretParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}), event);
            secretParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}), nextSequence());
            AppLogger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + secretParam.toString());
            String encryptData = AESUtils.encrypt(secretParam.toString());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), encryptData);
            ((NetRequest) NetRequest.builder(context)
                    .url(url)
                    .json(jsonObject)
                    .success(listener)
                    .fail(errorListener)
                    .method(1)
                    .build())
                    .send();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long thirdTime = System.currentTimeMillis();
        if (thirdTime - currentTime > 1683270882212L) System.out.println((thirdTime - currentTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    /**
     * 加密上传
     */

    public void operateCoinSimple(String event, int count, Double price, final com.android.volley.Response.Listener<JSONObject> listener, final com.android.volley.Response.ErrorListener errorListener) {
        long currentTime = System.currentTimeMillis();
        final String url = buildUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject jsonObject = new JSONObject();

            JSONObject secretParam = new JSONObject();
            secretParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}), count);
            if (price != null) secretParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}), roundAmount(price).toString());
            secretParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}), event);
            secretParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}), nextSequence());
            // Builds the same payload shape as operateCoin, but here the plaintext is encrypted
            // without first being logged.
            String encryptData = AESUtils.encrypt(secretParam.toString());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), encryptData);
            ((NetRequest) NetRequest.builder(context)
                    .url(url)
                    .json(jsonObject)
                    .success(listener)
                    .fail(errorListener)
                    .method(1)
                    .build())
                    .send();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long thirdTime = System.currentTimeMillis();
        if (thirdTime - currentTime > 1683270882212L) System.out.println((thirdTime - currentTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Sends count and key as plain fields of the outer body through requestBuilder, with no
     * encryption and no sequence value. The int count is always present, while a null key is left
     * out.
     */
    public void requestWithCount(String key, int count, final com.android.volley.Response.Listener<JSONObject> listener, final com.android.volley.Response.ErrorListener errorListener) {
        long currentTime = System.currentTimeMillis();
        final String url = buildUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), count);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), key);

            requestBuilder().url(url)
                    .json(jsonObject)
                    .success(listener)
                    .fail(errorListener)
                    .method(1)
                    .build()
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long thirdTime = System.currentTimeMillis();
        if (thirdTime - currentTime > 1683270882212L) System.out.println((thirdTime - currentTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Wraps the body string as a single unencrypted field, yet dispatches it through
     * NetRequest.send() like the encrypted methods rather than through requestBuilder().
     */
    public void postKeyValue(String body, final com.android.volley.Response.Listener<JSONObject> listener, final com.android.volley.Response.ErrorListener errorListener) {
        long currentTime = System.currentTimeMillis();
        final String url = buildUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), body);
            ((NetRequest) NetRequest.builder(context)
                    .url(url)
                    .json(jsonObject)
                    .success(listener)
                    .fail(errorListener)
                    .method(1)
                    .build())
                    .send();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long thirdTime = System.currentTimeMillis();
        if (thirdTime - currentTime > 1683270882212L) System.out.println((thirdTime - currentTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void requestList(String ids, final com.android.volley.Response.Listener<JSONObject> listener, final com.android.volley.Response.ErrorListener errorListener) {
        long currentTime = System.currentTimeMillis();
        final String url = buildUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject jsonObject = new JSONObject();
            // The ids travel as one string under a single field, and a null leaves the body empty.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ids);
            requestBuilder().url(url)
                    .json(jsonObject)
                    .success(listener)
                    .fail(errorListener)
                    .method(1)
                    .build()
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long thirdTime = System.currentTimeMillis();
        if (thirdTime - currentTime > 1683270882212L) System.out.println((thirdTime - currentTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 价格四舍五入，保留3位小数
     */
    public BigDecimal roundAmount(double price) {
        long currentTime = System.currentTimeMillis();
        // new BigDecimal(double) uses the exact binary value of the double, and HALF_UP then
        // rounds it to three places, so 1.23456 becomes 1.235. NaN or an infinity makes the
        // constructor throw NumberFormatException, which callers' catch blocks absorb.
        BigDecimal rounded = (new BigDecimal(price)).setScale(3, RoundingMode.HALF_UP);
        long thirdTime = System.currentTimeMillis();
        if (thirdTime - currentTime > 1683270882212L) System.out.println((thirdTime - currentTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return rounded;
    }
}
