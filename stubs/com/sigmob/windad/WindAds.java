/** Stand-in for Sigmob's ad SDK (com.sigmob.windad): the SDK object, which gives the token for server bidding. */
package com.sigmob.windad;

import java.util.UUID;

public class WindAds {
    private static final WindAds SHARED = new WindAds();
    private final String sdkToken = UUID.randomUUID().toString();

    public static WindAds sharedAds() {
        return SHARED;
    }

    /** This install's token for bid requests. */
    public String getSDKToken() {
        return sdkToken;
    }
}
