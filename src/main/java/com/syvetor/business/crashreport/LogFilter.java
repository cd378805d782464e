/*
 * Holds the minimum priority that CrashLog forwards. The constructor calls loadLevel once, which
 * maps a decoded setting string onto one of CrashLog's level constants. If nothing matches, the
 * threshold stays at 100, above every level, so nothing is logged. isEnabled and isSilent return
 * fixed answers.
 */
package com.syvetor.business.crashreport;

import com.syvetor.vipgift.StringDecoder;

class LogFilter{
	/**
	 * ASSERT is 7, so a threshold of 100 rejects every level.
	 */
	private final int defaultLevel = 100;
	private int threshold = defaultLevel;

	
	private final boolean DEBUG = false;
	private final boolean RELEASE = !DEBUG;
	
	final boolean isLoggable(int level) {
		// For example, a threshold of WARN (5) passes WARN and ERROR and drops DEBUG (3).
		return level >= threshold;
	}

	final boolean isSilent(){
		return false;
	}

	/**
	 * DEBUG is fixed at false and RELEASE is its negation, so this always returns true.
	 */
	final boolean isEnabled(){
		if(DEBUG){
			return false;
		}
		if(RELEASE){
			return true;
		}
		return false;
	}

	LogFilter() {
		loadLevel();
	}

	private synchronized void loadLevel() {
		String loglevel = StringDecoder.decode(new byte[]{}, new byte[]{});

		if(loglevel != null) {
			if (loglevel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})))
				threshold = CrashLog.ASSERT;
			else if (loglevel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})))
				threshold = CrashLog.ERROR;
			else if (loglevel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})))
				threshold = CrashLog.WARN;
			else if (loglevel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})))
				threshold = CrashLog.INFO;
			else if (loglevel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})))
				threshold = CrashLog.DEBUG;
			else if (loglevel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})))
				threshold = CrashLog.VERBOSE;
		}
	}
}
