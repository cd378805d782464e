/*
 * Runs the app's startup sequence on top of UmengInitHelper. initAnalytics first runs the parent
 * setup, then brings up routing, the main and push services, notifications, preferences and the ad
 * SDK, and ends with the WebView cache. The full Umeng, share and crash setup in initUmeng runs
 * during startup when the stored prompt flag is set, or later through enableSensors, which skips
 * it once sensorsStarted is true. The ad configuration is built once and kept in a static field,
 * so initAds and initLaunchTracking pass the same object.
 */
package com.syvetor.vipgift.application;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.MetaDataUtils;
import com.syvetor.base.utils.AppInfoUtils;
import com.syvetor.base.utils.ScreenBitmapUtils;
import com.syvetor.business.crashreport.CrashReporter;
import com.syvetor.business.download.update.UpdateNotificationFactory;
import com.syvetor.business.net.NetRequestParams;
import com.syvetor.business.net.webviewcache.MyWebViewCacheInterceptor;
import com.syvetor.business.net.webviewcache.WebViewCacheManager;
import com.syvetor.business.scenead.ADSdkPageLaunchChecker;
import com.syvetor.business.scenead.NatureChannelChecker;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.ChannelChecker;
import com.syvetor.business.utils.ChannelUtils;
import com.syvetor.business.utils.PrefsManager;
import com.syvetor.business.utils.SensorsAnalyticsUtils;
import com.syvetor.business.utils.PrefsHelper;
import com.syvetor.vipgift.AppBuildConfig;
import com.syvetor.vipgift.R;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.core.i;
import com.polestar.core.adcore.core.j;
import com.syvetor.main.MainActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.umcrash.UMCrash;
import com.umeng.umcrash.UMCrashCallback;

import java.io.File;

import org.json.JSONObject;

import ren.yale.android.cachewebviewlib.CacheType;

import unnamed.AppConfig;
import unnamed.AppConfigKeys;
import unnamed.AppExecutor;
import unnamed.ChannelUtil;
import unnamed.NotificationHelper;
import unnamed.RouteLauncher;
import unnamed.ServiceManager;

public class AppBootstrap extends UmengInitHelper {

    private final boolean debugLogging2 = false;

    public AppBootstrap(Application application) {
        super(application);
    }

    @Override
    public void initAnalytics() {
        new CrashReporter().install();

        // 这里初始化友盟
        super.initAnalytics();

        initAliRouter();
        ServiceManager.getInstance().getMainService().init();
        ScreenBitmapUtils.init(context);

        SensorsAnalyticsUtils.initSensorsData(context);
        ServiceManager.getInstance().getPushService().initPush(context);
        NotificationHelper.getInstance(context).ensureChannel(UpdateNotificationFactory.createTask(), true, true);

        // PrefsHelper.initAll is handed to AppExecutor.post rather than called inline, so whether
        // it finishes before the next steps depends on that executor.
        AppExecutor.post(PrefsHelper::initAll);

        PrefsManager.getInstance().initVersionMarker();

        initAds();

        // When the prompt flag is already stored, Umeng is fully set up now. sensorsStarted is set
        // first, so a later enableSensors call returns without running initUmeng a second time.
        if (PrefsManager.getInstance().isPromptShown()) {
            sensorsStarted = true;
            initUmeng();
        }
        initWebViewCache();
    }

    private void initWebViewCache() {
        MyWebViewCacheInterceptor.Builder builder = new MyWebViewCacheInterceptor.Builder(context);
        // Both directories sit under the app cache directory, and their names come from decoded
        // strings. The cache size is 100 * 1024 * 1024 = 104,857,600 bytes, and both timeouts are
        // 20.
        builder.setCacheDir(new File(context.getCacheDir(), StringDecoder.decode(new byte[]{}, new byte[]{})))
                .setLocalCacheDir(new File(context.getCacheDir(),StringDecoder.decode(new byte[]{}, new byte[]{})))
                .setCacheSize(100 * 1024 * 1024) //WebView缓存的大小
                .setConnectTimeout(20)
                //WebView连接超时时间
                .setReadTimeout(20)
                //WebView读取超时时间
                .setCacheType(CacheType.FORCE);
        //WebView缓存的类型

        final ren.yale.android.cachewebviewlib.config.CacheExtensionConfig config = new ren.yale.android.cachewebviewlib.config.CacheExtensionConfig();
        // Two decoded file extensions are added to the extension config, which is then attached to
        // the builder.
        config.addExtension(StringDecoder.decode(new byte[]{}, new byte[]{}));
        config.addExtension(StringDecoder.decode(new byte[]{}, new byte[]{}));
        builder.setCacheConfig(config);

        // Cache logging follows AppConfig.isDebug(), which UmengInitHelper set from its
        // debugLogging field at the start of initAnalytics.
        builder.setLogEnabled(AppConfig.isDebug());
        WebViewCacheManager.getInstance().init(builder);


    }

