/*
 * Groups four fixed string keys, each decoded once when the Keys interface is first initialized
 * and shared by any code that uses them.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface ResourceKeys {

    interface Keys {
        String KEY_PRIMARY = StringDecoder.decode(new byte[]{}, new byte[]{});

        String KEY_SECONDARY = StringDecoder.decode(new byte[]{}, new byte[]{});

        String KEY_TERTIARY = StringDecoder.decode(new byte[]{}, new byte[]{});

        String KEY_QUATERNARY = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
