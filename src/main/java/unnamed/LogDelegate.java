/*
 * log resolves the tag before calling shouldLog, so a subclass override of shouldLog sees the
 * fallback tag rather than an empty one.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

/**
 * FileLogger 的输出端：按 LogConfig 过滤后写到 android.util.Log。
 * 子类可以重写 shouldLog 决定哪些日志输出。
 */
public class LogDelegate {

    private final LogConfig config;

    public LogDelegate(LogConfig config) {
        this.config = config;
    }

    public boolean shouldLog(int level, String tag) {
        // False when config is null or disabled; otherwise a level passes if it is at or above the
        // minimum, e.g. minimum Log.INFO (4) lets WARN (5) through and drops DEBUG (3). The tag is
        // not consulted here.
        return config != null && config.isEnabled() && level >= config.getLevel();
    }

    public void log(int level, String tag, String msg) {
        // An empty or null tag is replaced by the config's default tag; without a config the
        // original tag is kept.
        String realTag = TextUtils.isEmpty(tag) && config != null ? config.getTag() : tag;
        if (!shouldLog(level, realTag)) {
            return;
        }
        Log.println(level, realTag == null ? "" : realTag, msg == null ? "null" : msg);
    }
}
