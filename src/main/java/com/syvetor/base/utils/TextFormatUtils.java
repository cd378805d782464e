package com.syvetor.base.utils;

import android.graphics.Paint;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;

import java.math.BigDecimal;
import java.util.regex.Pattern;

public class TextFormatUtils {

	public static void setWrappedText(TextView textView, String str) {
		setWrappedTextWithWidth(textView, str, 0);
	}

	public static void setWrappedTextWithWidth(TextView textView, String str, int i) {
		int num = 0;
		String cleanText = cleanText(str);
		Paint textPaint = textView.getPaint();
		int measuredWidth = i;
		if (i == 0) {
			textView.setText(str);
			int specMode = View.MeasureSpec.makeMeasureSpec(0, 0);
			textView.measure(specMode, specMode);
			measuredWidth = textView.getMeasuredWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
		}
		if ((int) measuredWidth <= 0) {
			textView.setText(str);
		} else {
			float availablePixels = measuredWidth;
			String[] lines = cleanText.replaceAll("\r", "").split("\n");
			StringBuilder sb = new StringBuilder();
			int length2 = lines.length;
			while (num < length2) {
				String line = lines[num];
				if (textPaint.measureText(line) <= availablePixels) {
					sb.append(line);
				} else {
					// Break the line character by character where it exceeds the available width
					float measuredTextWidth = 0.0f;
					for (int charIndex = 0; charIndex != line.length(); charIndex++) {
						char charAt = line.charAt(charIndex);
						measuredTextWidth += textPaint.measureText(String.valueOf(charAt));
						if (measuredTextWidth <= availablePixels) {
							sb.append(charAt);
						} else {
							measuredTextWidth = 0.0f;
							sb.append("\n");
							charIndex--;
						}
					}
				}
				sb.append("\n");
				num++;
			}
			if (!cleanText.endsWith("\n")) {
				sb.deleteCharAt(sb.length() - 1);
			}
			textView.setText(sb.toString());
		}
	}

	public static String cleanText(String str) {
		String replaced = str.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}),
				StringDecoder.decode(new byte[]{}, new byte[]{}))
				.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}),
				StringDecoder.decode(new byte[]{}, new byte[]{}))
				.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}),
				StringDecoder.decode(new byte[]{}, new byte[]{}))
				.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}),
				StringDecoder.decode(new byte[]{}, new byte[]{}));
		return Pattern.compile(StringDecoder.decode(new byte[]{}, new byte[]{})).matcher(replaced).replaceAll("").trim();
	}

	public static boolean matchesPattern(String str) {
		return Pattern.compile(StringDecoder.decode(new byte[]{}, new byte[]{})).matcher(str).matches();
	}

	public static String formatDoubleText(double d) {
		String valueOf = String.valueOf(d);
		return valueOf.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{})) ? String.valueOf((int) d) : valueOf;
	}

	public static SpannableStringBuilder sizedText(CharSequence charSequence, int i) {
		SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
		spannableStringBuilder.append(SpannableString.valueOf(charSequence));
		if (spannableStringBuilder.length() > 1) {
			spannableStringBuilder.setSpan(new AbsoluteSizeSpan(i), 0, charSequence.length(), 33);
		}
		return spannableStringBuilder;
	}

	public static SpannableStringBuilder twoSizedText(CharSequence charSequence, int i, CharSequence charSequence2, int i2) {
		SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
		spannableStringBuilder.append(SpannableString.valueOf(charSequence)).append(SpannableString.valueOf(charSequence2));
		if (spannableStringBuilder.length() > 1) {
			spannableStringBuilder.setSpan(new AbsoluteSizeSpan(i), 0, charSequence.length(), 33);
			spannableStringBuilder.setSpan(new AbsoluteSizeSpan(i2), charSequence.length(), spannableStringBuilder.length(), 33);
		}
		return spannableStringBuilder;
	}

	public static SpannableStringBuilder twoColorText(CharSequence charSequence, int i, int i2, int i3) {
		SpannableStringBuilder valueOf = SpannableStringBuilder.valueOf(charSequence);
		if (charSequence.length() > 1) {
			valueOf.setSpan(new ForegroundColorSpan(i2), 0, i, 33);
			valueOf.setSpan(new ForegroundColorSpan(i3), i, charSequence.length(), 33);
		}
		return valueOf;
	}

	public static CharSequence strikethroughText(CharSequence charSequence, CharSequence charSequence2) {
		CharSequence charSequence3 = "" + charSequence + charSequence2;
		if (charSequence3.length() <= 1) {
			return charSequence3;
		}
		SpannableString spannableString = new SpannableString(charSequence3);
		spannableString.setSpan(new StrikethroughSpan(), charSequence.length(), charSequence3.length(), 33);
		return spannableString;
	}

	public static CharSequence formatMoneyNonNegative(double d) {
		if (!(d > 0.0d)) {
			d = 0.0d;
		}
		return formatDoubleText(new BigDecimal(d).setScale(2, 4).doubleValue());
	}

	public static CharSequence formatMoney(double d) {
		return formatDoubleText(new BigDecimal(d).setScale(2, 4).doubleValue());
	}

	public static String formatCountWithUnit(String str) {
		try {
			int parseInt = Integer.parseInt(str);
			if (parseInt >= 1000000) {
				return String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), Double.valueOf(parseInt / 1000000.0d));
			}
			return parseInt >= 10000 ? String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), Double.valueOf(parseInt / 10000.0d)) : str;
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	public static String formatWanCount(String str) {
		try {
			int parseInt = Integer.parseInt(str);
			return parseInt >= 10000 ? String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), Double.valueOf(parseInt / 10000.0d)) : str;
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}
}
