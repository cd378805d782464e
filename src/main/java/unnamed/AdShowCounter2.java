/*
 * Counts ad shows for position types 4 and 6 and hands the running total, as a string, to the
 * strategy listener. Each new total is also written to an MMKV store. The counter starts from a
 * value read from that store when the instance is created. It then grows by one per qualifying
 * report under the write lock, so concurrent reports cannot lose increments. Attribution reports
 * do nothing, and the strategy reports type 5.
 */
package unnamed;

import com.polestar.core.adcore.ad.loader.AdLoader;
import com.tencent.mmkv.MMKV;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class AdShowCounter2 implements AdStrategy {
    private static final String logTag = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String configKey = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String countKey = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Only the write lock is ever taken in this class.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    private final MMKV store = com.polestar.core.base.utils.MMKVUtils.getMMKV(
            com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
    /**
     * Read once at construction; afterwards the value changes only through this instance's
     * increments.
     */
    private int showCount = store.getInt(
            com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), 0);

    @Override
    public void reportAd(final AdLoader adLoader, final AdStrategy.AdStrategyListener adStrategyListener) {
        long saltyFunctionId = System.currentTimeMillis();
        // A null loader produces no report and no count change.
        if (adLoader == null) {
            long elapsed = System.currentTimeMillis() - saltyFunctionId;
            if (elapsed > 1683270881958L) {
                System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        final int positionType = adLoader.getPositionType();
        // Other position types skip the switch and leave the count unchanged. Example: starting
        // from a stored 10, three type-4 reports give the listener "11", "12", then "13".
        switch (positionType) {
            case 6:
            case 4: {
                lock.writeLock().lock();
                try {
                    showCount ++;
                    String adId = adLoader.getPositionId();
                    AppLogger.logDebug(logTag, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + adId);
                    AppLogger.logDebug(logTag, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + showCount);
                    // The listener runs while the write lock is held, so another thread reporting
                    // through this instance waits until this block unlocks.
                    adStrategyListener.onReport(String.valueOf(showCount));
                    store.encode(countKey, showCount);
                } catch (Throwable throwable) {
                    // Unlocks before rethrowing so a failing listener or store cannot leave the
                    // lock held; the increment stays in memory even though it was not written to
                    // the store.
                    lock.writeLock().unlock();
                    long elapsed = System.currentTimeMillis() - saltyFunctionId;
                    if (elapsed > 1683270881958L) {
                        System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    throw throwable;
                }
                lock.writeLock().unlock();
            }
                break;
        }
        long elapsed = System.currentTimeMillis() - saltyFunctionId;
        if (elapsed > 1683270881958L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void reportAttribution(AdStrategy.AdStrategyListener adStrategyListener) {
        long saltyFunctionId = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - saltyFunctionId;
        if (elapsed > 1683270881958L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getType() {
        long saltyFunctionId = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - saltyFunctionId;
        if (elapsed > 1683270881958L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Fixed type identifier for this strategy.
        return 5;
    }
}
