/*
 * Converts between dp and pixels by handing both directions to DensityUtils and returning its int
 * result unchanged. Rounding is therefore decided by DensityUtils.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public class DimenConverter {
    public static int dpToPx(float dp) {
        long startTime = System.currentTimeMillis();
        int value = DensityUtils.dpToPx(dp);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1683270881976L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * The float pixel value goes to DensityUtils.pxToDp as is.
     */
    public static int pxToDp(float pxValue) {
        long startTime = System.currentTimeMillis();
        int value = DensityUtils.pxToDp(pxValue);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1683270881976L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }
}
