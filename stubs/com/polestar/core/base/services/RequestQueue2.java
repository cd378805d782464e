/** Stand-in for the maker's SDK (com.polestar.core): ServiceManager under the name RequestQueue2 (+ get). */
package com.polestar.core.base.services;

public final class RequestQueue2 extends ServiceManager {

    private RequestQueue2() {
    }

    public static <T> T get(Class<T> type) {
        return getService(type);
    }
}
