/*
 * Notification id and channel id shared by crash-notification code.
 */
package com.syvetor.business.crashreport;

import com.syvetor.vipgift.StringDecoder;

public class CrashReportConstants {
	/** 通知ID */
	public static final int NOTIFICATION_ID = 1008;
	public static final String CHANNEL_ID= StringDecoder.decode(new byte[]{}, new byte[]{});
}
