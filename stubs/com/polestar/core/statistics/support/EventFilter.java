/** Stand-in for the maker's SDK (com.polestar.core): says which stat events are not to be uploaded. */
package com.polestar.core.statistics.support;

import org.json.JSONObject;

public interface EventFilter {

    boolean shouldFilter(String eventName, JSONObject data);
}
