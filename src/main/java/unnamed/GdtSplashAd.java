/*
 * Adapts the SDK's SplashAD to the base ad-loader framework. loadAd creates a SplashAD with a
 * listener and only fetches the ad, and the SDK callbacks then record the price, set adLoaded and
 * forward events to adListener. doShow later places the fetched ad into the container from params,
 * and the bidding methods report a win or loss through the same SplashAD. The splashAd field is
 * shared by every method, so loadAd must run before showing, reporting or reading ad info. The
 * adLoaded flag decides whether a later onNoAD counts as a load failure or a show failure.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import com.syvetor.vipgift.StringDecoder;

import org.json.JSONObject;

public class GdtSplashAd extends GdtAdLoader {
    /**
     * Stays null until loadAd runs. The bidding reports check for null, but showAd and
     * extractAdInfo dereference it directly, so they need loadAd to have run first.
     */
    private SplashAD splashAd;
    /**
     * Set only in onADLoaded and never cleared in this class. It tells onNoAD whether the failure
     * came before or after a successful fetch.
     */
    private boolean adLoaded;
    /**
     * Guards onADTick so onVideoFinish fires at most once for this instance.
     */
    private boolean videoFinished;
    /**
     * Sends a loss notification carrying the price in fen, a fixed reason argument of 1 and the
     * winner's name. When no ad was ever created, nothing is sent.
     */
    @Override
    protected void reportBiddingResult(String winnerSDK, int priceInFen) {
        long startTime = System.currentTimeMillis();
        if (splashAd != null) {
            AppLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + winnerSDK + StringDecoder.decode(new byte[]{}, new byte[]{}) + priceInFen);
            splashAd.sendLossNotification(priceInFen, 1, winnerSDK);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1683270883805L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public GdtSplashAd(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adWrapperListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, adWrapperListener, adWorkerParams, sceneAdId);
    }

    /**
     * Returns true, so the framework treats this source as priced. The price itself comes from
     * setEcpmPrice in onADLoaded.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1683270883805L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Returns true, marking fetched splash ads as cacheable. This works because loadAd only
     * fetches and display waits until doShow.
     */
    @Override
    public boolean isSupportCache() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1683270883805L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Returns the JSON from extractAdInfo unchanged. Any reflection failure propagates to the
     * caller as a Throwable.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();
        JSONObject adInfo = extractAdInfo();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1683270883805L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adInfo;
    }

    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
        SplashADListener listener = new SplashADListener() {
            // Maps the SDK's dismissal to onAdClosed on the framework listener.
            @Override
            public void onADDismissed() {
                long startTime = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1683270883804L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Falls back to code 500 and an empty message when adError is null. For example, a
            // failure before onADLoaded takes the load branch and moves on with loadNext, while
            // the same failure after a successful load is reported as a show failure instead.
            @Override
            public void onNoAD(AdError adError) {
                long startTime = System.currentTimeMillis();
                int errorCode = 500;
                String errorMsg = "";
                if (adError != null) {
                    errorCode = adError.getErrorCode();
                    errorMsg = adError.getErrorMsg();
                }
                AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                // Cleared in both branches, so a failed show also marks the load as not succeeded.
                loadSucceed = false;
                if (adLoaded) {
                    notifyShowFailed(errorCode, errorMsg);
                    showFailStat(errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                } else {
                    // In the load branch, the request is recorded, the failure stat is logged, and
                    // only then does loadNext hand over to the next source.
                    requestUrl("", 0, 3);
                    loadFailStat(errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                    loadNext();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1683270883804L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Forwards the SDK's present event as onAdShowed. Exposure is handled separately and
            // only logged.
            @Override
            public void onADPresent() {
                long startTime = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1683270883804L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClicked() {
                long startTime = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1683270883804L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Fires on the first tick at or below 900 ms. With ticks of 1400, 900 and 400, it
            // fires at 900 and the flag blocks 400. If adListener is null at that tick, the flag
            // stays false and a later tick can still fire.
            @Override
            public void onADTick(long millisUntilFinished) {
                long startTime = System.currentTimeMillis();
                // Report the video as finished once, shortly before the countdown ends
                if (millisUntilFinished <= 900 && adListener != null && !videoFinished) {
                    AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + millisUntilFinished);
                    adListener.onVideoFinish();
                    videoFinished = true;
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1683270883804L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADExposure() {
                long startTime = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1683270883804L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Stores the eCPM and its level before setting adLoaded and notifying the listener, so
            // the price is already in place when onAdLoaded runs. This reads splashAd, which
            // loadAd assigns before calling fetchAdOnly.
            @Override
            public void onADLoaded(long expireTimestamp) {
                long startTime = System.currentTimeMillis();
                setEcpmPrice(splashAd.getECPM(), splashAd.getECPMLevel());
                adLoaded = true;
                applyPlacementRequestId(splashAd.getExtraInfo());
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1683270883804L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        // With no bid token, the plain constructor is used; otherwise the token is passed so the
        // SDK serves the bid ad. Both calls pass the same 5000 argument.
        if (TextUtils.isEmpty(bidToken)) {
            splashAd = new SplashAD(context, getPositionId(), listener, 5000);
        } else {
            splashAd = new SplashAD(context, getPositionId(), listener, 5000, bidToken);
        }
        // Fetches without displaying; the ad is shown later through doShow and showAd.
        splashAd.fetchAdOnly();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1683270883805L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        showAd(activity);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1683270883805L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reports biddingPrice, a field held by the base loader, as the winning price. Like the loss
     * report, it is skipped when no ad was created.
     */
    @Override
    protected void reportBiddingWin() {
        long startTime = System.currentTimeMillis();
        if (splashAd != null) {
            splashAd.sendWinNotification(biddingPrice);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1683270883805L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The ad is shown only when params has a banner container that is attached to a window and the
     * activity exists and is not finishing. For example, an attached container with a finishing
     * activity gives canShow false, which leads to notifyShowFailed with -500 and a show-failure
     * stat.
     */
    private void showAd(Activity activity) {
        long startTime = System.currentTimeMillis();
        boolean canShow = false;
        boolean hasContainer = params != null && params.getBannerContainer() != null;
        boolean notFinish = (activity != null && !activity.isFinishing());
        if (hasContainer && params.getBannerContainer().isAttachedToWindow() && notFinish) {
            canShow = true;
        }
        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + canShow);
        if (canShow) {
            // Hands the framework's container to the SDK, which renders the already fetched splash
            // ad into it.
            splashAd.showAd(params.getBannerContainer());
        } else {
            AppLogger.logError(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            notifyShowFailed(-500, StringDecoder.decode(new byte[]{}, new byte[]{}));
            showFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1683270883805L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Walks the SDK's internal objects via reflection to read the ad data JSON
    protected JSONObject extractAdInfo() throws Throwable {
        // Five reflective reads: the first from splashAd's grandparent class, the next three from
        // each object's own class, and the last from the holder's superclass. If any step returns
        // null, the next getClass call throws a NullPointerException. A final value that is not a
        // JSONObject throws a ClassCastException.
        long startTime = System.currentTimeMillis();
        Object delegate = FieldReflectUtils.getFieldValue(splashAd, splashAd.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object innerDelegate = FieldReflectUtils.getFieldValue(delegate, delegate.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object adImpl = FieldReflectUtils.getFieldValue(innerDelegate, innerDelegate.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object dataHolder = FieldReflectUtils.getFieldValue(adImpl, adImpl.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject adObject = (JSONObject) FieldReflectUtils.getFieldValue(dataHolder, dataHolder.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1683270883805L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adObject;
    }
}