    /**
     * Static so it can be passed as a method reference to AppExecutor.execute from initUmeng.
     * UMShareAPI.get is called once on its own and again to attach a config that requires
     * authorisation when fetching user info.
     */
    public static void initShare() {
        UMShareAPI.get(AppHelper.getApplication());
        {
            UMShareConfig config = new UMShareConfig();
            config.isNeedAuthOnGetUserInfo(true);
            UMShareAPI.get(AppHelper.getApplication()).setShareConfig(config);
        }

        // Registers credentials for WeChat, QQ Zone and Sina Weibo from AppConfigKeys. The same
        // WeChat app id is also given to the ad config in buildAdConfig.
        PlatformConfig.setWeixin(AppConfigKeys.weixinAppId, AppConfigKeys.weixinAppSecret);
        PlatformConfig.setWXFileProvider(StringDecoder.decode(new byte[]{}, new byte[]{}));
        PlatformConfig.setQQZone(AppConfigKeys.qqAppId, AppConfigKeys.qqAppKey);
        PlatformConfig.setSinaWeibo(AppConfigKeys.weiboAppKey, AppConfigKeys.weiboAppSecret, AppConfigKeys.weiboRedirectUrl);
    }

    private void initAliRouter() {
        ARouter.init(context);
    }

    /**
     * Completes the Umeng setup. UmengInitHelper already called preInit with the same meta-data
     * key and channel, so this is the matching full init.
     */
    private void initUmeng() {
        AppExecutor.execute(AppBootstrap::initShare);
        initLaunchTracking();

        String umengKey = MetaDataUtils.getMetaDataInApp(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String channel = String.valueOf(ChannelUtil.getChannel(AppHelper.getApplication()));
        UMConfigure.init(AppHelper.getApplication(),
                umengKey, channel,
                UMConfigure.DEVICE_TYPE_PHONE, AppConfigKeys.umengPushSecret);

        final String versionCode = Integer.toString(AppInfoUtils.getVersionCode(AppHelper.getApplication(), AppHelper.getApplication().getPackageName()));
        final String versionName = AppInfoUtils.getVersionName(AppHelper.getApplication(), AppHelper.getApplication().getPackageName());
        // Debug builds use PrefsManager's saved interval as the crash sub-version, and other
        // builds use the channel id. Either int becomes a string, so a channel id of 3 gives "3".
        final String subVersion
                = Integer.toString(AppConfig.isDebug() ? PrefsManager.getInstance().getSavedInterval()
                : AppConfigKeys.channelId);

        //设置版本号
        UMCrash.setAppVersion(versionName, subVersion, versionCode);

        // The callback appends the subVersion captured above to a decoded prefix, so every crash
        // report carries the same value.
        UMCrash.registerUMCrashCallback(new UMCrashCallback() {
            @Override
            public String onCallback() {
                //业务数据
                return StringDecoder.decode(new byte[]{}, new byte[]{}) + subVersion;
            }
        });

        // The main service is refreshed only when an account token exists and the stored date has
        // not expired. An empty or null token skips the refresh.
        if (!TextUtils.isEmpty(ServiceManager.getInstance().getAccountService().getToken())
                && !PrefsManager.getInstance().isDateExpired()) {
            ServiceManager.getInstance().getMainService().refresh();
        }
        // The main service's init runs here a second time, after the first call in initAnalytics,
        // whether or not refresh ran.
        ServiceManager.getInstance().getMainService().init();

        checkMetaData();
    }

    private boolean sensorsStarted = false;
    /**
     * Returns at once if Umeng was already started. Otherwise it sets the flag, records the prompt
     * as done in PrefsManager, runs initUmeng, and only then turns on Sensors data collection.
     */
    public void enableSensors() {
        if (sensorsStarted) return;
        sensorsStarted = true;
        PrefsManager.getInstance().setPromptDone();
        initUmeng();
        //sa 启用
        SensorsDataAPI.sharedInstance().enableDataCollect();
        // The Sensors identity joins the configured prefix, a decoded string and the device id.
        SensorsDataAPI.sharedInstance().identify(AppConfigKeys.sensorsIdPrefix +StringDecoder.decode(new byte[]{}, new byte[]{})+ NetRequestParams.getDeviceId( AppHelper.getApplication()));
    }

    /**
     * Passes the context with true to j.a, then the shared config from buildAdConfig to j.b. Only
     * debug builds also pass the device id to j.i.
     */
    private void initAds() {
        j.a(context, true);
        j.b(context, buildAdConfig());
        if (AppConfig.isDebug()) {
            j.i(NetRequestParams.getDeviceId(context));
        }
    }

    /**
     * Cached result of buildAdConfig. It stays null until the first call and is reused after that,
     * so later changes to debug, host or channel values are not picked up.
     */
    private static i adConfig;
    private static void initLaunchTracking(){
        String userId = ServiceManager.getInstance().getAccountService().getUserId();
        // TextUtils.isEmpty treats null and "" alike, so either one makes the channel stand in as
        // the user id.
        if (TextUtils.isEmpty(userId)) {
            userId = ChannelUtil.getChannel(AppHelper.getApplication());
        }
        // A JSON or tracking failure is printed and ignored, so the ad calls below still run.
        try {
            JSONObject properties = new JSONObject();
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), userId);

            SensorsDataAPI.sharedInstance()
                    .track(StringDecoder.decode(new byte[]{}, new byte[]{}), properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // After initAds called j.a with true, this path calls j.a with false and then with the
        // same cached config object.
        j.a(AppHelper.getApplication(), false);
        j.a(AppHelper.getApplication(), buildAdConfig());
        PrefsManager.getInstance().setConfig(new ADSdkPageLaunchChecker());
    }

    private static i buildAdConfig() {
        if (adConfig == null) {
            // The int environment argument is 0 for the test host, 2 for staging and 1 otherwise,
            // and the test check wins if both were true. The callbacks given to the builder call
            // openRoutePage and buildRequestParams each time they are invoked. The builder is also
            // given AdStatistics.class, which is how execUpload is tied to this config.
            adConfig = i.K().a(AppConfig.isDebug())
                    .a(NetRequestParams.isTestHost() ? 0 : NetRequestParams.isStagingHost() ? 2 : 1)
                    .a(AppConfigKeys.adProductId)
                    .b(AppConfigKeys.adAppId).c(AppConfigKeys.adAppKey).d(AppConfigKeys.adAppKey).Q(AppConfigKeys.adChannelId)
                    .aj(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .m(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .p(ChannelUtil.getChannel(AppHelper.getApplication()))
                    .u(StringDecoder.decode(new byte[]{}, new byte[]{})).b(100)
                    .c(AppBuildConfig.versionNumber.intValue())
                    .s(AppHelper.getApplication().getResources().getString(R.string.app_name)).r("")
                    .a((j.a) () -> {
                        openRoutePage();
                    }).g(AppConfigKeys.adServerKey).h(AppConfigKeys.adServerSecret).v(AppConfigKeys.weixinAppId)
                    .a((com.polestar.core.adcore.core.c) () -> buildRequestParams())
                    .a((com.polestar.core.adcore.core.b) null)
                    .ai(AppHelper.getApplication().getResources().getString(R.string.app_name)).j(false).G(AppConfigKeys.adMediaId)
                    .A(AppConfigKeys.adPlatformAppId).B(AppConfigKeys.adPlatformAppKey).H(AppConfigKeys.adPlatformToken)
                    .j(AppConfigKeys.adVendorAppId).k(AppConfigKeys.adVendorAppKey).l(AppConfigKeys.adVendorAppSecret)
                    .K(AppConfigKeys.adNetworkAppId).L(AppConfigKeys.adNetworkAppKey).M(AppConfigKeys.adNetworkAppSecret)
                    .P(AppConfigKeys.adMediationAppId).O(AppConfigKeys.adMediationAppKey)
                    .ah(AppConfigKeys.adExchangeAppId).ag(AppConfigKeys.adExchangeAppKey).C(AppConfigKeys.adBidderAppId).f(AppConfigKeys.adAccountId)
                    .S(MetaDataUtils.getMetaDataInApp(StringDecoder.decode(new byte[]{}, new byte[]{}))).T(AppConfigKeys.umengPushSecret)
                    .t(StringDecoder.decode(new byte[]{}, new byte[]{})).L(AppConfigKeys.adNetworkAppKey).M(AppConfigKeys.adNetworkAppSecret).c(MainActivity.class)
                    .d(ADSdkPageLaunchChecker.class)
                    .z(StringDecoder.decode(new byte[]{}, new byte[]{})).k(AppConfig.isDebug())
                    .b(true).a(AdStatistics.class).m(ChannelChecker.getSource()).f(ChannelChecker.isOrganic() ? 1 : 0).g(0).c(ChannelChecker.getSourceId())
                    .a(new NatureChannelChecker()).Z(ChannelUtils.getInstallChannel(AppHelper.getApplication())).a(ChannelUtils.getChannelInfo()).Y(ChannelUtils.getChannelExtra())
                    .a();
        }
        return adConfig;
    }

    private static void openRoutePage() {
        RouteLauncher.getInstance().launch(StringDecoder.decode(new byte[]{}, new byte[]{}), AppHelper.getApplication(), null);
    }

    /**
     * Runs on each call of the callback registered in buildAdConfig, so the params are rebuilt
     * every time. The third argument is the negation of f.a().c().
     */
    private static JSONObject buildRequestParams() {
        return NetRequestParams.buildFullParams(AppHelper.getApplication(), false,
                !com.polestar.core.deviceActivate.f.a().c());
    }

    private void checkMetaData() {
        ApplicationInfo appInfo = null;
        try {
            appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // If the package lookup failed and was caught above, appInfo is null and the push bind is
        // skipped.
        if (appInfo == null) return;

        // Push is bound only when the decoded meta-data key holds a non-empty value.
        if (!TextUtils.isEmpty(appInfo.metaData.getString(StringDecoder.decode(new byte[]{}, new byte[]{})))) {
            ServiceManager.getInstance().getPushService().bindPush(AppHelper.getApplication());
        }
    }

}
