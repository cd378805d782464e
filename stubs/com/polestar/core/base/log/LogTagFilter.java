/** Stand-in for the maker's SDK (com.polestar.core): log tags whose lines are left out (none are). */
package com.polestar.core.base.log;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class LogTagFilter {

    private static final LogTagFilter INSTANCE = new LogTagFilter();

    private final Set<String> filteredTags = Collections.synchronizedSet(new HashSet<>());

    private LogTagFilter() {
    }

    public static LogTagFilter getInstance() {
        return INSTANCE;
    }

    public boolean isFiltered(String tag) {
        return tag != null && filteredTags.contains(tag);
    }
}
