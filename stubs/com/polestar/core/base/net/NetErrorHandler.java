/** Stand-in for the maker's SDK (com.polestar.core): handles a failed request by logging it. */
package com.polestar.core.base.net;

import android.content.Context;
import android.util.Log;

import com.android.volley.VolleyError;

public final class NetErrorHandler {

    private static final String TAG = "NetErrorHandler";

    private NetErrorHandler() {
    }

    public static void handle(Context context, VolleyError error) {
        Log.w(TAG, "request failed", error);
    }
}
