/*
 * Builds the strings and JSON blocks that go with network requests: host-prefixed request strings,
 * a common parameter object and an envelope around payloads. Every sign* and buildSigned* method
 * uses one layout: a host or prefix, then the command or route, then separators, a flag that is 0
 * when isRelease is true and 1 otherwise, a literal "0", and finally the current time in
 * milliseconds. The host comes from getHost, getAlternateHost or getConstantHost; the first two
 * read a stored value only when isRelease is true. buildFullParams gathers device, app, account
 * and time-zone data into one JSONObject and ends with a lowercase digest over a product id, the
 * device id and the timestamp it stored.
 */
package com.syvetor.business.net;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.base.orderjson.OrderedJson;
import com.syvetor.base.utils.AppInfoUtils;
import com.syvetor.base.utils.HashUtils;
import com.syvetor.business.router.account.IAccountService;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.DeviceInfo;
import com.syvetor.business.utils.PrefsManager;
import com.syvetor.business.utils.PropertyStore;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.core.MdidInfo;
import com.polestar.core.adcore.core.j;
import com.polestar.core.encode.AESUtils;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppConfig;
import unnamed.AppConfigKeys;
import unnamed.ChannelUtil;
import unnamed.DeviceInfoUtils;
import unnamed.ResourcesHelper;
import unnamed.ServiceManager;

/**
 * Holds only static helpers and no fields; every result comes from the arguments, stored settings
 * or the device at call time.
 */
public class NetRequestParams {

    /**
     * Because the host comes from getHost, a non-empty stored host replaces the configured default
     * in release mode. Example: commandId 12 and isRelease true give host, command, two
     * separators, "12", separator, "0", separator, "0", separator, then the clock value.
     */
    public static String signRequest(int commandId, String command, boolean isRelease) {
        String thisHost = getHost(isRelease);
        StringBuilder nonceBuilder = new StringBuilder();
        nonceBuilder.append(thisHost);
        nonceBuilder.append(command);
        nonceBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        nonceBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        nonceBuilder.append(commandId);
        nonceBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The flag is the inverse of the argument: true becomes 0 and false becomes 1.
        nonceBuilder.append(isRelease ? 0 : 1);
        nonceBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        nonceBuilder.append("0");
        nonceBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The trailing time makes the text vary with the clock, so results should not be cached or
        // compared for equality.
        nonceBuilder.append(System.currentTimeMillis());
        return nonceBuilder.toString();
    }

    /**
     * Same layout as signRequest; only the host differs, coming from getAlternateHost, which maps
     * the stored host onto another value.
     */
    public static String signRequestVariant(int commandId, String command, boolean isRelease) {
        String thisHost = getAlternateHost(isRelease);
        StringBuilder nonceBuilder = new StringBuilder();
        nonceBuilder.append(thisHost);
        nonceBuilder.append(command);
        nonceBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        nonceBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        nonceBuilder.append(commandId);
        nonceBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        nonceBuilder.append(isRelease ? 0 : 1);
        nonceBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        nonceBuilder.append("0");
        nonceBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        nonceBuilder.append(System.currentTimeMillis());
        return nonceBuilder.toString();
    }

    /**
     * Same layout again, but getConstantHost returns one value whatever isRelease is, so the
     * middle flag is the only part that depends on the argument.
     */
    public static String signRequestFallback(int commandId, String command, boolean isRelease) {
        String thisHost = getConstantHost(isRelease);
        StringBuilder nonceBuilder = new StringBuilder();
        nonceBuilder.append(thisHost);
        nonceBuilder.append(command);
        nonceBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        nonceBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        nonceBuilder.append(commandId);
        nonceBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        nonceBuilder.append(isRelease ? 0 : 1);
        nonceBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        nonceBuilder.append("0");
        nonceBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        nonceBuilder.append(System.currentTimeMillis());
        return nonceBuilder.toString();
    }

