/*
 * Persists one boolean flag under a fixed key, in a PrefsStore named by a fixed string. getFlag
 * reads the flag, falling back to true when nothing has been stored. setFlag overwrites it.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.core.AdCacheManager;

import java.io.PrintStream;

public class BooleanStore {

    /**
     * Created for each instance from AdCacheManager's context when the BooleanStore is
     * constructed.
     */
    private final PrefsStore store =
            new PrefsStore(
                    AdCacheManager.getContext(),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));


    /**
     * The default is true, so this returns true until a value has been stored, for example by
     * setFlag(false).
     */
    public boolean getFlag() {
        long startTime = System.currentTimeMillis();
        boolean flag =
                store.getBooleanWithDefault(
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        true);
        long elapsed = System.currentTimeMillis() - startTime;
        if (1683270882041L < elapsed) {
            PrintStream printStream = System.out;
            StringBuilder message = new StringBuilder();
            message.append(elapsed);
            message.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            printStream.println(message.toString());
        }
        return flag;
    }

    /**
     * Writes under the same key that getFlag reads, replacing any earlier value.
     */
    public void setFlag(boolean flag) {
        long startTime = System.currentTimeMillis();
        store.putBoolean(
                StringDecoder.decode(new byte[]{}, new byte[]{}), flag);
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
