/*
 * Gathers device, network, locale, screen and clipboard facts from Android system services and
 * from RomChecker. Most methods look up a system service by a name from StringDecoder.decode, cast
 * it to the expected manager type, and fall back to a default value when the service is absent or
 * a call throws. The Android ID, the device ID and the status bar height are kept in static fields
 * after the first successful lookup, so later calls from any caller skip the service. Device
 * classification and the special-device check both come from RomChecker.
 */
package com.syvetor.business.utils;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.syvetor.base.qmui.RomChecker;
import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Locale;
import java.util.TimeZone;

public class DeviceInfo {

    /**
     * PHONE.
     */
    public static final int DEVICE_TYPE_PHONE = 1;

    /**
     * TABLET.
     */
    public static final int DEVICE_TYPE_TABLET = 2;

    /**
     * TV.
     */
    public static final int DEVICE_TYPE_TV = 3;

    /**
     * WIFI.
     */
    public static final int NETWORK_TYPE_WIFI = 4;

    /**
     * 移动网络.
     */
    public static final int NETWORK_TYPE_MOBILE = 5;

    /**
     * 其他网络.
     */
    public static final int NETWORK_TYPE_OTHER = 6;

    /**
     * 状态栏的高度
     */
    private static int statusBarHeight = -1;

    /**
     * 获取android id
     */
    private static String androidId = "";

    /**
     * 获取设备的IMEI,无权限时获取的为空
     */
    private static String deviceIdCache;

    /**
     * Tablet is checked before TV, so a device that RomChecker reports as both is classed as
     * DEVICE_TYPE_TABLET; a device matching neither falls through to DEVICE_TYPE_PHONE.
     */
    public static int getDeviceType() {
        // 判断是否是平板
        if (RomChecker.isTablet()) {
            return DEVICE_TYPE_TABLET;
        }
        // 判断是否是电视
        if (RomChecker.isTv()) {
            return DEVICE_TYPE_TV;
        }
        return DEVICE_TYPE_PHONE;
    }

