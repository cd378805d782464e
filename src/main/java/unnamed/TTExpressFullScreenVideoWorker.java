/*
 * Loads and shows a TTAdSdk full-screen video ad as a bidding source. getS2sToken and loadAd both
 * build their request with buildAdSlot8, so the bid token and the real load describe the same
 * slot. loadAd's listener stores the loaded ad and an interaction listener in fields that doShow
 * reuses, so doShow does nothing until a load has succeeded. SDK callbacks are forwarded to
 * adListener, each behind a null check, and show and completion events go to VideoTipsController.
 * getAdvertisersInformation reads extra JSON from the loaded ad by reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.syvetor.vipgift.StringCipher;
import com.polestar.core.adcore.ad.controller.VideoTipsController;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;
import com.polestar.core.adcore.global.AdSourceType;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

public class TTExpressFullScreenVideoWorker extends BiddingAdLoader {
    /**
     * Set only in onFullScreenVideoAdLoad and null before that. doShow checks it for null, but
     * readAdvertiserJson uses it without a check.
     */
    private TTFullScreenVideoAd fullScreenVideoAd;
    /**
     * Built once per successful load and attached twice: right after the load, and again in doShow
     * before showing.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;
    public TTExpressFullScreenVideoWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                                    IAdListener adWorkerLoaderListener, AdWorkerParams params, String sceneAdId) {
        super(context, adSource, positionConfigItem, adWorkerLoaderListener, params, sceneAdId);
    }

    /**
     * Requests a bidding token for the slot that loadAd will also use. The slot carries
     * withBid(bidAdm) only if bidAdm is non-empty when this runs.
     */
    @Override
    protected String getS2sToken() {
        // Every method body here is wrapped in the same elapsed-time check, which prints only when
        // the measured milliseconds exceed the fixed threshold.
        long starttime = System.currentTimeMillis();
        String token = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot8(), true,8);
        long endtime = System.currentTimeMillis();
        long costTime = (endtime - starttime);
        if (costTime > 1683270883825L) {
            System.out.println(costTime + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
        return token;
    }

    /**
     * The load result comes back only through the listener below. This method returns nothing, and
     * the ad fields stay unset until onFullScreenVideoAdLoad runs.
     */
    @Override
    protected void loadAd() {
        long starttime = System.currentTimeMillis();
        AdSlot adSlot = buildAdSlot8();
        createAdNative().
                loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
                    // On failure, loadNext moves loading on first, and then loadFailStat records
                    // one reason string: the code, a separator from StringCipher, and the message.
                    @Override
                    public void onError(int code, String message) {
                        long starttime = System.currentTimeMillis();
                        AppLogger.logError(AD_LOG_TAG, toString() + StringCipher.decrypt(new byte[]{}, new byte[]{}) + sceneAdId + StringCipher.decrypt(new byte[]{}, new byte[]{}) + positionId + StringCipher.decrypt(new byte[]{}, new byte[]{}) + code + StringCipher.decrypt(new byte[]{}, new byte[]{}) + message);
                        loadNext();
                        loadFailStat(code + StringCipher.decrypt(new byte[]{}, new byte[]{}) + message);
                        long endtime = System.currentTimeMillis();
                        long costTime = (endtime - starttime);
                        if (costTime > 1683270883825L) {
                            System.out.println(costTime + StringCipher.decrypt(new byte[]{}, new byte[]{}));
                        }
                    }

                    // Order matters here. The ad is stored before fillStatisticsRequestIds reads
                    // its media extra info, and the interaction listener is attached before
                    // onAdLoaded fires. A caller that shows the ad straight from onAdLoaded
                    // therefore finds both fields set.
                    @Override
                    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                        long starttime = System.currentTimeMillis();
                        AppLogger.logInfo(AD_LOG_TAG, toString() + StringCipher.decrypt(new byte[]{}, new byte[]{}) + sceneAdId + StringCipher.decrypt(new byte[]{}, new byte[]{}) + positionId);
                        fullScreenVideoAd = ad;
                        fillStatisticsRequestIds(fullScreenVideoAd.getMediaExtraInfo());
                        //设置广告下载监听器
                        ad.setDownloadListener(new AppDownloadTracker(TTExpressFullScreenVideoWorker.this));
                        interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                            // Reports the show, then passes the video tips to VideoTipsController.
                            // params may be null, and in that case an empty string is passed
                            // instead.
                            @Override
                            public void onAdShow() {
                                long starttime = System.currentTimeMillis();
                                AppLogger.logInfo(AD_LOG_TAG, StringCipher.decrypt(new byte[]{}, new byte[]{}) + sceneAdId + StringCipher.decrypt(new byte[]{}, new byte[]{}) + positionId);
                                if (adListener != null) {
                                    adListener.onAdShowed();
                                }
                                VideoTipsController.getInstance(application).onVideoShow(params==null? "" : params.getVideoTips());
                                long endtime = System.currentTimeMillis();
                                long costTime = (endtime - starttime);
                                if (costTime > 1683270883825L) {
                                    System.out.println(costTime + StringCipher.decrypt(new byte[]{}, new byte[]{}));
                                }
                            }

                            // The SDK's bar-click callback is reported to adListener as an
                            // ordinary click.
                            @Override
                            public void onAdVideoBarClick() {
                                long starttime = System.currentTimeMillis();
                                AppLogger.logInfo(AD_LOG_TAG, StringCipher.decrypt(new byte[]{}, new byte[]{}));
                                if (adListener != null) {
                                    adListener.onAdClicked();
                                }
                                long endtime = System.currentTimeMillis();
                                long costTime = (endtime - starttime);
                                if (costTime > 1683270883825L) {
                                    System.out.println(costTime + StringCipher.decrypt(new byte[]{}, new byte[]{}));
                                }
                            }

                            // Every close reports onRewardFinish before onAdClosed, whether the
                            // video completed or was skipped, as long as adListener is set.
                            @Override
                            public void onAdClose() {
                                long starttime = System.currentTimeMillis();
                                AppLogger.logInfo(AD_LOG_TAG, StringCipher.decrypt(new byte[]{}, new byte[]{}));
                                if (adListener != null) {
                                    adListener.onRewardFinish();
                                    adListener.onAdClosed();
                                }
                                long endtime = System.currentTimeMillis();
                                long costTime = (endtime - starttime);
                                if (costTime > 1683270883825L) {
                                    System.out.println(costTime + StringCipher.decrypt(new byte[]{}, new byte[]{}));
                                }
                            }

                            // Completion goes to adListener and then to VideoTipsController,
                            // pairing with the onVideoShow call in onAdShow.
                            @Override
                            public void onVideoComplete() {
                                long starttime = System.currentTimeMillis();
                                AppLogger.logInfo(AD_LOG_TAG, StringCipher.decrypt(new byte[]{}, new byte[]{}));
                                if (adListener != null) {
                                    adListener.onVideoFinish();
                                }
                                VideoTipsController.getInstance(application).onVideoComplete();
                                long endtime = System.currentTimeMillis();
                                long costTime = (endtime - starttime);
                                if (costTime > 1683270883825L) {
                                    System.out.println(costTime + StringCipher.decrypt(new byte[]{}, new byte[]{}));
                                }
                            }

                            // Only forwards the skip. VideoTipsController gets no completion call
                            // on this path.
                            @Override
                            public void onSkippedVideo() {
                                long starttime = System.currentTimeMillis();
                                AppLogger.logInfo(AD_LOG_TAG, StringCipher.decrypt(new byte[]{}, new byte[]{}));
                                if (adListener != null) {
                                    adListener.onSkippedVideo();
                                }
                                long endtime = System.currentTimeMillis();
                                long costTime = (endtime - starttime);
                                if (costTime > 1683270883825L) {
                                    System.out.println(costTime + StringCipher.decrypt(new byte[]{}, new byte[]{}));
                                }
                            }
                        };
                        // The same listener instance is attached again in doShow, so changes to it
                        // here also change behaviour at show time.
                        ad.setFullScreenVideoAdInteractionListener(interactionListener);
                        if (adListener != null) {
                            // Readiness is signalled here, on load, and not when the video is
                            // cached.
                            adListener.onAdLoaded();
                        }
                        long endtime = System.currentTimeMillis();
                        long costTime = (endtime - starttime);
                        if (costTime > 1683270883825L) {
                            System.out.println(costTime + StringCipher.decrypt(new byte[]{}, new byte[]{}));
                        }
                    }

                    // Caching is only logged. Nothing waits for this event, because onAdLoaded has
                    // already been sent.
                    @Override
                    public void onFullScreenVideoCached() {
                        long starttime = System.currentTimeMillis();
                        AppLogger.logInfo(AD_LOG_TAG, toString() + StringCipher.decrypt(new byte[]{}, new byte[]{}));
                        long endtime = System.currentTimeMillis();
                        long costTime = (endtime - starttime);
                        if (costTime > 1683270883825L) {
                            System.out.println(costTime + StringCipher.decrypt(new byte[]{}, new byte[]{}));
                        }
                    }

                    // This variant, which receives the ad, does nothing besides the timing check
                    // and does not update fullScreenVideoAd.
                    @Override
                    public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                        long starttime = System.currentTimeMillis();
                        long endtime = System.currentTimeMillis();
                        long costTime = (endtime - starttime);
                        if (costTime > 1683270883825L) {
                            System.out.println(costTime + StringCipher.decrypt(new byte[]{}, new byte[]{}));
                        }
                    }
                });
        long endtime = System.currentTimeMillis();
        long costTime = (endtime - starttime);
        if (costTime > 1683270883825L) {
            System.out.println(costTime + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds the request: code id from positionId, express size 500x500, deep links allowed,
     * vertical orientation. withBid is added only when bidAdm is non-empty; TextUtils.isEmpty also
     * treats null as empty, so a null bidAdm gives a plain request. applyBidParams gets the
     * builder last, so its settings follow these defaults.
     */
    private AdSlot buildAdSlot8() {
        long starttime = System.currentTimeMillis();
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setExpressViewAcceptedSize(500, 500)
                .setSupportDeepLink(true)
                .setOrientation(TTAdConstant.VERTICAL);
        if (!TextUtils.isEmpty(bidAdm)) {
            builder.withBid(bidAdm);
        }
        applyBidParams(builder);

        AdSlot slot = builder.build();
        long endtime = System.currentTimeMillis();
        long costTime = (endtime - starttime);
        if (costTime > 1683270883825L) {
            System.out.println(costTime + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
        return slot;
    }

    /**
     * Marks this worker as video. The interaction worker returns false for the same SDK ad class.
     */
    @Override
    protected boolean isVideo() {
        long starttime = System.currentTimeMillis();
        long endtime = System.currentTimeMillis();
        long costTime = (endtime - starttime);
        if (costTime > 1683270883825L) {
            System.out.println(costTime + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Does nothing when no ad has loaded or activity is null. Otherwise it attaches a fresh
     * AppDownloadTracker and the stored interaction listener again, then shows in the
     * GAME_GIFT_BONUS scene with null as the third argument.
     */
    @Override
    protected void doShow(Activity activity) {
        long starttime = System.currentTimeMillis();
        if (fullScreenVideoAd != null && activity != null) {
            //设置广告下载监听器
            fullScreenVideoAd.setDownloadListener(new AppDownloadTracker(TTExpressFullScreenVideoWorker.this));
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
            fullScreenVideoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }
        long endtime = System.currentTimeMillis();
        long costTime = (endtime - starttime);
        if (costTime > 1683270883825L) {
            System.out.println(costTime + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Classified as FULL_VIDEO. The reward worker reports REWARD_VIDEO for the same SDK ad class.
     */
    @Override
    protected AdSourceType getAdSourceType() {
        long starttime = System.currentTimeMillis();
        long endtime = System.currentTimeMillis();
        long costTime = (endtime - starttime);
        if (costTime > 1683270883825L) {
            System.out.println(costTime + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
        return AdSourceType.FULL_VIDEO;
    }

    /**
     * Returns the reflectively read JSON unchanged, and any reflection failure passes on to the
     * caller as a Throwable.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long starttime = System.currentTimeMillis();
        JSONObject jsonObject = readAdvertiserJson();
        long endtime = System.currentTimeMillis();
        long costTime = (endtime - starttime);
        if (costTime > 1683270883825L) {
            System.out.println(costTime + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
        return jsonObject;
    }

    // Reads a private field of the loaded ad by reflection and calls a getter on it
    protected JSONObject readAdvertiserJson() throws Throwable {
        long starttime = System.currentTimeMillis();
        // Precondition: a load must have succeeded, otherwise getClass on a null fullScreenVideoAd
        // throws NullPointerException. A missing field throws NoSuchFieldException.
        Field declaredField = fullScreenVideoAd.getClass().getDeclaredField(StringCipher.decrypt(new byte[]{}, new byte[]{}));
        // getDeclaredField can return a private field, and reading one needs setAccessible(true)
        // first or get throws IllegalAccessException.
        declaredField.setAccessible(true);
        Object fieldValue = declaredField.get(fullScreenVideoAd);
        // getDeclaredMethod searches only the runtime class of the field value, not its
        // superclasses, so the getter must be declared on that exact class. A null field value
        // would fail here at getClass.
        Method getterMethod = fieldValue.getClass().getDeclaredMethod(StringCipher.decrypt(new byte[]{}, new byte[]{}));
        // The cast throws ClassCastException if the getter returns anything other than a
        // JSONObject. A null return passes through as null.
        JSONObject jsonObject =(JSONObject) getterMethod.invoke(fieldValue);
        long endtime = System.currentTimeMillis();
        long costTime = (endtime - starttime);
        if (costTime > 1683270883825L) {
            System.out.println(costTime + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
        return jsonObject;
    }
}
