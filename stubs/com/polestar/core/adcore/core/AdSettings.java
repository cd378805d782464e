package com.polestar.core.adcore.core;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.polestar.core.adcore.ad.data.PositionConfigBean;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Stand-in for the maker's ad SDK (com.polestar.core): the stand-in's settings, in place of the
 * SDK's server configuration. A properties file, read afresh on each use from the path in the system
 * property {@code adcore.settings}, else from the app's asset {@code adcore.properties}; without one,
 * no position has a source and device activation succeeds.
 * <pre>
 * # sources of a position, tried in order: network:adType[:adId[:bid]]
 * ad.position.&lt;position&gt;=gdt:6:1010,csj:1
 * # sources of every position not listed
 * ad.default=kuaishou:5
 * # ids the network sources carry
 * ad.appId.gdt=...
 * ad.appId.sigmob=...
 * ad.appKey.sigmob=...
 * # device activation: fail it / report a nature channel / report this channel
 * activate.fail=false
 * activate.nature=false
 * activate.channel=
 * </pre>
 * Networks and their ad types: gdt, baidu, kuaishou, sigmob use the numbers of the project's factories
 * (AdWorkerFactory, BaiduAdLoaderFactory, KsAdLoaderFactory, SigmobAdLoaderFactory); csj and meishu use
 * {@link #CSJ_LOADERS} and {@link #MEISHU_LOADERS} (type 1 = first entry). adId is the network's ad
 * unit id (the position itself when left out); "bid" marks a bidding source.
 */
public final class AdSettings {
    private static final String TAG = "AdSettings";
    public static final String FILE_PROPERTY = "adcore.settings";
    public static final String ASSET = "adcore.properties";

    /** CSJ loaders by ad type (the project has no factory for them). */
    public static final String[] CSJ_LOADERS = {
            "unnamed.TTFullScreenRewardVideoWorker",          // 1 reward video
            "unnamed.RewardVideoAdapter",        // 2 reward video
            "unnamed.TtFullScreenVideoWorker",   // 3 full-screen video
            "unnamed.TTExpressFullScreenVideoWorker",  // 4 full-screen video
            "unnamed.TTFullScreenInteractionWorker",  // 5 full-screen video shown as interstitial
            "unnamed.SplashAdWrapper",           // 6 splash
            "unnamed.TTInteractionAdWorker",     // 7 interstitial
            "unnamed.PangleNativeExpressWorker", // 8 express interstitial
            "unnamed.NativeInteractionAdWorker", // 9 feed shown as interstitial
            "unnamed.TtExpressAdWorker",         // 10 express feed
            "unnamed.TTExpressAdWorker",         // 11 express feed
            "unnamed.TtFeedAdWorker",            // 12 feed
            "unnamed.TTNativeAdWorker",          // 13 native
            "unnamed.ToutiaoNativeAdLoader",     // 14 native
            "unnamed.ToutiaoDrawFeedAdLoader",   // 15 draw feed
            "unnamed.BannerAdWorker",            // 16 banner
            "unnamed.BannerExpressAd",           // 17 express banner
            "unnamed.ConfiguredAdWorker",        // 18 express banner
    };

    /** Meishu loaders by ad type (the project has no factory for them). */
    public static final String[] MEISHU_LOADERS = {
            "unnamed.MeishuInterstitialLoader",  // 1 interstitial
    };

    private AdSettings() {
    }

    /** Reads the settings file; empty settings when there is none. */
    public static Properties load() {
        Properties properties = new Properties();
        String path = System.getProperty(FILE_PROPERTY);
        try {
            if (!TextUtils.isEmpty(path)) {
                try (InputStream in = new FileInputStream(path)) {
                    properties.load(in);
                }
            } else {
                Context context = SdkContextHolder.getContext();
                if (context != null) {
                    try (InputStream in = context.getAssets().open(ASSET)) {
                        properties.load(in);
                    }
                }
            }
        } catch (IOException e) {
            Log.d(TAG, "no settings: " + e);
        }
        return properties;
    }

    public static boolean flag(String key) {
        return Boolean.parseBoolean(load().getProperty(key, "false").trim());
    }

    public static String value(String key) {
        String value = load().getProperty(key);
        return value == null ? null : value.trim();
    }

    /** The sources configured for a position (the default ones when it has none of its own). */
    public static PositionConfigBean positionConfig(String position) {
        Properties properties = load();
        PositionConfigBean bean = new PositionConfigBean(position);
        String spec = properties.getProperty("ad.position." + (position == null ? "" : position));
        if (spec == null) {
            spec = properties.getProperty("ad.default", "");
        }
        for (String entry : spec.split(",")) {
            String[] parts = entry.trim().split(":");
            if (parts.length < 2 || parts[0].isEmpty()) {
                continue;
            }
            try {
                int adType = Integer.parseInt(parts[1].trim());
                String adId = parts.length > 2 && !parts[2].trim().isEmpty() ? parts[2].trim() : position;
                boolean bid = parts.length > 3 && "bid".equals(parts[3].trim());
                bean.getAdConfig().add(new PositionConfigBean.PositionConfigItem(parts[0].trim(), adType, adId, bid));
            } catch (NumberFormatException e) {
                Log.w(TAG, "bad source " + entry + " for position " + position);
            }
        }
        return bean;
    }
}
