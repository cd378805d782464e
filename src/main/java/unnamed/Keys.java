/*
 * Holds string constants, decoded when the interface initializes, grouped into tag keys and name
 * keys, each with a nested interface for an extra key.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface Keys {
    interface TagKeys {
        String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
        interface TagExtraKeys {
            String extraTag = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }
    interface NameKeys {
        String nameKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        interface NameExtraKeys {
            String extraNameKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }
}
