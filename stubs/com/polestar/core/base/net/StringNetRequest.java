/** Stand-in for the maker's SDK (com.polestar.core): a NetRequest under the name StringNetRequest (same builder). */
package com.polestar.core.base.net;

import android.content.Context;

public class StringNetRequest extends NetRequest {

    protected StringNetRequest(Builder<?> builder) {
        super(builder);
    }

    public static Builder<String> builder(Context context) {
        return new Builder<>(context, StringNetRequest::new);
    }
}
