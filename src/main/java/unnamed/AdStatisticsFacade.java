/*
 * Static entry points that pass each call unchanged to the shared EventDispatcher instance.
 * recordBatch configures it, queryStatus asks it for a status code, and recordEvent and
 * recordEventWithValue hand events to recordStart and recordEnd. Each method times its call with
 * System.currentTimeMillis and prints the elapsed value only when it passes a fixed threshold.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.util.List;

/**
 * 统计接口
 */
public class AdStatisticsFacade {
    /**
     * Passes the window length, maximum count, percentage and whitelist straight to configure; no
     * argument is checked here first.
     */
    public static void recordBatch(int windowSeconds, int maxCount, int percent, List<String> whitelist) {
        long bye = System.currentTimeMillis();
        EventDispatcher.getInstance().configure(windowSeconds, maxCount, percent, whitelist);
        long val = System.currentTimeMillis() - bye;
        if (val > 1683270881850L) {
            System.out.println(val + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns exactly the int that tryAcquire produces, and adds no meaning of its own to that
     * value.
     */
    public static int queryStatus(String placementId, String type, String adId, boolean isVideo, boolean hasVideo) {
        long bye = System.currentTimeMillis();
        int res = EventDispatcher.getInstance().tryAcquire(placementId, type, adId, isVideo, hasVideo);
        long val = System.currentTimeMillis() - bye;
        if (val > 1683270881850L) {
            System.out.println(val + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }

    /**
     * Forwards the placement, callback type and payload to recordStart with no filtering, even
     * when values are null.
     */
    public static void recordEvent(String placementId, String callbackType, String payload) {
        long bye = System.currentTimeMillis();
        EventDispatcher.getInstance().recordStart(placementId, callbackType, payload);
        long val = System.currentTimeMillis() - bye;
        if (val > 1683270881850L) {
            System.out.println(val + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Forwards all five values to recordEnd in the same order they arrive.
     */
    public static void recordEventWithValue(String sourceId, String placementId, String type, int code, String detail) {
        long bye = System.currentTimeMillis();
        EventDispatcher.getInstance().recordEnd(sourceId, placementId, type, code, detail);
        long val = System.currentTimeMillis() - bye;
        if (val > 1683270881850L) {
            System.out.println(val + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
