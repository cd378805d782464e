package com.polestar.core.adcore.ad.loader.config;

/** Stand-in for the maker's ad SDK (com.polestar.core): the configured sources of one position. */
public class AdSourceIDConfig {
    private final String position;
    private final String sources;

    public AdSourceIDConfig(String position, String sources) {
        this.position = position;
        this.sources = sources;
    }

    @Override
    public String toString() {
        return position + "=" + sources;
    }
}
