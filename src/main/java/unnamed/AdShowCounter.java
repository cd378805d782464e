/*
 * Counts activation passes that fall within 24 hours of user attribution and reports the running
 * count as a string. reportAd is empty, so ad loads do not change the count. The count is read
 * from MMKV when the object is built and saved after every increment, under a write lock.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.ad.loader.AdLoader;
import com.polestar.core.base.services.IUserService;
import com.polestar.core.base.services.ServiceManager;
import com.polestar.core.base.utils.MMKVUtils;
import com.tencent.mmkv.MMKV;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class AdShowCounter implements AdStrategy {

    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String shownKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String countKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    private final ReadWriteLock lock = new ReentrantReadWriteLock();

    private final MMKV store = MMKVUtils.getMMKV(StringDecoder.decode(new byte[]{}, new byte[]{}));
    /**
     * Read under a key decoded separately from countKey, and defaults to 0 when nothing is stored.
     */
    private int showCount = store.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);

    @Override
    public void reportAd(AdLoader adLoader, AdStrategy.AdStrategyListener listener) {
        final long invokeStart = System.currentTimeMillis();
        // nothing to do
        final long invokeEnd = System.currentTimeMillis();
        final long duration = invokeEnd - invokeStart;
        // log time consumed
        if (duration > 1683270881957L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void reportAttribution(AdStrategy.AdStrategyListener listener) {
        final long invokeStart = System.currentTimeMillis();
        // 当且仅当激活一天内计算广告展现次数
        IUserService userService = ServiceManager.getService(IUserService.class);
        // With no user service the window check is skipped and every pass is counted.
        if (userService != null) {
            long attributionTime = userService.getUserAttributionTime();
            if ((System.currentTimeMillis() - attributionTime) > 24L * 60 * 60 * 1000L) {
                AppLogger.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                final long invokeEnd = System.currentTimeMillis();
                final long duration = invokeEnd - invokeStart;
                // log time consumed
                if (duration > 1683270881957L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        }
        // Serialises increments when several activateAll tasks run at once, so no increment is
        // lost.
        lock.writeLock().lock();
        try {
            showCount += 1;
            AppLogger.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + showCount);

            // Called before the save and with the lock held, and the listener must be non-null.
            // Example: a stored count of 4 reports "5" and then saves 5. If onReport throws, the
            // save is skipped but the in-memory count stays at 5.
            listener.onReport(String.valueOf(showCount));
            store.encode(countKey, showCount);
        } finally {
            lock.writeLock().unlock();
        }
        final long invokeEnd = System.currentTimeMillis();
        final long duration = invokeEnd - invokeStart;
        // log time consumed
        if (duration > 1683270881957L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getType() {
        final long invokeStart = System.currentTimeMillis();
        final long invokeEnd = System.currentTimeMillis();
        final long duration = invokeEnd - invokeStart;
        // log time consumed
        if (duration > 1683270881957L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // statistic type id
        return 10030;
    }
}
