/** Stand-in for Kuaishou's ad SDK (com.kwad.sdk): the entry point that hands out the load manager. */
package com.kwad.sdk.api;

public class KsAdSDK {
    private static final KsLoadManager LOAD_MANAGER = new KsLoadManager();

    public static KsLoadManager getLoadManager() {
        return LOAD_MANAGER;
    }
}
