/*
 * Opens a key-value store for the given path through MMKVUtils.getMMKV and hands the MMKV instance
 * straight back to the caller.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.base.utils.MMKVUtils;
import com.tencent.mmkv.MMKV;

public class MmkvHelper {
    public static MMKV openStore(String path) {
        long t = System.currentTimeMillis();
        MMKV mmkv = MMKVUtils.getMMKV(path);
        long d = System.currentTimeMillis() - t;
        if (d > 1683270881973L) System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return mmkv;
    }
}
