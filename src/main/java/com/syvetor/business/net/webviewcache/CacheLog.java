/*
 * Thin wrapper over android.util.Log.d with one fixed tag. debugIf lets callers pass their own
 * logging flag instead of checking it at every call site.
 */
package com.syvetor.business.net.webviewcache;

import android.util.Log;

import com.syvetor.vipgift.StringDecoder;

class CacheLog {
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static void debug(String s) {
        Log.d(TAG, s);
    }

    public static void debugIf(String s, boolean condition) {
        if (condition) {
            debug(s);
        }
    }
}
