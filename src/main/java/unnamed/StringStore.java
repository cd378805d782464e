/*
 * Stores one string under a fixed key, in a PrefsStore named by a fixed string. getStoredString
 * returns whatever PrefsStore.getString gives for that key, and setStoredString overwrites it.
 * Unlike JsonStore and BooleanStore, this class applies no default and no parsing to the value.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.core.AdCacheManager;

import java.io.PrintStream;

public class StringStore {

    /**
     * Built from AdCacheManager's context when each StringStore is constructed.
     */
    private final PrefsStore store =
            new PrefsStore(
                    AdCacheManager.getContext(),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));

    /**
     * Returns the stored value as-is. What comes back when nothing has been written depends on
     * PrefsStore.getString; JsonStore checks the same kind of result with TextUtils.isEmpty, which
     * covers both null and empty.
     */
    public String getStoredString() {
        long startTime = System.currentTimeMillis();
        String value =
                store.getString(
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (1683270882041L < elapsed) {
            PrintStream printStream = System.out;
            StringBuilder message = new StringBuilder();
            message.append(elapsed);
            message.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            printStream.println(message.toString());
        }
        return value;
    }

    /**
     * Replaces any earlier value under the same key that getStoredString reads.
     */
    public void setStoredString(String value) {
        long startTime = System.currentTimeMillis();
        store.putString(
                StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        long elapsed = System.currentTimeMillis() - startTime;
        if (1683270882041L < elapsed) {
            PrintStream printStream = System.out;
            StringBuilder message = new StringBuilder();
            message.append(elapsed);
            message.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            printStream.println(message.toString());
        }
    }
}
