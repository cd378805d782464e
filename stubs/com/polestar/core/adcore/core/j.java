package com.polestar.core.adcore.core;

import com.polestar.core.base.common.statistics.IThirdPartyStatistics;
import com.polestar.core.statistics.third_party.ThirdPartyStatistics;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;

import com.polestar.core.adcore.web.CommonWebViewActivity;
import com.polestar.core.deviceActivate.DeviceActivateBean;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * Stand-in for the maker's ad SDK (com.polestar.core): the SDK facade. It keeps what the app gives
 * it (context, configuration {@link i}, user and start-from ids) and answers at once through the
 * callbacks the app passes:
 * <ul>
 * <li>privacy agreement ({@link #a(Activity, com.polestar.core.privacyAgreement.a)}): a plain dialog
 * with agree/refuse buttons; the answer is remembered, so a later call agrees at once;</li>
 * <li>device activation ({@link #a(int, com.polestar.core.deviceActivate.c)}): activated (code 200,
 * the app's channel, not a nature channel), unless the stand-in's settings say otherwise
 * ({@code activate.fail}, {@code activate.nature}, {@code activate.channel}; see {@link AdSettings}).</li>
 * </ul>
 */
public class j {
    private static final String PREFS = "adcore_standin";
    private static final String KEY_PRIVACY = "privacy_agreed";
    private static final String KEY_ACTIVATIONS = "activations";
    /** Code of a failed activation. */
    private static final int ACTIVATION_FAILED = 500;

    private static volatile i config;
    private static volatile long startTime;
    private static volatile boolean mainProcess;
    private static volatile String testDeviceId;
    private static volatile String startFrom;
    private static volatile String launchFrom;

    /** A callback of the configuration: opens the app's route page. */
    public interface a {
        void a();
    }

    /** Starts the SDK. */
    public static void a(Context context, boolean isMainProcess) {
        SdkContextHolder.remember(context);
        mainProcess = isMainProcess;
        if (startTime == 0) {
            startTime = SystemClock.elapsedRealtime();
        }
    }

    /** Gives the SDK its configuration. */
    public static void a(Application application, i adConfig) {
        SdkContextHolder.remember(application);
        config = adConfig;
        handOnStatistics(adConfig);
    }

    /** Gives the SDK its configuration. */
    public static void b(Context context, i adConfig) {
        SdkContextHolder.remember(context);
        config = adConfig;
        handOnStatistics(adConfig);
    }

    /** The app's third-party statistics class, created and handed to ThirdPartyStatistics. */
    private static void handOnStatistics(i adConfig) {
        Class<?> statistics = adConfig == null ? null : adConfig.getThirdPartyStatistics();
        if (statistics == null) {
            return;
        }
        try {
            ThirdPartyStatistics.getInstance().setStatistics((IThirdPartyStatistics) statistics.getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            e.printStackTrace();
        }
    }

    /** The configuration the app gave (null before). */
    public static i b() {
        return config;
    }

    /** Whether the SDK runs in debug mode. */
    public static boolean d() {
        i current = config;
        return current != null && current.N();
    }

    public static Context j() {
        return SdkContextHolder.getContext();
    }

    /** Asks the user to agree to the privacy agreement (once; the answer is remembered). */
    public static void a(Activity activity, com.polestar.core.privacyAgreement.a callback) {
        SdkContextHolder.remember(activity);
        SharedPreferences prefs = prefs(activity);
        if (prefs.getBoolean(KEY_PRIVACY, false)) {
            callback.a();
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("Privacy agreement")
                .setMessage("Please agree to the privacy agreement to use the app.")
                .setCancelable(false)
                .setPositiveButton("Agree", (dialog, which) -> {
                    prefs.edit().putBoolean(KEY_PRIVACY, true).apply();
                    callback.a(1);
                    callback.a();
                })
                .setNegativeButton("Refuse", (dialog, which) -> {
                    callback.a(2);
                    activity.finish();
                })
                .show();
        callback.a(0);
    }

    /** Activates the device (permission: 1 granted, 2 not) and answers at once. */
    public static void a(int permission, com.polestar.core.deviceActivate.c callback) {
        DeviceActivateBean bean = new DeviceActivateBean();
        if (AdSettings.flag("activate.fail")) {
            bean.code = ACTIVATION_FAILED;
        } else {
            bean.code = 200;
            String channel = AdSettings.value("activate.channel");
            i current = config;
            bean.activityChannel = !TextUtils.isEmpty(channel) ? channel
                    : current != null ? current.getChannel() : null;
            bean.isNatureChannel = AdSettings.flag("activate.nature");
            Context context = SdkContextHolder.getContext();
            if (context != null) {
                SharedPreferences prefs = prefs(context);
                bean.attributionCount = prefs.getInt(KEY_ACTIVATIONS, 0) + 1;
                prefs.edit().putInt(KEY_ACTIVATIONS, bean.attributionCount).apply();
            }
        }
        com.polestar.core.deviceActivate.b.a().keep(bean);
        if (callback != null) {
            callback.onResult(bean);
        }
    }

    /** Opens an SDK page: the URL of the launch parameters (a URL, or a JSON object holding one). */
    public static void a(Context context, String launchParams) {
        Intent intent = new Intent(context, CommonWebViewActivity.class);
        String url = findUrl(launchParams);
        if (url != null) {
            intent.setData(Uri.parse(url));
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private static String findUrl(String params) {
        if (params == null) {
            return null;
        }
        if (CommonWebViewActivity.isUrl(params)) {
            return params;
        }
        try {
            JSONObject json = new JSONObject(params);
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String value = json.optString(keys.next());
                if (CommonWebViewActivity.isUrl(value)) {
                    return value;
                }
            }
        } catch (JSONException e) {
            return null;
        }
        return null;
    }

    /** Debug: forgets what the stand-in remembered (privacy answer, activations). */
    public static void b(Activity activity) {
        prefs(activity).edit().clear().apply();
    }

    /** Logs the user out of the SDK. */
    public static void g(Activity activity) {
        AdCacheManager.setUserId(null);
    }

    /** The device's Android id. */
    public static String d(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** Debug: the device id the app tests with. */
    public static void i(String deviceId) {
        testDeviceId = deviceId;
    }

    /** The product id of the configuration. */
    public static String i() {
        i current = config;
        return current != null ? current.getProductId() : null;
    }

    /** Where the app's SDK pages were started from. */
    public static void k(String from) {
        startFrom = from;
    }

    /** The app's user id. */
    public static String k() {
        return AdCacheManager.userId();
    }

    /** How the app was launched. */
    public static void m(String from) {
        launchFrom = from;
    }

    /** Milliseconds since the SDK was started. */
    public static long S() {
        return startTime == 0 ? 0 : SystemClock.elapsedRealtime() - startTime;
    }

    /** The device's advertising ids: none, the stand-in has no OAID provider. */
    public static MdidInfo w() {
        return new MdidInfo(null, null);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
