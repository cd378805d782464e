/*
 * Runs Alipay authorization in two steps: it asks the main service for authorization info, then
 * unpacks that info from the response and passes it to the Alipay SDK's AuthTask. The SDK's result
 * map is wrapped in AlipayAuthResult and sorted by status and result code into success, cancel or
 * failure. A success carries the user ID and auth code in an AlipayAuthBean. Each outcome goes
 * through a notify helper that skips a null callback.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Base64;

import com.alipay.sdk.app.AuthTask;
import com.android.volley.VolleyError;
import com.syvetor.base.utils.LzCodec;
import com.syvetor.business.router.account.alipay.AlipayAuthBean;
import com.syvetor.business.router.account.alipay.AlipayAuthCallback;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.support.commonsdk.aliapi.AlipayAuthResult;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.json.JSONObject;

public class AlipayLoginHelper {

    /**
     * Tag used by every log call in this class.
     */
    private static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    //支付宝的回调码判断
    private static final String RESULT_SUCCESS = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String RESULT_CANCELLED = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String RESULT_FAILED = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String KEY_AUTH_INFO = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String RESULT_STATUS_OK = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String RESULT_STATUS_ERROR = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String KEY_RESULT = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 支付宝授权认证
     */
    public static void login(Activity activity, AlipayAuthCallback callBack) {
        // Exceptions raised while issuing the request become a failure callback; network errors
        // come back through notifyVolleyError instead.
        try {
            ServiceManager
                    .getInstance()
                    .getMainService()
                    .requestAlipayAuthInfo(response -> handleAuthResponse(callBack, activity, response),
                            volleyError -> notifyVolleyError(callBack, volleyError));
        } catch (Exception e) {
            e.printStackTrace();
            notifyFailure(callBack, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static void handleAuthResponse(AlipayAuthCallback callBack, Activity activity, JSONObject result) {
        // A response without this nested object fails at once, before anything is decoded.
        JSONObject temp = result.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String tag = LOG_TAG;
        LogUtils.log(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + result.toString());
        if (temp == null) {
            notifyFailure(callBack, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        String data = temp.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        temp.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // An empty payload is treated as failure, so the decoding steps below only run on
        // non-empty text.
        if (TextUtils.isEmpty(data)) {
            notifyFailure(callBack, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // Two layers are undone in order, Base64 to bytes and then LzCodec decompression, and the
        // bytes are read as UTF-8 to form the string handed to authV2.
        byte[] decompressBuffer = LzCodec.decompress(Base64.decode(data, Base64.DEFAULT));
        String resultAuthInfo = new String(decompressBuffer, StandardCharsets.UTF_8);

        LogUtils.log(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + resultAuthInfo);
        boolean isPublicPlat = true;

        AuthTask authTask = new AuthTask(activity);
        // authV2 returns only after the user finishes in Alipay, and its result map is what the
        // status checks below classify.
        Map<String, String> alipayResult = authTask.authV2(resultAuthInfo, isPublicPlat);
        AlipayAuthResult authResult = new AlipayAuthResult(alipayResult, true);
        String resultStatus = authResult.getResultStatus();
        // 授权码不写入日志
        LogUtils.log(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + authResult.getUserId());
        // Success needs both the status and the result code to match. Even then an empty user ID
        // or auth code turns it into a failure, so onSuccess only receives both values non-empty.
        if (TextUtils.equals(resultStatus, RESULT_SUCCESS) && TextUtils.equals(authResult.getResultCode(), RESULT_STATUS_OK)) {
            if (TextUtils.isEmpty(authResult.getUserId()) || TextUtils.isEmpty(authResult.getAuthCode())) {
                LogUtils.log(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                notifyFailure(callBack, StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                notifySuccess(callBack, new AlipayAuthBean(authResult.getUserId(), authResult.getAuthCode()));
            }
        } else if (TextUtils.equals(resultStatus, RESULT_CANCELLED)) {
            // Cancel is the only outcome besides success that does not end in onFailure.
            notifyCancel(callBack);
        } else if (TextUtils.equals(resultStatus, RESULT_FAILED)) {
            notifyFailure(callBack, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else if (TextUtils.equals(authResult.getResultCode(), RESULT_STATUS_ERROR)) {
            // Reached only when the status is neither cancelled nor failed, so the status checks
            // take precedence over the result code.
            notifyFailure(callBack, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            // Any unrecognized combination still ends in onFailure, so every branch here makes
            // exactly one callback.
            notifyFailure(callBack, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static void notifyVolleyError(AlipayAuthCallback callBack, VolleyError volleyError) {
        // Only the error's message text is passed on.
        notifyFailure(callBack, (volleyError.getMessage()));
    }

    private static void notifySuccess(AlipayAuthCallback callBack, AlipayAuthBean response) {
        // The null check here and in the two helpers below lets login run with no callback at all.
        if (callBack != null) {
            callBack.onSuccess(response);
        }
    }

    private static void notifyCancel(AlipayAuthCallback callBack) {
        if (callBack != null) {
            callBack.onCancel();
        }
    }

    private static void notifyFailure(AlipayAuthCallback callBack, String errorMsg) {
        if (callBack != null) {
            callBack.onFailure((errorMsg));
        }
    }

}
