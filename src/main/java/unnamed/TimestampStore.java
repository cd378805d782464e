/*
 * Keeps one long timestamp both in a PrefsStore and in an in-memory field. setLastTime writes both
 * places. getLastTime serves the field until the wall clock is more than EXPIRE_MS past it, then
 * reloads from storage. getExpireInterval exposes that same 30-second window to callers.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.core.AdCacheManager;

import java.io.PrintStream;

public class TimestampStore {

    /**
     * 30 * 1000 = 30000 ms. The int is widened to long where it is compared and returned.
     */
    private static final int EXPIRE_MS = 30 * 1000;

    private final PrefsStore store = new PrefsStore(
            AdCacheManager.getContext(),
            StringDecoder.decode(new byte[]{}, new byte[]{}));

    /**
     * Starts at 0, so on any real clock the first getLastTime call sees a gap larger than
     * EXPIRE_MS and loads from storage.
     */
    private long lastTime = 0;

    public void setLastTime(long lastTime) {
        long startTime = System.currentTimeMillis();
        store.putLong(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                lastTime);
        // The cache is updated after the write, so the next get returns this value without a
        // reload while it is within EXPIRE_MS of the current time.
        this.lastTime = lastTime;
        long elapsed = System.currentTimeMillis() - startTime;
        if (1683270882040L < elapsed) {
            PrintStream printStream = System.out;
            StringBuilder message = new StringBuilder();
            message.append(elapsed);
            message.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            printStream.println(message.toString());
        }
    }

    public long getLastTime() {
        long startTime = System.currentTimeMillis();
        // Reload from storage once the cached value is older than the expire interval
        if (System.currentTimeMillis() - this.lastTime > EXPIRE_MS) {
            // The check measures the timestamp's own age, not the time since it was cached. With
            // lastTime 1,000,000,000 and now 1,000,020,000, the gap of 20,000 is within 30,000 and
            // the cached value is kept. At 1,000,040,000 the gap of 40,000 forces a reload, and
            // the reload repeats on each call while the stored time stays that old.
            this.lastTime =
                    store.getLong(
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long result = this.lastTime;
        long elapsed = System.currentTimeMillis() - startTime;
        if (1683270882040L < elapsed) {
            PrintStream printStream = System.out;
            StringBuilder message = new StringBuilder();
            message.append(elapsed);
            message.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            printStream.println(message.toString());
        }
        return result;
    }

    /**
     * Returns the same 30000 ms window that getLastTime uses to decide when to reload.
     */
    public long getExpireInterval() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (1683270882040L < elapsed) {
            PrintStream printStream = System.out;
            StringBuilder message = new StringBuilder();
            message.append(elapsed);
            message.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            printStream.println(message.toString());
        }
        return EXPIRE_MS;
    }
}
