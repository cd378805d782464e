/*
 * Reports the single converted eCPM of each ad whose position type is 5. There is no accumulation,
 * no saving and no 24 hour window, and reportAttribution is empty. The value passed to the
 * listener is whatever AdEcpmTracker.convertDecimal hands back, turned into a string with
 * toString.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.ad.loader.AdLoader;

import java.math.BigDecimal;

public class EcpmReporter implements AdStrategy {

    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    @Override
    public void reportAd(AdLoader adLoader, AdStrategy.AdStrategyListener listener) {
        final long invokeStart = System.currentTimeMillis();
        // Returns without reporting, so a direct caller passing null gets no listener call.
        if (adLoader == null) {
            final long invokeEnd = System.currentTimeMillis();
            final long duration = invokeEnd - invokeStart;
            // log time consumed
            if (duration > 1683270881957L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // only ads of position type 5 are reported
        boolean needReport = (adLoader.getPositionType() == 5);
        if (!needReport) {
            final long invokeEnd = System.currentTimeMillis();
            final long duration = invokeEnd - invokeStart;
            // log time consumed
            if (duration > 1683270881957L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The position id is used only in the debug log, not in the reported value.
        String key = adLoader.getPositionId();


        double ecpm = adLoader.getEcpm();
        // The report happens whenever convertDecimal invokes the callback, which may be after
        // reportAd has returned.
        AdEcpmTracker.getInstance().convertDecimal(ecpm, (BigDecimal converted) -> reportEcpm(key, listener, converted));

        final long invokeEnd = System.currentTimeMillis();
        final long duration = invokeEnd - invokeStart;
        // log time consumed
        if (duration > 1683270881957L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static and stateless, so concurrent calls do not interact. The listener must be non-null.
     */
    private static void reportEcpm(String key, AdStrategy.AdStrategyListener listener, BigDecimal single) {
        final long invokeStart = System.currentTimeMillis();
        AppLogger.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + key);
        AppLogger.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + single.toString());
        listener.onReport(single.toString());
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
        return 6;
    }
}
