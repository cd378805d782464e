/*
 * Gates all logging on DEBUG, which is read from AppConfig once when the class loads; when it is
 * false every method returns without producing output. Errors go to Android's Log under TAG, while
 * debug, info and trace messages go to FileLogger.
 */
package com.syvetor.business.utils;

import android.util.Log;

import unnamed.AppConfig;
import unnamed.FileLogger;

public class Logger {
    public static final String TAG = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final boolean DEBUG = AppConfig.isDebug();

    public static void logError(String msg) {
        if (DEBUG) {
            Log.e(TAG, msg);
        }
    }

    public static void logDebug(String msg) {
        if (DEBUG) {
            FileLogger.writeDebug(msg, new Object[0]);
        }
    }

    public static void logInfo(String msg) {
        if (DEBUG) {
            FileLogger.writeInfo(msg, new Object[0]);
        }
    }

    public static void logTrace(String msg) {
        if (DEBUG) {
            FileLogger.writeTrace(msg);
        }
    }
}
