/**
 * Stand-in for Umeng APM's UMCrash (com.umeng.umcrash, not served): keeps the app version and the callback
 * that adds text to a crash report. No report is sent.
 */
package com.umeng.umcrash;

public class UMCrash {
    private static String appVersion;
    private static String subVersion;
    private static String buildId;
    private static UMCrashCallback callback;

    public static void setAppVersion(String version, String sub, String build) {
        appVersion = version;
        subVersion = sub;
        buildId = build;
    }

    public static void registerUMCrashCallback(UMCrashCallback crashCallback) {
        callback = crashCallback;
    }
}
