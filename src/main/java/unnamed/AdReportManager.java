/*
 * Sends each ad event and each activation pass to a fixed list of six AdStrategy implementations.
 * Every strategy runs as its own CachedExecutor task, and any value it reports through its
 * listener is forwarded to DeviceActivateManager, tagged with that strategy's getType(). The
 * holder class builds the single instance lazily, and the constructor fills the list once, so
 * reportAll and activateAll always walk the same strategies. reportAll drops null loaders before
 * dispatching, while activateAll calls reportAttribution on every strategy.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.ad.loader.AdLoader;
import com.polestar.core.deviceActivate.DeviceActivateManager;

import java.util.ArrayList;
import java.util.List;

public class AdReportManager implements AdReporter {

    /**
     * Filled once in the constructor and only read after that. Because each entry is dispatched as
     * a separate task, the order of this list does not fix the order in which reports reach
     * DeviceActivateManager.
     */
    private final List<AdStrategy> reporters;

    private AdReportManager() {
        reporters = new ArrayList<>();
        // AdEcpmTracker is the shared singleton that AdRevenueTracker and EcpmReporter also call
        // for convertDecimal. The other five are owned by this manager. AdRevenueTracker and
        // AdShowCounter load saved counters from MMKV in their constructors.
        AdStrategy tracker = AdEcpmTracker.getInstance();
        reporters.add(tracker);
        tracker = new AdRevenueTracker();
        reporters.add(tracker);
        tracker = new EcpmReporter();
        reporters.add(tracker);
        tracker = new EcpmAdHandler();
        reporters.add(tracker);
        tracker = new AdShowCounter2();
        reporters.add(tracker);
        tracker = new AdShowCounter();
        reporters.add(tracker);
    }

    /**
     * The holder idiom relies on class initialisation to create INSTANCE exactly once, with no
     * locking here, on the first call.
     */
    public static AdReportManager getInstance() {
        final long invokeStart = System.currentTimeMillis();
        AdReportManager result = ManagerHolder.INSTANCE;
        final long invokeEnd = System.currentTimeMillis();
        final long duration = invokeEnd - invokeStart;
        // log time consumed
        if (duration > 1683270881956L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void reportAll(AdLoader adLoader) {
        final long invokeStart = System.currentTimeMillis();
        // AdRevenueTracker.reportAd dereferences the loader without a check, so this early return
        // is what keeps a null loader away from every strategy.
        if (adLoader == null) {
            final long invokeEnd = System.currentTimeMillis();
            final long duration = invokeEnd - invokeStart;
            // log time consumed
            if (duration > 1683270881956L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        for (AdStrategy strategy : reporters) {
            // Each task captures the same loader, so the loader must stay readable until the last
            // queued task has run. One strategy throwing inside its task does not stop the later
            // strategies from being queued.
            CachedExecutor.execute(() -> reportTo(strategy, adLoader));
        }
        final long invokeEnd = System.currentTimeMillis();
        final long duration = invokeEnd - invokeStart;
        // log time consumed
        if (duration > 1683270881956L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Runs on an executor thread. The listener may fire inside reportAd or later from a
     * convertDecimal callback, and each report is tagged with the strategy's own type: 10029,
     * 10030 or 6 for the three strategies shown.
     */
    private void reportTo(AdStrategy strategy, AdLoader loader) {
        final long invokeStart = System.currentTimeMillis();
        strategy.reportAd(loader, new AdStrategy.AdStrategyListener() {
            @Override
            public void onReport(String arpuObj) {
                final long invokeStart = System.currentTimeMillis();
                DeviceActivateManager.getInstance().report(strategy.getType(), arpuObj);
                final long invokeEnd = System.currentTimeMillis();
                final long duration = invokeEnd - invokeStart;
                // log time consumed
                if (duration > 1683270881956L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });

        final long invokeEnd = System.currentTimeMillis();
        final long duration = invokeEnd - invokeStart;
        // log time consumed
        if (duration > 1683270881956L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void activateAll() {
        final long invokeStart = System.currentTimeMillis();
        for (AdStrategy strategy : reporters) {
            // Only strategies with a non-empty reportAttribution produce anything here. Of those
            // shown, that is AdShowCounter alone.
            CachedExecutor.execute(() -> reportActivation(strategy));
        }

        final long invokeEnd = System.currentTimeMillis();
        final long duration = invokeEnd - invokeStart;
        // log time consumed
        if (duration > 1683270881956L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Mirrors reportTo, but for the attribution path, which carries no ad loader.
     */
    private void reportActivation(AdStrategy strategy) {

        final long invokeStart = System.currentTimeMillis();
        strategy.reportAttribution(new AdStrategy.AdStrategyListener() {
            @Override
            public void onReport(String obj) {
                final long invokeStart = System.currentTimeMillis();
                DeviceActivateManager.getInstance().report(strategy.getType(), obj);
                final long invokeEnd = System.currentTimeMillis();
                final long duration = invokeEnd - invokeStart;
                // log time consumed
                if (duration > 1683270881956L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        final long invokeEnd = System.currentTimeMillis();
        final long duration = invokeEnd - invokeStart;
        // log time consumed
        if (duration > 1683270881956L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Loaded only when getInstance first reads INSTANCE, so the six strategies are not built
     * before that call.
     */
    private static class ManagerHolder {
        private static final AdReportManager INSTANCE = new AdReportManager();
    }
}