    /**
     * The prefix comes from the caller instead of a host lookup, so the caller decides what leads
     * the string; the rest matches signRequest.
     */
    public static String buildSignedString(int commandId, String command, String hostAndPrefix, boolean isRelease) {
        StringBuilder nonceBuilder = new StringBuilder();
        nonceBuilder.append(hostAndPrefix);
        nonceBuilder.append(command);
        nonceBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        nonceBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        nonceBuilder.append(commandId);
        nonceBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        nonceBuilder.append(isRelease ? 0 : 1);
        nonceBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        nonceBuilder.append("0");
        nonceBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        nonceBuilder.append(System.currentTimeMillis());
        return nonceBuilder.toString();
    }

    /**
     * Resolves the host through getHost and delegates, so the route variant follows the same
     * release-mode override.
     */
    public static String buildSignedPath(String route, String method, boolean isRelease) {
        String thisHost = getHost(isRelease);
        return buildSignedPathWithPrefix(thisHost, route, method, isRelease);
    }

    /**
     * Unlike the command builders there is no command id, and method comes before route with
     * nothing between them: host, "GET" and "/a" start as host + "GET/a", followed by separators,
     * the flag, "0" and the time.
     */
    public static String buildSignedPathWithPrefix(String thisHost, String route, String method, boolean isRelease) {
        StringBuilder nonceBuilder = new StringBuilder();
        nonceBuilder.append(thisHost);
        nonceBuilder.append(method);
        nonceBuilder.append(route);
        nonceBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        nonceBuilder.append(isRelease ? 0 : 1);
        nonceBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        nonceBuilder.append("0");
        nonceBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        nonceBuilder.append(System.currentTimeMillis());
        return nonceBuilder.toString();
    }

    /**
     * Returns the stored host only when isRelease is true and that value is non-empty; otherwise
     * it falls back to AppConfigKeys.HOST. Calling isEmpty requires the store to return a non-null
     * string.
     */
    public static String getHost(boolean isRelease) {
        if (isRelease) {
            String host = PropertiesStore.getInstance().getValue();
            if (!host.isEmpty()) {
                return host;
            }
        }
        return AppConfigKeys.HOST;
    }

