package com.syvetor.business.crashreport;

import android.util.Log;

import com.syvetor.vipgift.StringDecoder;

/**
 * Crash report log
 * 
 */
public final class CrashLog{

	public static final int VERBOSE = 2;

	public static final int DEBUG = 3;

	public static final int INFO = 4;

	public static final int WARN = 5;

	public static final int ERROR = 6;

	public static final int ASSERT = 7;

	public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

	private static LogFilter filter = new LogFilter();

	public static final boolean isLoggable(String tag, int level) {
		return Log.isLoggable(tag, level);
	}

	public static final boolean isSilent(){
		return filter.isSilent();
	}

	public static final boolean isEnabled(){
		return filter.isEnabled();
	}

	public static final int println(int priority, String tag, String msg) {
		if(filter.isLoggable(priority))
			return Log.println(priority, buildTag(tag,null), msg);
		return -1;
	}

	public static final String getStackTraceString(Throwable t) {
		return Log.getStackTraceString(t);
	}

	public static final void verbose(String msg, String tag) {
		if(filter.isLoggable(VERBOSE))
			Log.v(buildTag(msg,null), tag);
	}

	public static final void verbose(String msg, String tag, Object o){
		if(filter.isLoggable(VERBOSE))
			Log.v(buildTag(msg,o), tag);
	}

	public static final void verbose(String msg, String tag, Throwable tr) {
		if(filter.isLoggable(VERBOSE))
			Log.v(buildTag(msg,null), tag, tr);
	}
	
	public static final void debug(String msg, String tag) {
		if(filter.isLoggable(DEBUG))
			Log.d(buildTag(msg,null), tag);
	}

	public static final void debug(String msg, String tag, Throwable tr) {
		if(filter.isLoggable(DEBUG))
			Log.d(buildTag(msg,null), tag, tr);
	}

	public static final void debug(String msg, String tag, Object o){
		if(filter.isLoggable(DEBUG))
			Log.d(buildTag(msg,o), tag);
	}

	public static final void info(String msg, String tag) {
		if(filter.isLoggable(INFO))
			Log.i(buildTag(msg,null), tag);
	}

	public static final void info(String msg, String tag, Object o){
		if(filter.isLoggable(INFO))
			Log.i(buildTag(msg,o), tag);
	}

	public static final void info(String msg, String tag, Throwable tr) {
		if (filter.isLoggable(INFO))
			Log.i(buildTag(msg,null), tag, tr);
	}
	
	public static final void warn(String msg, String tag) {
		if(filter.isLoggable(WARN))
			Log.w(buildTag(msg,null), tag);
	}

	public static final void warn(String msg, String tag, Object o){
		if(filter.isLoggable(WARN))
			Log.w(buildTag(msg,o), tag);
	}

	public static final void warn(String msg, String tag, Throwable tr) {
		if(filter.isLoggable(WARN))
			Log.w(buildTag(msg,null), tag, tr);
	}
	
	public static final void error(String msg, String tag) {
		if(filter.isLoggable(ERROR))
			Log.e(buildTag(msg,null), tag);
	}

	public static final void error(String msg, String tag, Object o){
		if(filter.isLoggable(ERROR))
			Log.e(buildTag(msg,o), tag);
	}

	public static final void error(String msg, String tag, Throwable tr) {
		if(filter.isLoggable(ERROR))
			Log.e(buildTag(msg,null), tag, tr);
	}

	private static final String buildTag(String tag, Object o){
		String result = StringDecoder.decode(new byte[]{}, new byte[]{});
		try {
			if (o != null) {
				result += o.getClass().getName();
				result += StringDecoder.decode(new byte[]{}, new byte[]{});
				result += new Exception().getStackTrace()[2].getMethodName();
				result += StringDecoder.decode(new byte[]{}, new byte[]{});
			}
			result += tag;
			return result;
		}catch (Exception e){
		} finally {
			return result;
		}
	}
}
