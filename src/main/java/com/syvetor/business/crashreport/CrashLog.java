/*
 * Static logging facade over android.util.Log that drops messages below a threshold. Every level
 * method first asks the shared LogFilter whether its priority passes, and only then forwards to
 * the matching Log call with a tag from buildTag. The filter is built once when the class loads
 * and fixes its threshold in its constructor. The Object-caller overloads put the caller's class
 * and method name into the tag. The Throwable overloads pass the throwable to Log.
 */
package com.syvetor.business.crashreport;

import android.util.Log;

import com.syvetor.vipgift.StringDecoder;

/**
 * Crash report log
 * 
 */
public final class CrashLog{

	/**
	 * These values equal android.util.Log's priority constants, so they can go straight into
	 * Log.println and are compared directly against LogFilter's threshold.
	 */
	public static final int VERBOSE = 2;

	public static final int DEBUG = 3;

	public static final int INFO = 4;

	public static final int WARN = 5;

	public static final int ERROR = 6;

	public static final int ASSERT = 7;

	public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

	/**
	 * One filter is shared by every method, and its threshold is read only in its constructor, so
	 * it cannot change while the class stays loaded.
	 */
	private static LogFilter filter = new LogFilter();

	/**
	 * This asks the platform directly and bypasses the shared filter, so it can return true for a
	 * level the methods below would drop.
	 */
	public static final boolean isLoggable(String tag, int level) {
		return Log.isLoggable(tag, level);
	}

	public static final boolean isSilent(){
		return filter.isSilent();
	}

	public static final boolean isEnabled(){
		return filter.isEnabled();
	}

	/**
	 * Returns -1 when the filter drops the message; otherwise it returns whatever Log.println
	 * returns.
	 */
	public static final int println(int priority, String tag, String msg) {
		if(filter.isLoggable(priority))
			return Log.println(priority, buildTag(tag,null), msg);
		return -1;
	}

	public static final String getStackTraceString(Throwable t) {
		return Log.getStackTraceString(t);
	}

	public static final void verbose(String tag, String msg) {
		if(filter.isLoggable(VERBOSE))
			Log.v(buildTag(tag,null), msg);
	}

	/**
	 * Only the overloads that take a caller object add class and method to the tag; all other
	 * overloads pass null.
	 */
	public static final void verbose(String tag, String msg, Object caller){
		if(filter.isLoggable(VERBOSE))
			Log.v(buildTag(tag,caller), msg);
	}

	public static final void verbose(String tag, String msg, Throwable tr) {
		if(filter.isLoggable(VERBOSE))
			Log.v(buildTag(tag,null), msg, tr);
	}
	
	public static final void debug(String tag, String msg) {
		if(filter.isLoggable(DEBUG))
			Log.d(buildTag(tag,null), msg);
	}

	public static final void debug(String tag, String msg, Throwable tr) {
		if(filter.isLoggable(DEBUG))
			Log.d(buildTag(tag,null), msg, tr);
	}

	public static final void debug(String tag, String msg, Object caller){
		if(filter.isLoggable(DEBUG))
			Log.d(buildTag(tag,caller), msg);
	}

	public static final void info(String tag, String msg) {
		if(filter.isLoggable(INFO))
			Log.i(buildTag(tag,null), msg);
	}

	public static final void info(String tag, String msg, Object caller){
		if(filter.isLoggable(INFO))
			Log.i(buildTag(tag,caller), msg);
	}

	public static final void info(String tag, String msg, Throwable tr) {
		if (filter.isLoggable(INFO))
			Log.i(buildTag(tag,null), msg, tr);
	}
	
	public static final void warn(String tag, String msg) {
		if(filter.isLoggable(WARN))
			Log.w(buildTag(tag,null), msg);
	}

	public static final void warn(String tag, String msg, Object caller){
		if(filter.isLoggable(WARN))
			Log.w(buildTag(tag,caller), msg);
	}

	public static final void warn(String tag, String msg, Throwable tr) {
		if(filter.isLoggable(WARN))
			Log.w(buildTag(tag,null), msg, tr);
	}
	
	public static final void error(String tag, String msg) {
		if(filter.isLoggable(ERROR))
			Log.e(buildTag(tag,null), msg);
	}

	public static final void error(String tag, String msg, Object caller){
		if(filter.isLoggable(ERROR))
			Log.e(buildTag(tag,caller), msg);
	}

	public static final void error(String tag, String msg, Throwable tr) {
		if(filter.isLoggable(ERROR))
			Log.e(buildTag(tag,null), msg, tr);
	}

	/**
	 * Starts from a decoded prefix, appends the caller's class name and calling method with
	 * decoded separators when caller is non-null, then appends the tag.
	 */
	private static final String buildTag(String tag, Object caller){
		String result = StringDecoder.decode(new byte[]{}, new byte[]{});
		try {
			if (caller != null) {
				result += caller.getClass().getName();
				result += StringDecoder.decode(new byte[]{}, new byte[]{});
				// Frame 0 is buildTag and frame 1 is the level method, so frame 2 is its caller:
				// Foo.bar calling debug(tag, msg, this) yields "bar".
				result += new Exception().getStackTrace()[2].getMethodName();
				result += StringDecoder.decode(new byte[]{}, new byte[]{});
			}
			result += tag;
			return result;
		}catch (Exception e){
		} finally {
			// Returning from finally discards any exception thrown above, such as a stack shorter
			// than three frames, and yields the tag as far as it was built.
			return result;
		}
	}
}
