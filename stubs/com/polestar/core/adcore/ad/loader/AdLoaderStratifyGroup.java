package com.polestar.core.adcore.ad.loader;

/**
 * Stand-in for the maker's ad SDK (com.polestar.core): the group of sources one load of a position
 * goes through. The stand-in tries them one after the other without a deadline, so a group never times out.
 */
public class AdLoaderStratifyGroup {
    private boolean timeOut;

    public boolean isTimeOut() {
        return timeOut;
    }
}
