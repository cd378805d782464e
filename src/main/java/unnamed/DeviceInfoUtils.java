/*
 * Static helpers that read device, network, SIM, locale, screen, package and interface details
 * from Android system services and the JVM networking API. Most helpers catch failures and fall
 * back to an empty, zero, null or locale-derived value, but getDeviceId, getScreenSize,
 * getPhoneNumber and getScreenWidth have no such guard. Two values are cached in static fields for
 * the life of the process: the large-screen check, which is computed on its first call, and a
 * channel, which keeps the first non-empty value it is given.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.syvetor.vipgift.StringDecoder;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.Locale;

public class DeviceInfoUtils {

  /**
   * Computed once when the class loads; API level 19 or higher gives true.
   */
  public static final boolean isAtLeastKitKat = Build.VERSION.SDK_INT >= 19;
  private static String channel;
  private static boolean largeScreenChecked;
  private static boolean largeScreen;

  private static boolean checkLargeScreen(Context c) {
    // Masks out the size bits of screenLayout and compares them against the large size class, so
    // large and extra-large screens both count.
    return (c.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
  }


  /**
   * The first call fixes the answer; later calls return it without reading any context, even a
   * different one.
   */
  public static boolean isLargeScreen(Context c) {
    if (largeScreenChecked) {
      return largeScreen;
    }
    largeScreenChecked = true;
    largeScreen = checkLargeScreen(c);
    return largeScreen;
  }

  /**
   * Returns false for a null context, a missing ConnectivityManager or no active network; only
   * NoSuchFieldError is caught, so other exceptions reach the caller.
   */
  public static boolean isNetworkConnected(Context context) {
    boolean result = false;
    try {
      if (context != null) {

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (cm != null) {
          NetworkInfo networkInfo = cm.getActiveNetworkInfo();
          result = (networkInfo != null) && networkInfo.isConnected();
        }
      }
    } catch (NoSuchFieldError e) {
      e.printStackTrace();
    }

    return result;
  }

  /**
   * There is no null check on the context or the service, so a null context or a missing telephony
   * service throws here.
   */
  public static String getDeviceId(Context context) {
    TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
    return telephonyManager.getDeviceId();
  }

  public static String getAndroidId(Context context) {
    if (context != null) {
      // Reads a value from Settings.Secure; a null context returns null instead.
      return Settings.Secure.getString(context.getContentResolver(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return null;
  }

  public static boolean isWifiConnected(Context context) {
    boolean res = false;
    try {
      if (context == null) {
        return res;
      }

      ConnectivityManager connectivityManager = (ConnectivityManager) context
        .getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
      if (connectivityManager == null) {
        return res;
      }

      NetworkInfo activeInfo = connectivityManager.getActiveNetworkInfo();
      // True only when an active network exists, is connected and is of the Wi-Fi type; any
      // exception also leaves false.
      res = (activeInfo != null) && activeInfo.isConnected()
        && activeInfo.getType() == ConnectivityManager.TYPE_WIFI;
    } catch (Exception e) {
      e.printStackTrace();
    }
    return res;
  }


  public static String getSimOperator(Context context) {
    // The decoded default is returned when the context is null or when the telephony lookup
    // throws.
    String sim = StringDecoder.decode(new byte[]{}, new byte[]{});
    if (context == null) {
      return sim;
    }
    try {
      TelephonyManager tm = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
      sim = tm.getSimOperator();
    } catch (Throwable e) {
    }

    return sim;
  }


  public static String getCountryCode(Context context) {
    String countryCode = null;

    try {
      TelephonyManager manager = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
      if (manager != null) {
        countryCode = manager.getSimCountryIso();
      }
    } catch (Throwable e) {
    }

    // If no SIM country is available, for example with no SIM or a thrown lookup, the default
    // locale's country is used in lower case.
    if (countryCode == null || countryCode.equals("")) {
      countryCode = Locale.getDefault().getCountry().toLowerCase();
    }

    return countryCode;
  }


  /**
   * Prefers the default locale's language paired with the SIM country, both lower-cased; without a
   * SIM country it pairs that language with the default locale's own country.
   */
  public static String getLocale(Context context) {
    Locale defLocale = Locale.getDefault();
    String ret = null;

    try {
      TelephonyManager manager = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
      if (manager != null) {
        ret = manager.getSimCountryIso();
        if (ret != null && !ret.equals("")) {
          ret = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), defLocale.getLanguage().toLowerCase(), ret.toLowerCase());
        }
      }
    } catch (Throwable e) {
    }

    if (ret == null || ret.equals("")) {
      ret = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}),
        defLocale.getLanguage().toLowerCase(),
        defLocale.getCountry().toLowerCase());
    }

    // Kept as a final guard; on the paths above ret has already been given a formatted value.
    return (ret != null) ? ret : StringDecoder.decode(new byte[]{}, new byte[]{});
  }

  /**
   * Maps the active network onto a label: one for Wi-Fi, three groups of mobile subtypes plus a
   * default for unknown subtypes, and one for any other network type.
   */
  public static String getNetworkType(Context context) {
    String networkType = "";
    try {
      ConnectivityManager connectivityManager = (ConnectivityManager) context
        .getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
      NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
      if (netInfo == null) {
        // No active network yields an empty string, as does any exception, since networkType
        // starts empty.
        return "";
      }

      if (netInfo.getType() == ConnectivityManager.TYPE_WIFI) {
        networkType = StringDecoder.decode(new byte[]{}, new byte[]{});
      } else if (netInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
        // Subtypes are grouped here: GPRS, EDGE, CDMA, 1xRTT and iDEN share one label, the UMTS,
        // EVDO, HSPA and eHRPD family share a second, and LTE gets a third.
        switch (netInfo.getSubtype()) {

          case TelephonyManager.NETWORK_TYPE_GPRS:
          case TelephonyManager.NETWORK_TYPE_EDGE:
          case TelephonyManager.NETWORK_TYPE_CDMA:
          case TelephonyManager.NETWORK_TYPE_1xRTT:
          case TelephonyManager.NETWORK_TYPE_IDEN:
            networkType = StringDecoder.decode(new byte[]{}, new byte[]{});
            break;
          case TelephonyManager.NETWORK_TYPE_UMTS:
          case TelephonyManager.NETWORK_TYPE_EVDO_0:
          case TelephonyManager.NETWORK_TYPE_HSDPA:
          case TelephonyManager.NETWORK_TYPE_HSPA:
          case TelephonyManager.NETWORK_TYPE_HSUPA:
          case TelephonyManager.NETWORK_TYPE_EVDO_A:
          case TelephonyManager.NETWORK_TYPE_EVDO_B:
          case TelephonyManager.NETWORK_TYPE_EHRPD:
          case TelephonyManager.NETWORK_TYPE_HSPAP:
            networkType = StringDecoder.decode(new byte[]{}, new byte[]{});
            break;
          case TelephonyManager.NETWORK_TYPE_LTE:
            networkType = StringDecoder.decode(new byte[]{}, new byte[]{});
            break;
          default:
            networkType = StringDecoder.decode(new byte[]{}, new byte[]{});
            break;
        }
      } else {
        networkType = StringDecoder.decode(new byte[]{}, new byte[]{});
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return networkType;
  }


  public static String getVersionName(Context context) {
    // An empty string is returned if the package lookup fails.
    String versionName = "";
    try {
      //获取手机的包管理者
      PackageManager pm = context.getPackageManager();
      //从包管理者中获取指定包名的基本信息（版本名称和版本号）
      PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
      versionName = pi.versionName;

    } catch (Exception e) {
      e.printStackTrace();
    }
    return versionName;
  }

  public static int getVersionCode(Context context) {
    // A value of 0 is returned if the package lookup fails.
    int versionCode = 0;
    try {
      //获取手机的包管理者
      PackageManager pm = context.getPackageManager();
      //从包管理者中获取指定包名的基本信息（版本名称和版本号）
      PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
      versionCode = pi.versionCode;
    } catch (Exception e) {
      e.printStackTrace();
    }
    return versionCode;
  }

  public static String getScreenSize(Context context) {
    DisplayMetrics dm = new DisplayMetrics();
    WindowManager wm = (WindowManager) context
      .getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
    wm.getDefaultDisplay().getMetrics(dm);
    int width = dm.widthPixels;
    int height = dm.heightPixels;
    // Joins width and height in pixels with a decoded separator, in that order.
    return width + StringDecoder.decode(new byte[]{}, new byte[]{}) + height;
  }

  public static String getPhoneNumber(Context context) {
    if (context != null) {
      TelephonyManager tm = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
      // A null context returns an empty string; otherwise the line number comes straight from the
      // telephony service, with no exception handling.
      return tm.getLine1Number();
    }
    return "";
  }

  public static int getScreenWidth(Context context) {
    // Takes the width from the resources' display metrics, so no WindowManager is needed here.
    DisplayMetrics dm = context.getResources().getDisplayMetrics();
    return dm.widthPixels;
  }


  /**
   * Finds the interface that owns the first non-loopback address and formats its hardware address
   * as colon-separated, upper-case, two-digit hex.
   */
  public static String getMacAddress() {
    String macSerial = null;
    try {
      NetworkInterface networkInterface = NetworkInterface.getByInetAddress(getLocalInetAddress());
      byte[] macBytes = networkInterface.getHardwareAddress();
      StringBuffer tmpSb = new StringBuffer();
      for (int j = 0; j < macBytes.length; ++j) {
        if (j != 0) {
          tmpSb.append(':');
        }
        // Masking with 0xFF stops negative bytes from sign-extending, and single digits are
        // zero-padded; bytes 0x0a and 0xff become "0A:FF".
        String hexByte = Integer.toHexString(macBytes[j] & 0xFF);
        if (hexByte.length() == 1) {
          hexByte = '0' + hexByte;
        }
        tmpSb.append(hexByte);
      }
      macSerial = tmpSb.toString().toUpperCase();
    } catch (Exception localException) {
    }
    return macSerial;
  }

  public static InetAddress getLocalInetAddress() {
    InetAddress localCIpAddress = null;
    try {
      Enumeration en = NetworkInterface.getNetworkInterfaces();
      while (en.hasMoreElements()) {
        for (Enumeration inet = ((NetworkInterface) en.nextElement()).getInetAddresses(); inet.hasMoreElements(); ) {
          InetAddress inetAddress = (InetAddress) inet.nextElement();
          // Skips loopback addresses and any address whose text contains the decoded substring;
          // the first remaining address wins.
          if (inetAddress.isLoopbackAddress() || inetAddress.getHostAddress().indexOf(StringDecoder.decode(new byte[]{}, new byte[]{})) != -1) {
            continue;
          }
          localCIpAddress = inetAddress;
          break;
        }
        // The inner break leaves only the address loop, so this check is what stops the scan of
        // the remaining interfaces.
        if (localCIpAddress != null) {
          break;
        }
      }
    } catch (SocketException localSocketException) {
      localSocketException.printStackTrace();
    }
    return localCIpAddress;
  }

  public static String getChannel(Context context) {
    // Returns an empty string instead of null while no channel has been set.
    if (TextUtils.isEmpty(channel)) {
      return "";
    }
    return channel;
  }

  public static void setChannel(String ch) {
    // Write-once: after a non-empty channel is stored, later calls are ignored, while null or
    // empty values can still be replaced.
    if (TextUtils.isEmpty(channel)) {
      channel = ch;
    }
  }
}
