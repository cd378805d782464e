/** Stand-in for the maker's SDK (com.polestar.core): the GDT network as an ad source, with its app id. */
package com.polestar.core.gdtcore;

import com.polestar.core.adcore.ad.source.AdSource;

public class GDTSource extends AdSource {

    private final String appId;

    public GDTSource(String appId) {
        super("gdt", "unnamed.AdWorkerFactory", "create");
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }
}
