/** Stand-in for Tencent GDT's ad SDK (com.qq.e): the ad manager, which gives the buyer id for server bidding. */
package com.qq.e.comm.managers;

import java.util.Map;
import java.util.UUID;

public class GDTAdManager {
    private final String buyerId = UUID.randomUUID().toString();

    GDTAdManager() {
    }

    /** This install's buyer id (a token for the bid request); the extra info is not used. */
    public String getBuyerId(Map<String, Object> extraInfo) {
        return buyerId;
    }
}
