/**
 * Stand-in for Umeng APM's UMCrashCallback (com.umeng.umcrash, not served): extra text for a crash report.
 */
package com.umeng.umcrash;

public interface UMCrashCallback {
    String onCallback();
}
