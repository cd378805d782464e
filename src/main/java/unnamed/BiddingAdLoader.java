/*
 * Loads ads through the TT SDK on top of the AdLoader base, either directly or after a
 * server-to-server bid. In bidding mode loadAfterInit first requests a bid with the subclass's S2S
 * token. A bid with non-empty adm and a parseable price goes to onBiddingResult. A missing token,
 * a failed request or an unusable bid goes through notifyLoadFailAsync to handleLoadFailure on the
 * main thread. The bid markup kept in bidAdm gets the price substituted in beforeLoad and is
 * attached to the AdSlot in buildAdSlot, while win, loss and no-ad notices are sent to each URL of
 * JSON arrays held by the base class.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.loader.AdLoader;
import com.polestar.core.adcore.ad.loader.config.AdLoaderConfig;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;
import com.polestar.core.adcore.core.SdkContextHolder;
import com.polestar.core.adcore.global.AdSourceType;
import com.polestar.core.base.net.NetCallback;
import com.polestar.core.base.net.NetRequest;
import com.polestar.core.csjcore.bidding.entry.S2SResultResponse;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Subclasses must supply getS2sToken and may override getAdInstance, applyBidParams and
 * buildAdSlot; the inherited fields used here (positionId, params, winNoticeUrls, lossNoticeUrls,
 * winningLoader, winningPrice, isTimeOut) are read but never declared in this class.
 */
public abstract class BiddingAdLoader extends AdLoader {
    /**
     * Bid markup from the S2S response, written in onSuccessUI even when the response carries
     * none; beforeLoad calls replace on it unless price replacement is disabled, so it must be
     * non-null by then, and buildAdSlot attaches it only when non-empty.
     */
    protected String bidAdm;
    /**
     * When true, buildAdSlot asks for render control; nothing in this class sets it, so it stays
     * false unless a subclass assigns it.
     */
    protected boolean renderControlEnabled;

    protected BiddingAdLoader(Context context,
                              AdSource adSource,
                              PositionConfigBean.PositionConfigItem positionConfigItem,
                              IAdListener adListener,
                              AdWorkerParams adWorkerParams,
                              String sceneAdId) {
        // All arguments go to AdLoader unchanged; this class adds no state of its own at
        // construction, so bidAdm starts null and renderControlEnabled starts false.
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }

