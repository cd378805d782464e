/**
 * Stand-in for Umeng analytics' MobclickAgent (com.umeng.analytics): the served analytics 6.1.4 jar lacks
 * setPageCollectionMode/PageMode, which the code calls. No data leaves the device.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public enum PageMode {
        AUTO, MANUAL, LEGACY_AUTO, LEGACY_MANUAL
    }

    private static PageMode pageMode = PageMode.AUTO;

    public static void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
    }

    public static void onKillProcess(Context context) {
        // nothing kept in memory to save before the process ends
    }
}
