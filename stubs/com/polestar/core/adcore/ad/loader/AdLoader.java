package com.polestar.core.adcore.ad.loader;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.ArrayMap;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.data.b;
import com.polestar.core.adcore.ad.loader.cache.AdStatisticsCache;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.polestar.core.adcore.ad.view.style.AdRender;
import com.polestar.core.adcore.ad.view.style.BannerContainerRender;
import com.polestar.core.adcore.ad.view.style.NativeAdRender;
import com.polestar.core.adcore.ad.view.style.g;
import com.polestar.core.adcore.core.AdCoreSdk;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;
import com.polestar.core.adcore.core.j;
import com.polestar.core.adcore.core.managers.BidRecordManager;
import com.polestar.core.adcore.global.AdSourceType;
import com.polestar.core.base.common.ad.SceneAdRequest;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

import unnamed.BaseAdView;

/**
 * Stand-in for the maker's ad SDK (com.polestar.core): base of the project's ad loaders (one ad
 * network, one ad type, one ad unit). The stand-in's AdWorker drives it:
 * {@link #standInLoad} runs {@link #loadAfterInit()}; each family then either starts its request itself
 * or calls the non-bidding entry (doLoad / startLoad / loadWithoutBidding / loadNormally), which calls
 * the family's request hook (loadAd, requestAd, startLoading, requestLoad, loadSplashAd, loadSplashAd2,
 * loadBannerAd; each loader overrides one). A bid result (onBiddingResult / handleBidSuccess /
 * setBiddingResult, and BaseBiddingAdLoader.onBidPriceReceived) is stored in the fields the loaders read,
 * then beforeLoad() and the same request hook run. A loader reports success on {@link #adListener}
 * and failure with loadNext() + loadFailStat(); the worker then tries the next source.
 */
public abstract class AdLoader {
    protected static final String AD_LOG_TAG = "AdLoader";

    protected Context context;
    protected Application application;
    protected IAdListener adListener;
    protected AdWorkerParams params;
    /** The network's ad unit id. */
    protected String positionId;
    /** The app's ad position this loader serves. */
    protected String sceneAdId;
    protected StatisticsAdBean mStatisticsAdBean = new StatisticsAdBean();
    /** The loaded native ad, when the loader's ad is drawn by the SDK (renderNativeView). */
    protected BaseAdView<?> nativeAdData;
    /** 5 for a bidding source. */
    protected int property;
    /** 0 keeps the network's sound setting, 1 mutes, other values unmute. */
    protected int mutedConfig;
    protected int adStyle;
    protected int positionType;
    /** How long a splash may wait for its ad, in ms. */
    protected long bestWaiting = 5000;
    protected boolean isTimeOut;
    protected boolean mIsClick;
    protected boolean mIsNotifyShowEvent;

    // A bid result, under the names the network families read.
    protected String bidToken;
    protected String biddingToken;
    protected String bidPayload;
    protected String biddingData;
    /** Bid price in cents. */
    protected Integer biddingEcpm;
    protected Integer winningPrice;
    protected String winNoticeUrls;
    protected String lossNoticeUrls;
    protected String winNoticeUrl;
    protected String winUrl;
    protected String lossUrl;
    /** The winner's price in cents, when this loader lost a bid. */
    protected double lossPrice;
    protected AdLoader winningLoader;
    protected AdLoader winnerLoader;
    protected String targetCSJPrimeId;
    protected int randomCsjSeqId;

    private final AdSource source;
    private final PositionConfigBean.PositionConfigItem positionConfigItem;
    private StandInHost host;
    private SceneAdRequest sceneAdRequest;
    private AdLoaderStratifyGroup stratifyGroup;
    private String sessionId;
    private double ecpm;
    private boolean shown;
    private boolean cached;
    private boolean nextRequested;
    private boolean bidReceived;

