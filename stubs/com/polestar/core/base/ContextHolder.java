/** Stand-in for the maker's SDK (com.polestar.core): the application context its parts use. */
package com.polestar.core.base;

import android.content.Context;

import com.blankj.utilcode.util.Utils;

public final class ContextHolder {

    private ContextHolder() {
    }

    /** The running application (found by the served utilcode library). */
    public static Context getContext() {
        return Utils.getApp();
    }
}
