/*
 * Reports an ad's eCPM to the strategy listener for position types 4 and 6. The loader's raw value
 * goes to AdEcpmTracker.convertDecimal. Its callback logs the position id and the converted
 * BigDecimal, then passes the decimal's string form to the listener. Whether that callback runs
 * before reportAd returns depends on convertDecimal. Attribution reports do nothing, and the
 * strategy reports type 7.
 */
package unnamed;

import com.polestar.core.adcore.ad.loader.AdLoader;

import java.math.BigDecimal;

public class EcpmAdHandler implements AdStrategy {
    private static final String logTag = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});

    @Override
    public void reportAd(final AdLoader adLoader, final AdStrategyListener adStrategyListener) {
        long saltyFunctionId = System.currentTimeMillis();
        if (adLoader == null) {
            long elapsed = System.currentTimeMillis() - saltyFunctionId;
            if (elapsed > 1683270881958L) {
                System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        final int positionType = adLoader.getPositionType();
        // Any other position type, like a null loader, results in no report.
        switch (positionType) {
            case 6:
            case 4: {
                // The report is sent only from this callback, so a converter that never calls back
                // means the listener hears nothing for this ad.
                AdEcpmTracker.getInstance().convertDecimal(adLoader.getEcpm(), (ecpm) -> {
                    logEcpm(adLoader, adStrategyListener, ecpm);
                });
            }
                break;
        }
        long elapsed = System.currentTimeMillis() - saltyFunctionId;
        if (elapsed > 1683270881958L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Runs inside the converter callback; the listener receives BigDecimal.toString, so for
     * example 12.50 arrives as "12.50" with its trailing zero kept.
     */
    private static void logEcpm(AdLoader adLoader, AdStrategyListener adStrategyListener, BigDecimal ecpm) {
        long saltyFunctionId = System.currentTimeMillis();
        String adId = adLoader.getPositionId();
        AppLogger.logDebug(logTag, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + adId);
        AppLogger.logDebug(logTag, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm.toString());
        adStrategyListener.onReport(ecpm.toString());
        long elapsed = System.currentTimeMillis() - saltyFunctionId;
        if (elapsed > 1683270881958L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void reportAttribution(AdStrategyListener adStrategyListener) {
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
        return 7;
    }
}
