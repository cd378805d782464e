/*
 * Classifies the device in two ways: from the system configuration (screen size class and UI mode
 * type), and from Build.BRAND and Build.MANUFACTURER. Every ROM check goes through brandIs, which
 * compares both fields case-insensitively against a fixed list of names.
 */
package com.syvetor.base.qmui;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

/**
 * 设备/系统类型判断：平板、电视，以及各厂商定制系统
 */
public class RomChecker {

    public static boolean isTablet() {
        // Masking keeps only the size class. The size constants rise in order, so both LARGE and
        // XLARGE count as a tablet.
        int size = Resources.getSystem().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static boolean isTv() {
        int type = Resources.getSystem().getConfiguration().uiMode & Configuration.UI_MODE_TYPE_MASK;
        return type == Configuration.UI_MODE_TYPE_TELEVISION;
    }

    /** 小米定制系统 */
    public static boolean isOemRom() {
        return brandIs("xiaomi", "redmi");
    }

    /** 华为/荣耀定制系统 */
    public static boolean isVendorRom() {
        return brandIs("huawei", "honor");
    }

    /** 魅族定制系统 */
    public static boolean isCustomRom() {
        return brandIs("meizu");
    }

    /** vivo 定制系统 */
    public static boolean isModifiedRom() {
        return brandIs("vivo");
    }

    /** OPPO 系定制系统 */
    public static boolean isThirdPartyRom() {
        return brandIs("oppo", "realme", "oneplus");
    }

    private static boolean brandIs(String... names) {
        // A null field becomes an empty string, which no listed name equals, so a missing value
        // simply fails to match. Example: BRAND "Redmi" with MANUFACTURER "Xiaomi" makes isOemRom
        // true through either field.
        String brand = Build.BRAND == null ? "" : Build.BRAND;
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER;
        for (String name : names) {
            if (name.equalsIgnoreCase(brand) || name.equalsIgnoreCase(manufacturer)) {
                return true;
            }
        }
        return false;
    }
}
