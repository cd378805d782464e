/*
 * Goes through AppConfig to AppLogger, so setDebug changes its answer too.
 */
package unnamed;

/**
 * 全局调试标志的另一个入口，与 AppConfig.isDebug() 是同一个标志
 */
public class AppContextHolder {

    public static boolean isDebug() {
        return AppConfig.isDebug();
    }
}