    /**
     * Tests the stored host against three patterns in order, and the first match picks the
     * replacement, so a host matching several takes the earliest branch. A non-empty host matching
     * none becomes ALTERNATE_HOST, as does every call with isRelease false or an empty stored
     * value.
     */
    public static String getAlternateHost(boolean isRelease) {
        if (isRelease) {
            String host = PropertiesStore.getInstance().getValue();
            if (!host.isEmpty()) {
                if (host.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    host = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (host.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    host = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (host.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    host = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else {
                    host = AppConfigKeys.ALTERNATE_HOST;
                }
                return host;
            }
        }
        return AppConfigKeys.ALTERNATE_HOST;
    }

    /**
     * Like getHost, except that a stored value equal to one fixed string is swapped for another
     * before the emptiness check; if the swapped value is empty, the method falls back to
     * AppConfigKeys.HOST.
     */
    public static String getFallbackHost(boolean isRelease) {
        if (isRelease) {
            String host = PropertiesStore.getInstance().getValue();
            if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(host)){
                host = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            if (!host.isEmpty()) {
                return host;
            }
        }
        return AppConfigKeys.HOST;
    }

    public static String getConstantHost(boolean isRelease) {
        // Returns the same decoded value whatever isRelease is.
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public static String prependHost(String text, boolean isRelease) {
        // Plain concatenation: text "/x" gives the getHost result followed by "/x".
        return getHost(isRelease) + text;
    }

    /**
     * Returns null when no account service is registered; Android's JSONObject.put with a null
     * value removes the key, so buildFullParams then leaves that field out.
     */
    public static String getAccountId() {
        IAccountService service = ServiceManager.getInstance().getAccountService();
        if (service != null) {
            return service.getAccountId();
        }
        return null;
    }

    // Only resolves the account service; always yields null.
    public static String getServiceInfo(Context context) {
        IAccountService service = ServiceManager.getInstance().getAccountService();
        return null;
    }

    // Only resolves the account service; always yields null.
    public static String getServiceExtra(Context context) {
        IAccountService service = ServiceManager.getInstance().getAccountService();
        return null;
    }

    /**
     * The context is not read; the result is always -1.
     */
    public static int getDefaultCode(Context context) {
        return -1;
    }

    /**
     * Passes needToken false with encode true; since the token field needs both flags, this entry
     * never adds it.
     */
    public static JSONObject buildCommonParams(Context context) {
        return buildParams(context, false);
    }

    /**
     * Fixes encode at true, so the encrypted device id and the device-id part of the signature are
     * always present.
     */
    public static JSONObject buildParams(Context context, boolean needToken) {
        return buildFullParams(context, needToken, true);
    }

    /**
     * Returns an empty object when context is null instead of throwing. All puts share one try
     * block, so a JSONException skips the remaining fields and returns a partly filled object.
     */
    public static JSONObject buildFullParams(Context context, boolean needToken, boolean encode) {
        JSONObject jsonObject = new JSONObject();
        if (context != null) {
            try {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getChannelId());
                // The plain device id is added only when both flags are set, so needToken alone
                // does nothing if encode is false.
                if (needToken && encode) {
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getDeviceId(context));
                }
                if (encode) {
                    // If encryption throws, the same key receives the plain device id, so the
                    // field is present whenever encode is true.
                    try {
                        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AESUtils.encrypt(getDeviceId(context)));
                    } catch (Exception e) {
                        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getDeviceId(context));
                    }
                }
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.MODEL);
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppInfoUtils.getVersionCode(context, context.getPackageName()));
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppInfoUtils.getVersionName(context, context.getPackageName()));
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ChannelUtil.getChannel(context));
                IAccountService accountService = ServiceManager.getInstance().getAccountService();
                // A missing account service yields null, which removes the key instead of storing
                // a null value.
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), accountService != null ? accountService.getId() : null);
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.VERSION.SDK_INT);
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.VERSION.RELEASE);
                // Four fields are fixed at -1 regardless of device state.
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppConfigKeys.PRODUCT_ID);
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfo.getTimeZoneName());
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfo.getTimeZoneId());
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfoUtils.getScreenSize(context));
                // Both helpers return null, so these two guarded fields are never added; each
                // helper is called twice, once to test and once to store.
                if (getServiceExtra(context) != null) {
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getServiceExtra(context));
                }
                if (getServiceInfo(context) != null) {
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getServiceInfo(context));
                }
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getAccountId());
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfoUtils.getNetworkType(context));
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.MANUFACTURER);
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfoUtils.getChannel(context));
                // Only non-null identifiers are written; a null result from j.w() leaves both
                // fields out.
                MdidInfo mdidInfo = j.w();
                if (mdidInfo != null) {
                    if (mdidInfo.getOaid() != null) {
                        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mdidInfo.getOaid());
                    }
                    if (mdidInfo.getCdid() != null) {
                        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mdidInfo.getCdid());
                    }
                }
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ResourcesHelper.getInstance()
                        .getInfo(AppHelper.getApplication().getResources()));
                // Reading the clock once keeps the stored time and the signed time identical; two
                // reads could differ by a millisecond.
                long timestamp = System.currentTimeMillis();
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), timestamp);
                StringBuilder builder = new StringBuilder();
                builder.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(AppConfigKeys.PRODUCT_ID).append(StringDecoder
                        .decode(new byte[]{}, new byte[]{}));
                // Without encode the device id is left out of the signed text, matching the
                // absence of the device-id fields.
                if (encode) {
                    builder.append(getDeviceId(context));
                }
                builder.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(timestamp)
                        .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Lowercasing gives the signature one fixed case whatever case HashUtils returns.
                String sign = HashUtils.digestString(builder.toString()).toLowerCase();
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sign);
            } catch (JSONException e2) {
                e2.printStackTrace();
            }
        }
        return jsonObject;
    }

    // In debug mode a stored override takes precedence over the real device id.
    public static String getDeviceId(Context context) {
        if (AppConfig.isDebug()) {
            String s = PropertyStore.getInstance().getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
            // An empty stored override counts as absent, so clearing it brings back the Android
            // id.
            if (!TextUtils.isEmpty(s)) {
                return s;
            }
        }
        return DeviceInfo.getAndroidId(context);
    }

    /**
     * Puts the given object under one key of a new envelope, with a fixed 0 field and a status of
     * 0 for success or 1 for failure. If any put throws, the original object comes back unwrapped,
     * so callers cannot assume they got the envelope.
     */
    public static JSONObject wrapJson(JSONObject object, boolean success) {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), success ? 0 : 1);
            jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), object);
            // Reassigning only after all three puts succeed is what makes the failure path return
            // the input.
            object = jSONObject;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }

    /**
     * Same envelope logic as wrapJson on the OrderedJson type, including returning the input
     * unchanged when a put fails.
     */
    public static OrderedJson wrapOrderedJson(OrderedJson object, boolean success) {
        OrderedJson jSONObject = new OrderedJson();
        try {
            jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), success ? 0 : 1);
            jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), object);
            object = jSONObject;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }

    /**
     * Fixes encode at true, so the nested block carries the encrypted device id.
     */
    public static JSONObject buildDefaultNestedParams(Context context) {
        return buildNestedParams(context, true);
    }

    /**
     * Places the full parameter block, with needToken fixed at false, under a single key; on a
     * JSONException the returned object is empty.
     */
    public static JSONObject buildNestedParams(Context context, boolean encode) {
        JSONObject nested = new JSONObject();
        try {
            nested.put(StringDecoder.decode(new byte[]{}, new byte[]{}), buildFullParams(context, false, encode));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return nested;
    }

    /**
     * Debug builds read a saved value from PrefsManager, so the channel id can change at runtime;
     * release builds use DEFAULT_CHANNEL_ID.
     */
    public static int getChannelId() {
        if (AppConfig.isDebug()) {
            return PrefsManager.getInstance().getSavedInterval();
        } else {
            return AppConfigKeys.DEFAULT_CHANNEL_ID;
        }
    }

    /**
     * Passes AppConfig.isDebug() as getHost's isRelease argument, so the stored host is used only
     * in debug builds. The int argument is appended as is, and the real clock is appended at the
     * end, so the result carries both numbers.
     */
    public static String signWithTimestamp(int timestamp, String nonce) {
        StringBuilder builder = new StringBuilder();
        builder.append(getHost(AppConfig.isDebug())).append(nonce).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(StringDecoder.decode
                (new byte[]{}, new byte[]{})).append(timestamp).append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(System.currentTimeMillis());
        return builder.toString();
    }

    /**
     * Null urls and urls already containing the marker come back unchanged, so repeated calls do
     * not stack a second timestamp; otherwise the marker and current time are appended.
     */
    public static String appendTimestamp(String url) {
        if (url != null && !url.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            url = url + StringDecoder.decode(new byte[]{}, new byte[]{}) + System.currentTimeMillis();
        }
        return url;
    }

    /**
     * These three checks compare getHost(AppConfig.isDebug()) with fixed strings and resolve the
     * host again on every call, so a changed stored host shows up at once.
     */
    public static boolean isStagingHost() {
        return getHost(AppConfig.isDebug()).equals(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean isTestHost() {
        return getHost(AppConfig.isDebug()).equals(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean isReleaseHost() {
        return getHost(AppConfig.isDebug()).equals(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
