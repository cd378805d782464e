/** Stand-in for Tencent GDT's ad SDK (com.qq.e): the entry point that hands out the ad manager. */
package com.qq.e.comm.managers;

public class GDTAdSdk {
    private static final GDTAdManager MANAGER = new GDTAdManager();

    public static GDTAdManager getGDTAdManger() {
        return MANAGER;
    }
}
