/*
 * Formats and parses dates as strings, and does millisecond arithmetic on day and minute spans.
 * Each method builds a new SimpleDateFormat, with its pattern taken from StringDecoder, so no
 * formatter instance is shared between calls. The getCurrent methods read the device clock, while
 * getServerDateTime and getServerDate format ServerClock's server time. parseDate and
 * parseTimeMillis turn a parse failure into null or 0 rather than an exception, and the String
 * overload of daysBetween relies on that.
 */
package com.syvetor.base.utils;

import com.syvetor.vipgift.StringDecoder;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import com.syvetor.base.utils.date.DateStyle;

public class DateUtils {
	public static String getCurrentDateTime() {
		Date date = new Date();
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(StringDecoder.decode(new byte[]{},new byte[]{}));
		return simpleDateFormat.format(date);
	}

	public static String getServerDateTime() {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(StringDecoder.decode(new byte[0],new byte[0]));
		return simpleDateFormat.format(ServerClock.getInstance().getServerTime());
	}

	public static String getServerDate() {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(StringDecoder.decode(new byte[]{},new byte[]{}));
		return simpleDateFormat.format(ServerClock.getInstance().getServerTime());
	}

	public static String formatDate(Date date) {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(StringDecoder.decode(new byte[]{},new byte[]{}));
		return simpleDateFormat.format(date);
	}

	public static String formatDateShort(Date date) {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(StringDecoder.decode(new byte[]{},new byte[]{}));
		return simpleDateFormat.format(date);
	}

	public static String getCurrentDate() {
		Date date = new Date();
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(StringDecoder.decode(new byte[0],new byte[0]));
		return simpleDateFormat.format(date);
	}

	public static String getCurrentTime() {
		Date date = new Date();
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(StringDecoder.decode(new byte[0],new byte[0]));
		return simpleDateFormat.format(date);
	}

	/**
	 * Two instants count as the same day when their formatted strings match, judged in the
	 * formatter's default time zone.
	 */
	public static boolean isSameDay(long date1, long date2) {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(StringDecoder.decode(new byte[0],new byte[0]));
		String day1 = simpleDateFormat.format(date1);
		String day2 = simpleDateFormat.format(date2);
		if (day1.equals(day2)) {
			return true;
		}
		return false;
	}
	public static Date parseDate(String strDate) {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(StringDecoder.decode(new byte[]{},new byte[]{}));
		// With a ParsePosition, parse returns null on failure instead of throwing ParseException.
		return simpleDateFormat.parse(strDate, new ParsePosition(0));
	}

	public static long parseTimeMillis(String strDate) {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(StringDecoder.decode(new byte[]{},new byte[]{}));
		Date date = simpleDateFormat.parse(strDate, new ParsePosition(0));
		// An unparseable string maps to 0, the same value as the epoch itself.
		return date != null ? date.getTime() : 0;
	}

	/**
	 * 格式化时间戳
	 * @param timeMillis
	 * @return
	 */
	public static String formatTimestamp(long timeMillis) {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(StringDecoder.decode(new byte[]{},new byte[]{}));
		return simpleDateFormat.format(new Date(timeMillis));
	}

	public static String getMinuteOfHour(long time) {
		// Removes whole days, then whole hours, leaving the minutes within the hour. For
		// 90,061,000 ms there is 1 day (86,400,000), leaving 3,661,000. Removing 1 hour leaves
		// 61,000, which gives 1 minute. The arithmetic runs on raw epoch milliseconds, not on
		// local time.
		long days = time / (24*3600*1000);
		long dayRemainder = time - days*24*3600*1000;
		long minutes = (dayRemainder - dayRemainder/(3600*1000)*(3600*1000))/(60*1000);
		return "" + minutes;
	}

	/**
	 * 返回整数:相差天数
	 *
	 * @param start 开始时间
	 *
	 * @param end  截止时间
	 *
	 * @return
	 *
	 */
	public static int daysBetween(Date start, Date end) {
		// Integer division truncates toward zero, so 36 hours gives 1. The result is negative when
		// end precedes start.
		return (int) ((end.getTime() - start.getTime()) / (1000 * 60 * 60 * 24));
	}

	public static int daysBetween(String start, String end) {
		Date startDate = parseDate(start);
		Date endDate = parseDate(end);
		// A parse failure on either side yields 0, which is indistinguishable from two dates on
		// the same day.
		return startDate == null || endDate == null ? 0 : daysBetween(startDate, endDate);
	}

	public static String format(Date date, DateStyle style) {
		return new SimpleDateFormat(style.getValue()).format(date);
	}

	public static Date addDays(Date date, int days) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		// Calendar.add carries into months and years, and a negative days value moves the date
		// backwards.
		calendar.add(Calendar.DAY_OF_MONTH, days);
		return calendar.getTime();
	}
}
