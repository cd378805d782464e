/** Stand-in for the maker's SDK (com.polestar.core): new random ids (sessions, stats). */
package com.polestar.core.base.utils;

import java.util.UUID;

public final class IdUtils {

    private IdUtils() {
    }

    public static String generateId() {
        return UUID.randomUUID().toString();
    }
}
