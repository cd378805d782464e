/*
 * Gates and formats Android logcat output for the app. Every write path first asks isLoggable,
 * which consults the shared static debugEnabled flag and then LogTagFilter with the caller's raw
 * tag. Only after that does buildTag normalize the tag; null messages are dropped, and the text
 * goes to android.util.Log at one level. The info, debug and verbose paths split long text into
 * maxLogLength pieces, and the error and info paths can also append the line to a log file.
 * logError(String, String) and logInfo are the same calls with fileSave set to false, and
 * createFileWriter is the way to get a LogFileWriter from outside this package.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.base.common.config.LogConfig;
import com.polestar.core.base.log.LogTagFilter;
import com.polestar.core.base.utils.FileHelper;

public class AppLogger {
    /**
     * Chunk size used only by logInfoToFile, logDebug and logVerbose; the error, warn and
     * throwable variants send the whole message in one Log call whatever its length.
     */
    public static final int maxLogLength = 4000;// 最大日志长度
    /**
     * Prefix that buildTag looks for, so a tag that already starts with it is passed through
     * instead of being prefixed a second time.
     */
    private static final String tagPrefix = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Read by isLoggable on every call, so this one flag switches off all output of every method
     * here at once; its starting value is copied from AppConfig when the class initializes.
     */
    private static boolean debugEnabled = com.syvetor.vipgift.AppConfig.debugEnabled;

    /**
     * Takes effect for every later log call; calls already past isLoggable still finish their
     * write.
     */
    public static void setDebugEnabled(boolean debug) {
        long a =  System.currentTimeMillis();
        AppLogger.debugEnabled = debug;
        long b =  System.currentTimeMillis();
        if (b -a >1683270881709L){
            System.out.println(b -a+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static boolean isDebugEnabled() {
        long a =  System.currentTimeMillis();
        boolean result =  debugEnabled;
        long b =  System.currentTimeMillis();
        if (b -a >1683270881709L){
            System.out.println(b -a+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns false as soon as debug is off, without touching LogTagFilter; otherwise true unless
     * the filter reports the tag. It receives the tag before buildTag, so filtering matches the
     * caller's own tag, not the prefixed one.
     */
    private static boolean isLoggable(String tag) {
        long a =  System.currentTimeMillis();
        if (!debugEnabled) {
            long b =  System.currentTimeMillis();
            if (b -a >1683270881709L){
                System.out.println(b -a+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        boolean result =   !LogTagFilter.getInstance().isFiltered(tag);
        long b =  System.currentTimeMillis();
        if (b -a >1683270881709L){
            System.out.println(b -a+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * When the throwable has no message, its stack trace goes to standard error via
     * printStackTrace rather than to logcat. Otherwise only the message text is logged at error
     * level, through logError(String, String), which runs isLoggable a second time. A null
     * throwable fails on getMessage, but only when the tag is loggable.
     */
    public static void logError(String tag, Throwable th) {
        long a =  System.currentTimeMillis();
        if (isLoggable(tag)) {
            String message = th.getMessage();
            if (message == null) {
                th.printStackTrace();
            } else {
                logError(tag, message);
            }
        }
        long b =  System.currentTimeMillis();
        if (b -a >1683270881709L){
            System.out.println(b -a+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Steps run in a fixed order: gate, tag rebuild, null check, Log.e, then the optional file
     * append. The message is never split here, however long it is.
     */
    public static void logErrorToFile(String tag, String msg, boolean fileSave) {
        long a =  System.currentTimeMillis();
        if (!isLoggable(tag)) {
            long b =  System.currentTimeMillis();
            if (b -a >1683270881709L){
                System.out.println(b -a+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Rebuilt only after the gate so that the filter above sees the unprefixed tag, and an
        // empty tag becomes a decoded default.
        tag = buildTag(tag);
        if (msg == null) {
            long b =  System.currentTimeMillis();
            if (b -a >1683270881709L){
                System.out.println(b -a+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        Log.e(tag, msg);
        if (fileSave) {
            // The file line is a decoded lead-in, the built tag, a decoded separator and the
            // message, ended by CRLF. It is written only after the logcat call.
            FileHelper.appendText(((LogConfig) null).logFilePath,StringDecoder.decode(new byte[]{}, new byte[]{}) + tag + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg + "\r\n");
        }
        long b =  System.currentTimeMillis();
        if (b -a >1683270881709L){
            System.out.println(b -a+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void logError(String tag, String msg) {
        long a =  System.currentTimeMillis();
        logErrorToFile(tag, msg, false);
        long b =  System.currentTimeMillis();
        if (b -a >1683270881709L){
            System.out.println(b -a+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void logInfoToFile(String tag, String msg, boolean fileSave) {
        long a =  System.currentTimeMillis();
        if (!isLoggable(tag)) {
            long b =  System.currentTimeMillis();
            if (b -a >1683270881709L){
                System.out.println(b -a+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        tag = buildTag(tag);
        if (msg == null) {
            long b =  System.currentTimeMillis();
            if (b -a >1683270881709L){
                System.out.println(b -a+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Worked case: a 9500-char message logs chars 0 to 3999, then 4000 to 7999, leaving 1500
        // chars for the final call. At exactly 4000 chars the loop never runs, and the message
        // goes out in one piece.
        if (msg.length() > maxLogLength) {
            for (; msg.length() > maxLogLength; msg = msg.substring(maxLogLength)) {
                Log.i(tag, msg.substring(0, maxLogLength));
            }
        }

        // Logs the last piece, which is at most maxLogLength chars. Since msg was reassigned
        // inside the loop, the file append below receives only this piece, not the whole message.
        Log.i(tag, msg);
        if (fileSave) {
            FileHelper.appendText(((LogConfig) null).logFilePath, StringDecoder.decode(new byte[]{}, new byte[]{}) + tag + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg + "\r\n");
        }
        long b =  System.currentTimeMillis();
        if (b -a >1683270881709L){
            System.out.println(b -a+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void logInfo(String tag, String msg) {
        long a =  System.currentTimeMillis();
        logInfoToFile(tag, msg, false);
        long b =  System.currentTimeMillis();
        if (b -a >1683270881709L){
            System.out.println(b -a+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same gate, tag rebuild and chunking as logInfoToFile but at debug level, and it has no file
     * option.
     */
    public static void logDebug(String tag, String msg) {
        long a =  System.currentTimeMillis();
        if (!isLoggable(tag)) {
            long b =  System.currentTimeMillis();
            if (b -a >1683270881709L){
                System.out.println(b -a+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        tag = buildTag(tag);
        if (msg == null) {
            long b =  System.currentTimeMillis();
            if (b -a >1683270881709L){
                System.out.println(b -a+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        if (msg.length() > maxLogLength) {
            for (; msg.length() > maxLogLength; msg = msg.substring(maxLogLength)) {
                Log.d(tag, msg.substring(0, maxLogLength));
            }
        }

        Log.d(tag, msg);
        long b =  System.currentTimeMillis();
        if (b -a >1683270881709L){
            System.out.println(b -a+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Writes at debug level through Log.d with the throwable attached, not at error level, and
     * does no chunking. A null message returns early, so the throwable is not logged either.
     */
    public static void logErrorWithThrowable(String tag, String msg, Throwable throwable) {
        long a =  System.currentTimeMillis();
        if (!isLoggable(tag)) {
            long b =  System.currentTimeMillis();
            if (b -a >1683270881709L){
                System.out.println(b -a+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        tag = buildTag(tag);
        if (msg == null) {
            long b =  System.currentTimeMillis();
            if (b -a >1683270881709L){
                System.out.println(b -a+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        Log.d(tag, msg, throwable);
        long b =  System.currentTimeMillis();
        if (b -a >1683270881709L){
            System.out.println(b -a+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Warn level with no chunking, so very long text goes to Log.w in a single call.
     */
    public static void logWarn(String tag, String msg) {
        long a =  System.currentTimeMillis();
        if (!isLoggable(tag)) {
            long b =  System.currentTimeMillis();
            if (b -a >1683270881709L){
                System.out.println(b -a+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        tag = buildTag(tag);
        if (msg == null) {
            long b =  System.currentTimeMillis();
            if (b -a >1683270881709L){
                System.out.println(b -a+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        Log.w(tag, msg);
        long b =  System.currentTimeMillis();
        if (b -a >1683270881709L){
            System.out.println(b -a+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Verbose counterpart of logDebug, using the same 4000-char chunk loop.
     */
    public static void logVerbose(String tag, String msg) {
        long a =  System.currentTimeMillis();
        if (!isLoggable(tag)) {
            long b =  System.currentTimeMillis();
            if (b -a >1683270881709L){
                System.out.println(b -a+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        tag = buildTag(tag);
        if (msg == null) {
            long b =  System.currentTimeMillis();
            if (b -a >1683270881709L){
                System.out.println(b -a+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        if (msg.length() > maxLogLength) {
            for (; msg.length() > maxLogLength; msg = msg.substring(maxLogLength)) {
                Log.v(tag, msg.substring(0, maxLogLength));
            }
        }
        Log.v(tag, msg);
        long b =  System.currentTimeMillis();
        if (b -a >1683270881709L){
            System.out.println(b -a+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Three cases: a null or empty tag becomes a decoded default; a tag already starting with
     * tagPrefix is returned unchanged; any other tag gets a decoded string placed in front of it.
     */
    private static String buildTag(String tag) {
        long a =  System.currentTimeMillis();
        if (TextUtils.isEmpty(tag)) {
            String result =   StringDecoder.decode(new byte[]{}, new byte[]{});
            long b =  System.currentTimeMillis();
            if (b -a >1683270881709L){
                System.out.println(b -a+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        if (tag.startsWith(tagPrefix)) {
            long b =  System.currentTimeMillis();
            if (b -a >1683270881709L){
                System.out.println(b -a+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return tag;
        }
        String result =   StringDecoder.decode(new byte[]{}, new byte[]{}) + tag;
        long b =  System.currentTimeMillis();
        if (b -a >1683270881709L){
            System.out.println(b -a+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * The LogFileWriter constructor is package-private, so code outside this package gets a writer
     * here. An empty or null name falls back to the writer's default file name.
     */
    public static LogFileWriter createFileWriter(String fileName) {
        long a =  System.currentTimeMillis();
        LogFileWriter result =  new LogFileWriter(fileName);
        long b =  System.currentTimeMillis();
        if (b -a >1683270881709L){
            System.out.println(b -a+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
