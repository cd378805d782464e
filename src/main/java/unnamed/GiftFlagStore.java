/*
 * Declares a store for an enabled flag, a timestamp, a string value, a replaceable set used to
 * count new items, and a growing item set with membership checks.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.util.Set;

public interface GiftFlagStore {
    String KEY_FLAG=StringDecoder.decode(new byte[]{},new byte[]{});
    String KEY_TIME=StringDecoder.decode(new byte[]{},new byte[]{});
    String KEY_SET=StringDecoder.decode(new byte[]{},new byte[]{});
    String KEY_VALUE=StringDecoder.decode(new byte[]{},new byte[]{});

    void storeSet(Set<String> items);

    /**
     * Returns how many of the given items are absent from the set last saved by storeSet.
     */
    int countUnstored(Set<String> items);

    void recordTimestamp();

    boolean isEnabled();

    void setFlag(boolean enabled);

    String getValue();

    void addItem(String item);

    boolean containsItem(String item);
}
