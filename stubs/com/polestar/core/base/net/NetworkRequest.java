/** Stand-in for the maker's SDK (com.polestar.core): a NetRequest under the name NetworkRequest (same builder). */
package com.polestar.core.base.net;

import android.content.Context;

public class NetworkRequest extends NetRequest {

    protected NetworkRequest(Builder<?> builder) {
        super(builder);
    }

    public static Builder<String> builder(Context context) {
        return new Builder<>(context, NetworkRequest::new);
    }
}
