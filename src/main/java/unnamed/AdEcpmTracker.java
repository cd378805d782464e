/*
 * Keeps a per-day running total of ad eCPM values and derives a figure from it, which is sent to a
 * listener when it changes. reportAd passes the loader's eCPM to convertDecimal, which calls back
 * at once into recordEcpm. recordEcpm updates the count, total and derived value under a write
 * lock and saves them to MMKV as JSON. The single instance from getInstance restores that JSON
 * when it is built.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.ad.loader.AdLoader;
import com.tencent.mmkv.MMKV;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class AdEcpmTracker implements AdStrategy{

    private final static String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final static String cacheKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    //最后展示日期 key
    private final static String lastShowDateKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    //预估ecpm等广告行为类key
    private final static String statsKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Guards showCount, totalEcpm, lastArpu and lastUpdateDate while recordEcpm changes them.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    /**
     * One formatter produces both the stored dates and today's string, so every date comparison
     * depends on this pattern.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}), Locale.getDefault());
    private final MMKV store = com.polestar.core.base.utils.MMKVUtils.getMMKV(StringDecoder.decode(new byte[]{}, new byte[]{}));

    private int showCount = 0;
    /**
     * Sum of eCPM values for the current day, held as BigDecimal so repeated additions keep exact
     * decimal digits.
     */
    private BigDecimal totalEcpm;
    private BigDecimal lastArpu;
    private String lastUpdateDate;

    /**
     * Instances come only from InstanceHolder; the tracker starts from persisted stats when a
     * record is restored, otherwise from a zero count.
     */
    private AdEcpmTracker() {
        String cacheStatsJson = store.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
        if(!TextUtils.isEmpty(cacheStatsJson)){
            StatsRecord record = JSON.parseObject(cacheStatsJson,StatsRecord.class);
            if(record != null){
                showCount = record.showCount;
                totalEcpm = new BigDecimal(record.accumulativeEcpm);
                lastArpu = new BigDecimal(record.accumulativeArpu);
                lastUpdateDate = record.cacheDayArpu;
            }
        }
        // When no record was restored, the totals start at zero so later add and compareTo calls
        // do not meet null.
        if(totalEcpm == null){
            totalEcpm = new BigDecimal(0);
        }
        if(lastArpu == null){
            lastArpu = new BigDecimal(0);
        }
    }

    @Override
    public void reportAd(AdLoader adLoader, AdStrategy.AdStrategyListener listener) {
        if (adLoader == null) return;
        reportWithDecimal(adLoader.getPositionId(), adLoader.getEcpm(), listener);
    }

    @Override
    public void reportAttribution(AdStrategy.AdStrategyListener listener) {

    }

    @Override
    public int getType() {
        return 10;
    }

    private void reportWithDecimal(String positionId, double ecpm, AdStrategy.AdStrategyListener listener){
        // The callback runs on the same thread, so recording finishes before reportAd returns.
        convertDecimal(ecpm, newEcpm -> recordEcpm(positionId, listener, newEcpm));
    }
    private void recordEcpm(String positionId, AdStrategy.AdStrategyListener listener, BigDecimal newEcpm) {
        lock.writeLock().lock();
        try {
            AppLogger.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
            AppLogger.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + newEcpm);
            // A stored date other than today, or no date, starts a fresh day: counters reset
            // before the new value is added, so totals never span days.
            if(!isSameDay(lastUpdateDate)){
                showCount = 0;
                totalEcpm = new BigDecimal(0);
                lastArpu = new BigDecimal(0);
            }
            AppLogger.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + showCount);
            AppLogger.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + totalEcpm.toString());
            AppLogger.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + lastArpu.toString());

            showCount += 1;
            totalEcpm = totalEcpm.add(newEcpm);
            AppLogger.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + showCount);
            AppLogger.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + totalEcpm.toString());
            // Multiplies by 100, divides by 1000 and keeps three decimals, rounding away from
            // zero; a total of 12.34567 gives 1234.567 / 1000 = 1.234567, rounded to 1.235.
            BigDecimal res = totalEcpm.multiply(BigDecimal.valueOf(100)).divide(BigDecimal.valueOf(1000), 3, RoundingMode.UP);
            AppLogger.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + res.toString());
            // This runs before today's date is saved below, so it compares against the previous
            // show date; the first report of a new day takes the else branch and nothing is sent.
            if(isShownToday()){ //今天有展示记录
                AppLogger.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // compareTo ignores scale, so 1.230 and 1.23 count as equal and are not sent
                // again.
                if(res.compareTo(lastArpu) != 0){ //不等于
                    AppLogger.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if(listener != null){
                        listener.onReport(res.toString());
                    }
                }
            }else{ //今天没有展示记录
                AppLogger.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            AppLogger.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Stored even when nothing was sent, so the next report compares against this value.
            lastArpu = res;
            lastUpdateDate = dateFormat.format(System.currentTimeMillis());
            store.putString(lastShowDateKey, lastUpdateDate);
            // Saves the whole state as one JSON string so the constructor can restore it after a
            // restart.
            String statsJson = StatsRecord.toJson(showCount,totalEcpm.toString(),lastArpu.toString(),lastUpdateDate);
            store.putString(statsKey,statsJson);
        } finally {
            lock.writeLock().unlock();
        }
    }

    //将double类型的ecpm转换成BigDecimal类型
    public void convertDecimal(double value, ResultCallback callback) {
        // BigDecimal.valueOf uses the double's canonical string form, so 0.1 becomes 0.1 rather
        // than its binary expansion.
        callback.result(BigDecimal.valueOf(value));
    }


    public BigDecimal getLastArpu() {
        return lastArpu;
    }

    /**
     * When no show date is stored, it writes today's date and returns true, so the first report
     * ever may notify the listener.
     */
    private boolean isShownToday() {
        String lastShowDate = store.getString(lastShowDateKey, null);
        if (TextUtils.isEmpty(lastShowDate)) {
            store.putString(lastShowDateKey, dateFormat.format(System.currentTimeMillis()));
            return true;
        }else {
            return lastShowDate.equals(dateFormat.format(System.currentTimeMillis()));
        }
    }


    private boolean isSameDay(String dateStr) {
        // A null or empty date counts as a different day, which forces a reset on the first
        // report.
        if (TextUtils.isEmpty(dateStr)) return false;
        return dateStr.equals(dateFormat.format(System.currentTimeMillis()));
    }


    public static AdEcpmTracker getInstance() {
        return InstanceHolder.instance;
    }

    public interface ResultCallback {
        void result(BigDecimal decimal);
    }

    /**
     * The holder class is initialized on the first getInstance call, and class initialization
     * creates the instance once across threads.
     */
    private static class InstanceHolder {
        private final static AdEcpmTracker instance = new AdEcpmTracker();
    }

    /**
     * JSONField names fix the stored JSON keys, so renaming these Java fields leaves saved data
     * readable.
     */
    private static class StatsRecord{

        @JSONField(name = "currentAdShowCount")
        public int showCount;
        @JSONField(name = "accumulativeEcpm")
        public String accumulativeEcpm;
        @JSONField(name = "accumulativeARPU")
        public String accumulativeArpu;
        @JSONField(name = "cacheDayARPU")
        public String cacheDayArpu;

        public static String toJson(int showCount, String accumulativeEcpm, String accumulativeArpu, String lastUpdateDate){
            StatsRecord record = new StatsRecord();
            record.showCount = showCount;
            record.accumulativeEcpm = accumulativeEcpm;
            record.accumulativeArpu = accumulativeArpu;
            record.cacheDayArpu = lastUpdateDate;
            return JSON.toJSONString(record);
        }
    }
}
