/**
 * Stand-in for the maker's SDK (com.polestar.core): lookup of the SDK's services by interface. Each service
 * is made on first lookup (StandInServices); the SDK side may put another one in with registerService.
 */
package com.polestar.core.base.services;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ServiceManager {

    private static final Map<Class<?>, Object> SERVICES = new ConcurrentHashMap<>();

    protected ServiceManager() {
    }

    public static <T> T getService(Class<T> type) {
        Object service = SERVICES.get(type);
        if (service == null) {
            service = StandInServices.create(type);
            if (service == null) {
                return null;
            }
            Object earlier = SERVICES.putIfAbsent(type, service);
            if (earlier != null) {
                service = earlier;
            }
        }
        return type.cast(service);
    }

    public static <T> void registerService(Class<T> type, T service) {
        SERVICES.put(type, service);
    }
}
