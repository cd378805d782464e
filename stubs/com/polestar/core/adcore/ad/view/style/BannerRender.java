package com.polestar.core.adcore.ad.view.style;

import android.app.Application;
import android.view.ViewGroup;

/**
 * Stand-in for the maker's ad SDK (com.polestar.core): a banner render over a container that a
 * loader may put in place of the default one; release() empties the container it drew into.
 */
public class BannerRender implements AdRender {
    private final ViewGroup container;

    public BannerRender(Application application, ViewGroup container) {
        this.container = container;
    }

    public void release() {
        container.removeAllViews();
    }
}
