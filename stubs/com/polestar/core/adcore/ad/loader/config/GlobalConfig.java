package com.polestar.core.adcore.ad.loader.config;

/**
 * Stand-in for the maker's ad SDK (com.polestar.core): the SDK's global server configuration. The
 * stand-in has none: version 0, revenue sharing off.
 */
public class GlobalConfig {
    private static final GlobalConfig INSTANCE = new GlobalConfig();

    private int configVersion;

    public static GlobalConfig getInstance() {
        return INSTANCE;
    }

    public int getConfigVersion() {
        return configVersion;
    }

    public static boolean isShareEnabled() {
        return false;
    }

    public static Double getShareRatio() {
        return null;
    }
}
