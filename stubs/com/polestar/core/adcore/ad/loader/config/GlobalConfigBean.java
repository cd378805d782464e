package com.polestar.core.adcore.ad.loader.config;

/** Stand-in for the maker's ad SDK (com.polestar.core): the SDK's global configuration as a bean. */
public class GlobalConfigBean {
    public AdFrequencyConfig adFrequencyConfig;

    /** How often ads may be shown; {@code l == 1} caps them. */
    public static class AdFrequencyConfig {
        public int l;
    }
}
