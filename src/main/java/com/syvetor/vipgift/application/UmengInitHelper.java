/*
 * Performs the first stage of analytics setup, which AppBootstrap extends and calls through super
 * before its own steps. It sets the global debug flag from debugLogging and makes Umeng logging
 * follow it. It pre-initialises Umeng with the meta-data key and channel, and installs a file
 * logger.
 */
package com.syvetor.vipgift.application;

import android.app.Application;

import com.blankj.utilcode.util.MetaDataUtils;
import com.syvetor.vipgift.StringDecoder;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import unnamed.AppConfig;
import unnamed.ChannelUtil;
import unnamed.FileLogger;
import unnamed.LogConfig;
import unnamed.LogDelegate;

public class UmengInitHelper extends AppInitBase {

    private final boolean debugLogging = false;

    public UmengInitHelper(Application application) {
        super(application);
    }

    @Override
    public void initAnalytics() {
        // AppConfig's debug flag is taken from the false constant here, so later isDebug() checks
        // in AppBootstrap see that value unless it is set again.
        AppConfig.setDebug(debugLogging);

        /* 设置是否打印日志 */
        UMConfigure.setLogEnabled( AppConfig.isDebug() );

        String umengKey = MetaDataUtils.getMetaDataInApp(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String channel = String.valueOf(ChannelUtil.getChannel(context));
        // Only preInit runs here. The full UMConfigure.init comes later in AppBootstrap.initUmeng,
        // once the prompt flag is set or enableSensors is called.
        UMConfigure.preInit(context, umengKey, channel);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);

        LogConfig logConfig = LogConfig.builder()
                .setEnabled(debugLogging)
                .setLevel(0)
                .setMaxFiles(7)
                .setTag(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .build();
        // The delegate's shouldLog returns false for every level and tag, whatever the config
        // above says.
        FileLogger.install(new LogDelegate(logConfig) {
            @Override
            public boolean shouldLog(int level, String tag) {
                return false;
            }
        });
    }


}
