package com.syvetor.base.utils;

import android.content.Context;
import android.os.Vibrator;

import com.syvetor.vipgift.StringDecoder;

public class VibrationUtils {
	/**
	 * 按指定时长震动
	 * 
	 * @param context
	 * @param milliseconds
	 *            持续时间（毫秒）
	 */
	public static void vibrate(Context context, long milliseconds) {
		Vibrator vibrator = (Vibrator) context.getSystemService(StringDecoder.decode(new byte[]{},new byte[]{}));
		vibrator.vibrate(milliseconds);
	}

	/**
	 * 按模式震动
	 *
	 * @param context
	 * @param pattern
	 *            震动数组 (vibrator off, vibrator on, off, on, ...)
	 * @param repeat
	 *            是否重复
	 * @param index
	 *            重复时从pattern中开始循环的索引
	 */
	public static void vibratePattern(Context context, long[] pattern, boolean repeat, int index) {
		Vibrator vibrator = (Vibrator) context.getSystemService(StringDecoder.decode(new byte[]{},new byte[]{}));
		int repeatPattern = repeat ? index : -1;
		vibrator.vibrate(pattern, repeatPattern);
	}
}
