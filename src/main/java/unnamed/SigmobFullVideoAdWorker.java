/*
 * Adapts the Sigmob interstitial SDK to the shared ad-loader contract as a full-screen video
 * source. loadAd builds a request for positionId and installs one listener that turns SDK
 * callbacks into IAdListener events and load or show failure stats. It then starts loading, using
 * the bid token in bidding mode. doShow plays the ad only once the SDK reports it ready, and
 * destroy releases the SDK object. loadAd must run before doShow, because doShow does nothing
 * while interstitialAd is null.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;
import com.polestar.core.adcore.global.AdSourceType;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.interstitial.WindInterstitialAd;
import com.sigmob.windad.interstitial.WindInterstitialAdListener;
import com.sigmob.windad.interstitial.WindInterstitialAdRequest;

import java.util.HashMap;

public class SigmobFullVideoAdWorker extends SigmobAdLoader{

    /**
     * Kept as a field so doShow can attach the same listener again before playing and destroy can
     * drop the reference.
     */
    private WindInterstitialAdListener interstitialListener;
    /**
     * Null until loadAd runs; doShow and destroy both check for null before touching it.
     */
    private WindInterstitialAd interstitialAd;

    public SigmobFullVideoAdWorker(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        super(ctx, adSource, positionConfigItem, adListener, params, sceneAdId);
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        // The base loader receives FULL_VIDEO as this source's type, even though the SDK object
        // used is an interstitial ad.
        AdSourceType type = AdSourceType.FULL_VIDEO;
        long elapsed = System.currentTimeMillis() - startTime; if (elapsed > 1683270882950L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
                    return type;
    }

    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
        // Binds the request to this worker's positionId and to the user id built by
        // makeRewardCallbackUserid, so the SDK's callbacks can be tied to that user.
        WindInterstitialAdRequest windInterstitialAdRequest = new WindInterstitialAdRequest(positionId, makeRewardCallbackUserid(), null);
        interstitialListener = new WindInterstitialAdListener() {
            @Override
            public void onInterstitialAdPreLoadSuccess(String s) {

                long startTime = System.currentTimeMillis();
                // Preload success is only logged and sends no event to adListener.
                AppLogger.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime; if (elapsed > 1683270882950L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
                    }

            @Override
            public void onInterstitialAdPreLoadFail(String s) {

                long startTime = System.currentTimeMillis();
                // Preload failure is also only logged; only onInterstitialAdLoadError below
                // reports a load failure and moves to the next source.
                AppLogger.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime; if (elapsed > 1683270882950L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
                    }

            @Override
            public void onInterstitialAdLoadSuccess(String s) {

                long startTime = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(adListener != null){
                    // This is the event that tells the caller the ad can be shown; doShow still
                    // checks isReady itself.
                    adListener.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - startTime; if (elapsed > 1683270882950L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
                    }

            @Override
            public void onInterstitialAdPlayStart(String s) {

                long startTime = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(adListener != null){
                    // Play start, not the show call, is what reports the ad as shown.
                    adListener.onAdShowed();
                }
                long elapsed = System.currentTimeMillis() - startTime; if (elapsed > 1683270882950L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
                    }

            @Override
            public void onInterstitialAdPlayEnd(String s) {

                long startTime = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(adListener != null){
                    // Fired when playback reaches its end, before the user closes the ad.
                    adListener.onVideoFinish();
                }
                long elapsed = System.currentTimeMillis() - startTime; if (elapsed > 1683270882950L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
                    }

            @Override
            public void onInterstitialAdClicked(String s) {

                long startTime = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(adListener != null){
                    adListener.onAdClicked();
                }
                long elapsed = System.currentTimeMillis() - startTime; if (elapsed > 1683270882950L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
                    }

            @Override
            public void onInterstitialAdClosed(String s) {

                long startTime = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(adListener != null){
                    // onRewardFinish is sent on every close, before onAdClosed, so listeners see
                    // the reward step first even though this source has no separate reward
                    // callback.
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
                long elapsed = System.currentTimeMillis() - startTime; if (elapsed > 1683270882950L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
                    }

            @Override
            public void onInterstitialAdLoadError(WindAdError windAdError, String s) {

                long startTime = System.currentTimeMillis();
                // loadNext runs before the error text is built and the stat is sent, so moving on
                // to the next source does not wait on the logging.
                loadNext();
                String err = StringDecoder.decode(new byte[]{}, new byte[]{});
                if(windAdError != null){
                    // With an error object, the text is its code followed by its toString output;
                    // with a null error, the default text from the line above is kept.
                    err = windAdError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{})+windAdError.toString();
                }
                AppLogger.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{})+err);
                // A load failure is recorded as a load stat, while a playback failure below is
                // recorded through showFailStat.
                loadFailStat(err);
                long elapsed = System.currentTimeMillis() - startTime; if (elapsed > 1683270882950L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
                    }

            @Override
            public void onInterstitialAdPlayError(WindAdError windAdError, String s) {

                long startTime = System.currentTimeMillis();
                String err = StringDecoder.decode(new byte[]{}, new byte[]{});
                if(windAdError != null){
                    err = windAdError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{})+windAdError.toString();
                }
                AppLogger.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{})+err);
                // A play error reports a show failure only; unlike a load error it does not call
                // loadNext.
                showFailStat(err);
                long elapsed = System.currentTimeMillis() - startTime; if (elapsed > 1683270882950L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
                    }
        };
        interstitialAd = new WindInterstitialAd(windInterstitialAdRequest);
        // The listener is set before loadAd so that no load callback can arrive without it.
        interstitialAd.setWindInterstitialAdListener(interstitialListener);
        // bidding mode loads with the bid token when one is present
        if(isBiddingMode() && !TextUtils.isEmpty(biddingData)) {
            interstitialAd.loadAd(biddingData);
        }else{
            // This path is taken when bidding mode is off, or when it is on but biddingData is
            // null or empty according to TextUtils.isEmpty.
            interstitialAd.loadAd();
        }
        long elapsed = System.currentTimeMillis() - startTime; if (elapsed > 1683270882950L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
                    }

    @Override
    protected boolean isVideo() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime; if (elapsed > 1683270882950L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
                    // Always true, marking this source as video for the base loader.
                    return true;
    }

    @Override
    protected void doShow(Activity actId) {
        long startTime = System.currentTimeMillis();
        try{
            // If the ad is missing or not yet ready, the method returns without showing anything
            // and records no failure.
            if (interstitialAd != null && interstitialAd.isReady()) {
                // The listener is attached again before show, so callbacks during playback reach
                // this worker.
                interstitialAd.setWindInterstitialAdListener(interstitialListener);
                // An empty map is passed to show, so no extra show options are set.
                interstitialAd.show(new HashMap<>());
            }
        }catch (Exception e){
            // Any exception from isReady or show becomes a show-failure stat carrying the
            // exception message, which may be null.
            showFailStat(e.getMessage());
        }
        long elapsed = System.currentTimeMillis() - startTime; if (elapsed > 1683270882950L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
                    }

    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        // The base class is cleaned up first; the SDK ad is then destroyed if it was created.
        super.destroy();
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        // Clearing the field means this worker no longer holds the listener; the interstitialAd
        // field itself is not cleared.
        interstitialListener = null;
        long elapsed = System.currentTimeMillis() - startTime; if (elapsed > 1683270882950L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
                    }
}
