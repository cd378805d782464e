/**
 * Stand-in for the maker's SDK (com.polestar.core): the device activation state, the last answer the SDK
 * facade (adcore j.a(int, c)) kept here.
 */
package com.polestar.core.deviceActivate;

public final class b {

    private static final b INSTANCE = new b();

    private volatile DeviceActivateBean bean;

    private b() {
    }

    public static b a() {
        return INSTANCE;
    }

    /** Keeps the last activation answer. */
    public void keep(DeviceActivateBean answer) {
        bean = answer;
    }

    /** The last activation answer, or null before one. */
    public DeviceActivateBean d() {
        return bean;
    }

    /** Whether the last activation answer says the install is organic. */
    public boolean i() {
        DeviceActivateBean current = bean;
        return current != null && current.isNatureChannel;
    }
}