    public AdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem,
                    IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        this.context = context;
        Context app = context != null ? context.getApplicationContext() : null;
        this.application = app instanceof Application ? (Application) app : AdCoreSdk.getApplication();
        this.source = source;
        this.positionConfigItem = positionConfigItem;
        this.adListener = adListener;
        this.params = params;
        this.sceneAdId = sceneAdId;
        if (positionConfigItem != null) {
            this.positionId = positionConfigItem.getAdId();
            this.adStyle = positionConfigItem.getAdStyle();
            this.property = positionConfigItem.isBidding() ? 5 : 0;
        }
    }

    // ---------------------------------------------------------------- stand-in plumbing (AdWorker)

    /** What the worker driving a loader learns from it. */
    public interface StandInHost {
        /** The loader gave up (loadNext): try the next source. */
        void onLoaderNext(AdLoader loader);

        /** Why the loader failed (loadFailStat). */
        void onLoaderFailStat(AdLoader loader, String message);
    }

    /** Starts the loader for a worker. */
    public final void standInLoad(StandInHost host, SceneAdRequest request, AdLoaderStratifyGroup group,
                                  String sessionId) {
        this.host = host;
        this.sceneAdRequest = request;
        this.stratifyGroup = group;
        this.sessionId = sessionId;
        AdSourceType type = getAdSourceType();
        positionType = type != null ? type.type : 0;
        mStatisticsAdBean.setAdPosId(sceneAdId);
        mStatisticsAdBean.setPositionId(sceneAdId);
        mStatisticsAdBean.setPlacementId(positionId);
        mStatisticsAdBean.setSourceId(source != null ? source.getSourceType() : null);
        mStatisticsAdBean.setSessionId(sessionId);
        mStatisticsAdBean.setAdType(getAdType());
        mStatisticsAdBean.setAdPositionType(positionType);
        mStatisticsAdBean.setTargetAdWorkerHashCode(host != null ? host.hashCode() : 0);
        mStatisticsAdBean.setStartRequestTime(System.currentTimeMillis());
        try {
            loadAfterInit();
        } catch (RuntimeException | LinkageError e) {
            Log.w(AD_LOG_TAG, "load of " + this + " failed", e);
            loadFailStat(String.valueOf(e));
            loadNext();
        }
    }

    /** The loader's ad has loaded and the worker keeps it: statistics, bid win, advertiser info. */
    public final void standInLoaded() {
        long now = System.currentTimeMillis();
        mStatisticsAdBean.setFinishRequestTime(now);
        mStatisticsAdBean.setAdRequestTake(now - mStatisticsAdBean.getStartRequestTime());
        mStatisticsAdBean.setAdEcpm(ecpm);
        mStatisticsAdBean.setTrueEcpm(ecpm);
        AdStatisticsCache.getInstance().putAdStatistics(sessionId, mStatisticsAdBean);
        try {
            finishLoad();
            if (isBiddingMode()) {
                biddingECPMWin(null);
            }
            setAdvertisersEvent();
        } catch (RuntimeException e) {
            Log.w(AD_LOG_TAG, "after load of " + this, e);
        }
    }

    /** Shows the loaded ad. */
    public final void standInShow(Activity activity) {
        shown = true;
        doShow(activity);
    }

    /** The ad's view was hidden. */
    public final void standInStop() {
        onStop();
    }

    /** Releases the loader, unless it was handed to a cache (toCache), which then owns it. */
    public final void standInDestroy() {
        if (!cached) {
            destroy();
        }
    }

    // ---------------------------------------------------------------- load

    /** Called before the ad request of a bid is made (after the bid result is stored). */
    protected void beforeLoad() {
    }

    /** First step of a load; the families override it (bidding or not). */
    protected void loadAfterInit() {
        startLoad();
    }

    /** The non-bidding load: runs the loader's request hook. */
    protected void doLoad() {
        startLoad();
    }

    protected void loadWithoutBidding() {
        startLoad();
    }

    protected void loadNormally() {
        startLoad();
    }

    /** Runs the loader's request hook (only the one it overrides does something). */
    protected void startLoad() {
        loadAd();
        requestAd();
        startLoading();
        requestLoad();
        loadSplashAd();
        loadSplashAd2();
        loadBannerAd();
    }

    protected void loadAd() {
    }

    protected void requestAd() {
    }

    protected void startLoading() {
    }

    protected void requestLoad() {
    }

    protected void loadSplashAd() {
    }

    protected void loadSplashAd2() {
    }

    protected void loadBannerAd() {
    }

    /** The loader's load has ended. */
    protected void finishLoad() {
    }

    /** This source failed: the worker tries the next one (once per loader). */
    protected void loadNext() {
        if (nextRequested) {
            return;
        }
        nextRequested = true;
        if (bidReceived) {
            try {
                biddingS2sHadLoadGetNoAD();
            } catch (RuntimeException e) {
                Log.w(AD_LOG_TAG, "no-ad notice of " + this, e);
            }
        }
        if (host != null) {
            host.onLoaderNext(this);
        }
    }

    protected void loadFailStat(String message) {
        long now = System.currentTimeMillis();
        mStatisticsAdBean.setFinishRequestTime(now);
        mStatisticsAdBean.setAdRequestTake(now - mStatisticsAdBean.getStartRequestTime());
        Log.w(AD_LOG_TAG, "load failed " + this + ": " + message);
        if (host != null) {
            host.onLoaderFailStat(this, message);
        }
    }

    protected void loadFailStat(int code, String message) {
        loadFailStat(code + "-" + message);
    }

    protected void showFailStat(String message) {
        Log.w(AD_LOG_TAG, "show failed " + this + ": " + message);
    }

    // ---------------------------------------------------------------- bidding

    protected boolean isBiddingMode() {
        return property == 5;
    }

    protected boolean isBiddingEnabled() {
        return isBiddingMode();
    }

    /** CSJ: server-to-server bid result (ad markup, price, win/loss notice URLs as JSON arrays). */
    protected void onBiddingResult(String adm, Double price, String winUrlsJson, String lossUrlsJson) {
        winNoticeUrls = winUrlsJson;
        lossNoticeUrls = lossUrlsJson;
        bidResult(adm, price, null, null);
    }

    /** Kuaishou: bid result (bid response, price, win notice URL, loss notice URL). */
    protected void handleBidSuccess(String bidResponse, Double price, String winUrl, String lossUrl) {
        bidResult(bidResponse, price, winUrl, lossUrl);
    }

    /** Sigmob: bid result (bid id, price, win and loss notice URLs). */
    protected void setBiddingResult(String bidId, double price, String notifyUrl, String lossNotifyUrl) {
        bidResult(bidId, price, notifyUrl, lossNotifyUrl);
    }

    /** Stores a bid result under every name the families read, then loads the ad of the bid. */
    void bidResult(String token, Double price, String winNotice, String lossNotice) {
        bidReceived = true;
        bidToken = token;
        biddingToken = token;
        bidPayload = token;
        biddingData = token;
        Integer cents = price == null ? null : (int) Math.round(price * 100);
        biddingEcpm = cents;
        winningPrice = cents;
        winNoticeUrl = winNotice;
        winUrl = winNotice;
        lossUrl = lossNotice;
        if (price != null) {
            setCurADSourceEcpmPrice(price.doubleValue());
        }
        ArrayMap<String, String> record = new ArrayMap<>();
        record.put("price", String.valueOf(cents));
        record.put("source", source != null ? source.getSourceType() : "");
        BidRecordManager.getInstance().record(positionType, isBiddingMode(), record);
        beforeLoad();
        startLoad();
    }

    /** CSJ client bidding: the ad's media extra info carries its price in cents under "price". */
    protected void onBiddingNoticeResponse(Map<String, Object> mediaExtraInfo) {
        Object price = mediaExtraInfo != null ? mediaExtraInfo.get("price") : null;
        if (price instanceof Number) {
            setCurADSourceEcpmPrice(((Number) price).doubleValue() / 100.0);
        }
    }

    /** This loader won (other: the best loser, if any): sends the family's win notices. */
    protected void biddingECPMWin(AdLoader other) {
        sendWinNotice();
        notifyBidWin();
        reportEcpm();
    }

    /** This loader lost to {@code winner}: keeps the winner and sends the family's loss notices. */
    protected void biddingECPMLoss(AdLoader winner) {
        winningLoader = winner;
        winnerLoader = winner;
        if (winner != null) {
            lossPrice = winner.getEcpm() * 100.0;
        }
        sendLossNotice();
        notifyBidLoss();
    }

    protected void sendWinNotice() {
    }

    protected void sendLossNotice() {
    }

    protected void notifyBidWin() {
    }

    protected void notifyBidLoss() {
    }

    protected void reportEcpm() {
    }

    /** A server-to-server bid was won but the ad did not load. */
    protected void biddingS2sHadLoadGetNoAD() {
    }

    // ---------------------------------------------------------------- show and lifecycle

    /** Shows the loaded ad; by default draws the native ad into the banner container. */
    protected void doShow(Activity activity) {
        renderNativeView();
    }

    /** Draws {@link #nativeAdData} into the banner container of the params. */
    protected void renderNativeView() {
        ViewGroup container = params != null ? params.getBannerContainer() : null;
        if (nativeAdData == null || container == null) {
            showFailStat("no native ad or no banner container");
            return;
        }
        nativeRender(container).bindAd(nativeAdData);
    }

    /** Shows {@link #nativeAdData} in a dialog over the activity; closing it closes the ad. */
    protected void renderNativeInteraction(Activity activity) {
        if (nativeAdData == null || activity == null) {
            showFailStat("no native ad or no activity");
            return;
        }
        Dialog dialog = new Dialog(activity);
        FrameLayout frame = new FrameLayout(activity);
        dialog.setContentView(frame);
        dialog.setOnDismissListener(d -> {
            if (adListener != null) {
                adListener.onAdClosed();
            }
        });
        nativeRender(frame).bindAd(nativeAdData);
        dialog.show();
    }

    /** The render a native ad is drawn with. */
    NativeAdRender nativeRender(ViewGroup container) {
        return new BannerContainerRender(application, container);
    }

    protected g wrapperRender(g render) {
        return render;
    }

    protected AdRender wrapperRender(AdRender render) {
        return render;
    }

    public boolean isShow() {
        return shown;
    }

    public void destroy() {
        onDestroy();
    }

    protected void onDestroy() {
    }

    protected void onResume() {
    }

    protected void onStop() {
    }

    // ---------------------------------------------------------------- information

    protected boolean isVideo() {
        return false;
    }

    /** The kind of ad; by default a video counts as reward video, anything else as feed. */
    protected AdSourceType getAdSourceType() {
        return isVideo() ? AdSourceType.REWARD_VIDEO : AdSourceType.FEED;
    }

    /** The network ad object's advertiser information (the loaders read it reflectively). */
    protected Object getAdvertisersInformation() throws Throwable {
        return null;
    }

    /** Copies the advertiser information into the statistics. */
    protected void setAdvertisersEvent() {
    }

    public boolean isSupportCache() {
        return false;
    }

    public boolean isSupportCalculateECPM() {
        return false;
    }

    public AdSource getSource() {
        return source;
    }

    public String getPositionId() {
        return positionId;
    }

    public String getSceneAdId() {
        return sceneAdId;
    }

    public int getPositionType() {
        return positionType;
    }

    /** The network ad type of the configured item. */
    public int getAdType() {
        return positionConfigItem != null ? positionConfigItem.getAdType() : -1;
    }

    public SceneAdRequest getSceneAdRequest() {
        return sceneAdRequest;
    }

    public AdLoaderStratifyGroup getParentAdLoaderStratifyGroup() {
        return stratifyGroup;
    }

    public double getEcpm() {
        return ecpm;
    }

    protected double getEcpmByProperty() {
        return ecpm;
    }

    protected void setCurADSourceEcpmPrice(double price) {
        ecpm = price;
        mStatisticsAdBean.setAdEcpm(price);
    }

    protected void setCurADSourceEcpmPrice(Double price) {
        if (price != null) {
            setCurADSourceEcpmPrice(price.doubleValue());
        }
    }

    /** Summary of the ad: kind, eCPM, session id, network. */
    public b getAdInfo() {
        b info = new b();
        info.a(getAdSourceType());
        info.a(ecpm);
        info.b(sessionId);
        info.d(source != null ? source.getSourceType() : null);
        return info;
    }

    /** Marks the loaded ad as kept in a cache and returns it. */
    public AdLoader toCache() {
        cached = true;
        return this;
    }

    protected TTAdNative getAdNative() {
        return TTAdSdk.getAdManager().createAdNative(context);
    }

    /** The user id given to reward callbacks. */
    protected String makeRewardCallbackUserid() {
        return j.k();
    }

    /** Extra data given to reward callbacks: position, ad unit and session of this load. */
    protected String makeRewardCallbackExtraData() {
        JSONObject data = new JSONObject();
        try {
            data.put("sceneAdId", sceneAdId);
            data.put("positionId", positionId);
            data.put("sessionId", sessionId);
        } catch (JSONException e) {
            Log.w(AD_LOG_TAG, e);
        }
        return data.toString();
    }

    /** Same data; the stand-in has only one form of it. */
    protected String makeRewardCallbackExtraData(boolean shortForm) {
        return makeRewardCallbackExtraData();
    }

    /** A toast when the SDK runs in debug mode. */
    protected void debugToast(String message) {
        if (j.b() != null && j.b().N() && application != null) {
            new Handler(Looper.getMainLooper()).post(
                    () -> Toast.makeText(application, message, Toast.LENGTH_SHORT).show());
        }
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[" + source + " " + positionId + " for " + sceneAdId + "]";
    }
}
