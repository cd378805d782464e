/*
 * Loads a single feed ad through the Kuaishou KsAdSDK, sized to the banner container when its
 * width is known, and relays the SDK's callbacks to the mediation IAdListener. loadAd builds a
 * scene from the inherited reward-scene builder and defers the request until the SDK is ready. The
 * request's callbacks either store the first ad and its interaction listener in fields or hand
 * over to the next source through loadNext and record a failure stat. doShow later adds the stored
 * ad's view to the banner container, and getAdvertisersInformation reads an internal AdInfo from
 * it, so both depend on a successful load happening first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.response.model.AdInfo;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.util.List;

public class KsFeedAdLoader extends KsRewardAdLoader {
    /**
     * First ad from the most recent successful load; stays null until onFeedAdLoad receives a
     * non-empty list whose first element is non-null.
     */
    private KsFeedAd feedAd;
    /**
     * Built once per successful load and attached again in doShow, so click, show and dislike
     * events keep reaching adListener.
     */
    private KsFeedAd.AdInteractionListener interactionListener;

    /**
     * Passes every argument to KsRewardAdLoader unchanged; the feed-specific state is only filled
     * in by a load.
     */
    public KsFeedAdLoader(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(ctx, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }

    @Override
    protected void loadAd() {
        long le = System.currentTimeMillis();
        KsScene.Builder sceneBuilder = buildRewardScene();
        // Only one ad is requested because onFeedAdLoad uses nothing past list.get(0).
        sceneBuilder.adNum(1);
        if (params != null && params.getBannerContainer() != null) {
            int width = params.getBannerContainer().getWidth();
            // An Android view reports width 0 until it has been laid out, so a zero width is
            // skipped and the SDK's default width is kept; a container laid out at 1080 px would
            // request width(1080).
            if (width != 0) {
                sceneBuilder.width(width);
            }
        }
        // The builder is captured by the lambda and only built inside requestFeedAd, once the SDK
        // reports it is ready.
        runWhenSdkReady(() -> requestFeedAd(sceneBuilder));
        long lastTimeMillis = System.currentTimeMillis();
        long useTimeMillis = lastTimeMillis - le;
        if (useTimeMillis > 1683270882325L) {
            System.out.println(useTimeMillis + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    private void requestFeedAd(KsScene.Builder sceneBuilder) {
        long le = System.currentTimeMillis();
        // The result arrives asynchronously through the FeedAdListener, which ends every attempt
        // in exactly one of three outcomes: success, an error, or an empty result.
        KsAdSDK.getLoadManager().loadConfigFeedAd(sceneBuilder.build(), new KsLoadManager.FeedAdListener() {
            @Override
            public void onError(int i, String s) {
                long le = System.currentTimeMillis();
                AppLogger.logError(AD_LOG_TAG,com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}) + i +com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}) + s);
                // An SDK error does not end the waterfall; loadNext moves on to the next source,
                // and the stat string joins the error code and the message.
                loadNext();
                loadFailStat(i + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}) + s);
                long lastTimeMillis = System.currentTimeMillis();
                long useTimeMillis = lastTimeMillis - le;
                if (useTimeMillis > 1683270882325L) {
                    System.out.println(useTimeMillis + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            @Override
            public void onFeedAdLoad(List<KsFeedAd> list) {
                long le = System.currentTimeMillis();
                AppLogger.logError(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
                // A null list, an empty list or a null first element all count as a failure and
                // take the else branch, the same as onError.
                if (list != null && list.size() > 0 && list.get(0) != null) {
                    feedAd = list.get(0);
                    // The ad's video starts muted.
                    feedAd.setVideoSoundEnable(false);
                    // SDK events map to the mediation listener as follows: click to onAdClicked,
                    // show to onAdShowed, dislike to onAdClosed.
                    interactionListener = new KsFeedAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked() {
                            long le = System.currentTimeMillis();
                            AppLogger.logInfo(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
                            if (adListener != null) {
                                adListener.onAdClicked();
                            }
                            long lastTimeMillis = System.currentTimeMillis();
                            long useTimeMillis = lastTimeMillis - le;
                            if (useTimeMillis > 1683270882325L) {
                                System.out.println(useTimeMillis + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
                            }
                        }

                        @Override
                        public void onAdShow() {
                            long le = System.currentTimeMillis();
                            AppLogger.logInfo(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
                            if (adListener != null) {
                                adListener.onAdShowed();
                            }
                            long lastTimeMillis = System.currentTimeMillis();
                            long useTimeMillis = lastTimeMillis - le;
                            if (useTimeMillis > 1683270882325L) {
                                System.out.println(useTimeMillis + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
                            }
                        }

                        @Override
                        public void onDislikeClicked() {
                            long le = System.currentTimeMillis();
                            AppLogger.logInfo(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
                            if (adListener != null) {
                                adListener.onAdClosed();
                            }
                            long lastTimeMillis = System.currentTimeMillis();
                            long useTimeMillis = lastTimeMillis - le;
                            if (useTimeMillis > 1683270882325L) {
                                System.out.println(useTimeMillis + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
                            }
                        }

                        // The download-tips dialog callbacks forward nothing to adListener.
                        @Override
                        public void onDownloadTipsDialogShow() {
                            long le = System.currentTimeMillis();
                            long lastTimeMillis = System.currentTimeMillis();
                            long useTimeMillis = lastTimeMillis - le;
                            if (useTimeMillis > 1683270882325L) {
                                System.out.println(useTimeMillis + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
                            }
                        }

                        @Override
                        public void onDownloadTipsDialogDismiss() {
                            long le = System.currentTimeMillis();
                            long lastTimeMillis = System.currentTimeMillis();
                            long useTimeMillis = lastTimeMillis - le;
                            if (useTimeMillis > 1683270882325L) {
                                System.out.println(useTimeMillis + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
                            }
                        }
                    };
                    // The listener is attached before onAdLoaded fires, so a show started from
                    // that callback already has the listener in place.
                    feedAd.setAdInteractionListener(interactionListener);
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                } else {
                    // Hands over to the next source, just as an error does.
                    loadNext();
                    loadFailStat(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
                }
                long lastTimeMillis = System.currentTimeMillis();
                long useTimeMillis = lastTimeMillis - le;
                if (useTimeMillis > 1683270882325L) {
                    System.out.println(useTimeMillis + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }
        });
        long lastTimeMillis = System.currentTimeMillis();
        long useTimeMillis = lastTimeMillis - le;
        if (useTimeMillis > 1683270882325L) {
            System.out.println(useTimeMillis + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long le = System.currentTimeMillis();
        long lastTimeMillis = System.currentTimeMillis();
        long useTimeMillis = lastTimeMillis - le;
        if (useTimeMillis > 1683270882325L) {
            System.out.println(useTimeMillis + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        long le = System.currentTimeMillis();
        // Adding a child view that already has a parent makes Android's addView throw, so an ad
        // view that is already attached is left alone. The method silently does nothing when there
        // is no ad, no activity or no container.
        if (feedAd != null && activity != null && feedAd.getFeedView(activity).getParent() == null) {
            if (params != null && params.getBannerContainer() != null) {
                // Attached again in case the listener was replaced since the load.
                feedAd.setAdInteractionListener(interactionListener);
                params.getBannerContainer().addView(feedAd.getFeedView(activity));
            }
        }
        long lastTimeMillis = System.currentTimeMillis();
        long useTimeMillis = lastTimeMillis - le;
        if (useTimeMillis > 1683270882325L) {
            System.out.println(useTimeMillis + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long le = System.currentTimeMillis();
        // Reads the SDK's internal ad info from the loaded feed ad via reflection
        Field field = feedAd.getClass().getDeclaredField(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
        // Needed to read a field that is not publicly accessible; without it, field.get throws
        // IllegalAccessException.
        field.setAccessible(true);
        // The cast throws ClassCastException if the field holds something other than an AdInfo.
        AdInfo value = (AdInfo) field.get(feedAd);
        long lastTimeMillis = System.currentTimeMillis();
        long useTimeMillis = lastTimeMillis - le;
        if (useTimeMillis > 1683270882325L) {
            System.out.println(useTimeMillis + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return value;
    }
}
