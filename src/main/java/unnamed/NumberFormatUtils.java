/*
 * Static helpers that check digit-only strings, scale byte counts to larger units in steps of
 * 1024, find the largest int in an array, and format or round doubles. Each method works alone and
 * none shares state.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.math.BigDecimal;

public class NumberFormatUtils {
    /**
     * Only strings where every char passes Character.isDigit give true: null gives false, and the
     * empty string gives true because the loop never runs. Signs, dots and spaces give false,
     * while digits from other Unicode scripts pass.
     */
    public static boolean isNumeric(String str){
        long t = System.currentTimeMillis();
        if (str==null){
            long d = System.currentTimeMillis() - t;
            if (d > 1683270881973L) System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }
        for (int i = 0; i < str.length(); i++){
            if (!Character.isDigit(str.charAt(i))){
                long d = System.currentTimeMillis() - t;
                if (d > 1683270881973L) System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return false;
            }
        }
        long d = System.currentTimeMillis() - t;
        if (d > 1683270881973L) System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return true;
    }

    /**
     * 转换文件大小,按1024逐级换算
     * @param fileSize 将要被格式的文件大小
     * @param scale 保留的小数位数
     */
    public static String formatFileSize(double fileSize, int scale) {
        long t = System.currentTimeMillis();
        String fileSizeString;
        // Divides by 1024 once per level and stops at the first level below 1; e.g. 1536 gives kb
        // 1.5, so with scale 1 the text starts with 1.5. Below 1024 the raw double is used
        // unrounded, so 500 gives text starting with 500.0.
        double kb = fileSize / 1024f;
        if (kb < 1) {
            fileSizeString = fileSize + StringDecoder.decode(new byte[]{},new byte[]{});
            long d = System.currentTimeMillis() - t;
            if (d > 1683270881973L) System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return fileSizeString;
        }
        double mb = kb / 1024f;
        if (mb < 1) {
            // Building from Double.toString keeps the short decimal form, so ROUND_HALF_UP works
            // on the digits as printed; e.g. 2.675 at scale 2 becomes 2.68.
            BigDecimal bd = new BigDecimal(Double.toString(kb));
            fileSizeString = bd.setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString() + StringDecoder.decode(new byte[]{},new byte[]{});
            long d = System.currentTimeMillis() - t;
            if (d > 1683270881973L) System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return fileSizeString;
        }
        double gb = mb / 1024f;
        if (gb < 1) {
            BigDecimal bd = new BigDecimal(Double.toString(mb));
            fileSizeString = bd.setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString() + StringDecoder.decode(new byte[]{},new byte[]{});
            long d = System.currentTimeMillis() - t;
            if (d > 1683270881973L) System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return fileSizeString;
        }
        double tb = gb / 1024f;
        if (tb < 1) {
            BigDecimal bd = new BigDecimal(Double.toString(gb));
            fileSizeString = bd.setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString() + StringDecoder.decode(new byte[]{},new byte[]{});
            long d = System.currentTimeMillis() - t;
            if (d > 1683270881973L) System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return fileSizeString;
        }
        // Sizes of 1024 TB and above stay in TB; here the BigDecimal is built from the double
        // itself, so rounding works on its exact binary value.
        BigDecimal bd = new BigDecimal(tb);
        fileSizeString = bd.setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString() + StringDecoder.decode(new byte[]{},new byte[]{});
        long d = System.currentTimeMillis() - t;
        if (d > 1683270881973L) System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return fileSizeString;
    }

    /**
     * vals must be non-empty: null throws NullPointerException and an empty array throws
     * ArrayIndexOutOfBoundsException at vals[0]. Starting from the first element keeps
     * all-negative arrays correct, e.g. {-5, -2, -9} gives -2.
     */
    public static int maxOf(int[] vals) {
        long t = System.currentTimeMillis();
        int max = vals[0];
        for (int n:vals) {
            if (n > max) max = n;
        }
        long d = System.currentTimeMillis() - t;
        if (d > 1683270881973L) System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return max;
    }

    public static String formatDecimal(double val) {
        long t = System.currentTimeMillis();
        // The pattern comes from StringDecoder, and String.format applies the default locale, so
        // the decimal separator can change with the device language.
        String s = String.format(StringDecoder.decode(new byte[]{},new byte[]{}), val);
        long d = System.currentTimeMillis() - t;
        if (d > 1683270881973L) System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return s;
    }

    public static String formatPrice(double price) {
        long t = System.currentTimeMillis();
        String s = String.format(StringDecoder.decode(new byte[]{},new byte[]{}), price);
        long d = System.currentTimeMillis() - t;
        if (d > 1683270881973L) System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return s;
    }

    public static String formatRatio(double ratio) {
        long t = System.currentTimeMillis();
        String s = String.format(StringDecoder.decode(new byte[]{},new byte[]{}), ratio);
        long d = System.currentTimeMillis() - t;
        if (d > 1683270881973L) System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return s;
    }

    public static double roundToOneDecimal(double value) {
        long t = System.currentTimeMillis();
        // new BigDecimal(value) takes the exact binary value, so a half that is not exact in
        // binary can round down: 0.15 is stored slightly below 0.15 and gives 0.1, while 2.25 is
        // exact and gives 2.3.
        BigDecimal bd = new BigDecimal(value);
        double d = bd.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
        long d2 = System.currentTimeMillis() - t;
        if (d2 > 1683270881973L) System.out.println(d2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return d;
    }
}
