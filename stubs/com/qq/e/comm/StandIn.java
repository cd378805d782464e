/**
 * Stand-in helper for Tencent GDT's ad SDK (com.qq.e): posts answers to the main thread and builds the plain ad
 * views, the full-screen Dialog and the full-screen Activity (for shows that get no Activity). Not part of the SDK.
 */
package com.qq.e.comm;

import adstandin.AdStandIn;

import java.util.HashMap;
import java.util.Map;

public final class StandIn extends AdStandIn {
    public static final int ERROR_NO_SLOT = -1;
    public static final String NO_SLOT = "empty position id";
    private static int requestCount;

    private StandIn() {
    }

    public static boolean canServe(String posId) {
        return posId != null && posId.length() > 0;
    }

    /** The extra info of a loaded ad: the request id made for it. */
    public static Map<String, Object> extraInfo(String posId) {
        Map<String, Object> info = new HashMap<>();
        info.put("request_id", posId + "-" + (++requestCount));
        return info;
    }
}
