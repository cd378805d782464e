package com.polestar.core.adcore.global;

/**
 * Stand-in for the maker's ad SDK (com.polestar.core): the kind of ad a loader delivers.
 * {@code type} is the stand-in's own number for the kind (also used as the loader's position type).
 */
public enum AdSourceType {
    SPLASH(1),
    FEED(2),
    INTERACTION(3),
    FULL_VIDEO(4),
    REWARD_VIDEO(5);

    public final int type;

    AdSourceType(int type) {
        this.type = type;
    }
}
