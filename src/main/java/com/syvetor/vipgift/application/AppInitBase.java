/*
 * Base for app initialisers: it keeps the Application and requires subclasses to set up analytics.
 */
package com.syvetor.vipgift.application;

import android.app.Application;

/**
 * 应用初始化基类
 */
public abstract class AppInitBase {

    protected final Application context;

    public AppInitBase(Application application) {
        this.context = application;
    }

    public abstract void initAnalytics();
}
