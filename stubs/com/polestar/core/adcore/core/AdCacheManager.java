package com.polestar.core.adcore.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;

import com.blankj.utilcode.util.ActivityUtils;
import com.polestar.core.base.beans.ali.IAliCallback;
import com.polestar.core.base.beans.wx.IWxCallback;
import com.polestar.core.base.beans.wx.WxLoginResult;

/**
 * Stand-in for the maker's ad SDK (com.polestar.core): the SDK's shared state — application,
 * configuration (see {@link i}), current activity, ids, and the user and ad ids the app hands over.
 * WeChat and Alipay authorization are not part of the stand-in: they answer "not authorized" at once.
 */
public class AdCacheManager {
    private static final AdCacheManager INSTANCE = new AdCacheManager();

    private static volatile String userId;
    private static volatile String adId;

    private AdCacheManager() {
    }

    public static AdCacheManager getInstance() {
        return INSTANCE;
    }

    public static Context getContext() {
        return SdkContextHolder.getContext();
    }

    public static Application getApplication() {
        return AdCoreSdk.getApplication();
    }

    public static Activity getCurrentActivity() {
        return ActivityUtils.getTopActivity();
    }

    /** The SDK configuration the app gave (null before it gave one). */
    public static i getParams() {
        return j.b();
    }

    public static i getConfig() {
        return j.b();
    }

    /** Whether the SDK has been given its configuration. */
    public static boolean isReady() {
        return j.b() != null;
    }

    public static boolean isDebug() {
        return j.d();
    }

    public static boolean isDebugMode() {
        return j.d();
    }

    /** Debug toasts are shown in debug mode. */
    public boolean isToastEnabled() {
        return j.d();
    }

    /** The stand-in runs no install reminders. */
    public boolean isInstallCheckEnabled() {
        return false;
    }

    public Resources getResources() {
        Context context = getContext();
        return context != null ? context.getResources() : null;
    }

    public static MdidInfo getDeviceIdentifiers() {
        return j.w();
    }

    /** The device's primary id: its OAID. */
    public static String getPrimaryId() {
        return j.w().getOaid();
    }

    /** The id used without an OAID: the Android id. */
    public static String getFallbackId() {
        Context context = getContext();
        return context != null ? j.d(context) : null;
    }

    public static String getProductId() {
        i config = j.b();
        return config != null ? config.getProductId() : null;
    }

    /** Name under which the SDK configuration is stored in the app's debug settings file. */
    public static String getConfigKey() {
        return "adcore.config";
    }

    /** The ad id of the scene the app is routing to. */
    public static void setAdId(String id) {
        adId = id;
    }

    public static void setUserId(String id) {
        userId = id;
    }

    static String userId() {
        return userId;
    }

    public static void callWxLoginAuthorize(Context context, IWxCallback callback) {
        if (callback != null) {
            WxLoginResult result = new WxLoginResult();
            result.setResultCode(-1);
            callback.onWxLoginAuthorizeResult(result);
        }
    }

    public static void callAliLoginAuthorize(Activity activity, IAliCallback callback) {
        if (callback != null) {
            callback.onLoginFailure("Alipay authorization is not available");
        }
    }
}
