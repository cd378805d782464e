/**
 * Stand-in helper for Baidu's ad SDK (com.baidu.mobads.sdk.api): posts answers to the main thread and builds the
 * plain ad views, the full-screen Dialog and the full-screen page (for shows that get no Activity).
 */
package com.baidu.mobads.sdk.api;

import adstandin.AdStandIn;

import android.app.Activity;
import android.app.Dialog;

final class StandIn extends AdStandIn {
    static final int ERROR_NO_SLOT = -1;
    static final String NO_SLOT = "empty ad place id";

    private StandIn() {
    }

    static boolean canServe(String adPlaceId) {
        return adPlaceId != null && adPlaceId.length() > 0;
    }
}
