/*
 * Builds the upload EventFilter: an UploadEventFilter with no delegate, so only its own list and
 * field checks can filter an event.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.statistics.support.EventFilter;

public class EventFilterFactory {

    public EventFilter createFilter() {
        long bs = System.currentTimeMillis();
        EventFilter r = new UploadEventFilter(null);
        long be = System.currentTimeMillis() - bs;
        if (be > 1683270881649L) System.out.println(be + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return r;
    }
}
