package com.syvetor.business.router.app;

import com.alibaba.android.arouter.facade.template.IProvider;

/** App service: the AppDelegate as a provider (implemented by unnamed.AppServiceImpl). */
public interface IAppService extends IProvider, AppDelegate {
}
