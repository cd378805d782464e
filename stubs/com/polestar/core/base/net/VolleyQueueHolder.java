/** Stand-in for the maker's SDK (com.polestar.core): the one Volley request queue its net classes send through. */
package com.polestar.core.base.net;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.polestar.core.base.ContextHolder;

public final class VolleyQueueHolder {

    private static RequestQueue queue;

    private VolleyQueueHolder() {
    }

    public static synchronized RequestQueue getVolleyQueue(Context context) {
        if (queue == null) {
            Context c = context != null ? context.getApplicationContext() : ContextHolder.getContext();
            queue = Volley.newRequestQueue(c);
        }
        return queue;
    }
}
