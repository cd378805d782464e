package com.polestar.core.adcore.ad.loader.config;

/**
 * Stand-in for the maker's ad SDK (com.polestar.core): switches of the loaders from the SDK's server
 * configuration. The stand-in has no such configuration: the switches keep their defaults
 * (the price macro in a bid's ad markup is replaced; no prime-ad-unit requests).
 */
public class AdLoaderConfig {
    private static final AdLoaderConfig INSTANCE = new AdLoaderConfig();

    private boolean admPriceReplaceDisabled;
    private boolean primeRitEnabled;

    public static AdLoaderConfig getInstance() {
        return INSTANCE;
    }

    public boolean isAdmPriceReplaceDisabled() {
        return admPriceReplaceDisabled;
    }

    public boolean isPrimeRitEnabled() {
        return primeRitEnabled;
    }
}
