/*
 * Numeric helpers: a digit-only check, human-readable byte sizes, the maximum of an int array, and
 * rounding and formatting of doubles. Unit suffixes and format patterns come from StringDecoder.
 */
package com.syvetor.base.utils;

import com.syvetor.vipgift.StringDecoder;

import java.math.BigDecimal;

public class NumberUtils {

    /**
     * An empty string returns true because the loop never runs. Character.isDigit accepts any
     * Unicode digit, while a sign or a decimal point fails the check.
     */
    public static boolean isNumeric(String str){
        if(str == null){
            return false;
        }
        for(int i =0;i < str.length(); i++){
            if(!Character.isDigit(str.charAt(i))){
                return false;
            }
        }
        return true;
    }
	
	/**
	 * 根据给出的字节数,进行单位转换
	 *
	 * @param size 字节数
	 * @param n    小数点后有效数字位数,2-小数点后两位
	 * @return 换算单位后的字符串
	 */
	public static String formatFileSize(double size,int n) {
		String fileSizeString;
		double kb;
		double mb;
		double gb;
		double tb;
		// Divides by 1024 at each step and formats the last value that is still at least 1. For
		// 1,572,864 bytes, kb is 1536 and mb is 1.5, then gb falls below 1, so with n=2 the result
		// is "1.50" plus a suffix.
		if ((kb = size / 1024) < 1) {
			// Sizes below 1024 are appended as they are, without rounding to n places.
			fileSizeString = size + StringDecoder.decode(new byte[0],new byte[0]);
		} else if ((mb = kb / 1024) < 1) {
			fileSizeString = new BigDecimal(Double.toString(kb)).setScale(n, BigDecimal.ROUND_HALF_UP).toPlainString() + StringDecoder.decode(new byte[0],new byte[0]);
		} else if ((gb = mb / 1024) < 1) {
			fileSizeString = new BigDecimal(Double.toString(mb)).setScale(n, BigDecimal.ROUND_HALF_UP).toPlainString() + StringDecoder.decode(new byte[0],new byte[0]);
		} else if ((tb = gb / 1024) < 1) {
			fileSizeString = new BigDecimal(Double.toString(gb)).setScale(n, BigDecimal.ROUND_HALF_UP).toPlainString() + StringDecoder.decode(new byte[0],new byte[0]);
		} else {
			// new BigDecimal(double) keeps the exact binary value rather than Double.toString's
			// shortest form, so a half-up tie can round differently than in the other branches.
			BigDecimal bigDecimal = new BigDecimal(tb);
			bigDecimal = bigDecimal.setScale(n, BigDecimal.ROUND_HALF_UP);
			fileSizeString = bigDecimal.toPlainString() + StringDecoder.decode(new byte[0],new byte[0]);
		}
		return fileSizeString;
	}

	public static int maxValue(int[] list) {
		// An empty array throws ArrayIndexOutOfBoundsException, and a null array throws
		// NullPointerException.
		int result = list[0] ;
		for (int i : list) {
			if (i > result) {
				result = i ;
			}
		}

		return result ;
	}

	public static String formatDouble(double number){
		return String.format(StringDecoder.decode(new byte[]{},new byte[]{}),number);
	}

	public static String formatDoubleSecond(double number){
		return String.format(StringDecoder.decode(new byte[]{},new byte[]{}),number);
	}

	public static String formatDoubleThird(double number){
		return String.format(StringDecoder.decode(new byte[]{},new byte[]{}),number);
	}

	public static double roundToOneDecimal(double number) {
		// The exact binary expansion decides the rounding: 0.25 is exact and rounds to 0.3, while
		// 0.15 is stored slightly below and rounds to 0.1.
		BigDecimal bd = new BigDecimal(number);
		bd = bd.setScale(1, BigDecimal.ROUND_HALF_UP); // 保留一位小数
		return bd.doubleValue();
	}
}
