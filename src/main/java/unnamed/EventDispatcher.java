/*
 * Fans ad-display decisions and lifecycle events out to an ordered chain of PopupGate handlers
 * held by one lazily created shared dispatcher. configure gives each gate only its own settings,
 * tryAcquire asks the gates in order until one objects, and recordStart and recordEnd pass every
 * start and end event to all gates. The gates call report to log through AppLogger.
 */
package unnamed;

import com.syvetor.vipgift.CharDecoder;

import java.util.ArrayList;
import java.util.List;

public class EventDispatcher {
    /**
     * Volatile so a thread that reads a non-null value outside the lock sees a fully constructed
     * dispatcher.
     */
    private static volatile EventDispatcher instance;
    private ArrayList<PopupGate> handlers = new ArrayList();

    public static EventDispatcher getInstance() {
        long hry = System.currentTimeMillis();
        // Reads the field once into a local so the fast path does one volatile read; the second
        // check inside the lock stops two threads that both saw null from each creating a
        // dispatcher.
        EventDispatcher local = instance;
        if (local == null) {
            synchronized (EventDispatcher.class) {
                local = instance;
                if (local == null) {
                    local = new EventDispatcher();
                    instance = local;
                }
            }
        }

        long wih = System.currentTimeMillis() - hry;
        if (wih > 1683270881850L) {
            System.out.println(wih + CharDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return local;
    }

    public EventDispatcher() {
        // tryAcquire asks the gates in the order they are added here, so the rate limiter is asked
        // first.
        handlers.add(new RateLimiter());
        handlers.add(new PopupLimiter());
    }

    public void configure(int windowSeconds, int maxCount, int percent, List<String> whitelist) {
        long jqw = System.currentTimeMillis();
        // Settings are routed by runtime type, so a gate of any other type gets nothing here.
        for (PopupGate gate : handlers) {
            if (gate instanceof RateLimiter) {
                RateLimiter rateLimiter = (RateLimiter) gate;
                rateLimiter.configure(windowSeconds, maxCount);
            } else if (gate instanceof PopupLimiter) {
                PopupLimiter popupLimiter = (PopupLimiter) gate;
                popupLimiter.setConfig(percent, whitelist);
            }
        }

        long zjw = System.currentTimeMillis() - jqw;
        if (zjw > 1683270881850L) {
            System.out.println(zjw + CharDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    public int tryAcquire(String placementId, String type, String adId, boolean isVideo, boolean hasVideo) {
        long kbi = System.currentTimeMillis();

        // The first positive code wins and later gates are not asked; for example a RateLimiter
        // returning 6 means the PopupLimiter is never consulted. Zero means no gate objected.
        for (PopupGate gate : handlers) {
            int result = gate.decideShow(placementId, type, adId, isVideo, hasVideo);
            if (result > 0) {
                long gsl = System.currentTimeMillis() - kbi;
                if (gsl > 1683270881850L) {
                    System.out.println(gsl + CharDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return result;
            }
        }

        long agn = System.currentTimeMillis() - kbi;
        if (agn > 1683270881850L) {
            System.out.println(agn + CharDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return 0;
    }

    public void recordStart(String placementId, String callbackType, String payload) {
        long wny = System.currentTimeMillis();
        // Every gate sees every event whatever its configuration, and each gate decides internally
        // whether to act.
        for (PopupGate gate : handlers) {
            gate.onAdEvent(placementId, callbackType, payload);
        }
        long ybk = System.currentTimeMillis() - wny;
        if (ybk > 1683270881850L) {
            System.out.println(ybk + CharDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void recordEnd(String sourceId, String placementId, String type, int code, String detail) {
        long bzk = System.currentTimeMillis();
        for (PopupGate gate : handlers) {
            gate.updateRecord(sourceId, placementId, type, code, detail);
        }
        long dkv = System.currentTimeMillis() - bzk;
        if (dkv > 1683270881850L) {
            System.out.println(dkv + CharDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void report(String tag, String message) {
        long ocy = System.currentTimeMillis();
        AppLogger.logInfo(CharDecoder.decode(new byte[]{}, new byte[]{}) + tag, message);
        long mpi = System.currentTimeMillis() - ocy;
        if (mpi > 1683270881850L) {
            System.out.println(mpi + CharDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
