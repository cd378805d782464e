/** Stand-in for the maker's SDK (com.polestar.core): the current time in ms. */
package com.polestar.core.base.utils;

public final class TimeUtils {

    private TimeUtils() {
    }

    public static long now() {
        return System.currentTimeMillis();
    }
}
