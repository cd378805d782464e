/*
 * Decides whether an analytics event is kept from upload, using an event-name list from the
 * ad-scene service and two integer fields of the event's extras. Three specially named events each
 * get their own check, and any other event is filtered when the list contains its name. Events not
 * filtered here fall through to the optional delegate; a null delegate means keep.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.base.services.IModuleSceneAdService;
import com.polestar.core.base.services.ServiceManager;
import com.polestar.core.statistics.support.EventFilter;

import java.util.List;

import org.json.JSONObject;

class UploadEventFilter implements EventFilter {

    private final EventFilter delegate;

    UploadEventFilter(EventFilter delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean shouldFilter(String eventName, JSONObject extras) {
        long bs = System.currentTimeMillis();
        List<String> whitelist = ServiceManager.getService(IModuleSceneAdService.class).getFilterUploadEventList();
        // optInt returns 0 for a missing or non-numeric field, so an absent field counts as zero
        // here.
        boolean firstValueZero = extras.optInt(StringDecoder.decode(new byte[]{}, new byte[]{})) == 0;
        boolean matchesFilteredEvent = whitelist != null && whitelist.size() > 0 && whitelist.contains(eventName);
        // A listed event is flagged only when this field is not 200; a missing field reads as 0
        // and so is flagged.
        boolean matchesFilteredNotOk = matchesFilteredEvent && extras.optInt(StringDecoder.decode(new byte[]{}, new byte[]{})) != 200;

        boolean isListCheckEvent = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(eventName);
        boolean isZeroCheckEvent = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(eventName);
        boolean isStatusCheckEvent = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(eventName);

        boolean result;
        // A special event whose own check fails goes to the delegate instead of the general list
        // rule, so a listed zero-check event with a nonzero field is not filtered here.
        if (isZeroCheckEvent || isStatusCheckEvent || isListCheckEvent) {
            if ((isZeroCheckEvent && firstValueZero) || (isStatusCheckEvent && matchesFilteredNotOk) || (isListCheckEvent && matchesFilteredEvent)) {
                long be = System.currentTimeMillis() - bs;
                if (be > 1683270881650L) System.out.println(be + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return true;
            }
        } else if (matchesFilteredEvent) {
            long be = System.currentTimeMillis() - bs;
            if (be > 1683270881650L) System.out.println(be + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return true;
        }

        result = (delegate != null && delegate.shouldFilter(eventName, extras));
        long be = System.currentTimeMillis() - bs;
        if (be > 1683270881650L) System.out.println(be + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }
}
