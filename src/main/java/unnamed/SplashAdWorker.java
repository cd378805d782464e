/*
 * Wraps a Sigmob splash ad so the surrounding ad framework can load, show and dispose of it.
 * loadSplashAd builds a request from the inherited position id and waiting time, creates the ad
 * with a listener that forwards SDK events to the framework's IAdListener, and starts loading with
 * or without a bid token. doShow later displays the loaded ad in the container from the worker
 * params, and destroy releases it. The splashAd field links these steps: it is set during load,
 * read during show and cleared on destroy, so a show before load or after destroy does nothing.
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
import com.sigmob.windad.Splash.WindSplashAD;
import com.sigmob.windad.Splash.WindSplashADListener;
import com.sigmob.windad.Splash.WindSplashAdRequest;
import com.sigmob.windad.WindAdError;

public class SplashAdWorker extends SigmobAdLoader {

    /**
     * Null until loadSplashAd runs and again after destroy; doShow and destroy check it before
     * use.
     */
    private WindSplashAD splashAd;

    public SplashAdWorker(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(ctx, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }
    @Override
    protected AdSourceType getAdSourceType() {
        long timeLimit = 1683270882948L;
        long startTime = System.currentTimeMillis();
        // Reports this worker to the framework as a splash source.
        AdSourceType type = AdSourceType.SPLASH;
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > timeLimit) {
            System.out.println((elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})));
        }

        return type;
    }

    @Override
    protected void loadSplashAd() {
        long timeLimit = 1683270882948L;
        long startTime = System.currentTimeMillis();
        // The user id comes from the inherited makeRewardCallbackUserid, and the third request
        // argument is passed as null.
        WindSplashAdRequest request = new WindSplashAdRequest(this.positionId, this.makeRewardCallbackUserid(), null);
        // Passing false leaves the SDK's automatic hiding on; the fetch delay below treats
        // bestWaiting as milliseconds and uses integer division, so 3500 becomes 3 and anything
        // under 1000 becomes 0.
        request.setDisableAutoHideAd(false);
        // fetch delay is given in seconds
        request.setFetchDelay(((int)(this.bestWaiting / 1000)));
        // Each callback is forwarded to adListener only when it is non-null, so a worker without a
        // listener still loads and logs.
        this.splashAd = new WindSplashAD(request, new WindSplashADListener() {
            @Override
            public void onSplashAdClick(String placementId) {
                long callStart = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(adListener != null) {
                    adListener.onAdClicked();
                }

                long callElapsed = System.currentTimeMillis() - callStart;
                if(callElapsed > timeLimit) {
                    System.out.println((callElapsed + StringDecoder.decode(new byte[]{}, new byte[]{})));
                }
            }

            @Override
            public void onSplashAdClose(String placementId) {
                long callStart = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(adListener != null) {
                    // On close, onRewardFinish is reported before onAdClosed, so the framework
                    // sees the reward step finish before the ad closes.
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }

                long callElapsed = System.currentTimeMillis() - callStart;
                if(callElapsed > timeLimit) {
                    System.out.println((callElapsed + StringDecoder.decode(new byte[]{}, new byte[]{})));
                }
            }

            @Override
            public void onSplashAdLoadFail(WindAdError error, String placementId) {
                long callStart = System.currentTimeMillis();
                // This default message stays in place when the SDK passes a null error; otherwise
                // the message is the error code, a separator and the error's toString.
                String errorMessage = StringDecoder.decode(new byte[]{}, new byte[]{});
                if(error != null) {
                    errorMessage = error.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.toString();
                }

                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMessage);
                // loadNext runs before the failure is recorded by loadFailStat, and no adListener
                // callback is made for a load failure here.
                loadNext();
                loadFailStat(errorMessage);
                long callElapsed = System.currentTimeMillis() - callStart;
                if(callElapsed > timeLimit) {
                    System.out.println((callElapsed + StringDecoder.decode(new byte[]{}, new byte[]{})));
                }
            }

            @Override
            public void onSplashAdLoadSuccess(String placementId) {
                long callStart = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(adListener != null) {
                    // Tells the framework the ad can now be shown; doShow still checks isReady
                    // itself.
                    adListener.onAdLoaded();
                }

                long callElapsed = System.currentTimeMillis() - callStart;
                if(callElapsed > timeLimit) {
                    System.out.println((callElapsed + StringDecoder.decode(new byte[]{}, new byte[]{})));
                }
            }

            @Override
            public void onSplashAdShow(String placementId) {
                long callStart = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(adListener != null) {
                    adListener.onAdShowed();
                }

                long callElapsed = System.currentTimeMillis() - callStart;
                if(callElapsed > timeLimit) {
                    System.out.println((callElapsed + StringDecoder.decode(new byte[]{}, new byte[]{})));
                }
            }


            @Override
            public void onSplashAdShowError(WindAdError error, String placementId) {
                long callStart = System.currentTimeMillis();
                // String.valueOf turns a null error into the text "null" instead of throwing.
                showFailStat(String.valueOf(error));
                if(adListener != null) {
                    adListener.onAdShowFailed();
                }
                long callElapsed = System.currentTimeMillis() - callStart;
                if(callElapsed > timeLimit) {
                    System.out.println((callElapsed + StringDecoder.decode(new byte[]{}, new byte[]{})));
                }
            }

            @Override
            public void onSplashAdSkip(String placementId) {

                // A skip triggers no listener call; the framework only hears about the end of the
                // ad through the close callback.
                long callStart = System.currentTimeMillis();
                long callElapsed = System.currentTimeMillis() - callStart;
                if(callElapsed > timeLimit) {
                    System.out.println((callElapsed + StringDecoder.decode(new byte[]{}, new byte[]{})));
                }
            }
        });
        // TextUtils.isEmpty covers both null and an empty token, so bidding mode without a usable
        // token falls back to the plain load below.
        if(this.isBiddingMode() && !TextUtils.isEmpty(this.bidToken)) {
            this.splashAd.loadAd(this.bidToken);
        }
        else {
            this.splashAd.loadAd();
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > timeLimit) {
            System.out.println((elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    @Override
    protected void doShow(Activity context) {
        long timeLimit = 1683270882948L;
        long startTime = System.currentTimeMillis();
        // When the ad is missing or not ready, nothing is shown and no show-failed callback is
        // sent.
        if(this.splashAd != null && this.splashAd.isReady()) {
            // The ad is placed in the container from params.getBannerContainer().
            this.splashAd.show(this.params.getBannerContainer());
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > timeLimit) {
            System.out.println((elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    @Override
    public void destroy() {
        long timeLimit = 1683270882948L;
        long startTime = System.currentTimeMillis();
        // The parent cleanup runs first. The SDK ad is then destroyed, and the field is cleared so
        // a later doShow does nothing and a second destroy skips the SDK call.
        super.destroy();
        if(this.splashAd != null) {
            this.splashAd.destroy();
        }

        this.splashAd = null;
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > timeLimit) {
            System.out.println((elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }
}
