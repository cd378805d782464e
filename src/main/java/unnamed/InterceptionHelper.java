/*
 * Passes a Runnable to a LaunchInterceptor built reflectively with newInstance from the class
 * j.b().aX() returns, caching that interceptor in a static field on first success. The result is
 * true only when an interceptor exists and its interceptRun returns true.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.core.j;

public class InterceptionHelper {

    /**
     * Not synchronized, so two threads may each create one and the later write wins.
     */
    private static LaunchInterceptor<Runnable> interceptor;

    public static boolean intercept(Runnable runnable) {
        long timeMillis = System.currentTimeMillis();
        // A null runnable is never intercepted.
        if (null == runnable) {
            long costCount = System.currentTimeMillis() - timeMillis;
            if (costCount > 1683270881963L) {
                System.out.println(costCount + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        // Creation is retried on every call until it succeeds, because the field stays null after
        // a failure or while either call returns null.
        if (null == interceptor && null != j.b() && null != j.b().aX()) {
            try {
                interceptor = (LaunchInterceptor) j.b().aX().newInstance();
            } catch (Exception e) {
                // without an interceptor nothing is intercepted
            }
        }
        // A local copy makes the null check and the call use the same reference.
        LaunchInterceptor<Runnable> current = interceptor;
        boolean res = null != current && current.interceptRun(runnable);
        long costCount = System.currentTimeMillis() - timeMillis;
        if (costCount > 1683270881963L) {
            System.out.println(costCount + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }
}
