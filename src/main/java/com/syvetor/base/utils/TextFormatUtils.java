/*
 * Text helpers for TextView display: wrapping by pixel width, regex cleanup and matching, number
 * formatting for amounts and counts, and spans that give parts of a string their own size, color
 * or strikethrough. The methods are static and mostly independent, except that
 * setWrappedTextWithWidth wraps the output of cleanText and both money formatters finish through
 * formatDoubleText.
 */
package com.syvetor.base.utils;

import android.graphics.Paint;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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

	/**
	 * A maxWidth of 0 means the raw text is measured unconstrained and its width minus horizontal
	 * padding is used; a width still at or below 0 just shows the raw text. Wrapping then works on
	 * the output of cleanText, not on text.
	 */
	public static void setWrappedTextWithWidth(TextView textView, String text, int maxWidth) {
		int num = 0;
		String cleanText = cleanText(text);
		Paint textPaint = textView.getPaint();
		int measuredWidth = maxWidth;
		if (maxWidth == 0) {
			textView.setText(text);
			int specMode = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
			textView.measure(specMode, specMode);
			measuredWidth = textView.getMeasuredWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
		}
		if (measuredWidth <= 0) {
			textView.setText(text);
		} else {
			float availablePixels = measuredWidth;
			// Carriage returns are dropped so that only newlines separate lines; each source line
			// is kept whole when it fits and split otherwise.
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
					// Example: with width 100 and 30 px per character, "abcd" takes a, b and c
					// (90), then d reaches 120, so a newline is added, the counter resets and d
					// starts the next row, giving "abc\nd".
					for (int charIndex = 0; charIndex != line.length(); charIndex++) {
						char charAt = line.charAt(charIndex);
						float charWidth = textPaint.measureText(String.valueOf(charAt));
						measuredTextWidth += charWidth;
						// a character wider than the whole row still takes a row of its own
						if (measuredTextWidth <= availablePixels || measuredTextWidth == charWidth) {
							sb.append(charAt);
						} else {
							measuredTextWidth = 0.0f;
							sb.append("\n");
							// Stepping back re-reads the same character on the fresh row; the
							// equality test above keeps an over-wide character from being retried
							// endlessly.
							charIndex--;
						}
					}
				}
				// Every line gets a newline, wrapped or not, and the last one is removed below
				// unless cleanText ends with one; an empty cleanText gives "\n", which ends up
				// empty.
				sb.append("\n");
				num++;
			}
			if (!cleanText.endsWith("\n")) {
				sb.deleteCharAt(sb.length() - 1);
			}
			textView.setText(sb.toString());
		}
	}

	/**
	 * Applies four regex replacements in order, each seeing the previous output, then removes
	 * every match of a fifth pattern and trims the ends; a null str throws NullPointerException.
	 */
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

	/**
	 * matches() needs the whole string to fit the pattern, not just a part of it.
	 */
	public static boolean matchesPattern(String str) {
		return Pattern.compile(StringDecoder.decode(new byte[]{}, new byte[]{})).matcher(str).matches();
	}

	/**
	 * When the decimal text ends with the suffix from StringDecoder, the value is cast to int,
	 * which truncates toward zero and clamps to the int range.
	 */
	public static String formatDoubleText(double d) {
		String text = String.valueOf(d);
		return text.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{})) ? String.valueOf((int) d) : text;
	}

	public static SpannableStringBuilder sizedText(CharSequence charSequence, int i) {
		SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
		spannableStringBuilder.append(SpannableString.valueOf(charSequence));
		// Text of length 0 or 1 gets no span, so a single character keeps the view's own size.
		if (spannableStringBuilder.length() > 1) {
			spannableStringBuilder.setSpan(new AbsoluteSizeSpan(i), 0, charSequence.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return spannableStringBuilder;
	}

	/**
	 * The first size covers firstText and the second covers the rest; when the joined text has at
	 * most one character, no size is applied.
	 */
	public static SpannableStringBuilder twoSizedText(CharSequence firstText, int firstSize, CharSequence secondText, int secondSize) {
		SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
		spannableStringBuilder.append(SpannableString.valueOf(firstText)).append(SpannableString.valueOf(secondText));
		if (spannableStringBuilder.length() > 1) {
			spannableStringBuilder.setSpan(new AbsoluteSizeSpan(firstSize), 0, firstText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			spannableStringBuilder.setSpan(new AbsoluteSizeSpan(secondSize), firstText.length(), spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return spannableStringBuilder;
	}

	/**
	 * splitIndex must lie between 0 and text.length(), or setSpan throws; text of one character or
	 * less gets no color.
	 */
	public static SpannableStringBuilder twoColorText(CharSequence text, int splitIndex, int headColor, int tailColor) {
		SpannableStringBuilder builder = SpannableStringBuilder.valueOf(text);
		if (text.length() > 1) {
			builder.setSpan(new ForegroundColorSpan(headColor), 0, splitIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			builder.setSpan(new ForegroundColorSpan(tailColor), splitIndex, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return builder;
	}

	public static CharSequence strikethroughText(CharSequence charSequence, CharSequence charSequence2) {
		// String concatenation turns both arguments into plain text, so any spans they carried are
		// dropped.
		CharSequence charSequence3 = "" + charSequence + charSequence2;
		if (charSequence3.length() <= 1) {
			return charSequence3;
		}
		SpannableString spannableString = new SpannableString(charSequence3);
		// Only the second part is struck; for example "99" + "129" strikes positions 2 to 5.
		spannableString.setSpan(new StrikethroughSpan(), charSequence.length(), charSequence3.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spannableString;
	}

	public static CharSequence formatMoneyNonNegative(double d) {
		// The negated test also maps NaN to 0, which BigDecimal.valueOf would otherwise reject.
		if (!(d > 0.0d)) {
			d = 0.0d;
		}
		// Rounds half up to two places, so 2.345 becomes 2.35 and -1 becomes 0.
		return formatDoubleText(BigDecimal.valueOf(d).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
	}

	public static CharSequence formatMoney(double d) {
		// Unlike formatMoneyNonNegative this keeps negatives, and NaN or infinite input throws
		// NumberFormatException from BigDecimal.valueOf.
		return formatDoubleText(BigDecimal.valueOf(d).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
	}

	/**
	 * Values of 1000000 and up are divided by a million, and values of 10000 and up by ten
	 * thousand, before formatting; 25000 formats 2.5. Smaller or negative numbers return str as
	 * given, and anything Integer.parseInt rejects, null included, yields an empty string.
	 */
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

	/**
	 * Matches the ten-thousand tier of formatCountWithUnit with no million tier, so 3000000
	 * formats 300.0.
	 */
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
