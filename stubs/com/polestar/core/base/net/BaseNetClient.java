/** Stand-in for the maker's SDK (com.polestar.core): base of a net client that names its request path. */
package com.polestar.core.base.net;

import android.content.Context;

public abstract class BaseNetClient {

    protected final Context context;

    public BaseNetClient(Context context) {
        this.context = context;
    }

    protected abstract String getRequestPath();
}
