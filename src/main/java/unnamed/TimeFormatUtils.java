/*
 * Turns millisecond values into display text: a label chosen by how long ago a timestamp was, and
 * an hours-minutes-seconds duration. formatDuration calls formatTimeUnit once for each unit, so
 * the under-ten rule applies to hours, minutes and seconds alike. Every text pattern comes from
 * StringDecoder.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Locale;

import com.syvetor.vipgift.StringDecoder;

/**
 * 时间格式化工具类
 */
public class TimeFormatUtils {

    public static final long MINUTE_MILLIS = 60 * 1000L;
    /**
     * Built from MINUTE_MILLIS, so an hour is 3,600,000 ms and DAY_MILLIS works out to 86,400,000
     * ms.
     */
    public static final long HOUR_MILLIS = 60 * MINUTE_MILLIS;
    public static final long DAY_MILLIS = 24 * HOUR_MILLIS;

    /**
     * 按与当前时间的差值（分钟、小时、天）格式化时间
     *
     * @param timestampMillis 目标时间戳（毫秒）
     * @return 格式化后的文本
     */
    public static String formatTimeAgo(long timestampMillis) {
        long timestamp = System.currentTimeMillis();
        // diff is negative for a future timestamp, so such times fall into the under-a-minute
        // branch below.
        long diff = System.currentTimeMillis() - timestampMillis;
        String ret;

        if (diff < MINUTE_MILLIS) {
            ret = StringDecoder.decode(new byte[]{},
                    new byte[]{});
            long cost = System.currentTimeMillis() - timestamp;
            if (cost > 1683270882221l) {
                System.out.println(cost + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return ret;
        }

        if (diff < HOUR_MILLIS) {
            // Integer division truncates, so a diff of 150,000 ms gives 2 minutes; the result
            // stays below 60 because diff is under an hour here.
            int minutes = (int) (diff / 1000 / 60);
            ret = String.format(StringDecoder.decode(new byte[]{},
                    new byte[]{}), minutes);
            long cost = System.currentTimeMillis() - timestamp;
            if (cost > 1683270882221l) {
                System.out.println(cost + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return ret;
        }

        if (diff < DAY_MILLIS) {
            // Also truncated: 7,200,000 ms gives 2 hours, and the value is at most 23 because diff
            // is under a day.
            int hours = (int) (diff / 1000 / 60 / 60);
            ret = String.format(StringDecoder.decode(new byte[]{},
                    new byte[]{}), hours);
            long cost = System.currentTimeMillis() - timestamp;
            if (cost > 1683270882221l) {
                System.out.println(cost + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return ret;
        }

        // Timestamps a day or more old get absolute date text; DateFormat.format accepts the long
        // as a Number of epoch milliseconds and uses the default time zone and locale.
        ret = new SimpleDateFormat(StringDecoder.decode(new byte[]{},
                new byte[]{})).format(timestampMillis);
        long cost = System.currentTimeMillis() - timestamp;
        if (cost > 1683270882221l) {
            System.out.println(cost + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return ret;
    }

    /**
     * 小于 10 的数值使用单独的格式，其余直接转成字符串
     */
    public static String formatTimeUnit(int digit) {
        long timestamp = System.currentTimeMillis();
        // Values under ten, negatives included, use the decoded pattern; ten and above become
        // plain decimal digits.
        String ret = digit < 10 ? String.format(StringDecoder.decode(
                new byte[]{}, new byte[]{}), digit) : Integer
                .toString(digit);
        long cost = System.currentTimeMillis() - timestamp;
        if (cost > 1683270882221l) {
            System.out.println(cost + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return ret;
    }

    /**
     * 格式化时间
     *
     * @param milliSeconds 毫秒
     * @return 由时、分、秒组成的文本
     */
    public static String formatDuration(long milliSeconds) {
        long timestamp = System.currentTimeMillis();
        // Zero and negative durations return one fixed text instead of being split into units.
        if (milliSeconds <= 0) {
            String ret = StringDecoder.decode(new byte[]{},
                    new byte[]{});
            long cost = System.currentTimeMillis() - timestamp;
            if (cost > 1683270882221l) {
                System.out.println(cost + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return ret;
        }

        // Example: 3,725,000 ms gives hour 1, minute 125,000 / 60,000 = 2 and second 5,000 / 1000
        // = 5. Hours do not wrap at 24, and leftover milliseconds are dropped.
        int hour = (int) (milliSeconds / HOUR_MILLIS);
        int minute = (int) ((milliSeconds % HOUR_MILLIS) / MINUTE_MILLIS);
        int second = (int) ((milliSeconds % MINUTE_MILLIS) / 1000);
        String ret = String.format(Locale.CHINA, StringDecoder.decode(
                new byte[]{}, new byte[]{}), formatTimeUnit(hour),
                formatTimeUnit(minute), formatTimeUnit(second));
        long cost = System.currentTimeMillis() - timestamp;
        if (cost > 1683270882221l) {
            System.out.println(cost + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return ret;
    }
}
