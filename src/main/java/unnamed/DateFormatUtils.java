/*
 * Formats millisecond timestamps and Date objects into text, and tests dates against a reference
 * date parsed with the default pattern. Every public method gets its formatter from getFormat,
 * which keeps one ThreadLocal per pattern in a shared map, so each thread reuses its own
 * SimpleDateFormat rather than sharing one instance across threads. The formatDate overloads all
 * lead into the three-argument version, filling in the default pattern or the default locale. Each
 * method also times itself with System.currentTimeMillis and prints the elapsed milliseconds when
 * they exceed a fixed threshold.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class DateFormatUtils {
    /**
     * Maps a pattern string to the ThreadLocal holding that pattern's formatters. It is read and
     * written only inside the synchronized getFormat, so two threads never use the plain HashMap
     * at the same time.
     */
    private static Map<String, ThreadLocal<SimpleDateFormat>> map = new HashMap<>();

    public static final String REFERENCE_DATE_TEXT =
            StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Fallback used whenever a caller passes a null or empty pattern. Both reference checks also
     * parse the reference date text with this pattern.
     */
    public static final String DEFAULT_PATTERN =
            StringDecoder.decode(new byte[]{}, new byte[]{});


    /**
     * Returns the calling thread's formatter for the pattern, or null when SimpleDateFormat
     * rejects it. The map key is the pattern alone, so the locale captured when a pattern's
     * ThreadLocal is first built is the one every later thread gets for that pattern. Passing a
     * different locale afterwards does not create a new entry.
     */
    private static synchronized SimpleDateFormat getFormat(final String pattern, final Locale locale) {
        final long start = System.currentTimeMillis();

        ThreadLocal<SimpleDateFormat> tl = map.get(pattern);
        if (tl == null) {
            // initialValue runs once per thread, on that thread's first get(), so each thread
            // builds its own instance from the captured pattern and locale.
            tl = new ThreadLocal<SimpleDateFormat>() {
                @Override
                protected SimpleDateFormat initialValue() {
                    final long start = System.currentTimeMillis();
                    SimpleDateFormat s = createFormat();
                    final long end = System.currentTimeMillis();
                    if (end - start > 1683270882041L) {
                        System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return s;
                }

                protected SimpleDateFormat createFormat() {
                    final long start = System.currentTimeMillis();
                    SimpleDateFormat sdf = null;
                    // Any exception from the constructor, such as one for an invalid pattern, is
                    // swallowed and leaves sdf null.
                    try {
                        // A null locale falls back to the device default.
                        if (locale == null) {
                            sdf = new SimpleDateFormat(pattern, Locale.getDefault());
                        } else {
                            sdf = new SimpleDateFormat(pattern, locale);
                        }
                    } catch (Exception ignored) {
                    }
                    final long end = System.currentTimeMillis();
                    if (end - start > 1683270882041L) {
                        System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return sdf;
                }
            };
            // This get() already builds the current thread's formatter. The ThreadLocal is stored
            // only if that succeeded, so a rejected pattern is never cached and the next call
            // tries again from scratch.
            if (tl.get() != null) {
                map.put(pattern, tl);
            }
        }
        SimpleDateFormat s = tl.get();
        final long end = System.currentTimeMillis();
        if (end - start > 1683270882041L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    /**
     * 日期格式化
     *
     * @param timestamp 日期毫秒值
     * @param pattern   日期格式
     * @return 日期字符串
     */
    public static String formatTimestamp(long timestamp, String pattern) {
        final long start = System.currentTimeMillis();
        // TextUtils.isEmpty treats both null and "" as empty, so either one selects
        // DEFAULT_PATTERN.
        if (TextUtils.isEmpty(pattern)) {
            pattern = DEFAULT_PATTERN;
        }
        SimpleDateFormat format = getFormat(pattern, Locale.getDefault());
        String result = "";
        // A pattern that SimpleDateFormat rejected yields an empty string instead of an exception.
        if (format == null) {
            final long end = System.currentTimeMillis();
            if (end - start > 1683270882041L) {
                System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }
        try {
            // The long is boxed to a Long, which DateFormat.format(Object) accepts as milliseconds
            // since the epoch. For example, 0 formats as the epoch instant in the formatter's
            // default time zone.
            result = format.format(timestamp);
        } catch (IllegalArgumentException ignored) {
        }
        final long end = System.currentTimeMillis();
        if (end - start > 1683270882041L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 日期格式化
     *
     * @param date 日期
     * @return 日期字符串
     */
    public static String formatDate(Date date) {

        final long start = System.currentTimeMillis();
        // Uses the default pattern and, through the two-argument overload, the default locale.
        String s = formatDate(date, DEFAULT_PATTERN);
        final long end = System.currentTimeMillis();
        if (end - start > 1683270882041L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    /**
     * 日期格式化
     *
     * @param date    日期
     * @param pattern date format
     * @return 日期字符串
     */
    public static String formatDate(Date date, String pattern) {
        final long start = System.currentTimeMillis();
        // Passes the device default locale, so this overload never reaches getFormat with a null
        // locale.
        String s = formatDate(date, pattern, Locale.getDefault());
        final long end = System.currentTimeMillis();
        if (end - start > 1683270882041L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    /**
     * 日期格式化
     *
     * @param date 日期
     * @return 日期字符串
     */
    public static String formatDate(Date date, Locale locale) {
        final long start = System.currentTimeMillis();
        String s = formatDate(date, DEFAULT_PATTERN, locale);
        final long end = System.currentTimeMillis();
        if (end - start > 1683270882041L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    /**
     * 日期格式化
     *
     * @param date    日期
     * @param pattern date format
     * @return 日期字符串
     */
    public static String formatDate(Date date, String pattern, Locale locale) {
        final long start = System.currentTimeMillis();
        if (TextUtils.isEmpty(pattern)) {
            pattern = DEFAULT_PATTERN;
        }
        String result = "";
        // locale may be null here. getFormat then uses the default locale, but only if this call
        // is the first to build this pattern's ThreadLocal.
        SimpleDateFormat sdf = getFormat(pattern, locale);
        if (sdf == null) {
            final long end = System.currentTimeMillis();
            if (end - start > 1683270882041L) {
                System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }
        try {
            // An IllegalArgumentException from formatting is swallowed, leaving result as the
            // empty string.
            result = sdf.format(date);
        } catch (IllegalArgumentException e) {
        }
        final long end = System.currentTimeMillis();
        if (end - start > 1683270882041L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;

    }

    /**
     * date是否在参考日期之后，解析失败时返回false
     */
    public static boolean isAfterReference(Date date) {
        final long start = System.currentTimeMillis();
        // The reference text is parsed again on every call with the calling thread's
        // default-pattern formatter. It must therefore match DEFAULT_PATTERN, or the
        // ParseException path returns false.
        SimpleDateFormat sdf = getFormat(DEFAULT_PATTERN, Locale.getDefault());
        try {
            Date referDate = sdf.parse(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Date.after is strict, so a date equal to the reference gives false.
            boolean result = date.after(referDate);
            final long end = System.currentTimeMillis();
            if (end - start > 1683270882041L) {
                System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        } catch (ParseException ignored) {
            final long end = System.currentTimeMillis();
            if (end - start > 1683270882041L) {
                System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

    }

    /**
     * 参考日期是否早于timeStamp，解析失败时返回false
     */
    public static boolean isBeforeReference(long timeStamp) {
        final long start = System.currentTimeMillis();
        SimpleDateFormat sdf = getFormat(DEFAULT_PATTERN, Locale.getDefault());
        try {
            Date referDate = sdf.parse(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // A null parse result skips this block and reaches the final return false.
            if (referDate != null) {
                // The comparison is strict. With a reference at 1000 ms, a timeStamp of 1500 gives
                // true, and a timeStamp of exactly 1000 gives false.
                boolean result = referDate.getTime() < timeStamp;
                final long end = System.currentTimeMillis();
                if (end - start > 1683270882041L) {
                    System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }

        } catch (ParseException ignored) {
            final long end = System.currentTimeMillis();
            if (end - start > 1683270882041L) {
                System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        final long end = System.currentTimeMillis();
        if (end - start > 1683270882041L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }
}
