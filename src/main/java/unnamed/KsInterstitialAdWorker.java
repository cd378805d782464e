/*
 * Loads one interstitial ad through KsAdSDK and later shows it in an activity. startLoading hands
 * fetchBidToken to runWhenSdkReady, and fetchBidToken's callback either moves on to the next
 * source with a failure stat or keeps the ad, attaches an interaction listener and reports
 * onAdLoaded. The loaded ad and its listener are fields read by doShow and
 * getAdvertisersInformation, so both rely on a successful load happening first. SDK events are
 * logged and forwarded to adListener only when it is set.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringCipher;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;
import com.polestar.core.adcore.global.AdSourceType;

import java.lang.reflect.Field;
import java.util.List;

public class KsInterstitialAdWorker extends KsRewardAdLoader {

    /**
     * Set only in the load callback; while null, doShow does nothing and getAdvertisersInformation
     * cannot read a template.
     */
    private KsInterstitialAd ksInterstitialAd = null;
    /**
     * Built together with the ad so doShow can attach the same listener again.
     */
    private KsInterstitialAd.AdInteractionListener interactionListener = null;

    public KsInterstitialAdWorker(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem mPositionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(ctx, adSource, mPositionConfigItem, adListener, adWorkerParams, sceneAdId);
    }

    @Override
    protected void startLoading() {
        // The request is passed to runWhenSdkReady instead of being issued directly.
        runWhenSdkReady(this::fetchBidToken);
    }

    private void fetchBidToken() {
        // The request comes from the inherited buildRewardScene, and results arrive asynchronously
        // in this listener.
        KsAdSDK.getLoadManager().loadInterstitialAd(buildRewardScene().build(), new KsLoadManager.InterstitialAdListener() {
            @Override
            public void onError(int i, String s) {
                AppLogger.logError(AD_LOG_TAG, StringCipher.decrypt(new byte[]{}, new byte[]{}) + i + StringCipher.decrypt(new byte[]{}, new byte[]{}) + s);
                // On an SDK error, control passes to the next source and the code plus message are
                // recorded as a load failure.
                loadNext();
                loadFailStat(i + StringCipher.decrypt(new byte[]{}, new byte[]{}) + s);
            }

            @Override
            public void onRequestResult(int i) {
                // Only logged; the ads themselves arrive in onInterstitialAdLoad.
                AppLogger.logInfo(AD_LOG_TAG, StringCipher.decrypt(new byte[]{}, new byte[]{}) + i);
            }

            @Override
            public void onInterstitialAdLoad(List<KsInterstitialAd> listAd) {
                AppLogger.logInfo(AD_LOG_TAG, StringCipher.decrypt(new byte[]{}, new byte[]{}) + listAd);
                //拿到广告List，取第一个广告
                if (listAd == null || listAd.size() == 0) {
                    // A null or empty list is handled like an error: move to the next source and
                    // record a failure.
                    loadNext();
                    loadFailStat(StringCipher.decrypt(new byte[]{}, new byte[]{}));
                    return;
                }
                // Any ads after the first are dropped.
                ksInterstitialAd = listAd.get(0);
                // Click, show, page dismiss and skip reach adListener; the video events and
                // onAdClosed are only logged.
                interactionListener = new KsInterstitialAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        AppLogger.logInfo(AD_LOG_TAG, StringCipher.decrypt(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdShow() {
                        AppLogger.logInfo(AD_LOG_TAG, StringCipher.decrypt(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                    }

                    @Override
                    public void onAdClosed() {
                        // The close reaches adListener through onPageDismiss instead.
                        AppLogger.logInfo(AD_LOG_TAG, StringCipher.decrypt(new byte[]{}, new byte[]{}));

                    }

                    @Override
                    public void onPageDismiss() {
                        AppLogger.logInfo(AD_LOG_TAG, StringCipher.decrypt(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            // Page dismiss is the event reported to adListener as the ad closing.
                            adListener.onAdClosed();
                        }
                    }

                    @Override
                    public void onVideoPlayError(int code, int extra) {
                        AppLogger.logInfo(AD_LOG_TAG, StringCipher.decrypt(new byte[]{}, new byte[]{}) + code + StringCipher.decrypt(new byte[]{}, new byte[]{}) + extra);
                    }

                    @Override
                    public void onVideoPlayEnd() {
                        AppLogger.logInfo(AD_LOG_TAG, StringCipher.decrypt(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onVideoPlayStart() {
                        AppLogger.logInfo(AD_LOG_TAG, StringCipher.decrypt(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onSkippedAd() {
                        AppLogger.logInfo(AD_LOG_TAG, StringCipher.decrypt(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }
                    }
                };
                // Attached at load time so events are wired before any show.
                ksInterstitialAd.setAdInteractionListener(interactionListener);

                if (adListener != null) {
                    // Fired only after the ad and listener fields are set, so a show started from
                    // onAdLoaded finds them ready.
                    adListener.onAdLoaded();
                }
            }
        });
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.INTERACTION;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        Field adTemplateField;
        // The field is looked up by its decrypted name on the runtime class of the ad;
        // setAccessible lets the read work even if the field is not public.
        adTemplateField = ksInterstitialAd.getClass().getDeclaredField(StringCipher.decrypt(new byte[]{}, new byte[]{}));
        adTemplateField.setAccessible(true);
        AdTemplate adTemplate = (AdTemplate) adTemplateField.get(ksInterstitialAd);
        AdInfo adInfo = null;
        // Yields null when the template is null or its list is empty, otherwise the first AdInfo.
        if (adTemplate != null && adTemplate.adInfoList.size() > 0) {
            adInfo = adTemplate.adInfoList.get(0);
        }
        return adInfo;
    }

    @Override
    protected void doShow(Activity activity) {
        // Without a loaded ad or an activity, nothing is shown and no callback reports it.
        if (null == ksInterstitialAd) {
            return;
        }
        if (activity == null) {
            return;
        }

        KsVideoPlayConfig playConfig = new KsVideoPlayConfig.Builder().build();
        // The listener is attached again before every show.
        ksInterstitialAd.setAdInteractionListener(interactionListener);

        // mutedConfig 0 keeps the SDK default sound; 1 turns sound off, and any other value turns
        // it on, e.g. 2 gives !(false), so sound is enabled.
        if (mutedConfig != 0) {
            playConfig.setVideoSoundEnable(!(mutedConfig == 1));
        }

        ksInterstitialAd.showInterstitialAd(activity, playConfig);
    }
}
