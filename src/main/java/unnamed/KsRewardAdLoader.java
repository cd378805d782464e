/*
 * Loads KsAdSDK rewarded ads for a position, either directly through loadWithoutBidding or after a
 * bidding round when isBiddingMode is true. In bidding mode it builds a scene, gets a bid token
 * from the SDK load manager, and sends it through AdRequester. It then keeps the first bid's ecpm
 * and stores the serialized response in bidResponse, which buildRewardScene attaches to later
 * scenes. Every failure goes through runLoadFail, which moves on to the next source. reportEcpm
 * sends the win notice, and setAdvertisersEvent copies the ad's app details into the statistics
 * bean.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.response.model.AdInfo;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.loader.AdLoader;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdCacheManager;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;
import com.polestar.core.base.net.NetRequest;
import com.polestar.core.base.net.ResponseCallback;

import java.util.HashMap;
import java.util.Map;

public abstract class KsRewardAdLoader extends AdLoader {
    /**
     * Serialized bid response, set only after a bid succeeds; while it is empty, buildRewardScene
     * leaves the scene without a bid response.
     */
    protected String bidResponse;

    public KsRewardAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener iAdListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, iAdListener, adWorkerParams, sceneAdId);
    }

    @Override
    protected void loadAfterInit() {
        // Either branch of the bidding block returns, so loadWithoutBidding runs only outside
        // bidding mode.
        if (isBiddingMode()) {
            String fetchBidToken = fetchBidToken();
            // The token is null when the SDK load manager is missing, so that case fails here with
            // code 504.
            if (!TextUtils.isEmpty(fetchBidToken)) {
                AdRequester.getInstance().requestAd(fetchBidToken, this.positionId, new ResponseCallback() {
                    public void onBidResponse(AdResponse adResponse) {
                        AdResponse.KsOriginResponse ksOriginResponse = adResponse.ksOriginResponse;
                        // A null response, null bid list or empty bid list counts as a failed
                        // load; only the first bid is used after this check.
                        if (ksOriginResponse == null || ksOriginResponse.adBids == null || ksOriginResponse.adBids.isEmpty()) {
                            KsRewardAdLoader.this.runLoadFail(String.valueOf(504), StringDecoder.decode(new byte[]{}, new byte[]{}));
                            return;
                        }
                        AdResponse.KsOriginResponse.AdBid adBid = ksOriginResponse.adBids.get(0);
                        if (TextUtils.isEmpty(adBid.ecpm)) {
                            KsRewardAdLoader.this.runLoadFail(String.valueOf(504), StringDecoder.decode(new byte[]{}, new byte[]{}));
                            return;
                        }
                        try {
                            // bidEcpm keeps the raw ecpm string, and the same string is put into
                            // the win-notice url in place of the decoded marker text.
                            adBid.bidEcpm = adBid.ecpm;
                            if (adBid.winNoticeUrl != null) {
                                adBid.winNoticeUrl = adBid.winNoticeUrl.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), adBid.bidEcpm);
                            }
                            // Worked example: an ecpm of "12345" gives 123.45. A non-numeric ecpm
                            // throws NumberFormatException, which the catch below turns into a 504
                            // failure.
                            Double ecpm = Double.valueOf(Double.parseDouble(adBid.ecpm) / 100.0d);
                            KsRewardAdLoader.this.bidResponse = JSON.toJSONString(ksOriginResponse);
                            KsRewardAdLoader.this.handleBidSuccess(KsRewardAdLoader.this.bidResponse, ecpm, adBid.winNoticeUrl, null);
                        } catch (Exception e) {
                            KsRewardAdLoader.this.runLoadFail(String.valueOf(504), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onSuccess(Object obj) {
                        // The callback object is cast to AdResponse before its bids are checked.
                        onBidResponse((AdResponse) obj);
                    }

                    @Override
                    public void onFail(String str) {
                        // Network failures keep the callback's own message under code 504.
                        KsRewardAdLoader.this.runLoadFail(String.valueOf(504), str);
                    }
                });
                return;
            } else {
                runLoadFail(String.valueOf(504), StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
        }
        loadWithoutBidding();
    }

    /**
     * When the load manager is missing, the runnable is never run; the chain moves on and a
     * failure stat is recorded instead. Otherwise the runnable runs at once on the calling thread.
     */
    protected void runWhenSdkReady(Runnable runnable) {
        if (KsAdSDK.getLoadManager() == null) {
            loadNext();
            loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        runnable.run();
    }

    // Fills the ecpm into the win-notice url and sends it.
    @Override
    protected void reportEcpm() {
        String replace;
        // Without a win-notice url there is nothing to report.
        if (this.winNoticeUrl == null) {
            return;
        }
        // The ecpm is read from getEcpmByProperty when the report is sent, not from the bid stored
        // earlier.
        replace = this.winNoticeUrl.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(getEcpmByProperty()));
        AppLogger.logDebug(this.AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + replace);
        ((NetRequest) NetRequest.requestBuilder(AdCacheManager.getContext()).url(replace)
                .success((Response.Listener<String>) o -> logResponse(o))
                .fail((Response.ErrorListener) volleyError -> logError(volleyError)).build()).request();
    }

    /**
     * Only logs the outcome; the response body is ignored.
     */
    private void logResponse(String str) {
        AppLogger.logDebug(this.AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private void logError(VolleyError volleyError) {
        AppLogger.logDebug(this.AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Empty here, so the finishLoad call in handleLoadFail has no effect unless a subclass
     * overrides it.
     */
    @Override
    protected void finishLoad() {
        // Intentionally empty.
    }

    @Override
    public boolean isSupportCalculateECPM() {
        // ECPM calculation is only claimed while in bidding mode.
        return isBiddingMode();
    }

    private void runLoadFail(final String code, final String message) {
        // Passes the failure to MainThreadHelper so that handleLoadFail runs on the main thread.
        MainThreadHelper.runOnMainThreadNow(() -> handleLoadFail(code, message));
    }

    private void handleLoadFail(String code, String message) {
        // Once isTimeOut is set, a late failure is dropped: there is no loadNext and no failure
        // stat.
        if (this.isTimeOut) {
            return;
        }
        loadNext();
        loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
        finishLoad();
    }

    protected KsScene.Builder buildRewardScene() {
        // positionId must parse as a long; otherwise NumberFormatException propagates to the
        // caller, including to fetchBidToken.
        KsScene.Builder builder = new KsScene.Builder(Long.parseLong(this.positionId));
        Map<String, String> hashMap = new HashMap<>();
        // Reward callback extra data carries two entries: the user id and the extra data from the
        // make* helpers.
        hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), makeRewardCallbackUserid());
        hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), makeRewardCallbackExtraData());
        builder.rewardCallbackExtraData(hashMap);
        if (!TextUtils.isEmpty(this.bidResponse)) {
            builder.setBidResponse(this.bidResponse);
        }
        return builder;
    }

    private String fetchBidToken() {
        // A null load manager gives a null token, which loadAfterInit treats as a failure.
        if (KsAdSDK.getLoadManager() == null) {
            return null;
        }
        return KsAdSDK.getLoadManager().getBidRequestToken(buildRewardScene().build());
    }

    @Override
    protected void setAdvertisersEvent() {
        AdInfo adInfo;
        try {
            // If the cast or the lookup throws, the error is logged and the statistics bean is
            // left unchanged.
            adInfo = (AdInfo) getAdvertisersInformation();
        } catch (Throwable th) {
            th.printStackTrace();
            AppLogger.logError(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        if (adInfo != null && adInfo.adBaseInfo != null) {
            // With an app name, the app name, developer and package are recorded; without one,
            // productName is used as the name.
            if (!TextUtils.isEmpty(adInfo.adBaseInfo.appName)) {
                this.mStatisticsAdBean.setAdAppName(adInfo.adBaseInfo.appName);
                this.mStatisticsAdBean.setAdAppDeveloperName(adInfo.adBaseInfo.corporationName);
                this.mStatisticsAdBean.setAdAppPackageName(adInfo.adBaseInfo.appPackageName);
            } else {
                this.mStatisticsAdBean.setAdAppName(adInfo.adBaseInfo.productName);
            }
            // The description is recorded whenever adBaseInfo is present, whichever name branch
            // ran.
            this.mStatisticsAdBean.setAdDesc(adInfo.adBaseInfo.adDescription);
        }
    }
}
