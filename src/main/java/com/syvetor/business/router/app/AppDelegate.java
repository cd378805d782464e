/*
 * Gives the Application and a set of string configuration values looked up by key. Each numbered
 * accessor passes its fixed key string to getConfigValue. Two of them parse the value to an int,
 * and the rest return it unchanged.
 */
package com.syvetor.business.router.app;

import android.app.Application;
import android.text.TextUtils;

/**
 * The Application and the app's configuration values (read by unnamed.AppConfigKeys).
 * getConfigValue(key) gives the value stored under configValue01 ... configValue52.
 */
public interface AppDelegate {

    Application getApplication();

    /**
     * The one lookup an implementation must supply; every numbered accessor below goes through it.
     */
    String getConfigValue(String key);

    /**
     * Null or empty gives 0, and otherwise surrounding spaces are trimmed before parsing: " 42 "
     * gives 42. A value that is not a whole number, such as "4.2", throws NumberFormatException to
     * the caller.
     */
    default int getConfigValue01() { String v = getConfigValue("configValue01"); return TextUtils.isEmpty(v) ? 0 : Integer.parseInt(v.trim()); }
    /**
     * The string accessors pass on whatever getConfigValue returns, null or empty included, so
     * callers must check it themselves.
     */
    default String getConfigValue02() { return getConfigValue("configValue02"); }
    default String getConfigValue03() { return getConfigValue("configValue03"); }
    default String getConfigValue04() { return getConfigValue("configValue04"); }
    default String getConfigValue05() { return getConfigValue("configValue05"); }
    default String getConfigValue06() { return getConfigValue("configValue06"); }
    default String getConfigValue07() { return getConfigValue("configValue07"); }
    default String getConfigValue08() { return getConfigValue("configValue08"); }
    default String getConfigValue09() { return getConfigValue("configValue09"); }
    default String getConfigValue10() { return getConfigValue("configValue10"); }
    default String getConfigValue11() { return getConfigValue("configValue11"); }
    default String getConfigValue12() { return getConfigValue("configValue12"); }
    default String getConfigValue13() { return getConfigValue("configValue13"); }
    default String getConfigValue14() { return getConfigValue("configValue14"); }
    default String getConfigValue15() { return getConfigValue("configValue15"); }
    default String getConfigValue16() { return getConfigValue("configValue16"); }
    default String getConfigValue17() { return getConfigValue("configValue17"); }
    /**
     * The key strings are literals; changing one here without changing the stored key makes the
     * accessor return whatever the lookup gives for a missing key.
     */
    default String getConfigValue18() { return getConfigValue("configValue18"); }
    default String getConfigValue19() { return getConfigValue("configValue19"); }
    default String getConfigValue20() { return getConfigValue("configValue20"); }
    default String getConfigValue21() { return getConfigValue("configValue21"); }
    default String getConfigValue22() { return getConfigValue("configValue22"); }
    default String getConfigValue23() { return getConfigValue("configValue23"); }
    default String getConfigValue24() { return getConfigValue("configValue24"); }
    default String getConfigValue25() { return getConfigValue("configValue25"); }
    default String getConfigValue26() { return getConfigValue("configValue26"); }
    default String getConfigValue27() { return getConfigValue("configValue27"); }
    default String getConfigValue28() { return getConfigValue("configValue28"); }
    default String getConfigValue29() { return getConfigValue("configValue29"); }
    default String getConfigValue30() { return getConfigValue("configValue30"); }
    default String getConfigValue31() { return getConfigValue("configValue31"); }
    default String getConfigValue32() { return getConfigValue("configValue32"); }
    /**
     * Parsed like getConfigValue01: null or empty gives 0, a blank-padded number is trimmed, and
     * text that is not an int throws NumberFormatException.
     */
    default int getConfigValue33() { String v = getConfigValue("configValue33"); return TextUtils.isEmpty(v) ? 0 : Integer.parseInt(v.trim()); }
    /**
     * From here on the accessors are plain string lookups again, each with no parsing or default.
     */
    default String getConfigValue34() { return getConfigValue("configValue34"); }
    default String getConfigValue35() { return getConfigValue("configValue35"); }
    default String getConfigValue36() { return getConfigValue("configValue36"); }
    default String getConfigValue37() { return getConfigValue("configValue37"); }
    default String getConfigValue38() { return getConfigValue("configValue38"); }
    default String getConfigValue39() { return getConfigValue("configValue39"); }
    default String getConfigValue40() { return getConfigValue("configValue40"); }
    default String getConfigValue41() { return getConfigValue("configValue41"); }
    default String getConfigValue42() { return getConfigValue("configValue42"); }
    default String getConfigValue43() { return getConfigValue("configValue43"); }
    default String getConfigValue44() { return getConfigValue("configValue44"); }
    default String getConfigValue45() { return getConfigValue("configValue45"); }
    default String getConfigValue46() { return getConfigValue("configValue46"); }
    default String getConfigValue47() { return getConfigValue("configValue47"); }
    default String getConfigValue48() { return getConfigValue("configValue48"); }
    default String getConfigValue49() { return getConfigValue("configValue49"); }
    default String getConfigValue50() { return getConfigValue("configValue50"); }
    default String getConfigValue51() { return getConfigValue("configValue51"); }
    /**
     * The last key: a value stored under a higher number can only be read through getConfigValue
     * directly.
     */
    default String getConfigValue52() { return getConfigValue("configValue52"); }
}
