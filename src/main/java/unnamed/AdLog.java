package unnamed;

/**
 * 广告日志：logDebug / logInfo / logError 即 AppLogger 的同名方法，d / e / logFailure 是它们的短名
 */
public class AdLog extends AppLogger {

    public static void d(String tag, String msg) {
        logDebug(tag, msg);
    }

    public static void e(String tag, String msg) {
        logError(tag, msg);
    }

    public static void logFailure(String tag, String msg) {
        logError(tag, msg);
    }
}
