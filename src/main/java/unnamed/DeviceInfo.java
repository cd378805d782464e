package unnamed;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;
import android.webkit.WebSettings;

import androidx.core.app.ActivityCompat;

import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.base.net.IdHelper;
import com.polestar.core.base.services.IModuleSceneAdService;
import com.polestar.core.base.services.RequestQueue2;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;

public class DeviceInfo {

    public static final boolean isKitKatOrLater = Build.VERSION.SDK_INT >= 19;

    private static String imei = null;
    private static String androidId;
    private static String macAddress = null;
    private static long firstInstallTime = 0;
    private static String systemUserAgent;
    private static String webUserAgent;
    private static boolean userAgentRequested = false;
    private static boolean screenLarge;
    private static boolean screenLargeChecked;
    private static double[] lastLocation = null;

    private static boolean computeLargeScreen(Context context) {
        long t1 = System.currentTimeMillis();
        boolean result = (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
        long cost = System.currentTimeMillis() - t1;
        if (cost > 1683270881708L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static boolean isLargeScreen(Context context) {
        long t1 = System.currentTimeMillis();
        if (screenLargeChecked) {
            boolean result = screenLarge;
            long cost = System.currentTimeMillis() - t1;
            if (cost > 1683270881708L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        screenLargeChecked = true;
        screenLarge = computeLargeScreen(context);
        long cost = System.currentTimeMillis() - t1;
        if (cost > 1683270881708L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return screenLarge;
    }

    public static boolean isNetworkConnected(Context context) {
        long t = System.currentTimeMillis();
        boolean connected = false;
        if (null != context) {
            try {
                ConnectivityManager cm = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (null != cm) {
                    NetworkInfo netInfo = cm.getActiveNetworkInfo();
                    if (netInfo != null) {
                        connected = (netInfo.isConnected());
                    }
                }
            } catch (Exception ignored) {
                ignored.printStackTrace();
            }
        }
        long cost = System.currentTimeMillis() - t;
        if (cost > 1683270881708L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return connected;
    }


    public static String getImei(Context context) {
        long t = System.currentTimeMillis();
        if (imei != null) {
            if (!TextUtils.isEmpty(imei)) {
                AppLogger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + imei);
            }
            long cost = System.currentTimeMillis() - t;
            if (cost > 1683270881708L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return imei;
        }
        String tempImei = null;
        IModuleSceneAdService controller = RequestQueue2.getService(IModuleSceneAdService.class);
        if (Build.VERSION.SDK_INT >= 29) {
            tempImei = "";
            AppLogger.logWarn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else if (controller.isOnlyPreInit() || ActivityCompat.checkSelfPermission(context, StringDecoder.decode(new byte[]{}, new byte[]{})) != PackageManager.PERMISSION_GRANTED) {
            AppLogger.logWarn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                tempImei = tm.getImei();
            } else {
                tempImei = tm.getDeviceId();
            }
            if (tempImei == null) {
                imei = "";
                AppLogger.logWarn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                AppLogger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + tempImei);
            }
        }
        imei = tempImei;
        long cost = System.currentTimeMillis() - t;
        if (cost > 1683270881708L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tempImei;

    }

    public static String getAndroidId(Context context) {
        long t = System.currentTimeMillis();
        if (androidId != null) {
            long cost = System.currentTimeMillis() - t;
            if (cost > 1683270881708L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return androidId;
        }
        IModuleSceneAdService controller = RequestQueue2.getService(IModuleSceneAdService.class);
        if (controller.isDisableAndroidId()) {
            long cost = System.currentTimeMillis() - t;
            if (cost > 1683270881708L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }
        String val = null;
        if (context != null) {
            val = Settings.Secure.getString(context.getContentResolver(), StringDecoder.decode(new byte[]{}, new byte[]{}));
            androidId = val;
        }
        long cost = System.currentTimeMillis() - t;
        if (cost > 1683270881708L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return val;
    }

    // 获取设备标识符：调试模式下优先取本地存储的值，否则取 androidId
    public static String getDeviceIdentifier(Context context) {
        long t = System.currentTimeMillis();
        IModuleSceneAdService controller = RequestQueue2.getService(IModuleSceneAdService.class);
        if (controller != null && controller.isDebug()) {
            String debugID = LocalIdStore.getStoredValue(context, controller.getPrdId());
            if (!TextUtils.isEmpty(debugID)) {
                long cost = System.currentTimeMillis() - t;
                if (cost > 1683270881708L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return debugID;
            }
        }
        if (androidId != null) {
            long cost = System.currentTimeMillis() - t;
            if (cost > 1683270881708L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return androidId;
        }
        if (controller.isDisableAndroidId()) {
            long cost = System.currentTimeMillis() - t;
            if (cost > 1683270881708L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }
        String id = getAndroidId(context);
        if (!TextUtils.isEmpty(id)) {
            androidId = id;
        }
        long cost = System.currentTimeMillis() - t;
        if (cost > 1683270881708L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return id;
    }

    public static boolean isWifiConnected(Context context) {
        long t = System.currentTimeMillis();
        boolean connected = false;
        if (null != context) {
            try {
                ConnectivityManager cm = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (null != cm) {
                    NetworkInfo netInfo = cm.getActiveNetworkInfo();
                    if (netInfo != null && netInfo.isConnected()) {
                        connected = netInfo.getType() == ConnectivityManager.TYPE_WIFI;
                    }
                }
            } catch (Exception ignored) {
                ignored.printStackTrace();
            }
        }
        long cost = System.currentTimeMillis() - t;
        if (cost > 1683270881708L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return connected;
    }

    public static String getSimOperator(Context context) {
        long t = System.currentTimeMillis();
        String operator = StringDecoder.decode(new byte[]{}, new byte[]{});
        if (context != null) {
            try {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                operator = tm.getSimOperator();
            } catch (Throwable t2) {
            }
        }
        long cost = System.currentTimeMillis() - t;
        if (cost > 1683270881708L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return operator;
    }


    public static String getSimCountryCode(Context context) {
        long t = System.currentTimeMillis();
        String isoCode = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (tm != null) {
                isoCode = tm.getSimCountryIso();
            }
        } catch (Throwable e) {
        }
        if (isoCode == null || isoCode.equals("")) {
            isoCode = Locale.getDefault().getCountry().toLowerCase();
        }
        long cost = System.currentTimeMillis() - t;
        if (cost > 1683270881708L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isoCode;
    }


    public static String getLocaleString(Context context) {
        long t = System.currentTimeMillis();
        Locale locale = Locale.getDefault();
        String isoCode = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (tm != null) {
                isoCode = tm.getSimCountryIso();
                if (isoCode != null && !isoCode.equals("")) {
                    isoCode = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), locale.getLanguage().toLowerCase(), isoCode.toLowerCase());
                }
            }
        } catch (Throwable e) {
        }
        if (isoCode == null || isoCode.equals("")) {
            isoCode = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), locale.getLanguage().toLowerCase(), locale.getCountry().toLowerCase());
        }
        isoCode = isoCode == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : isoCode;
        long cost = System.currentTimeMillis() - t;
        if (cost > 1683270881708L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isoCode;
    }

    public static String getNetworkType(Context context) {
        long t = System.currentTimeMillis();
        String type = "";
        try {
            final ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            final NetworkInfo aNet = connectivity.getActiveNetworkInfo();
            if (aNet != null) {
                if (aNet.getType() == ConnectivityManager.TYPE_WIFI) {
                    // WIFI
                    type = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (aNet.getType() == ConnectivityManager.TYPE_MOBILE) {
                    // MOBILE
                    switch (aNet.getSubtype()) {
                        case TelephonyManager.NETWORK_TYPE_GPRS:
                        case TelephonyManager.NETWORK_TYPE_EDGE:
                            type = StringDecoder.decode(new byte[]{}, new byte[]{});
                            break;
                        case TelephonyManager.NETWORK_TYPE_UMTS:
                        case TelephonyManager.NETWORK_TYPE_CDMA:
                        case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        case TelephonyManager.NETWORK_TYPE_1xRTT:
                        case TelephonyManager.NETWORK_TYPE_HSDPA:
                        case TelephonyManager.NETWORK_TYPE_HSUPA:
                        case TelephonyManager.NETWORK_TYPE_HSPA:
                        case TelephonyManager.NETWORK_TYPE_IDEN:
                        case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        case TelephonyManager.NETWORK_TYPE_EHRPD:
                        case TelephonyManager.NETWORK_TYPE_HSPAP:
                        case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                            type = StringDecoder.decode(new byte[]{}, new byte[]{});
                            break;
                        case TelephonyManager.NETWORK_TYPE_LTE:
                            type = StringDecoder.decode(new byte[]{}, new byte[]{});
                            break;
                        default:
                            type = StringDecoder.decode(new byte[]{}, new byte[]{});
                            break;
                    }
                } else {
                    // other
                    type = StringDecoder.decode(new byte[]{}, new byte[]{});
                }
            }
        } catch (Exception e) {
        }
        long cost = System.currentTimeMillis() - t;
        if (cost > 1683270881708L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }

    public static String getVersionName(Context context) {
        long t = System.currentTimeMillis();
        String version = "";
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            version = info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        long cost = System.currentTimeMillis() - t;
        if (cost > 1683270881708L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return version;
    }

    public static int getVersionCode(Context context) {
        long t = System.currentTimeMillis();
        int version = 0;
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            version = info.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        long cost = System.currentTimeMillis() - t;
        if (cost > 1683270881708L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return version;
    }

    public static int getScreenWidth(Context context) {
        long t = System.currentTimeMillis();
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context
                .getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Display display = windowManager.getDefaultDisplay();
        display.getMetrics(dm);
        int width = dm.widthPixels;
        long cost = System.currentTimeMillis() - t;
        if (cost > 1683270881708L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return width;
    }

    public static int getScreenHeight(Context context) {
        long t = System.currentTimeMillis();
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context
                .getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Display display = windowManager.getDefaultDisplay();
        display.getMetrics(dm);
        int height = dm.heightPixels;
        long cost = System.currentTimeMillis() - t;
        if (cost > 1683270881708L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return height;
    }

    public static String getScreenSize(Context context) {
        long t = System.currentTimeMillis();
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context
                .getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Display display = windowManager.getDefaultDisplay();
        display.getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        String size = width + StringDecoder.decode(new byte[]{}, new byte[]{}) + height;
        long cost = System.currentTimeMillis() - t;
        if (cost > 1683270881708L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return size;
    }

    public static boolean isAppOpAllowed(Context context) {
        long t = System.currentTimeMillis();
        if (Build.VERSION.SDK_INT < 19) {
            long cost = System.currentTimeMillis() - t;
            if (cost > 1683270881708L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        final boolean result;
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo appInfo = pm.getApplicationInfo(context.getPackageName(), 0);
            AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            appOpsManager.checkOpNoThrow(StringDecoder.decode(new byte[]{}, new byte[]{}), appInfo.uid, appInfo.packageName);
            int mode = appOpsManager.checkOpNoThrow(StringDecoder.decode(new byte[]{}, new byte[]{}), appInfo.uid, appInfo.packageName);
            result = mode == AppOpsManager.MODE_ALLOWED;
        } catch (Exception e) {
            e.printStackTrace();
            long cost = System.currentTimeMillis() - t;
            if (cost > 1683270881708L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        long cost = System.currentTimeMillis() - t;
        if (cost > 1683270881708L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static int getCpuCount() {
        long t = System.currentTimeMillis();
        int count = Runtime.getRuntime().availableProcessors();
        long cost = System.currentTimeMillis() - t;
        if (cost > 1683270881708L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return count;
    }

    public static String getSubscriberId(Context context) {
        long t = System.currentTimeMillis();
        if (ActivityCompat.checkSelfPermission(context, StringDecoder.decode(new byte[]{}, new byte[]{})) == PackageManager.PERMISSION_GRANTED) {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            try {
                String sId = tm.getSubscriberId();
                long cost = System.currentTimeMillis() - t;
                if (cost > 1683270881708L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return sId;
            } catch (SecurityException ignored) {
            }
        }
        String fallback = StringDecoder.decode(new byte[]{}, new byte[]{});
        long cost = System.currentTimeMillis() - t;
        if (cost > 1683270881708L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return fallback;
    }

    public static String getMacAddress(Context context) {
        long t = System.currentTimeMillis();
        if (macAddress != null) {
            long cost = System.currentTimeMillis() - t;
            if (cost > 1683270881708L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return macAddress;
        }
        String address = null;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            address = getWifiMacAddress(context);
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            address = readMacFromShell();
        } else {
            address = readInterfaceMac();
        }

        if (null != address) {
            macAddress = address;
        }
        long cost = System.currentTimeMillis() - t;
        if (cost > 1683270881708L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return address;
    }

    private static String readInterfaceMac() {
        long t = System.currentTimeMillis();
        try {
            NetworkInterface iF = null;
            Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
            while (en != null && (iF = en.nextElement()) != null) {
                String name = iF.getName();
                if (name.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    break;
                }
            }
            if (iF != null) {
                byte[] addr = iF.getHardwareAddress();
                if (addr == null) {
                    long cost = System.currentTimeMillis() - t;
                    if (cost > 1683270881708L) {
                        System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return "";
                }
                StringBuilder builder = new StringBuilder();
                for (Byte aByte : addr) {
                    builder.append(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), aByte));
                }

                if (!TextUtils.isEmpty(builder)) {
                    builder.deleteCharAt(builder.length() - 1);
                }
                String result = builder.toString();
                long cost = System.currentTimeMillis() - t;
                if (cost > 1683270881708L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        long cost = System.currentTimeMillis() - t;
        if (cost > 1683270881708L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return "";
    }

    private static String getWifiMacAddress(Context context) {
        long t = System.currentTimeMillis();
        if (null == context) {
            long cost = System.currentTimeMillis() - t;
            if (cost > 1683270881708L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }

        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        WifiInfo wifiInfo = null;
        try {
            wifiInfo = wifiManager.getConnectionInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (null != wifiInfo) {
            String macAddr = wifiInfo.getMacAddress();
            if (!TextUtils.isEmpty(macAddr)) {
                macAddr = macAddr.toUpperCase(Locale.ENGLISH);
            }
            long cost = System.currentTimeMillis() - t;
            if (cost > 1683270881708L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return macAddr;
        }
        long cost = System.currentTimeMillis() - t;
        if (cost > 1683270881708L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }


    private static String readMacFromShell() {
        long t = System.currentTimeMillis();
        String str = null;
        try {
            Process pp = Runtime.getRuntime().exec(StringDecoder.decode(new byte[]{}, new byte[]{}));
            InputStreamReader ir = new InputStreamReader(pp.getInputStream());
            LineNumberReader input = new LineNumberReader(ir);
            String line = "";
            while (line != null) {
                line = input.readLine();
                if (line != null) {
                    str = line.trim();
                    break;
                }
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        long cost = System.currentTimeMillis() - t;
        if (cost > 1683270881708L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public static void initUserAgent(final Context context) {
        long t = System.currentTimeMillis();
        if (userAgentRequested) {
            long cost = System.currentTimeMillis() - t;
            if (cost > 1683270881708L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (webUserAgent == null && systemUserAgent == null) {
            MainThreadHelper.runInBackground(new Runnable() {
                @Override
                public void run() {
                    long t = System.currentTimeMillis();
                    try {
                        systemUserAgent = System.getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        webUserAgent = WebSettings.getDefaultUserAgent(context);
                    } catch (Throwable t2) {
                        t2.printStackTrace();
                    }
                    long cost = System.currentTimeMillis() - t;
                    if (cost > 1683270881708L) {
                        System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
            userAgentRequested = true;
        }

        long cost = System.currentTimeMillis() - t;
        if (cost > 1683270881708L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String getUserAgent() {
        long t = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - t;
        if (cost > 1683270881708L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return systemUserAgent;
    }

    public static String getWebUserAgent() {
        long t = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - t;
        if (cost > 1683270881708L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return webUserAgent;
    }



    public static boolean getAdTrackingFlag() {
        long t = System.currentTimeMillis();
        boolean flag = computeAdTrackingFlag(true);
        long cost = System.currentTimeMillis() - t;
        if (cost > 1683270881708L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return flag;
    }

    public static boolean computeAdTrackingFlag(boolean flag) {
        long t = System.currentTimeMillis();
        Application app = RequestQueue2.getService(IModuleSceneAdService.class).getApplication();
        String advId = app == null ? "" : IdHelper.getId(app);
        if (TextUtils.isEmpty(advId)) {
            long cost = System.currentTimeMillis() - t;
            if (cost > 1683270881708L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        char ch = advId.charAt(advId.length() - 1);
        boolean tracking = ch % 2 == 1 ? flag : !flag;
        AppLogger.logDebug(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + ch + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long cost = System.currentTimeMillis() - t;
        if (cost > 1683270881708L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tracking;
    }

    public static long getFirstInstallTime(Context context) {
        long t = System.currentTimeMillis();
        if (firstInstallTime > 0) {
            long cost = System.currentTimeMillis() - t;
            if (cost > 1683270881708L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return firstInstallTime;
        }
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            firstInstallTime = packageInfo.firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            firstInstallTime = 0;
            e.printStackTrace();
        }
        long cost = System.currentTimeMillis() - t;
        if (cost > 1683270881708L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return firstInstallTime;
    }

    public static boolean isSecureSettingOneEnabled(Context context) {
        long t = System.currentTimeMillis();
        int result = Settings.Secure.getInt(context.getContentResolver(), StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        long cost = System.currentTimeMillis() - t;
        if (cost > 1683270881708L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result != 0;
    }

    public static boolean isSecureSettingTwoEnabled(Context context) {
        long t = System.currentTimeMillis();
        int result = Settings.Secure.getInt(context.getContentResolver(), StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        long cost = System.currentTimeMillis() - t;
        if (cost > 1683270881708L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result != 0;
    }

    public static double[] getLastLocation(Context context) {
        long t = System.currentTimeMillis();
        if (null != lastLocation) {
            long cost = System.currentTimeMillis() - t;
            if (cost > 1683270881708L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return lastLocation;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(context, StringDecoder.decode(new byte[]{}, new byte[]{})) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, StringDecoder.decode(new byte[]{}, new byte[]{})) != PackageManager.PERMISSION_GRANTED) {
                long cost = System.currentTimeMillis() - t;
                if (cost > 1683270881708L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return null;
            }
        }
        if (!isLocationEnabled(context)) {
            long cost = System.currentTimeMillis() - t;
            if (cost > 1683270881708L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        LocationManager locationManager = (LocationManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        List<String> providers = locationManager.getProviders(true);
        Location bestLocation = null;
        for (String provider : providers) {
            Location l = locationManager.getLastKnownLocation(provider);
            if (l == null) {
                continue;
            }
            if (bestLocation == null || l.getAccuracy() < bestLocation.getAccuracy()) {
                bestLocation = l;
            }
        }
        if (null != bestLocation) {
            lastLocation = new double[]{bestLocation.getLongitude(), bestLocation.getLatitude()};
            long cost = System.currentTimeMillis() - t;
            if (cost > 1683270881708L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return lastLocation;
        }
        long cost = System.currentTimeMillis() - t;
        if (cost > 1683270881708L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    private static boolean isLocationEnabled(Context context) {
        long t = System.currentTimeMillis();
        LocationManager lm = (LocationManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean gps_enabled = lm.isProviderEnabled(StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean network_enabled = lm.isProviderEnabled(StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean result = gps_enabled || network_enabled;
        long cost = System.currentTimeMillis() - t;
        if (cost > 1683270881708L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /** 屏幕是否亮着 */
    public static boolean getScreenState(Context context) {
        android.os.PowerManager pm = (android.os.PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return pm != null && pm.isInteractive();
    }

    /** 设备是否处于锁屏 */
    public static boolean getDeviceState(Context context) {
        android.app.KeyguardManager km = (android.app.KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        return km != null && km.isKeyguardLocked();
    }
}
