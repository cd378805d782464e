/*
 * Every debug getter here returns the one flag held in AppLogger, so a single setDebug call
 * changes all of them together. Only isLogEnabled reads a separate value, the logEnabled field of
 * com.syvetor.vipgift.AppConfig, on each call.
 */
package unnamed;

/**
 * 运行时开关：调试标志与日志标志，初始值取自构建常量 com.syvetor.vipgift.AppConfig。
 * 调试标志只有一份，存放在 AppLogger（setDebugEnabled/isDebugEnabled）里，
 * 这里的 setDebug/isDebug 读写的就是它。
 */
public class AppConfig {

    /** 调试模式（测试服务器、调试存储、调试日志都跟着它） */
    public static boolean isDebug() {
        return AppLogger.isDebugEnabled();
    }

    public static void setDebug(boolean debug) {
        AppLogger.setDebugEnabled(debug);
    }

    /** 请求签名/选择服务器时传入的调试标志 */
    public static boolean isDebugEnabled() {
        return isDebug();
    }

    /** 同 isDebugEnabled，用在请求地址与参数拼装处 */
    public static boolean getContext() {
        return isDebug();
    }

    /** 同 isDebugEnabled，用在取服务器地址处 */
    public static boolean get() {
        return isDebug();
    }

    /** 调试功能（调试 host 保存、权限覆盖、网页调试脚本）是否可用 */
    public static boolean isEnabled() {
        return isDebug();
    }

    /** 调试属性能否写到外部存储 */
    public static boolean canUseStorage() {
        return isDebug();
    }

    /** 调试时的跳过广告开关是否可用 */
    public static boolean isSkipEnabled() {
        return isDebug();
    }

    /** 是否记录接口日志到文件 */
    public static boolean isLogEnabled() {
        return com.syvetor.vipgift.AppConfig.logEnabled;
    }
}
