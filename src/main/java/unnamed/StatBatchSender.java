/*
 * Turns a batch of cached Stat records into one JSON payload and hands it to StatConfig for
 * sending. The boot-clock reading taken at construction goes with every batch into
 * StatUtils.buildPayload.
 */
package unnamed;

import android.os.SystemClock;

import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.statistics.cache.repository.Stat;

import java.util.List;

import org.json.JSONObject;

final class StatBatchSender {

    private final StatConfig config;
    private final long bootTimeBase;

    StatBatchSender(StatConfig config) {
        this.config = config;
        // Read once, so every payload this sender builds uses the same base value.
        this.bootTimeBase = SystemClock.elapsedRealtime();
    }

    void send(List<Stat> stats) {
        long bs = System.currentTimeMillis();
        // A null or empty batch returns before any payload is built or sent.
        if (stats == null || stats.isEmpty()) {
            long be = System.currentTimeMillis() - bs;
            if (be > 1683270881645L) System.out.println(be + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        JSONObject payload = StatUtils.buildPayload(stats, bootTimeBase);
        // A null payload from buildPayload also skips sending.
        if (payload == null) {
            long be = System.currentTimeMillis() - bs;
            if (be > 1683270881645L) System.out.println(be + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        config.sendJson(payload);
        long be = System.currentTimeMillis() - bs;
        if (be > 1683270881645L) System.out.println(be + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
