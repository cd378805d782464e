package com.polestar.core.adcore.core;

import android.app.Application;

/** Stand-in for the maker's ad SDK (com.polestar.core): the application the SDK runs in. */
public class AdCoreSdk {

    public static Application getApplication() {
        return (Application) SdkContextHolder.getContext();
    }
}
