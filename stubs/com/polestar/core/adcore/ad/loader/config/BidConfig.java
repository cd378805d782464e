package com.polestar.core.adcore.ad.loader.config;

/**
 * Stand-in for the maker's ad SDK (com.polestar.core): how bidding sources are priced, from the SDK's
 * server configuration. The stand-in has none: mode 0 (no server-to-server bid requests).
 */
public class BidConfig {
    private static final BidConfig INSTANCE = new BidConfig();

    private int bidMode;

    public static BidConfig getInstance() {
        return INSTANCE;
    }

    public int getBidMode() {
        return bidMode;
    }
}
