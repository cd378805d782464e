/*
 * Static logging front: calls with a tag go to AppLogger, and the two message-only calls, log(msg)
 * and error(msg), go to Logger. Several names share a level: log(tag, msg), logd and debug log at
 * debug; logi, info and logAdEvent log at info; e, error(tag, msg) and error(tag, throwable) log
 * at error; warn is the only warn-level call.
 */
package com.syvetor.business.utils;

import unnamed.AppLogger;

/**
 * 业务日志：带 tag 的交给 AppLogger（受调试开关控制），只有消息的交给 Logger
 */
public class LogUtils {

    public static void log(String msg) {
        Logger.logDebug(msg);
    }

    public static void log(String tag, String msg) {
        AppLogger.logDebug(tag, msg);
    }

    public static void logd(String tag, String msg) {
        AppLogger.logDebug(tag, msg);
    }

    public static void debug(String tag, String msg) {
        AppLogger.logDebug(tag, msg);
    }

    public static void logi(String tag, String msg) {
        AppLogger.logInfo(tag, msg);
    }

    public static void info(String tag, String msg) {
        AppLogger.logInfo(tag, msg);
    }

    public static void logAdEvent(String tag, String msg) {
        AppLogger.logInfo(tag, msg);
    }

    public static void warn(String tag, String msg) {
        AppLogger.logWarn(tag, msg);
    }

    public static void e(String tag, String msg) {
        AppLogger.logError(tag, msg);
    }

    public static void error(String msg) {
        Logger.logError(msg);
    }

    public static void error(String tag, String msg) {
        AppLogger.logError(tag, msg);
    }

    public static void error(String tag, Throwable throwable) {
        AppLogger.logError(tag, throwable);
    }
}
