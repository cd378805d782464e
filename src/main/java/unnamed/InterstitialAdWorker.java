/*
 * Loads and shows an interstitial ad through the SDK's UnifiedInterstitialAD and relays its events
 * to the shared IAdListener. loadAd builds the SDK object with an anonymous listener, picking a
 * bidding-token constructor when a token exists, and then starts loading. On receive, it records
 * the eCPM and request id and marks loadSucceed; on failure, it moves to the next source with
 * loadNext. The show, bidding and destroy calls all act on the one unifiedInterstitialAd field, so
 * they depend on loadAd having run first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdCacheManager;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

import com.syvetor.vipgift.StringDecoder;

import org.json.JSONObject;

/**
 * 广点通插屏广告
 */
public class InterstitialAdWorker extends GdtAdLoader {


    /**
     * Set only in loadAd. It stays null when no activity was available, and then doShow, the
     * bidding reports and destroy do nothing.
     */
    private UnifiedInterstitialAD unifiedInterstitialAd;

    public InterstitialAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Advertiser data comes from the reflected SDK object, so any exception thrown there
        // reaches the caller through the throws clause.
        return extractExtraInfo();
    }

    @Override
    protected void reportBiddingResult(String winnerName, int winPrice) {
        if (unifiedInterstitialAd != null) {
            AppLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + winnerName + StringDecoder.decode(new byte[]{}, new byte[]{}) + winPrice);
            // Passes the winning price and winner name to the SDK with reason code 1, telling it
            // that this ad lost the auction.
            unifiedInterstitialAd.sendLossNotification(winPrice, 1, winnerName);
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    @Override
    protected void reportBiddingWin() {
        if (unifiedInterstitialAd != null) {
            // Reports the stored biddingEcpm as the winning price.
            unifiedInterstitialAd.sendWinNotification(biddingEcpm);
        }
    }

    @Override
    protected void loadAd() {
        // An interstitial needs an Activity. Without one, the load fails at once: the next source
        // is tried, the failure is recorded, and a toast appears only in debug mode.
        if (activity == null) {
            String failMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
            AppLogger.logInfo(AD_LOG_TAG, failMsg);
            loadNext();
            loadFailStat(failMsg);
            if (AdCacheManager.getInstance().isDebugMode()) {
                Toast.makeText(context, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + " " + failMsg, Toast.LENGTH_SHORT).show();
            }
            return;
        }
        UnifiedInterstitialADListener unifiedInterstitialADListener = new UnifiedInterstitialADListener() {
            @Override
            public void onNoAD(AdError adError) {
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                // Reports the failed request before handing over to the next source with loadNext.
                // The failure stat carries the SDK's error code and message.
                requestUrl("", 0, 3);
                loadNext();
                loadFailStat(adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
            }

            @Override
            public void onADOpened() {
            }

            @Override
            public void onADReceive() {
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Price and request id are stored before loadSucceed is set and onAdLoaded fires,
                // so a listener reading them on load sees the new values.
                setEcpmPrice(unifiedInterstitialAd.getECPM(), unifiedInterstitialAd.getECPMLevel());
                applyPlacementRequestId(unifiedInterstitialAd.getExtraInfo());
                loadSucceed = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onVideoCached() {
            }

            @Override
            public void onADExposure() {
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onADClicked() {
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onADLeftApplication() {
            }

            @Override
            public void onADClosed() {
                AppLogger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onRenderSuccess() {
            }

            @Override
            public void onRenderFail() {
            }
        };
        // A null or empty bidding token uses the plain constructor. Otherwise the token goes to
        // the bidding overload, with null as its fourth argument.
        if (TextUtils.isEmpty(biddingToken)) {
            unifiedInterstitialAd = new UnifiedInterstitialAD(activity, positionId, unifiedInterstitialADListener);
        } else {
            unifiedInterstitialAd = new UnifiedInterstitialAD(activity,positionId,unifiedInterstitialADListener,null,biddingToken);
        }
        // Options are applied before loadAD and again in doShow. With mutedConfig 0 nothing is set
        // and the SDK defaults stay; 1 mutes both autoplay and the detail page; any other nonzero
        // value sets both unmuted.
        configureVideoOption();
        unifiedInterstitialAd.loadAD();
    }

    @Override
    protected void doShow(Activity activity) {
        if (unifiedInterstitialAd != null) {
            configureVideoOption();
            unifiedInterstitialAd.show(activity);
        }
    }

    private void configureVideoOption() {
        if (unifiedInterstitialAd != null && mutedConfig != 0) {
            VideoOption videoOption = new VideoOption.Builder()
                    .setAutoPlayMuted(mutedConfig ==1)
                    .setDetailPageMuted(mutedConfig ==1)
                    .build();
            unifiedInterstitialAd.setVideoOption(videoOption);
        }
    }

    @Override
    public void destroy() {
        // The base cleanup runs before the SDK ad is destroyed.
        super.destroy();
        if (unifiedInterstitialAd != null) {
            unifiedInterstitialAd.destroy();
        }
    }

    /**
     * Walks the SDK's private object chain by reflection to reach its JSON info object.
     */
    protected JSONObject extractExtraInfo() throws Throwable {
        // Requires loadAd to have created the ad, because getClass on a null field throws. The
        // first field is looked up on the ad's grandparent class, the next five on each object's
        // own class, and the last on its superclass. A final value that is not a JSONObject fails
        // the cast.
        UnifiedInterstitialAD interstitialAd = unifiedInterstitialAd;
        Object obj2 = FieldReflectUtils.getFieldValue(interstitialAd, interstitialAd.getClass().getSuperclass().getSuperclass(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        obj2 = FieldReflectUtils.getFieldValue(obj2, obj2.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        obj2 = FieldReflectUtils.getFieldValue(obj2, obj2.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        obj2 = FieldReflectUtils.getFieldValue(obj2, obj2.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        obj2 = FieldReflectUtils.getFieldValue(obj2, obj2.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        obj2 = FieldReflectUtils.getFieldValue(obj2, obj2.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        return (JSONObject) FieldReflectUtils.getFieldValue(obj2, obj2.getClass().getSuperclass(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
