/**
 * Stand-in helper for Sigmob's ad SDK (com.sigmob.windad): posts answers to the main thread and builds the plain ad
 * views and the full-screen page (its full-screen shows get no Activity). Not part of the SDK.
 */
package com.sigmob.windad;

import adstandin.AdStandIn;

import android.content.Context;

public final class StandIn extends AdStandIn {
    public static final int ERROR_NO_SLOT = -1;
    public static final String NO_SLOT = "empty placement id";

    private StandIn() {
    }

    public static boolean canServe(String placementId) {
        return placementId != null && placementId.length() > 0;
    }

    /** The running application: the SDK is never started here with a Context, so the framework is asked for it. */
    public static Context appContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
