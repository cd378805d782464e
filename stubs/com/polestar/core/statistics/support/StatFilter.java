/** Stand-in for the maker's SDK (com.polestar.core): says which stat events are not to be cached. */
package com.polestar.core.statistics.support;

import org.json.JSONObject;

public interface StatFilter {

    boolean shouldFilter(String eventName, JSONObject data);
}
