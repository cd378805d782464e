package com.polestar.core.adcore.core;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.polestar.core.adcore.ad.controller.StatisticsController;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.data.b;
import com.polestar.core.adcore.ad.loader.AdLoader;
import com.polestar.core.adcore.ad.loader.AdLoaderStratifyGroup;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.bean.ErrorInfo;
import com.polestar.core.base.common.ad.SceneAdRequest;
import com.polestar.core.gdtcore.GDTSource;
import com.polestar.core.sigmobcore.SigmobSource;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * Stand-in for the maker's ad SDK (com.polestar.core): loads and shows the ad of one position.
 * load() / z() reads the position's sources from the stand-in's settings ({@link AdSettings}) and
 * tries them in order: each source creates its loader through the project's factory for its network
 * and runs it; the first loader whose ad loads is kept, a loader that gives up (loadNext) passes on to
 * the next source, and when none is left the listener gets onAdFailed with the last failure.
 * a(activity) shows the kept ad; the loader's callbacks reach the listener on the main thread.
 * Plain and one-letter names of the same operations: load/z, setAdListener/b, getAdLoader/L.
 */
public class AdWorker {
    private static final String TAG = "AdWorker";

    private final Context context;
    private final SceneAdRequest request;
    private final AdWorkerParams params;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Host host = new Host();
    private volatile IAdListener listener;

    private final List<AdLoader> loaders = new ArrayList<>();
    private List<PositionConfigBean.PositionConfigItem> items = Collections.emptyList();
    private int nextItem;
    private volatile AdLoader current;
    private volatile AdLoader loaded;
    private String lastError;
    private String sessionId;
    private AdLoaderStratifyGroup group;

    public AdWorker(Context context, SceneAdRequest request) {
        this(context, request, null, null);
    }

    public AdWorker(Context context, SceneAdRequest request, AdWorkerParams params) {
        this(context, request, params, null);
    }

    public AdWorker(Context context, SceneAdRequest request, AdWorkerParams params, IAdListener listener) {
        this.context = context;
        this.request = request;
        this.params = params != null ? params : new AdWorkerParams();
        this.listener = listener;
        SdkContextHolder.remember(context);
    }

    // ---------------------------------------------------------------- load

    public void z() {
        load();
    }

    /** Loads the position's ad (a new load replaces the previous one). */
    public void load() {
        runOnMain(this::startLoad);
    }

    private void startLoad() {
        releaseLoaders();
        sessionId = UUID.randomUUID().toString();
        group = new AdLoaderStratifyGroup();
        items = AdSettings.positionConfig(position()).getAdConfig();
        nextItem = 0;
        lastError = null;
        tryNext();
    }

    private void tryNext() {
        while (nextItem < items.size()) {
            PositionConfigBean.PositionConfigItem item = items.get(nextItem++);
            AdSource source = sourceOf(item);
            if (source == null) {
                lastError = "unknown network " + item.getNetwork();
                continue;
            }
            LoaderListener loaderListener = new LoaderListener();
            AdLoader loader;
            try {
                loader = source.createLoader(context, item, loaderListener, params, position());
            } catch (Exception | LinkageError e) {
                Log.w(TAG, "no loader for " + item.getNetwork() + " type " + item.getAdType(), e);
                lastError = String.valueOf(e);
                continue;
            }
            if (loader == null) {
                lastError = "no loader for " + item.getNetwork() + " type " + item.getAdType();
                continue;
            }
            loaderListener.loader = loader;
            loaders.add(loader);
            current = loader;
            loader.standInLoad(host, request, group, sessionId);
            return;
        }
        current = null;
        String message = lastError != null ? lastError : "no ad source for position " + position();
        IAdListener l = listener;
        if (l != null) {
            l.onAdFailed(message);
        }
    }

    /** Passes on to the next source, once the loader's own calls have returned. */
    private void nextLater(AdLoader from) {
        String session = sessionId;
        handler.post(() -> {
            if (from == current && loaded == null && session != null && session.equals(sessionId)) {
                tryNext();
            }
        });
    }

    private void onLoaded(AdLoader loader) {
        if (loader != current || loaded != null) {
            return;
        }
        loaded = loader;
        loader.standInLoaded();
        IAdListener l = listener;
        if (l != null) {
            l.onAdLoaded();
        }
    }

    // ---------------------------------------------------------------- show and lifecycle

    /** Shows the loaded ad. */
    public void a(Activity activity) {
        runOnMain(() -> {
            if (loaded == null) {
                showFailed(new ErrorInfo(-1, "no ad loaded for position " + position()));
                return;
            }
            try {
                loaded.standInShow(activity);
            } catch (RuntimeException e) {
                Log.w(TAG, "show of " + loaded + " failed", e);
                showFailed(new ErrorInfo(-1, String.valueOf(e)));
            }
        });
    }

    /** The ad's view was hidden. */
    public void T() {
        runOnMain(() -> {
            if (loaded != null) {
                loaded.standInStop();
            }
        });
    }

    /** Releases the loaders. */
    public void O() {
        runOnMain(this::releaseLoaders);
    }

    private void releaseLoaders() {
        for (AdLoader loader : loaders) {
            try {
                loader.standInDestroy();
            } catch (RuntimeException e) {
                Log.w(TAG, "destroy of " + loader + " failed", e);
            }
        }
        loaders.clear();
        current = null;
        loaded = null;
        sessionId = null;
    }

