/*
 * Logging facade that passes each message to every installed LogDelegate in install order; with
 * none installed, messages are dropped. Instances only carry the tag given to getLogger, while the
 * static methods pass a null tag. The delegate list is guarded by the class lock in both install
 * and dispatch, so installs and log calls from several threads do not interleave.
 */
package unnamed;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * 日志门面：日志交给 install 进来的 LogDelegate，没有 LogDelegate 时不输出。
 * getLogger(tag) 返回绑定 tag 的实例。
 */
public class FileLogger {

    private static final List<LogDelegate> delegates = new ArrayList<>();

    private final String tag;

    private FileLogger(String tag) {
        this.tag = tag;
    }

    /**
     * Null delegates are ignored. Installing the same delegate twice makes it receive every
     * message twice, and there is no way to remove one.
     */
    public static synchronized void install(LogDelegate delegate) {
        if (delegate != null) {
            delegates.add(delegate);
        }
    }

    public static FileLogger getLogger(String tag) {
        return new FileLogger(tag);
    }

    public void debug(String msg) {
        dispatch(Log.DEBUG, tag, msg);
    }

    public void d(String msg) {
        dispatch(Log.DEBUG, tag, msg);
    }

    public static void log(Object object) {
        dispatch(Log.DEBUG, null, String.valueOf(object));
    }

    public static void log(String tag, String msg) {
        dispatch(Log.DEBUG, tag, msg);
    }

    public static void writeDebug(String msg, Object... args) {
        dispatch(Log.DEBUG, null, format(msg, args));
    }

    public static void writeInfo(String msg, Object... args) {
        dispatch(Log.INFO, null, format(msg, args));
    }

    public static void writeTrace(String msg) {
        dispatch(Log.VERBOSE, null, msg);
    }

    /**
     * Formats only when arguments are given, so a message containing '%' but no args passes
     * unchanged. With args, writeDebug("n=%d", 3) logs "n=3", while a mismatched pattern makes
     * String.format throw to the caller.
     */
    private static String format(String msg, Object... args) {
        if (msg == null || args == null || args.length == 0) {
            return msg;
        }
        return String.format(msg, args);
    }

    /**
     * Delegates run while the class lock is held, so a slow delegate blocks logging and installs
     * on all other threads.
     */
    private static synchronized void dispatch(int level, String tag, String msg) {
        for (LogDelegate delegate : delegates) {
            delegate.log(level, tag, msg);
        }
    }
}
