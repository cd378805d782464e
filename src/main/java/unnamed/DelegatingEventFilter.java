/*
 * Passes each filter query to a wrapped EventFilter and returns its answer, timing the call; a
 * null delegate means no event is ever filtered.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.statistics.support.EventFilter;

import org.json.JSONObject;

class DelegatingEventFilter implements EventFilter {

    private final EventFilter delegate;

    DelegatingEventFilter(EventFilter delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean shouldFilter(String eventName, JSONObject extras) {
        long bs = System.currentTimeMillis();
        // Short-circuit keeps a null delegate from being called and yields false.
        boolean r = delegate != null && delegate.shouldFilter(eventName, extras);
        long be = System.currentTimeMillis() - bs;
        if (be > 1683270881649L) System.out.println(be + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return r;
    }
}
