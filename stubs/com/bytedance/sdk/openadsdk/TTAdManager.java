/** Stand-in for Pangle's ad SDK (com.bytedance.sdk.openadsdk): makes ad loaders and bid tokens. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    TTAdManager() {
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }

    /** A bid token built from the request: its slot id and ad type. */
    public String getBiddingToken(AdSlot slot, boolean express, int adType) {
        return slot.codeId + ":" + adType;
    }
}
