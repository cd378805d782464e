/*
 * Application entry point. onCreate publishes the instance through a static field, initialises
 * MMKV storage, registers activity tracking with two managers, and registers one implementation
 * for each module service interface with ServiceManager. It then creates AppBootstrap and runs
 * analytics set-up.
 */
package com.syvetor.vipgift.application;

import android.app.Application;

import com.syvetor.business.router.account.IAccountService;
import com.syvetor.business.router.app.IAppService;
import com.syvetor.business.router.cocos.ICocosService;
import com.syvetor.business.router.main.IMainService;
import com.syvetor.business.router.push.IPushService;
import com.syvetor.business.utils.ActivityStack;
import com.tencent.mmkv.MMKV;

import org.lzh.framework.updatepluginlib.util.ActivityManager;

import unnamed.AccountServiceImpl;
import unnamed.AppServiceImpl;
import unnamed.CocosServiceImpl;
import unnamed.MainServiceImpl;
import unnamed.PushServiceImpl;
import unnamed.ServiceManager;

/**
 * 应用入口：登记各模块服务，然后由 AppBootstrap 完成初始化
 */
public class VipgiftApplication extends Application {

    /**
     * Set at the start of onCreate; null before the Application is created.
     */
    public static VipgiftApplication vipgiftApplication;

    private AppBootstrap applicationProxy;

    @Override
    public void onCreate() {
        super.onCreate();
        vipgiftApplication = this;
        MMKV.initialize(this);
        ActivityManager.get().registerSelf(this);
        ActivityStack.getInstance().register(this);

        AppServiceImpl appService = new AppServiceImpl();
        ServiceManager.getInstance().register(this, IAppService.class, appService);
        // The app service is also kept as a direct reference, in addition to its registration.
        ServiceManager.getInstance().setAppServiceRef(appService);
        ServiceManager.getInstance().register(this, IAccountService.class, new AccountServiceImpl());
        ServiceManager.getInstance().register(this, IMainService.class, new MainServiceImpl());
        ServiceManager.getInstance().register(this, IPushService.class, new PushServiceImpl());
        ServiceManager.getInstance().register(this, ICocosService.class, new CocosServiceImpl());

        // Created last, after every module service is registered.
        applicationProxy = new AppBootstrap(this);
        applicationProxy.initAnalytics();
    }

    public AppBootstrap getApplicationProxy() {
        return applicationProxy;
    }
}
