/*
 * Decides, per request, whether a whitelisted non-video ad on a placement registered today should
 * get result 5. setConfig must run first: until it supplies a non-empty whitelist, decideShow
 * returns 0 and updateRecord does nothing. updateRecord adds a placement when code is 20001 and
 * detail matches expectedKey, and removes it on any other result. decideShow then rolls 0 to 99
 * against percent for placements in that set. Both calls clear the set when the day of month
 * changes, and reports go to EventDispatcher on config, hits, misses and set changes.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

/**
 * 按天记录已登记的广告位。
 *
 * 白名单内的广告再次请求时，按配置的百分比随机返回 5，否则返回 0。
 * 白名单为空时不生效。
 */
public class PopupLimiter implements PopupGate {
    /**
     * Result code that registers a placement in updateRecord; any other code removes it.
     */
    private final int requiredType = 20001;
    /**
     * Compared as expectedKey.equals(detail), so a null detail simply fails the match.
     */
    private final String expectedKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    
    /**
     * Day of month seen at the last reset check; -1 means none yet, so the first check records the
     * day without clearing.
     */
    private int lastDay = -1;
    /**
     * Chance out of 100 that decideShow returns 5: since nextInt(100) yields 0 to 99, a value of 0
     * or less never hits and 100 or more always hits.
     */
    private int percent;
    /**
     * Held by reference; enabled is computed only in setConfig, so later edits to the same list
     * change membership but not enabled.
     */
    private List<String> whitelist;
    private boolean enabled = false;

    /**
     * Placement ids registered today; as a set, registering twice keeps one entry and removing an
     * absent id changes nothing.
     */
    private Set<String> shownIds = new HashSet<>();

    public PopupLimiter() {}

    /**
     * Recomputing enabled from a null or empty whitelist disables both decideShow and
     * updateRecord, but shownIds is left as it is.
     */
    public void setConfig(int valuePercent, List<String> valueWhite) {
        long start = System.currentTimeMillis();
        this.percent = valuePercent;
        this.whitelist = valueWhite;
        this.enabled = whitelist != null && whitelist.size() > 0;
        // A null list is reported with a decoded placeholder so toString is never called on null.
        String whitelistText = whitelist != null ? whitelist.toString() : StringDecoder.decode(new byte[]{}, new byte[]{});
        EventDispatcher.getInstance().report(
                StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + valuePercent + StringDecoder.decode(new byte[]{}, new byte[]{}) + whitelistText + StringDecoder.decode(new byte[]{}, new byte[]{}) + (this.enabled ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long cost = System.currentTimeMillis() - start;
        if (cost > 1683270881851L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int decideShow(String placementId, String type, String adId, boolean isVideo, boolean hasVideo) {
        long start = System.currentTimeMillis();
        // A disabled limiter answers 0 without touching the daily set.
        if (!enabled) {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1683270881851L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
        // equals is called on the constant, so a null type returns 0 rather than throwing.
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1683270881851L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
        // Video requests, null or empty adId, and ads outside the whitelist all return 0 before
        // any reset or roll.
        if (isVideo || hasVideo || TextUtils.isEmpty(adId) || (whitelist == null || !whitelist.contains(adId))) {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1683270881851L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
        // Reset before the lookup so a placement registered on an earlier day is not counted.
        resetIfNewDay();

        String id = passThrough(placementId);
        // Only placements added by updateRecord can yield 5; an unregistered one falls through to
        // 0 with no roll or report.
        boolean shownAlready = shownIds.contains(id);
        if (shownAlready) {
            // Example: with percent 30, rolls 0 to 29 report a hit and return 5, while 30 to 99
            // report a miss and return 0.
            int ran = new Random().nextInt(100);
            if (ran < percent) {
                // 命中百分比
                EventDispatcher.getInstance().report(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + placementId);
                long cost = System.currentTimeMillis() - start;
                if (cost > 1683270881851L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return 5;
            }
            // 未命中百分比
            EventDispatcher.getInstance().report(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + placementId);
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1683270881851L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 0;
    }

    /**
     * Callbacks are accepted but ignored; the set changes only through updateRecord.
     */
    @Override
    public void onAdEvent(String placementId, String callbackType, String payload) {
        long start = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1683270881851L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void updateRecord(String sourceId, String placementId, String type, int code, String detail) {
        long start = System.currentTimeMillis();
        if (!enabled) {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1683270881851L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1683270881851L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Reset first so the add or removal below lands in today's set.
        resetIfNewDay();
        // Example: code 20001 with matching detail adds the placement; 20001 with other detail, or
        // any other code, removes it.
        if (code == requiredType && expectedKey.equals(detail)) {
            boolean flag = shownIds.add(passThrough(placementId));
            // Reports only when the id was newly added, so a repeat registration stays silent.
            if (flag) {
                EventDispatcher.getInstance().report(StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{})  + placementId + "   " + sourceId);
            }
        }else{
            // remove returns false for an id not in the set, so nothing is reported then.
            boolean flag = shownIds.remove(passThrough(placementId));
            if (flag) {
                EventDispatcher.getInstance().report(StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{})  + placementId + "   " + sourceId + code + "  " + detail);
            }
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1683270881851L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Uses the default Calendar's day of month; the first call stores it, later calls clear
     * shownIds whenever it differs from the stored day.
     */
    private void resetIfNewDay() {
        long start = System.currentTimeMillis();
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        if (lastDay == -1) {
            lastDay = today;
        } else if (lastDay != today) {
            shownIds.clear();
            lastDay = today;
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1683270881851L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    /**
     * Returns its argument unchanged, so set keys are the raw placement ids; a null id is kept as
     * a null key.
     */
    private String passThrough(String value) {
        long start = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1683270881851L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }
}