    /**
     * getIdentifier yields 0 for a missing resource, so the result stays 0 when the first lookup
     * finds nothing; otherwise the pixel size comes from the resource found by the second lookup.
     */
    public static int getNavBarHeight(Context context){
        int result = 0;
        //获取NavigationBar的高度
        int resourceId = context.getResources().getIdentifier( StringDecoder.decode(new byte[]{}, new byte[]{}),  StringDecoder.decode(new byte[]{}, new byte[]{}),  StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (resourceId != 0)
        {
            int resourceId1 = context.getResources().getIdentifier( StringDecoder.decode(new byte[]{}, new byte[]{}),  StringDecoder.decode(new byte[]{}, new byte[]{}),  StringDecoder.decode(new byte[]{}, new byte[]{}));
            // getDimensionPixelSize converts the dimension into whole pixels for the current
            // display density.
            result = context.getResources().getDimensionPixelSize(resourceId1);
        }
        return result;
    }

    /**
     * 反射调用静态方法，失败时返回 defaultValue
     */
    private static String callStringMethod(String key, String defaultValue) {
        // Resolves a class and a method taking two Strings by decoded names, then invokes it with
        // the key and the default and casts the result to String.
        try {
            Class targetClass = Class.forName( StringDecoder.decode(new byte[]{}, new byte[]{}));
            Class keyClass = String.class;
            Method targetMethod = targetClass.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), keyClass, keyClass);
            return (String) targetMethod.invoke(targetClass, key, defaultValue);
        } catch (Exception e) {
        }
        // Any failure, such as a missing class or method, an invocation error or a
        // ClassCastException, is swallowed and the caller gets defaultValue unchanged.
        return defaultValue;
    }

    /**
     * Returns false for a null context, a missing ConnectivityManager or no active network; only
     * an active network that reports isConnected gives true.
     */
    public static boolean isNetworkConnected(Context context) {
        boolean isNetworkConnected = false;
        if (context != null) {
            try {
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (connectivityManager != null) {
                    NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                    if (networkInfo != null && networkInfo.isConnected()) {
                        isNetworkConnected = true;
                    }
                }
            } catch (NoSuchFieldError e) {
                // Only NoSuchFieldError is caught here; other exceptions from the lookup reach the
                // caller.
                e.printStackTrace();
            }
        }
        return isNetworkConnected;
    }

    /**
     * 获取设备的IMEI,无权限时获取的为空
     */
    public static String getDeviceId(Context context) {
        //api 29 及以上系统不再采集imei
        if(Build.VERSION.SDK_INT>=29 ||PrefsManager.getInstance().hasPromptRecord()){
            // On API 29 and above, or once PrefsManager reports a prompt record, an empty string
            // is returned without touching the telephony service or the cache.
            return "";
        }else{
            // A non-null cache is returned at once, so after one successful read the ID is not
            // fetched again in this process.
            if(deviceIdCache!=null){
                return deviceIdCache;
            }
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The device ID is read only when the service exists and the decoded permission is
            // granted; otherwise the cache stays null, null is returned, and the next call tries
            // again.
            if (telephonyManager != null && ActivityCompat.checkSelfPermission(context, StringDecoder.decode(new byte[]{}, new byte[]{})) == PackageManager.PERMISSION_GRANTED) {
                deviceIdCache = telephonyManager.getDeviceId();
            }
            return deviceIdCache;
        }
    }

    /**
     * Does nothing for a null activity or below API 23; on newer versions it asks for permissions
     * with request code 0, and only while the decoded permission is not yet granted. The answer
     * arrives in the activity's onRequestPermissionsResult with that code.
     */
    public static void requestPermissions(Activity activity) {
        if (activity == null) {
            return;
        }
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(activity.getApplicationContext(),
                    StringDecoder.decode(new byte[]{}, new byte[]{})) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, new String[]{
                }, 0);
            }
        }
    }

    /**
     * 获取androidid
     *
     * @return string
     */
    public static String getAndroidId(Context context) {
        // The cache is reused only when it is non-empty; a null or empty value from
        // Settings.Secure is stored but does not stop the next call from querying again.
        if (!TextUtils.isEmpty(androidId)) {
            return androidId;
        }
        String result = null;
        if (context != null) {
            // A null context skips the lookup and returns null without changing the cache.
            result = Settings.Secure.getString(context.getContentResolver(), StringDecoder.decode(new byte[]{}, new byte[]{}));
            androidId = result;
        }
        return result;
    }

    public static String getLocaleTag(Context context) {
        final Locale locale = Locale.getDefault();
        String languageTag = null;
        String countryTag = null;
        try {
            TelephonyManager telMgr = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (null != telMgr) {
                // A non-empty SIM country is preferred over the locale's own country when building
                // the tag.
                countryTag = telMgr.getSimCountryIso();
                if (countryTag != null && !countryTag.equals("")) {
                    languageTag =  String.format( StringDecoder.decode(new byte[]{}, new byte[]{}), locale.getLanguage().toLowerCase(), countryTag.toLowerCase());
                }
            }
        } catch (Throwable e) {

        }
        // This branch is taken when the SIM country is null or empty, including when the telephony
        // lookup threw. The tag is then rebuilt from the locale's own country, so language "en"
        // and country "US" are passed to the decoded format as "en" and "us".
        if (countryTag == null || countryTag.equals("")) {
            languageTag =  String.format( StringDecoder.decode(new byte[]{}, new byte[]{}), locale.getLanguage().toLowerCase(), locale.getCountry().toLowerCase());
        }
        // The tag can still be null here only when the SIM country was read but formatting it
        // threw; a decoded fixed tag is returned in that case.
        if (languageTag == null) {
            languageTag =  StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return languageTag;
    }


    public static String getSimCountry(Context context) {
        String simCountry = null;
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService( StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (null != telephonyManager) {
                // A null from getSimCountryIso throws on toLowerCase, and the catch absorbs it, so
                // the locale fallback below applies. A null context or service is handled the same
                // way.
                simCountry = telephonyManager.getSimCountryIso().toLowerCase();
            }
        } catch (Throwable e) {
        }
        // Falls back to the default locale's country in lower case, which may itself be empty when
        // the locale has no country.
        if (simCountry == null || simCountry.equals("")) {
            simCountry = Locale.getDefault().getCountry().toLowerCase();
        }
        return simCountry;
    }

    /**
     * Starts from a decoded default and keeps it for a null context or when the lookup throws,
     * including when the service is null; otherwise it returns whatever getSimOperator reports,
     * which may be empty.
     */
    public static String getSimOperator(Context context) {
        String result = StringDecoder.decode(new byte[]{}, new byte[]{});
        if (context != null) {
            try {
                TelephonyManager mTelephonyMgr = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                result = mTelephonyMgr.getSimOperator();
            } catch (Throwable e) {
            }
        }
        return result;
    }

    /**
     * Returns an empty string when there is no active network or when anything throws, such as a
     * null context or a missing ConnectivityManager; otherwise it returns one decoded label per
     * branch below.
     */
    public static String getNetworkType(Context context) {
        String result = "";
        String connectionType = "";
        try {
            ConnectivityManager cm =
                    (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            if (networkInfo == null) {
                return result;
            }
            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                connectionType =  StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                int networkType = networkInfo.getSubtype();
                // Mobile subtypes are put into buckets: GPRS, EDGE, CDMA, 1xRTT and iDEN share one
                // label, and UMTS, the EVDO types and the HSPA family share a second. Every other
                // subtype, including LTE and unknown, gets the default label.
                switch (networkType) {
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                        connectionType =  StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                        connectionType =  StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    default:
                        connectionType =  StringDecoder.decode(new byte[]{}, new byte[]{});
                }
            } else {
                // Any connected type other than Wi-Fi or mobile, such as Ethernet, gets its own
                // decoded label.
                connectionType =  StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            result = connectionType;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * 判断当前是否通过wifi联网
     *
     * @return true 已通过wifi联网 false 未通过wifi联网
     */
    public static boolean isWifiConnected(Context context) {
        boolean isWifiConnected = false;
        if (context != null) {
            try {
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (connectivityManager != null) {
                    NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                    // Same checks as isNetworkConnected, plus the active network must be
                    // TYPE_WIFI; any exception is printed and reported as false.
                    if (networkInfo != null && networkInfo.isConnected() && networkInfo.getType() == connectivityManager.TYPE_WIFI) {
                        isWifiConnected = true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return isWifiConnected;
    }

    /**
     * 获取屏幕大小: 宽 + 分隔符 + 高
     */
    public static String getScreenSize(Context context) {
        // The metrics are filled from the default display, so width and height follow the current
        // orientation and swap when the device rotates.
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        wm.getDefaultDisplay().getMetrics(dm);
        // The result is the width, a decoded separator and the height joined together, so for 1080
        // by 2340 pixels it is 1080, then the separator, then 2340. Nothing is caught, so a null
        // context throws.
        return dm.widthPixels +  StringDecoder.decode(new byte[]{}, new byte[]{}) + dm.heightPixels;
    }

    /**
     * 屏幕宽度
     *
     * @param context the context
     * @return int
     */
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return wm.getDefaultDisplay().getWidth();
    }


    //复制到粘贴板
    public static void copyToClipboard(Context context, String text) {
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Uses the text-only setText of ClipboardManager; nothing is caught, so a null context or
        // service throws.
        cmb.setText(text); //将内容放入粘贴管理器,在别的地方长按选择"粘贴"即可
    }

    //读取剪切板
    public static CharSequence getClipboardText(Context context) {
        CharSequence result = null;
        try {
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));

            // Any exception from the lookup or the read is printed and null is returned; a
            // clipboard without text also yields null.
            result = cmb.getText();
        }catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 获取状态栏高度
     */
    public static int getStatusBarHeight(Context context) {
        // -1 marks a height not yet computed. A successful read replaces it, so the reflection
        // runs once; if the read fails, -1 is returned and the next call retries.
        if (statusBarHeight != -1) {
            return statusBarHeight;
        }
        try {
            // Instantiates a class found by a decoded name and reads a public field, also found by
            // a decoded name, whose value is parsed as an int resource ID.
            Class<?> targetClass = Class.forName( StringDecoder.decode(new byte[]{}, new byte[]{}));
            Object obj = targetClass.newInstance();
            Field field = targetClass.getField( StringDecoder.decode(new byte[]{}, new byte[]{}));
            int resourceId = Integer.parseInt(field.get(obj).toString());
            // The resource's dimension is converted to whole pixels for the current density and
            // cached in the static field.
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusBarHeight;
    }

    /**
     * 动态设置沉浸式状态栏高度
     */
    public static void applyStatusBarHeight(Context context, View view) {
        // Below API 19 the view is left untouched.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {  // 大于等于4.4才可设置
            ViewGroup.LayoutParams params = view.getLayoutParams();
            // This local shadows the static cache. If the lookup failed the value is -1, which
            // LayoutParams reads as MATCH_PARENT.
            int statusBarHeight = getStatusBarHeight(context);
            // A view that has no layout params yet, for example one not added to a parent, is left
            // unchanged.
            if (params != null) {
                params.height = statusBarHeight;
                view.setLayoutParams(params);
            }
        }
    }

    /**
     * 获取时区名（短格式）
     */
    public static String getTimeZoneName() {
        TimeZone tz = TimeZone.getDefault();
        // Passing false asks for the standard-time name even while daylight saving time is in
        // effect.
        return tz.getDisplayName(false, TimeZone.SHORT);
    }

    /**
     * 获取时区ID，如 Asia/Shanghai
     */
    public static String getTimeZoneId() {
        TimeZone tz = TimeZone.getDefault();
        return tz.getID();
    }

    /**
     * True when any RomChecker check matches; the checks run left to right and stop at the first
     * true one.
     */
    public static boolean isSpecialDevice(){
        return RomChecker.isOemRom() || RomChecker.isVendorRom() || RomChecker.isCustomRom() ||
                RomChecker.isTv() || RomChecker.isModifiedRom() || RomChecker.isThirdPartyRom() ||
                RomChecker.isTablet();
    }
}
