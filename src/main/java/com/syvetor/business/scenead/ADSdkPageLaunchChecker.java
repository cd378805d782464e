package com.syvetor.business.scenead;

import unnamed.LaunchInterceptor;

/**
 * 广告 SDK 打开页面前问的拦截器（AppBootstrap 交给 SDK 和 PrefsManager）。
 * 代码里没有要拦下的情形，所以不拦截，由 SDK 照常打开页面。
 */
public class ADSdkPageLaunchChecker implements LaunchInterceptor<Runnable> {

    @Override
    public boolean interceptRun(Runnable launch) {
        return false;
    }
}
