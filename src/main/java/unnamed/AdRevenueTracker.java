/*
 * Adds up the eCPM of ad shows during the first 24 hours after user attribution, converts that
 * running total into an ARPU figure, and reports the figure whenever it changes. The show count,
 * eCPM total and last ARPU are restored from MMKV as JSON in the constructor and written back
 * after every recorded show, so they survive restarts. reportAd passes the loader's eCPM to
 * AdEcpmTracker.convertDecimal, whose callback runs recordRevenue under a write lock guarding the
 * three counters. reportAttribution is empty, so activation passes never report type 10029.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.ad.loader.AdLoader;
import com.polestar.core.base.services.IUserService;
import com.polestar.core.base.services.ServiceManager;
import com.polestar.core.base.utils.MMKVUtils;
import com.tencent.mmkv.MMKV;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class AdRevenueTracker implements AdStrategy {

    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String snapshotKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Only the write side is used. It keeps the three counters and their saved snapshot consistent
     * when convertDecimal callbacks arrive on different executor threads.
     */
    private final ReadWriteLock lock;
    private final MMKV store;

    /**
     * Changed only inside recordRevenue while the write lock is held. After construction, both
     * BigDecimal totals are non-null.
     */
    private int showCount;
    private BigDecimal accumulatedEcpm;
    private BigDecimal accumulatedArpu;

    public AdRevenueTracker() {
        lock = new ReentrantReadWriteLock();
        showCount = 0;

        store = MMKVUtils.getMMKV(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A missing or empty value leaves all counters at zero.
        String text = store.decodeString(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
        if (!TextUtils.isEmpty(text)) {
            // Both stored figures must be numeric strings, because new BigDecimal throws on null
            // or on non-numeric text, which would make the constructor fail.
            RevenueState state = JSON.parseObject(text, RevenueState.class);
            if (state != null) {
                showCount = state.adShowCount;
                accumulatedEcpm = new BigDecimal(state.accumulativeEcpm);
                accumulatedArpu = new BigDecimal(state.accumulativeArpu);
            }
        }
        // Covers the case where nothing was stored or parsing returned null, so recordRevenue can
        // always call add and compareTo.
        if (accumulatedEcpm == null) {
            accumulatedEcpm = new BigDecimal(0);
        }
        if (accumulatedArpu == null) {
            accumulatedArpu = new BigDecimal(0);
        }
    }

    @Override
    public void reportAd(AdLoader adLoader, AdStrategy.AdStrategyListener listener) {
        final long invokeStart = System.currentTimeMillis();

        // Expects a non-null loader; AdReportManager filters null loaders out before calling.
        reportEcpm(adLoader.getPositionId(), adLoader.getEcpm(), listener);


        final long invokeEnd = System.currentTimeMillis();
        final long duration = invokeEnd - invokeStart;
        // log time consumed
        if (duration > 1683270881955L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void reportAttribution(AdStrategy.AdStrategyListener listener) {
        final long invokeStart = System.currentTimeMillis();
        // nothing to do

        final long invokeEnd = System.currentTimeMillis();
        final long duration = invokeEnd - invokeStart;
        // log time consumed
        if (duration > 1683270881955L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * When attribution is more than 86,400,000 ms (24 h) old, returns before conversion, so
     * nothing is counted. For example, attribution 25 h ago means a skip. Without a user service
     * the window check is skipped and the show is counted.
     */
    private void reportEcpm(String adId, double ecpm, AdStrategy.AdStrategyListener listener) {
        final long invokeStart = System.currentTimeMillis();
        // 当且仅当激活一天内计算广告ECPM
        IUserService userService = ServiceManager.getService(IUserService.class);
        if (userService != null) {
            long attributionTime = userService.getUserAttributionTime();
            if ((System.currentTimeMillis() - attributionTime) > 24L * 60 * 60 * 1000L) {
                AppLogger.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                final long invokeEnd = System.currentTimeMillis();
                final long duration = invokeEnd - invokeStart;
                // log time consumed
                if (duration > 1683270881955L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        }
        // The callback may run later, so the same userService is passed on and the 24 h window is
        // checked again inside recordRevenue.
        AdEcpmTracker.getInstance().convertDecimal(ecpm, (BigDecimal converted) -> recordRevenue(adId, userService, listener, converted));
        final long invokeEnd = System.currentTimeMillis();
        final long duration = invokeEnd - invokeStart;
        // log time consumed
        if (duration > 1683270881955L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Adds one show and its converted eCPM to the totals, recomputes ARPU, reports it through the
     * listener if it changed inside the window, then saves the snapshot, all under the write lock.
     */
    private void recordRevenue(String adId, IUserService userService, AdStrategy.AdStrategyListener listener, BigDecimal singleEcpm) {
        final long invokeStart = System.currentTimeMillis();
        lock.writeLock().lock();
        try {
            AppLogger.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adId);
            AppLogger.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + singleEcpm);

            AppLogger.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + showCount);
            AppLogger.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + accumulatedEcpm.toString());
            AppLogger.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + accumulatedArpu.toString());

            showCount += 1;
            accumulatedEcpm = accumulatedEcpm.add(singleEcpm);
            AppLogger.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + showCount);
            AppLogger.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + accumulatedEcpm.toString());

            // ARPU is the eCPM total times 100 divided by 1000, rounded up to 3 decimals, which is
            // the total divided by 10. Example: a total of 12.3456 gives 1234.56 / 1000 = 1.23456,
            // which rounds to 1.235.
            BigDecimal convertedArpu = accumulatedEcpm.multiply(BigDecimal.valueOf(100))
                    .divide(BigDecimal.valueOf(1000), 3, RoundingMode.UP);


            AppLogger.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + convertedArpu.toString());
            // 激活一天后不上报
            if (userService != null) {
                long attributionTime = userService.getUserAttributionTime();
                // Time may have passed since the check in reportEcpm. A show adding 0 eCPM leaves
                // ARPU unchanged, so nothing is reported.
                if ((System.currentTimeMillis() - attributionTime) <= 24L * 60 * 60 * 1000L) {
                    if (convertedArpu.compareTo(accumulatedArpu) != 0) {
                        AppLogger.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (listener != null) {
                            listener.onReport(convertedArpu.toString());
                        }
                    }
                } else {
                    AppLogger.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            AppLogger.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Updated whether or not a report went out. A change made outside the window, or with
            // no user service, is therefore never reported later.
            accumulatedArpu = convertedArpu;
            // 保存曝光统计
            String target = RevenueState.serialize(showCount, accumulatedEcpm.toString(), accumulatedArpu.toString());
            // Written while the lock is still held, so the saved JSON always matches the in-memory
            // counters.
            store.encode(snapshotKey, target);
        } finally {
            lock.writeLock().unlock();
        }
        final long invokeEnd = System.currentTimeMillis();
        final long duration = invokeEnd - invokeStart;
        // log time consumed
        if (duration > 1683270881955L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getType() {
        final long invokeStart = System.currentTimeMillis();
        final long invokeEnd = System.currentTimeMillis();
        final long duration = invokeEnd - invokeStart;
        // log time consumed
        if (duration > 1683270881955L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // statistic type id
        return 10029;
    }

    /**
     * The JSONField names are the keys in the saved JSON. Renaming them would stop existing
     * snapshots from loading.
     */
    private static class RevenueState {
        @JSONField(name = "currentAdShowCount")
        public int adShowCount;
        @JSONField(name = "accumulativeEcpm")
        public String accumulativeEcpm;
        @JSONField(name = "accumulativeARPU")
        public String accumulativeArpu;

        public static String serialize(int showCount, String ecpm, String arpu) {
            final long invokeStart = System.currentTimeMillis();
            RevenueState state = new RevenueState();
            state.adShowCount = showCount;
            state.accumulativeEcpm = ecpm;
            state.accumulativeArpu = arpu;
            String result = JSON.toJSONString(state);
            final long invokeEnd = System.currentTimeMillis();
            final long duration = invokeEnd - invokeStart;
            // log time consumed
            if (duration > 1683270881955L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
    }
}
