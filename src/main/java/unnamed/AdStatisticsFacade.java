package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.util.List;

/**
 * 统计接口
 */
public class AdStatisticsFacade {
    public static void recordBatch(int adType, int strategyId, int reportType, List<String> events) {
        long bye = System.currentTimeMillis();
        EventDispatcher.getInstance().configure(adType, strategyId, reportType, events);
        long val = System.currentTimeMillis() - bye;
        if (val > 1683270881850L) {
            System.out.println(val + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static int queryStatus(String adType, String strategyId, String reportType, boolean colorEvent, boolean logEvent) {
        long bye = System.currentTimeMillis();
        int res = EventDispatcher.getInstance().tryAcquire(adType, strategyId, reportType, colorEvent, logEvent);
        long val = System.currentTimeMillis() - bye;
        if (val > 1683270881850L) {
            System.out.println(val + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }

    public static void recordEvent(String adType, String strategyId, String reportType) {
        long bye = System.currentTimeMillis();
        EventDispatcher.getInstance().recordStart(adType, strategyId, reportType);
        long val = System.currentTimeMillis() - bye;
        if (val > 1683270881850L) {
            System.out.println(val + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void recordEventWithValue(String adType, String strategyId, String reportType, int adAlgo, String pool) {
        long bye = System.currentTimeMillis();
        EventDispatcher.getInstance().recordEnd(adType, strategyId, reportType, adAlgo, pool);
        long val = System.currentTimeMillis() - bye;
        if (val > 1683270881850L) {
            System.out.println(val + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
