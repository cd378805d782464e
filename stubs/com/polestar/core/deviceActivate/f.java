/** Stand-in for the maker's SDK (com.polestar.core): whether the device activation was answered. */
package com.polestar.core.deviceActivate;

public final class f {

    private static final f INSTANCE = new f();

    private f() {
    }

    public static f a() {
        return INSTANCE;
    }

    public boolean c() {
        return b.a().d() != null;
    }
}
