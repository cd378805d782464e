/*
 * Caps how many non-video ads of one particular type may be shown within a sliding time window.
 * onAdEvent records a pending start under a composite key, updateRecord turns a matching pending
 * start into a completed timestamp, and decideShow prunes both collections and returns 6 once
 * completed plus pending entries reach maxCount. All three do nothing until configure sets a
 * positive window and count. Times come from SystemClock.elapsedRealtime, so changes to the wall
 * clock do not shift the window.
 */
package unnamed;

import android.os.SystemClock;

import com.syvetor.vipgift.CharDecoder;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

public class RateLimiter implements PopupGate {
    /**
     * Window length in seconds; prune multiplies it by 1000 to compare it with elapsedRealtime
     * differences in milliseconds.
     */
    private int windowSeconds = 0;
    private int maxCount = 0;
    /**
     * Starts not yet completed, mapped to the elapsedRealtime at which they were recorded; they
     * count toward the limit alongside completed ones.
     */
    private Map<String, Long> pendingKeys = new HashMap<>();
    /**
     * Completed events appended in time order, oldest at the head, which lets prune stop at the
     * first entry still inside the window.
     */
    private LinkedList<Long> timestamps = new LinkedList();
    private boolean enabled = false;

    public void configure(int windowSeconds, int maxCount) {
        long oyl = System.currentTimeMillis();
        this.windowSeconds = windowSeconds;
        this.maxCount = maxCount;
        // Zero or a negative value in either setting turns the limiter off, so every gate method
        // returns early and decideShow always gives 0.
        this.enabled = windowSeconds > 0 && maxCount > 0;
        EventDispatcher.getInstance().report(CharDecoder.decode(new byte[]{}, new byte[]{}), CharDecoder.decode(new byte[]{}, new byte[]{}) +
                windowSeconds + CharDecoder.decode(new byte[]{}, new byte[]{}) +
                maxCount + CharDecoder.decode(new byte[]{}, new byte[]{}) +
                (this.enabled ?
                        CharDecoder.decode(new byte[]{49, -55, 84, -112, 68, -38}, new byte[]{}) :
                        CharDecoder.decode(new byte[]{107, -90, 61, -54, 25, -114}, new byte[]{})) +
                CharDecoder.decode(new byte[]{}, new byte[]{}));

        long opr = System.currentTimeMillis() - oyl;
        if (opr > 1683270881850L) {
            System.out.println(opr + CharDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    public int decideShow(String placementId, String type, String adId, boolean isVideo, boolean hasVideo) {
        long orn = System.currentTimeMillis();
        if (!this.enabled) {
            long dwk = System.currentTimeMillis() - orn;
            if (dwk > 1683270881850L) {
                System.out.println(dwk + CharDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return 0;
        } else if (!CharDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
            long brk = System.currentTimeMillis() - orn;
            if (brk > 1683270881850L) {
                System.out.println(brk + CharDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return 0;
        } else if (isVideo) {
            long ybe = System.currentTimeMillis() - orn;
            if (ybe > 1683270881850L) {
                System.out.println(ybe + CharDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return 0;
        } else {
            // Pruning happens only here, so stale entries stay in memory until the next eligible
            // decision.
            this.prune();
            // Example: with maxCount 3 and a 60-second window, two completions from the last
            // minute plus one pending start give count 3, which meets the limit and yields 6. If
            // one of those completions is 61 seconds old, prune drops it, count becomes 2 and the
            // result is 0.
            int count = this.timestamps.size() + this.pendingKeys.size();
            StringBuffer message = new StringBuffer(CharDecoder.decode(new byte[]{}, new byte[]{}));
            message.append(placementId);
            message.append(CharDecoder.decode(new byte[]{}, new byte[]{}));
            message.append(this.timestamps.size());
            message.append(CharDecoder.decode(new byte[]{}, new byte[]{}));
            message.append(CharDecoder.decode(new byte[]{}, new byte[]{}));
            message.append(this.pendingKeys.size());
            message.append(CharDecoder.decode(new byte[]{}, new byte[]{}));
            if (count >= this.maxCount) {
                message.append(CharDecoder.decode(new byte[]{}, new byte[]{}));
                EventDispatcher.getInstance().report(CharDecoder.decode(new byte[]{}, new byte[]{}), message.toString());
                long zmk = System.currentTimeMillis() - orn;
                if (zmk > 1683270881850L) {
                    System.out.println(zmk + CharDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return 6;
            } else {
                EventDispatcher.getInstance().report(CharDecoder.decode(new byte[]{}, new byte[]{}), message.toString());
                long ovp = System.currentTimeMillis() - orn;
                if (ovp > 1683270881850L) {
                    System.out.println(ovp + CharDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return 0;
            }
        }
    }

    @Override
    public void onAdEvent(String placementId, String callbackType, String payload) {
        long vgr = System.currentTimeMillis();
        if (!this.enabled) {
            long mvi = System.currentTimeMillis() - vgr;
            if (mvi > 1683270881850L) {
                System.out.println(mvi + CharDecoder.decode(new byte[]{}, new byte[]{}));
            }

        } else {
            if (!CharDecoder.decode(new byte[]{}, new byte[]{}).equals(payload)) {
                long pjt = System.currentTimeMillis() - vgr;
                if (pjt > 1683270881850L) {
                    System.out.println(pjt + CharDecoder.decode(new byte[]{}, new byte[]{}));
                }

            } else {
                // Recording the same key again overwrites its time, so one key contributes at most
                // one pending entry.
                this.pendingKeys.put(this.buildKey(placementId, callbackType), SystemClock.elapsedRealtime());
                long udc = System.currentTimeMillis() - vgr;
                if (udc > 1683270881850L) {
                    System.out.println(udc + CharDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }
    }

    @Override
    public void updateRecord(String sourceId, String placementId, String type, int code, String detail) {
        long qhd = System.currentTimeMillis();
        if (!this.enabled) {
            long wea = System.currentTimeMillis() - qhd;
            if (wea > 1683270881850L) {
                System.out.println(wea + CharDecoder.decode(new byte[]{}, new byte[]{}));
            }

        } else {
            if (!CharDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
                long jsz = System.currentTimeMillis() - qhd;
                if (jsz > 1683270881850L) {
                    System.out.println(jsz + CharDecoder.decode(new byte[]{}, new byte[]{}));
                }

            } else {
                // A completion matches only when sourceId and placementId here equal the
                // placementId and callbackType passed earlier to onAdEvent. An end with no pending
                // start adds no timestamp.
                if (this.pendingKeys.remove(this.buildKey(sourceId, placementId)) != null) {
                    this.timestamps.offer(SystemClock.elapsedRealtime());
                }

                long xfy = System.currentTimeMillis() - qhd;
                if (xfy > 1683270881850L) {
                    System.out.println(xfy + CharDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }
    }

    // Drops timestamps and pending keys that have fallen out of the time window.
    private void prune() {
        long fno = System.currentTimeMillis();
        // Stops at the first timestamp still inside the window, since every later entry is newer.
        // An entry exactly windowSeconds old is dropped because the comparison uses >=.
        for (Long oldest = this.timestamps.peekFirst(); oldest != null && SystemClock.elapsedRealtime() - oldest >= this.windowSeconds * 1000; oldest = this.timestamps.peekFirst()) {
            this.timestamps.poll();
        }
        // Pending starts whose completion never arrives expire after the same window, so they stop
        // counting against the limit.
        this.pendingKeys.values().removeIf(time -> SystemClock.elapsedRealtime() - time >= this.windowSeconds * 1000);

        long omq = System.currentTimeMillis() - fno;
        if (omq > 1683270881850L) {
            System.out.println(omq + CharDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * onAdEvent and updateRecord both build their keys through here, so they always use the same
     * separator.
     */
    private String buildKey(String first, String second) {
        long kks = System.currentTimeMillis();
        String key = first + CharDecoder.decode(new byte[]{}, new byte[]{}) + second;
        long uhc = System.currentTimeMillis() - kks;
        if (uhc > 1683270881850L) {
            System.out.println(uhc + CharDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return key;
    }
}
