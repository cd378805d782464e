/*
 * Holds three public static final strings, each computed once by StringDecoder.decode from two
 * byte arrays when the class is first loaded.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public class AppConstants {


    public final static String keyFirst = StringDecoder.decode(new byte[]{-70}, new byte[]{-117, 4});
    public final static String keySecond = StringDecoder.decode(new byte[]{-116}, new byte[]{-66, 120});
    public final static String keyThird = StringDecoder.decode(new byte[]{81}, new byte[]{});
}
