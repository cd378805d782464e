/** Stand-in for the maker's SDK (com.polestar.core): a NetRequest under the name JsonNetRequest (same builder). */
package com.polestar.core.base.net;

import android.content.Context;

public class JsonNetRequest extends NetRequest {

    protected JsonNetRequest(Builder<?> builder) {
        super(builder);
    }

    public static Builder<String> builder(Context context) {
        return new Builder<>(context, JsonNetRequest::new);
    }
}
