/*
 * Turns a launch Intent into a scheme string. parseIntentScheme reads a JSON text from the
 * intent's data URI, or from a string extra when the URI is missing or empty. parseExtraBean reads
 * the text's nested extra object into a NotificationExtraBean. Depending on the bean's action, the
 * payload goes to the push service, is returned as the scheme, or both. A single shared instance
 * is created on the first getInstance call.
 */
package com.syvetor.vipgift;

import android.content.Intent;
import android.text.TextUtils;

import com.syvetor.business.push.NotificationExtraBean;
import com.syvetor.business.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ServiceManager;

/**
 * 解析启动 Intent 中携带的推送数据，取得跳转 scheme
 */
public class LaunchSchemeParser {
    /**
     * Created lazily with a check on both sides of the lock, so getInstance locks only on the
     * first calls.
     */
    private static LaunchSchemeParser instance;
    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String keyAction = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String keyCode = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String keyType = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String keyId = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String keyExtra = StringDecoder.decode(new byte[]{}, new byte[]{});

    private LaunchSchemeParser() {
    }

    public static LaunchSchemeParser getInstance() {
        if (instance == null) {
            synchronized (LaunchSchemeParser.class) {
                if (instance == null) {
                    instance = new LaunchSchemeParser();
                }
            }
        }
        return instance;
    }

    /**
     * The intent must be non-null, because getData is called on it directly. Example: a default
     * action with payload P hands P to the push service and returns "". An alt action returns P. A
     * bean that is both does both, and any other case returns "".
     */
    public String parseIntentScheme(Intent intent) {
        String text = null;
        if (intent.getData() != null) {
            text = intent.getData().toString();
        }
        if (TextUtils.isEmpty(text) && intent.getExtras() != null) {
            // Read only when the data URI gave no text, so a URI always wins over the extra.
            text = intent.getExtras().getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        LogUtils.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + text);
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        NotificationExtraBean payloadBean = parseExtraBean(text);
        if (payloadBean.isDefaultAction()) {
            ServiceManager.getInstance().getPushService().handlePayload(payloadBean.getPayload());
        }
        if (payloadBean.isAltAction()) {
            return payloadBean.getPayload();
        }
        return "";
    }

    /**
     * The nested extra is a JSON string and is parsed a second time. optString returns "" for a
     * missing key, and parsing "" throws a JSONException. That exception, like any parse failure,
     * is logged, and the bean is returned with whatever fields were set before it was thrown.
     */
    private NotificationExtraBean parseExtraBean(String extra) {
        NotificationExtraBean payloadBean = new NotificationExtraBean();
        try {
            JSONObject obj = new JSONObject(extra);
            String actionTypeName = obj.optString(keyAction);
            int actonType = obj.optInt(keyCode);
            String description = obj.optString(keyType);
            String notification_id = obj.optString(keyId);
            String jsonExtra = obj.optString(keyExtra);
            JSONObject extraObj = new JSONObject(jsonExtra);
            payloadBean.setAction(extraObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
            payloadBean.setPayload(extraObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
        } catch (JSONException e) {
            e.printStackTrace();
            LogUtils.e(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return payloadBean;
    }

    /**
     * Maps types 0 to 6 and type 8 to their own decoded labels. Type 7 and every other value get
     * the default label.
     */
    private String describeType(byte type) {
        String mputCurrent;
        switch (type) {
            case 0:
                mputCurrent = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 1:
                mputCurrent = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 2:
                mputCurrent = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 3:
                mputCurrent = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 4:
                mputCurrent = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 5:
                mputCurrent = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 6:
                mputCurrent = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 8:
                mputCurrent = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            default:
                mputCurrent = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
        }
        return mputCurrent;
    }
}
