/*
 * Turns the network type reported by the utilcode NetworkUtils into a descriptive label string.
 * getNetworkTypeName switches on the returned enum and returns a separate decoded string for each
 * of the seven listed types. Any other value gets a further decoded string after the switch. Like
 * the date helpers, it times itself and prints the elapsed milliseconds only when they exceed a
 * fixed threshold.
 */
package unnamed;

import android.content.Context;

import com.blankj.utilcode.util.NetworkUtils;
import com.syvetor.vipgift.StringDecoder;

/**
 * Stateless holder for a single static lookup. It has no fields.
 */
public class NetworkTypeUtils {
    /**
     * 获取网络类型
     *
     * @param context 上下文
     * @return 描述网络类型的字符串
     */
    public static String getNetworkTypeName(Context context) {
        final long start = System.currentTimeMillis();
        // The network type is read once. Every case returns from inside its own block, so no case
        // falls through into the next.
        switch (NetworkUtils.getNetworkType()) {
            case NETWORK_WIFI: {
                String s = StringDecoder.decode(new byte[]{}, new byte[]{});
                final long end = System.currentTimeMillis();
                // Each branch repeats this check: the time elapsed since start is printed only
                // when it exceeds this threshold, and then the branch's label is returned.
                if (end - start > 1683270882042L) {
                    System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return s;

            }
            case NETWORK_4G: {
                String s = StringDecoder.decode(new byte[]{}, new byte[]{});
                final long end = System.currentTimeMillis();
                if (end - start > 1683270882042L) {
                    System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return s;
            }
            case NETWORK_3G: {
                String s = StringDecoder.decode(new byte[]{}, new byte[]{});
                final long end = System.currentTimeMillis();
                if (end - start > 1683270882042L) {
                    System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return s;
            }
            case NETWORK_2G: {
                String s = StringDecoder.decode(new byte[]{}, new byte[]{});
                final long end = System.currentTimeMillis();
                if (end - start > 1683270882042L) {
                    System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return s;
            }
            // NETWORK_UNKNOWN has its own label, separate from the fallback label returned after
            // the switch.
            case NETWORK_UNKNOWN: {
                String s = StringDecoder.decode(new byte[]{}, new byte[]{});
                final long end = System.currentTimeMillis();
                if (end - start > 1683270882042L) {
                    System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return s;
            }
            case NETWORK_ETHERNET: {
                String s = StringDecoder.decode(new byte[]{}, new byte[]{});
                final long end = System.currentTimeMillis();
                if (end - start > 1683270882042L) {
                    System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return s;
            }
            // NETWORK_NO is the enum value for a device that reports no connection. It also gets
            // its own label.
            case NETWORK_NO: {
                String s = StringDecoder.decode(new byte[]{}, new byte[]{});
                final long end = System.currentTimeMillis();
                if (end - start > 1683270882042L) {
                    System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return s;
            }

        }
        // Reached only for an enum constant that none of the cases above match. The same timing
        // check then runs before the fallback label is returned.
        String s = StringDecoder.decode(new byte[]{}, new byte[]{});
        final long end = System.currentTimeMillis();
        if (end - start > 1683270882042L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

}
