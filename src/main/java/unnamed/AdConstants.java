/*
 * Holds one string constant, KEY_SEED, computed once when the interface initializes.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface AdConstants {

    String KEY_SEED = StringDecoder.decode(new byte[]{}, new byte[]{});

}
