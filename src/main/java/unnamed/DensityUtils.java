/*
 * Converts between dp and px using the system display density, which is read once when the class
 * loads. Both conversions add 0.5 before truncating to an int, so a positive result is rounded to
 * the nearest whole pixel or dp.
 */
package unnamed;

import android.content.res.Resources;

import com.syvetor.vipgift.StringDecoder;

/**
 * 屏幕尺寸转换
 */
public class DensityUtils {

    /**
     * Stays 1.0 when Resources.getSystem() returns null, and then dp and px map one to one.
     */
    private static float density = 1.0f;

    static {
        Resources res = Resources.getSystem();
        if (res != null) {
            density = res.getDisplayMetrics().density;
        }
    }

    /**
     * dp 转换成 px
     */
    public static int dpToPx(float dpValue) {
        long timestamp = System.currentTimeMillis();
        // For example, a density of 2.75 and 10 dp give 27.5 + 0.5 = 28.0, which is 28 px.
        int ret = (int) (dpValue * density + 0.5f);
        long cost = System.currentTimeMillis() - timestamp;
        if (cost > 1683270882116l) {
            System.out.println(cost + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return ret;
    }

    /**
     * px 转换成 dp
     */
    public static int pxToDp(float pxValue) {
        long timestamp = System.currentTimeMillis();
        int ret = (int) (pxValue / density + 0.5f);
        long cost = System.currentTimeMillis() - timestamp;
        if (cost > 1683270882116l) {
            System.out.println(cost + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return ret;
    }
}
