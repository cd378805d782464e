/*
 * Groups four string keys decoded once at interface initialization; method-call initializers make
 * them runtime values, not compile-time constants.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface Constants2 {
    interface Keys {
        String keyOne = StringDecoder.decode(new byte[]{},new byte[]{});
        String keyTwo = StringDecoder.decode(new byte[]{},new byte[]{});
        String keyThree = StringDecoder.decode(new byte[]{},new byte[]{});
        String keyFour = StringDecoder.decode(new byte[]{},new byte[]{});
    }
}
