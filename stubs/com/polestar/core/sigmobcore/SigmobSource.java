/** Stand-in for the maker's SDK (com.polestar.core): the Sigmob network as an ad source, with its ids. */
package com.polestar.core.sigmobcore;

import com.polestar.core.adcore.ad.source.AdSource;

public class SigmobSource extends AdSource {

    private final String appId;
    private final String appKey;

    public SigmobSource(String appId, String appKey) {
        super("sigmob", "unnamed.SigmobAdLoaderFactory", "createAdLoader");
        this.appId = appId;
        this.appKey = appKey;
    }

    public String getAppId() {
        return appId;
    }

    public String getSigmobAppKey() {
        return appKey;
    }
}
