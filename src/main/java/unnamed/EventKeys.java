/*
 * Eight string keys, each computed once when the interface initializes. The initializers are
 * method calls, not compile-time constants, so reading any key triggers that initialization.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface EventKeys {

    String KEY_A = StringDecoder.decode(new byte[]{}, new byte[]{});
    String KEY_B = StringDecoder.decode(new byte[]{}, new byte[]{});
    String KEY_C = StringDecoder.decode(new byte[]{}, new byte[]{});
    String KEY_D = StringDecoder.decode(new byte[]{}, new byte[]{});
    String KEY_E = StringDecoder.decode(new byte[]{}, new byte[]{});
    String KEY_F = StringDecoder.decode(new byte[]{}, new byte[]{});
    String KEY_G = StringDecoder.decode(new byte[]{}, new byte[]{});
    String KEY_H = StringDecoder.decode(new byte[]{}, new byte[]{});
}