    public void b(IAdListener adListener) {
        setAdListener(adListener);
    }

    public void setAdListener(IAdListener adListener) {
        this.listener = adListener;
    }

    /** The loaded loader, else the one loading. */
    public AdLoader L() {
        return getAdLoader();
    }

    public AdLoader getAdLoader() {
        AdLoader l = loaded;
        return l != null ? l : current;
    }

    public AdWorkerParams N() {
        return params;
    }

    /** Summary of the loaded ad (null before one has loaded). */
    public b S() {
        AdLoader l = loaded;
        return l != null ? l.getAdInfo() : null;
    }

    /** The page asked for the position's ad. */
    public void trackMGet() {
        track("ad_m_get");
    }

    /** The page prepared to show the position's ad. */
    public void trackMPrepare() {
        track("ad_m_prepare");
    }

    private void track(String event) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("position", position());
            properties.put("loaded", loaded != null);
        } catch (JSONException e) {
            Log.w(TAG, e);
        }
        StatisticsController.getInstance(context).track(event, properties);
    }

    // ---------------------------------------------------------------- helpers

    /** The source of a configured item (network names of {@link AdSettings}), or null for an unknown network. */
    private static AdSource sourceOf(PositionConfigBean.PositionConfigItem item) {
        String network = item.getNetwork();
        switch (network) {
            case "gdt":
                return new GDTSource(AdSettings.value("ad.appId.gdt"));
            case "sigmob":
                return new SigmobSource(AdSettings.value("ad.appId.sigmob"), AdSettings.value("ad.appKey.sigmob"));
            case "baidu":
                return new AdSource(network, "unnamed.BaiduAdLoaderFactory", "createLoader");
            case "kuaishou":
                return new AdSource(network, "unnamed.KsAdLoaderFactory", "createLoader");
            case "csj":
                return new AdSource(network, AdSettings.CSJ_LOADERS);
            case "meishu":
                return new AdSource(network, AdSettings.MEISHU_LOADERS);
            default:
                return null;
        }
    }

    private String position() {
        return request != null ? request.getAdPosition() : null;
    }

    private void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }

    private void showFailed(ErrorInfo error) {
        IAdListener l = listener;
        if (l instanceof IAdListener2) {
            ((IAdListener2) l).onAdShowFailed(error);
        } else if (l != null) {
            l.onAdShowFailed();
        }
    }

    /** What the loaders tell the worker. */
    private final class Host implements AdLoader.StandInHost {
        @Override
        public void onLoaderNext(AdLoader loader) {
            nextLater(loader);
        }

        @Override
        public void onLoaderFailStat(AdLoader loader, String message) {
            runOnMain(() -> {
                if (loaders.contains(loader)) {
                    lastError = message;
                }
            });
        }
    }

    /** The listener a loader reports to: load events drive the worker, the rest reach the app's listener. */
    private final class LoaderListener implements IAdListener2 {
        AdLoader loader;

        private void forward(ListenerCall call) {
            runOnMain(() -> {
                IAdListener l = listener;
                if (l != null && loaders.contains(loader)) {
                    call.on(l);
                }
            });
        }

        @Override
        public void onAdLoaded() {
            runOnMain(() -> onLoaded(loader));
        }

        @Override
        public void onAdFailed(String msg) {
            runOnMain(() -> {
                if (loaders.contains(loader)) {
                    lastError = msg;
                    nextLater(loader);
                }
            });
        }

        @Override
        public void onAdClicked() {
            forward(IAdListener::onAdClicked);
        }

        @Override
        public void onAdShowed() {
            forward(IAdListener::onAdShowed);
        }

        @Override
        public void onAdShowFailed() {
            forward(IAdListener::onAdShowFailed);
        }

        @Override
        public void onAdClosed() {
            forward(IAdListener::onAdClosed);
        }

        @Override
        public void onVideoFinish() {
            forward(IAdListener::onVideoFinish);
        }

        @Override
        public void onRewardFinish() {
            forward(IAdListener::onRewardFinish);
        }

        @Override
        public void onSkippedVideo() {
            forward(IAdListener::onSkippedVideo);
        }

        @Override
        public void onStimulateSuccess() {
            forward(IAdListener::onStimulateSuccess);
        }

        @Override
        public void onAdShowFailed(ErrorInfo errorInfo) {
            forward(l -> {
                if (l instanceof IAdListener2) {
                    ((IAdListener2) l).onAdShowFailed(errorInfo);
                } else {
                    l.onAdShowFailed();
                }
            });
        }

        @Override
        public void onStimulateFail(ErrorInfo errorInfo) {
            forward(l -> {
                if (l instanceof IAdListener2) {
                    ((IAdListener2) l).onStimulateFail(errorInfo);
                }
            });
        }

        @Override
        public void onAdExtraReward(com.polestar.core.adcore.core.bean.a extraRewardInfo) {
            forward(l -> {
                if (l instanceof IAdListener2) {
                    ((IAdListener2) l).onAdExtraReward(extraRewardInfo);
                }
            });
        }
    }

    private interface ListenerCall {
        void on(IAdListener listener);
    }
}