    /**
     * 准备开始请求
     */
    @Override
    protected void beforeLoad() {
        long visitorTimeMillis = System.currentTimeMillis();
        // The cast makes both divisions floating point, so no fraction is lost: a biddingEcpm of
        // 250000 gives 250000 / 1000 = 250.0, then / 100 = 2.5.
        double ecpmDouble = (double) biddingEcpm / 1000.0 / 100.0;
        // Unless the config disables it, every occurrence of the price macro in bidAdm is replaced
        // by that value as text, so 2.5 becomes "2.5" and 3 becomes "3.0".
        if (!AdLoaderConfig.getInstance().isAdmPriceReplaceDisabled()) {
            bidAdm = bidAdm.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(ecpmDouble));
            AppLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSceneAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmDouble + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            AppLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSceneAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The base preparation runs only after bidAdm has been rewritten, so anything it reads
        // from bidAdm already holds the substituted price.
        super.beforeLoad();
        long visitorTimeMillis2 = System.currentTimeMillis() - visitorTimeMillis;
        if (visitorTimeMillis2 > 1683270883817L) {
            System.out.println(visitorTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 创建csj请求参数
     *
     * @return 请求参数
     */
    protected AdSlot buildAdSlot() {
        long visitorTimeMillis = System.currentTimeMillis();
        // Screen size is the default accepted image size; for splash ads it may be overridden
        // below with the container size.
        final int width = ScreenUtils.getAppScreenWidth();
        final int height = ScreenUtils.getAppScreenHeight();
        // Exactly one ad is requested, with deep links allowed and vertical playback; the user id
        // and extra data come from the base-class reward callback helpers.
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setImageAcceptedSize(width, height)
                .setUserID(makeRewardCallbackUserid())//用户id,必传参数
                .setMediaExtra(makeRewardCallbackExtraData())//用户参数，可选
                .setOrientation(TTAdConstant.VERTICAL);//必填参数，期望视频的播放方向：TTAdConstant.HORIZONTAL 或 TTAdConstant.VERTICAL
        // Bid parameters are applied before the optional render control and bid markup, and before
        // build, so an overriding applyBidParams can still change the builder.
        applyBidParams(builder);
        if (renderControlEnabled) {
            builder.supportRenderControl();
        }
        // A null or empty bidAdm leaves a plain slot request without bid markup, which is the case
        // in non-bidding mode or when no bid was stored.
        if (!TextUtils.isEmpty(bidAdm)) {
            builder.withBid(bidAdm);
        }
        // Only splash requests use the container size, and only when params exist; a null
        // container keeps the screen size set above.
        if (getAdSourceType() == AdSourceType.SPLASH && params != null) {
            ViewGroup bannerContainer = params.getBannerContainer();
            if (bannerContainer != null) {
                int bannerWidth = bannerContainer.getWidth();
                int bannerHeight = bannerContainer.getHeight();
                // A container not yet laid out reports 0, so both sides must be positive:
                // 1080x1920 is used as is, while 1080x0 falls back to the screen size.
                if (bannerWidth > 0 && bannerHeight > 0) {
                    builder.setImageAcceptedSize(bannerWidth, bannerHeight);
                } else {
                    builder.setImageAcceptedSize(ScreenUtils.getAppScreenWidth(), ScreenUtils.getAppScreenHeight());
                }
            }
        }
        // Building happens last so every setting above, including the splash size override, is
        // part of the slot.
        AdSlot adSlot = builder.build();
        long visitorTimeMillis2 = System.currentTimeMillis() - visitorTimeMillis;
        if (visitorTimeMillis2 > 1683270883817L) {
            System.out.println(visitorTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSlot;
    }

    /**
     * When prime rit is enabled in the config, the inherited targetCSJPrimeId and randomCsjSeqId
     * are set on the builder; otherwise the builder is left untouched and only a log line is
     * written.
     */
    protected void applyBidParams(AdSlot.Builder builder) {
        long visitorTimeMillis = System.currentTimeMillis();
        if (AdLoaderConfig.getInstance().isPrimeRitEnabled()) {
            AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + targetCSJPrimeId + StringDecoder.decode(new byte[]{}, new byte[]{}) + randomCsjSeqId);
            builder.setPrimeRit(targetCSJPrimeId).setAdloadSeq(randomCsjSeqId);
        } else {
            AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long visitorTimeMillis2 = System.currentTimeMillis() - visitorTimeMillis;
        if (visitorTimeMillis2 > 1683270883817L) {
            System.out.println(visitorTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Asks TTAdSdk's ad manager for a TTAdNative bound to this loader's context each time it is
     * called; nothing here caches the result.
     */
    protected TTAdNative createAdNative() {
        long visitorTimeMillis = System.currentTimeMillis();
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(context);
        long visitorTimeMillis2 = System.currentTimeMillis() - visitorTimeMillis;
        if (visitorTimeMillis2 > 1683270883817L) {
            System.out.println(visitorTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adNative;
    }

    /**
     * Always true, telling the base class that eCPM can be calculated for this loader.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long visitorTimeMillis = System.currentTimeMillis();
        long visitorTimeMillis2 = System.currentTimeMillis() - visitorTimeMillis;
        if (visitorTimeMillis2 > 1683270883817L) {
            System.out.println(visitorTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }


    /**
     * 发送竞价胜利回调
     */
    @Override
    protected void sendWinNotice() {
        long visitorTimeMillis = System.currentTimeMillis();
        // Win notices go out only in bidding mode and only when the base class holds a URL list;
        // winNoticeUrls is a JSON array string, as built in onSuccessUI.
        if (winNoticeUrls != null && isBiddingMode()) {
            List urlList = JSON.parseArray(winNoticeUrls, String.class);
            // A null parse result skips sending entirely; an empty array sends nothing.
            if (urlList != null) {
                Iterator it = urlList.iterator();
                while (it.hasNext()) {
                    // The list is raw, so each element is cast to String; each URL gets its own
                    // independent request, sent as is with no macro replacement.
                    String winNoticeUrl = (String) it.next();
                    ((NetRequest) NetRequest.requestBuilder(SdkContextHolder.getContext())
                            .url(winNoticeUrl)
                            .success((Response.Listener<String>) response -> onWinNoticeResponse(response))
                            .fail((Response.ErrorListener) error -> onWinNoticeError(error))
                            .build()).request();
                }
            }
        }
        long visitorTimeMillis2 = System.currentTimeMillis() - visitorTimeMillis;
        if (visitorTimeMillis2 > 1683270883817L) {
            System.out.println(visitorTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Only logs a fixed message; the response body is ignored and nothing is retried.
     */
    private void onWinNoticeResponse(String string) {
        long visitorTimeMillis = System.currentTimeMillis();
        AppLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long visitorTimeMillis2 = System.currentTimeMillis() - visitorTimeMillis;
        if (visitorTimeMillis2 > 1683270883817L) {
            System.out.println(visitorTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Only logs a fixed message; the error is ignored and the notice is not resent.
     */
    private void onWinNoticeError(VolleyError volleyError) {
        long visitorTimeMillis = System.currentTimeMillis();
        AppLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long visitorTimeMillis2 = System.currentTimeMillis() - visitorTimeMillis;
        if (visitorTimeMillis2 > 1683270883817L) {
            System.out.println(visitorTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 发送竞价失败回调
     */
    @Override
    protected void sendLossNotice() {
        long visitorTimeMillis = System.currentTimeMillis();
        // Loss notices need both a URL list and bidding mode, the same guard as sendWinNotice.
        if (lossNoticeUrls != null && isBiddingMode()) {
            String loseReason;
            // The loss reason is picked by matching the winning loader's source type against six
            // fixed strings; no winner or an unmatched type gives an empty reason, so the reason
            // macro is simply removed from the URL.
            if (winningLoader != null) {
                String sourceType = winningLoader.getSource().getSourceType();
                if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    loseReason = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    loseReason = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    loseReason = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    loseReason = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    loseReason = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    loseReason = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else {
                    loseReason = "";
                }
            } else {
                loseReason = "";
            }
            // lossNoticeUrls is parsed the same way as the win list; a null result skips all
            // requests.
            List urlList = JSON.parseArray(lossNoticeUrls, String.class);
            if (urlList != null) {
                Iterator it = urlList.iterator();
                while (it.hasNext()) {
                    String lossUrl = (String) it.next();
                    // Three replacements run in order on each URL: one macro gets a fixed value,
                    // then the price macro gets winningPrice as text, then the reason macro gets
                    // loseReason; each URL is rewritten on its own copy.
                    String macroReplaced = lossUrl.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    String priceReplaced = macroReplaced.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(winningPrice));
                    String finalUrl = priceReplaced.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), loseReason);
                    String tag = AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{});
                    String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + String.valueOf(winningPrice) + StringDecoder.decode(new byte[]{}, new byte[]{}) + loseReason;
                    // The log line records the price and reason used for this URL before the
                    // request is sent.
                    AppLogger.logDebug(tag, message);
                    ((NetRequest) NetRequest.requestBuilder(SdkContextHolder.getContext())
                            .url(finalUrl)
                            .success((Response.Listener<String>) response -> onLossNoticeResponse(response))
                            .fail((Response.ErrorListener) error -> onLossNoticeError(error))
                            .build()).request();
                }
            }
        }
        long visitorTimeMillis2 = System.currentTimeMillis() - visitorTimeMillis;
        if (visitorTimeMillis2 > 1683270883817L) {
            System.out.println(visitorTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Only logs under the loss tag; the body is ignored.
     */
    private void onLossNoticeResponse(String string) {
        long visitorTimeMillis = System.currentTimeMillis();
        AppLogger.logDebug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long visitorTimeMillis2 = System.currentTimeMillis() - visitorTimeMillis;
        if (visitorTimeMillis2 > 1683270883817L) {
            System.out.println(visitorTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Only logs under the loss tag; a failed loss notice is not retried.
     */
    private void onLossNoticeError(VolleyError volleyError) {
        long visitorTimeMillis = System.currentTimeMillis();
        AppLogger.logDebug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long visitorTimeMillis2 = System.currentTimeMillis() - visitorTimeMillis;
        if (visitorTimeMillis2 > 1683270883817L) {
            System.out.println(visitorTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void biddingS2sHadLoadGetNoAD() {
        long visitorTimeMillis = System.currentTimeMillis();
        // The base handling runs first, then a notice is sent to every loss URL; unlike
        // sendLossNotice, there is no bidding-mode or null-list guard before parsing.
        super.biddingS2sHadLoadGetNoAD();
        List urlList = JSON.parseArray(lossNoticeUrls, String.class);
        if (urlList != null) {
            Iterator it = urlList.iterator();
            while (it.hasNext()) {
                String lossUrl = (String) it.next();
                // Only one macro is replaced here, so price and reason macros stay in the URL as
                // received.
                String noAdUrl = lossUrl.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                AppLogger.logDebug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + noAdUrl);
                ((NetRequest) NetRequest.requestBuilder(SdkContextHolder.getContext())
                        .url(noAdUrl)
                        .success((Response.Listener<String>) response -> onNoAdNoticeResponse(response))
                        .fail((Response.ErrorListener) error -> onNoAdNoticeError(error))
                        .build()).request();
            }
        }
        long visitorTimeMillis2 = System.currentTimeMillis() - visitorTimeMillis;
        if (visitorTimeMillis2 > 1683270883817L) {
            System.out.println(visitorTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Only logs under the no-ad tag.
     */
    private void onNoAdNoticeResponse(String string) {
        long visitorTimeMillis = System.currentTimeMillis();
        AppLogger.logDebug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long visitorTimeMillis2 = System.currentTimeMillis() - visitorTimeMillis;
        if (visitorTimeMillis2 > 1683270883817L) {
            System.out.println(visitorTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Only logs under the no-ad tag; the notice is not resent.
     */
    private void onNoAdNoticeError(VolleyError volleyError) {
        long visitorTimeMillis = System.currentTimeMillis();
        AppLogger.logDebug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long visitorTimeMillis2 = System.currentTimeMillis() - visitorTimeMillis;
        if (visitorTimeMillis2 > 1683270883817L) {
            System.out.println(visitorTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 初始化之后被回调
     */
    @Override
    protected void loadAfterInit() {
        long visitorTimeMillis = System.currentTimeMillis();
        // Outside bidding mode the load goes straight to doLoad; in bidding mode doLoad is not
        // called from here at all.
        if (isBiddingMode()) {
            // A null or empty token fails the load with code "504" at once, without any network
            // request.
            if (TextUtils.isEmpty(getS2sToken())) {
                notifyLoadFailAsync(String.valueOf(504),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                long visitorTimeMillis2 = System.currentTimeMillis() - visitorTimeMillis;
                if (visitorTimeMillis2 > 1683270883817L) {
                    System.out.println(visitorTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            // The bid request is asynchronous, so this method returns before a result exists; both
            // callbacks report back through the main thread.
            S2sRequestClient.getInstance().requestS2S(getS2sToken(), sceneAdId, positionId, new NetCallback<S2SResultResponse>() {

                @Override
                public void onSuccess(S2SResultResponse response) {
                    long visitorTimeMillis = System.currentTimeMillis();
                    // The result is handled on the main thread so it runs in the same thread as
                    // handleLoadFailure.
                    MainThreadHelper.runOnMainThreadNow(() -> {
                        onSuccessUI(response);
                    });
                    long visitorTimeMillis2 = System.currentTimeMillis() - visitorTimeMillis;
                    if (visitorTimeMillis2 > 1683270883816L) {
                        System.out.println(visitorTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                private void onSuccessUI(S2SResultResponse response) {
                    long visitorTimeMillis = System.currentTimeMillis();
                    // A response arriving after the load has timed out is dropped: bidAdm is left
                    // unchanged and no result or failure is reported.
                    if (isTimeOut) {
                        long visitorTimeMillis2 = System.currentTimeMillis() - visitorTimeMillis;
                        if (visitorTimeMillis2 > 1683270883816L) {
                            System.out.println(visitorTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return;
                    }
                    // bidAdm is overwritten before the empty check, so a response without adm
                    // clears any earlier markup.
                    bidAdm = response.adm;
                    if (!TextUtils.isEmpty(bidAdm)) {
                        try {
                            // A price of "12.5" parses to 12.5; a non-numeric price throws
                            // NumberFormatException and a null price throws NullPointerException,
                            // and both fall through to the failure report below.
                            Double price = Double.parseDouble(response.price);
                            List<String> winNoticeUrlList = response.winNoticeUrl;
                            List<String> loseNoticeUrlList = response.lossNoticeUrl;

                            // The URL lists are serialized back to JSON array strings, the form
                            // the notice senders parse with JSON.parseArray; an exception thrown
                            // by onBiddingResult is also caught and treated as a failed bid.
                            onBiddingResult(bidAdm, price, JSON.toJSONString(winNoticeUrlList), JSON.toJSONString(loseNoticeUrlList));
                            long visitorTimeMillis2 = System.currentTimeMillis() - visitorTimeMillis;
                            if (visitorTimeMillis2 > 1683270883816L) {
                                System.out.println(visitorTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return;
                        } catch (Exception e) {
                            // an unusable bid result is reported as a load failure below
                        }
                    }
                    // The failure uses the response's own status code; an empty desc is replaced
                    // by a fixed message so the reported text is never empty.
                    String code = response.statusCode;
                    String msg = response.desc;
                    notifyLoadFailAsync(code, TextUtils.isEmpty(msg) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : msg);
                    long visitorTimeMillis2 = System.currentTimeMillis() - visitorTimeMillis;
                    if (visitorTimeMillis2 > 1683270883816L) {
                        System.out.println(visitorTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onFail(String string) {
                    long visitorTimeMillis = System.currentTimeMillis();
                    // Network failures always report code "504" with the message given by the
                    // callback.
                    notifyLoadFailAsync(String.valueOf(504), string);
                    long visitorTimeMillis2 = System.currentTimeMillis() - visitorTimeMillis;
                    if (visitorTimeMillis2 > 1683270883816L) {
                        System.out.println(visitorTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        } else {
            // Non-bidding loads skip the bid step entirely and start loading immediately.
            doLoad();
        }
        long visitorTimeMillis2 = System.currentTimeMillis() - visitorTimeMillis;
        if (visitorTimeMillis2 > 1683270883817L) {
            System.out.println(visitorTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void notifyLoadFailAsync(final String errorCode, final String errorMsg) {
        long visitorTimeMillis = System.currentTimeMillis();
        // The failure is handed to MainThreadHelper so handleLoadFailure runs on the main thread,
        // like the success path.
        MainThreadHelper.runOnMainThreadNow(() -> {
            handleLoadFailure(errorCode, errorMsg);
        });
        long visitorTimeMillis2 = System.currentTimeMillis() - visitorTimeMillis;
        if (visitorTimeMillis2 > 1683270883817L) {
            System.out.println(visitorTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void handleLoadFailure(String errCode, String errMsg) {
        long visitorTimeMillis = System.currentTimeMillis();
        // After a timeout a late failure is ignored, so the next loader is not started a second
        // time and no extra stat or loss notice is sent.
        if (isTimeOut) {
            long visitorTimeMillis2 = System.currentTimeMillis() - visitorTimeMillis;
            if (visitorTimeMillis2 > 1683270883817L) {
                System.out.println(visitorTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The next loader is started first, then the failure is recorded and loss notices are
        // sent; sendLossNotice itself sends nothing outside bidding mode or without a URL list.
        loadNext();
        // The stat text is the error code, a fixed separator and the message joined, e.g. "504",
        // separator, then the callback text.
        loadFailStat(errCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + errMsg);
        sendLossNotice();
        long visitorTimeMillis2 = System.currentTimeMillis() - visitorTimeMillis;
        if (visitorTimeMillis2 > 1683270883817L) {
            System.out.println(visitorTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    //设置csj请求id
    protected void fillStatisticsRequestIds(Map<String, Object> mExtMap) {
        // Reads one fixed key from the extra map; only a String value is copied, into both the CSJ
        // request id and the placement request id, while a null map, a missing key or a non-string
        // value leaves the bean unchanged.
        long visitorTimeMillis = System.currentTimeMillis();
        if (mExtMap != null) {
            Object csjRequestId = mExtMap.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (csjRequestId instanceof String) {
                mStatisticsAdBean.setCsjRequestId((String) csjRequestId);
                mStatisticsAdBean.setPlacementRequestId((String) csjRequestId);
            }
        }
        long visitorTimeMillis2 = System.currentTimeMillis() - visitorTimeMillis;
        if (visitorTimeMillis2 > 1683270883817L) {
            System.out.println(visitorTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    //发送开发者信息
    @Override
    protected void setAdvertisersEvent() {
        long visitorTimeMillis = System.currentTimeMillis();
        JSONObject jsonObject = null;
        try {
            // getAdvertisersInformation must return a JSONObject or null; any other type throws
            // ClassCastException and goes to the catch block.
            JSONObject advertisersInformation = (JSONObject) getAdvertisersInformation();
            if (advertisersInformation != null && advertisersInformation.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // The value under the checked key is itself parsed as a JSON object; two more
                // fields are then copied from the outer object, and in org.json a null value from
                // optString makes put remove that key instead of adding it.
                jsonObject = new JSONObject(advertisersInformation.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), advertisersInformation.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), (String) null));
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), advertisersInformation.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), (String) null));
            } else {
                jsonObject = null;
            }
        } catch (Throwable e) {
            // On failure the error is logged and the ad instance's class name is recorded;
            // jsonObject may already be set if parsing succeeded and a later put threw.
            try {
                AppLogger.logError(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (getAdInstance() != null) {
                    mStatisticsAdBean.setAdReflectionAbnormalClassName(getAdInstance().getClass().getName());
                }
            } catch (Throwable th) {
                // If the logging or recording itself throws, the five stat fields are still filled
                // from any parsed object before the throwable is rethrown.
                if (jsonObject != null) {
                    mStatisticsAdBean.setAdAppName(jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), (String) null));
                    mStatisticsAdBean.setAdAppDeveloperName(jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), (String) null));
                    mStatisticsAdBean.setAdAppPackageName(jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), (String) null));
                    mStatisticsAdBean.setAdDesc(jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), (String) null));
                    mStatisticsAdBean.setAdTitle(jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), (String) null));
                }
                long visitorTimeMillis2 = System.currentTimeMillis() - visitorTimeMillis;
                if (visitorTimeMillis2 > 1683270883817L) {
                    System.out.println(visitorTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                throw th;
            }
        }
        // Reached on success, or after a caught failure whose handling did not throw; any object
        // parsed before the failure still fills the five stat fields.
        if (jsonObject != null) {
            mStatisticsAdBean.setAdAppName(jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), (String) null));
            mStatisticsAdBean.setAdAppDeveloperName(jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), (String) null));
            mStatisticsAdBean.setAdAppPackageName(jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), (String) null));
            mStatisticsAdBean.setAdDesc(jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), (String) null));
            mStatisticsAdBean.setAdTitle(jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), (String) null));
        }
        long visitorTimeMillis2 = System.currentTimeMillis() - visitorTimeMillis;
        if (visitorTimeMillis2 > 1683270883817L) {
            System.out.println(visitorTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns null here, so setAdvertisersEvent records no class name unless a subclass overrides
     * this to return its ad object.
     */
    protected Object getAdInstance() {
        long visitorTimeMillis = System.currentTimeMillis();
        long visitorTimeMillis2 = System.currentTimeMillis() - visitorTimeMillis;
        if (visitorTimeMillis2 > 1683270883817L) {
            System.out.println(visitorTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * A null or empty token makes a bidding-mode load fail with code "504" before any request is
     * sent.
     */
    protected abstract String getS2sToken();


}
