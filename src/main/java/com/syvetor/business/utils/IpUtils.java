/*
 * Finds the device's current IPv4 address as text, choosing the source by the active network type.
 * On a mobile connection it scans the network interfaces for the first non-loopback IPv4 address.
 * On Wi-Fi it reads the integer address from WifiManager and converts it with intToIp. Both paths
 * get their services from the application returned by AppHelper and return null when no matching
 * connection is active.
 */
package com.syvetor.business.utils;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import com.syvetor.vipgift.StringDecoder;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class IpUtils {
    public static String getActiveIpAddress() {
        ConnectivityManager cm = (ConnectivityManager) AppHelper.getApplication().getSystemService( StringDecoder.decode(new byte[]{}, new byte[]{}));
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

        // Only mobile and Wi-Fi are handled, so a connected network of any other type also returns
        // null.
        if (activeNetwork != null && activeNetwork.isConnected()) {
            // 移动网络连接
            if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                return getMobileIpAddress();
            } else if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                WifiManager wifiManager = (WifiManager) AppHelper.getApplication().getSystemService( StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A Wi-Fi connection with no address yet reports 0, which intToIp turns into four
                // zero octets.
                return intToIp(wifiManager.getConnectionInfo().getIpAddress());
            }
        }
        return null;
    }

    /**
     * 获取移动数据连接的IP地址
     *
     * @return IP地址，如果未连接则返回null
     */
    public static String getMobileIpAddress() {
        ConnectivityManager cm = (ConnectivityManager) AppHelper.getApplication().getSystemService( StringDecoder.decode(new byte[]{}, new byte[]{}));
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

        // Checks the active network again on its own, so a direct call while on Wi-Fi returns
        // null.
        if (activeNetwork != null && activeNetwork.isConnected() && activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
            try {
                // Interfaces are walked in the order NetworkInterface gives them. The first
                // non-loopback IPv4 address found is returned, whichever interface it belongs to.
                for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                    NetworkInterface networkInterface = en.nextElement();
                    for (Enumeration<InetAddress> enumIpAddr = networkInterface.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                        InetAddress inetAddress = enumIpAddr.nextElement();
                        if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
                            return inetAddress.getHostAddress();
                        }
                    }
                }
            } catch (SocketException e) {
                // A socket error ends the scan and the method falls through to null.
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 将ip的整数形式转换成ip形式
     */
    public static String intToIp(int ipAddress) {
        // The first octet sits in the lowest byte, so bytes are read from low to high; 0x0100A8C0
        // gives 192, 168, 0 and 1 joined by decoded separators. Masking with 0xFF keeps each octet
        // in 0 to 255 even for a negative int, since >> copies the sign bit.
        return ( ipAddress & 0xFF) +  StringDecoder.decode(new byte[]{}, new byte[]{}) + ( ipAddress >> 8 & 0xFF) +  StringDecoder.decode(new byte[]{}, new byte[]{}) + ( ipAddress >> 16 & 0xFF) +  StringDecoder.decode(new byte[]{}, new byte[]{}) + ( ipAddress >> 24 & 0xFF);
    }
}
