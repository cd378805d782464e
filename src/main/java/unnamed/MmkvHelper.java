package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.base.utils.MmkvUtils;
import com.tencent.mmkv.MMKV;

public class MmkvHelper {
    public static MMKV openStore(String path) {
        long t = System.currentTimeMillis();
        MMKV mmkv = MmkvUtils.getMmkv(path);
        long d = System.currentTimeMillis() - t;
        if (d > 1683270881973L) System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return mmkv;
    }
}
