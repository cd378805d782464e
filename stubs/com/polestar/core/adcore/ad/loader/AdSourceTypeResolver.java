package com.polestar.core.adcore.ad.loader;

import com.polestar.core.adcore.global.AdSourceType;

/**
 * Stand-in for the maker's ad SDK (com.polestar.core): tells the kind of ad of a GDT loader from its
 * ad type (the numbers of the project's AdWorkerFactory).
 */
public class AdSourceTypeResolver {

    public static AdSourceType resolve(AdLoader loader) {
        switch (loader.getAdType()) {
            case 6:
            case 13:
            case 23:
                return AdSourceType.REWARD_VIDEO;
            case 8:
            case 22:
                return AdSourceType.SPLASH;
            case 9:
                return AdSourceType.INTERACTION;
            case 12:
                return AdSourceType.FULL_VIDEO;
            default:
                return AdSourceType.FEED;
        }
    }
}
