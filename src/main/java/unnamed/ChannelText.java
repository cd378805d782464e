/*
 * Rewrites text by putting a channel name or the app's label in place of pattern matches, and maps
 * numeric codes to channel names by range. getChannel works out the channel once and keeps it in
 * the static cachedChannel. replaceChannel and replaceChannelInView both get their replacement
 * through getChannel, so they share that cached value. replacePackageName fills cachedAppKey on
 * first use in the same way. mapCodeToChannel and isCode14000 test the same 14000–14499 range, so
 * they agree on which codes belong to that group.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.core.j;

/**
 * @desc 渠道相关工具类
 */
public class ChannelText {

    /**
     * Filled by getChannel on its first call and returned unchanged while it stays non-empty. It
     * is public, so any code that sets it to null or empty makes the next getChannel call work the
     * value out again.
     */
    public static String cachedChannel;
    /**
     * App label used by replacePackageName. It is read from PackageUtils.getAppLabel and read
     * again only while it is still empty.
     */
    private static String cachedAppKey;

    /**
     * 正则表达式模式，用于替换字符串中的渠道信息
     */
    public static final String regexPattern = StringDecoder.decode(new byte[]{},
            new byte[]{});
    /**
     * 正则表达式模式，替换为 PackageUtils.getAppLabel 返回的应用信息
     */
    public static final String packagePattern = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Channel names returned by mapCodeToChannel, one per code range. The five fields below cover
     * 15100–15999, 14000–14499, 15000–15099, -1–1499 and 17400–17499, in that order. They are not
     * final, so they can be reassigned at runtime.
     */
    public static String codeRange15100 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String codeRange14000 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String codeRange15000 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String codeRangeLow = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String codeRange17400 = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 替换字符串中的渠道信息
     */
    public static void replaceChannelInView(TextView textView) {
        long startTime = System.currentTimeMillis();
        if (textView == null) {
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1683270881973L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        CharSequence text = textView.getText();
        // Only plain String text is rewritten; spanned text or any other CharSequence is left
        // untouched.
        if (text instanceof String) {
            // getChannel's result is used as a replaceAll replacement, so a $ or backslash in it
            // is read as a group reference or an escape.
            String value = ((String) text).replaceAll(regexPattern, getChannel());
            textView.setText(value);
        }

        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1683270881973L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 替换字符串中的渠道信息
     */
    public static String replaceChannel(String old) {
        long startTime = System.currentTimeMillis();
        // Null or empty input is returned as given, and the channel is never looked up.
        if (TextUtils.isEmpty(old)) {
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1683270881973L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return old;
        }
        String value = old.replaceAll(regexPattern, getChannel());
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1683270881973L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * 获取渠道信息
     */
    public static String getChannel() {
        long startTime = System.currentTimeMillis();
        // Fast path: any non-empty cached value wins, including a fallback chosen by an earlier
        // call.
        if (!TextUtils.isEmpty(cachedChannel)) {
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1683270881973L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return cachedChannel;
        }
        String appKey = j.i();
        String defaultChannel = StringDecoder.decode(new byte[]{}, new byte[]{});

        String channel;
        // A null from j.b() gives an empty channel, which sends the choice to the fallbacks below.
        if (j.b() != null) {
            channel = j.b().ai();
        } else {
            channel = "";
        }
        // Priority order: a non-empty value from j.b().ai() first; otherwise, when the j.i()
        // string equals a fixed key, a second fixed channel; otherwise the default set above.
        if (!TextUtils.isEmpty(channel)) {
            defaultChannel = channel;
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(appKey)) {
            defaultChannel = StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        // The result is cached even when it is the default, so later calls never read j.b() again
        // until cachedChannel is cleared.
        cachedChannel = defaultChannel;

        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1683270881973L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return defaultChannel;
    }

    /**
     * 替换字符串中的应用信息
     */
    public static String replacePackageName(Context context, String old) {
        long startTime = System.currentTimeMillis();
        // A null context or empty text returns old unchanged and leaves cachedAppKey unset.
        if (context == null || TextUtils.isEmpty(old)) {
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1683270881973L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return old;
        }
        // Lazy load; if the label comes back empty, it is looked up again on the next call.
        if (TextUtils.isEmpty(cachedAppKey)) {
            cachedAppKey = PackageUtils.getAppLabel(context, context.getPackageName());
        }
        String value = old.replaceAll(packagePattern, cachedAppKey);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1683270881973L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * 根据渠道代码映射渠道
     */
    public static String mapCodeToChannel(String channel) {
        long startTime = System.currentTimeMillis();
        // Null or whitespace-only input skips parsing and is returned as is.
        if (!StringUtils.isTrimEmpty(channel)) {
            try {
                // Integer.parseInt rejects surrounding spaces, so " 14200" fails here and the
                // input comes back unchanged through the catch below.
                int value = Integer.parseInt(channel);
                // The ranges don't overlap, so the order of tests doesn't change the result. For
                // example, 14200 gives codeRange14000, and 15050 fails the first three tests and
                // gives codeRange15000. 0 gives codeRangeLow, while 5000 or 16000 match no range
                // and the code string is returned unchanged.
                if (14000 <= value && value <= 14499) {
                    channel = codeRange14000;
                } else if (15100 <= value && value <= 15999) {
                    channel = codeRange15100;
                } else if (-1 <= value && value <= 1499) {
                    channel = codeRangeLow;
                } else if (15000 <= value && value <= 15099) {
                    channel = codeRange15000;
                } else if (17400 <= value && value <= 17499) {
                    channel = codeRange17400;
                }
            } catch (Exception e) {
                // A non-numeric code such as "abc", or one beyond int range, ends up here; the
                // stack trace is printed and the original string is returned.
                e.printStackTrace();
            }
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1683270881973L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return channel;
    }

    /**
     * True when the j.i() string parses to an int in 14000–14499, the same range mapCodeToChannel
     * sends to codeRange14000. For example, "14499" gives true and "14500" gives false.
     */
    public static boolean isCode14000() {
        long startTime = System.currentTimeMillis();
        int appKey = 0;
        try {
            // Integer.valueOf also throws NumberFormatException on null, so a null or non-numeric
            // value returns false below.
            appKey = Integer.valueOf(j.i());
        } catch (NumberFormatException e) {
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1683270881973L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        boolean error = 14000 <= appKey && appKey <= 14499;
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1683270881973L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return error;
    }
}
