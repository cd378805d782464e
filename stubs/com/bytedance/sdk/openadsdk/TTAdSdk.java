/** Stand-in for Pangle's ad SDK (com.bytedance.sdk.openadsdk): the entry point that hands out the ad manager. */
package com.bytedance.sdk.openadsdk;

public class TTAdSdk {
    private static final TTAdManager MANAGER = new TTAdManager();

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
