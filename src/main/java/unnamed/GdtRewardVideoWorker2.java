/*
 * Loads, shows and reports on one rewarded video ad from the com.qq.e RewardVideoAD SDK for the
 * GdtAdLoader base. loadAd creates the SDK ad with a listener whose callbacks forward load, show,
 * reward, click, completion and close events to adListener. Errors take the show-failure path or
 * the load-failure path depending on whether a load already succeeded. The flags adLoaded and
 * showStarted are shared by the callbacks, doShow and isShow, so a repeated load callback is
 * ignored and a second show request only logs. Bidding results go back to the SDK through the same
 * rewardVideoAd, which is null until loadAd runs.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.Map;

import org.json.JSONObject;

public class GdtRewardVideoWorker2 extends GdtAdLoader{
    /**
     * Assigned in loadAd and null before that. The bidding and show methods check for null.
     * getRawAdInfo does not, so it needs loadAd to have run first.
     */
    private RewardVideoAD rewardVideoAd;
    /**
     * Set on the first onADLoad and never cleared here. It makes later load callbacks return
     * early, and it tells onError whether a failure happens during show or during load.
     */
    private boolean adLoaded = false;
    /**
     * Set in doShow just before showAD and never reset in this class, so one worker instance
     * starts at most one show.
     */
    private boolean showStarted = false;
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long t = System.currentTimeMillis();
        JSONObject obj = getRawAdInfo();
        t = System.currentTimeMillis()-t; if(t>1683270883803L) {System.out.println(t+StringDecoder.decode(new byte[]{},new byte[]{}));}
        return obj;
    }

    public GdtRewardVideoWorker2(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        super(context, source, positionConfigItem, adListener, params, sceneAdId);
    }

    @Override
    protected void reportBiddingResult(String winBiddingName,int winSecondPriceInCent) {
        long t = System.currentTimeMillis();
        if(rewardVideoAd != null){
            AppLogger.logDebug(AD_LOG_TAG,StringDecoder.decode(new byte[]{},new byte[]{})+getSource().getSourceType()+StringDecoder.decode(new byte[]{},new byte[]{})+positionId+StringDecoder.decode(new byte[]{},new byte[]{})+winBiddingName+StringDecoder.decode(new byte[]{},new byte[]{})+winSecondPriceInCent);
            rewardVideoAd.sendLossNotification(winSecondPriceInCent, 1, winBiddingName);
        }
        t = System.currentTimeMillis()-t; if(t>1683270883803L) {System.out.println(t+StringDecoder.decode(new byte[]{},new byte[]{}));}
    }

    @Override
    protected void loadAd() {
        long t = System.currentTimeMillis();
        // The listener is attached when the ad is created, before loadAD at the end of this
        // method, so every callback, including an early error, reaches this worker.
        // rewardVideoOption is supplied by the base class.
        rewardVideoAd = createRewardVideoAd(application,positionId, new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                long t = System.currentTimeMillis();
                AppLogger.logDebug(AD_LOG_TAG,GdtRewardVideoWorker2.this.toString()+StringDecoder.decode(new byte[]{},new byte[]{})+sceneAdId+StringDecoder.decode(new byte[]{},new byte[]{})+positionId);
                // Only the first load callback records price and notifies. If the SDK calls
                // onADLoad twice, the second call logs and returns here.
                if(adLoaded){
                    t = System.currentTimeMillis()-t; if(t>1683270883803L) {System.out.println(t+StringDecoder.decode(new byte[]{},new byte[]{}));}
                    return;
                }
                adLoaded = true;
                // The price and the request id from getExtraInfo are stored before loadSucceed is
                // set and onAdLoaded fires. They are therefore already in place when the listener
                // reacts to the load.
                setEcpmPrice(rewardVideoAd.getECPM(),rewardVideoAd.getECPMLevel());
                applyPlacementRequestId(rewardVideoAd.getExtraInfo());
                loadSucceed = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                t = System.currentTimeMillis()-t; if(t>1683270883803L) {System.out.println(t+StringDecoder.decode(new byte[]{},new byte[]{}));}
            }

            @Override
            public void onVideoCached() {
                long t = System.currentTimeMillis();
                // The cached-video callback only logs and sends no listener event.
                AppLogger.logDebug(AD_LOG_TAG,GdtRewardVideoWorker2.this.toString()+StringDecoder.decode(new byte[]{},new byte[]{}));
                t = System.currentTimeMillis()-t; if(t>1683270883803L) {System.out.println(t+StringDecoder.decode(new byte[]{},new byte[]{}));}
            }

            @Override
            public void onADShow() {
                long t = System.currentTimeMillis();
                AppLogger.logDebug(AD_LOG_TAG,GdtRewardVideoWorker2.this.toString()+StringDecoder.decode(new byte[]{},new byte[]{})+sceneAdId+StringDecoder.decode(new byte[]{},new byte[]{})+positionId);
                // The SDK's show callback maps to onAdShowed. The expose callback below only logs.
                if (adListener != null) adListener.onAdShowed();
                t = System.currentTimeMillis()-t; if(t>1683270883803L) {System.out.println(t+StringDecoder.decode(new byte[]{},new byte[]{}));}
            }

            @Override
            public void onADExpose() {
                long t = System.currentTimeMillis();
                AppLogger.logDebug(AD_LOG_TAG,GdtRewardVideoWorker2.this.toString()+StringDecoder.decode(new byte[]{},new byte[]{})+sceneAdId+StringDecoder.decode(new byte[]{},new byte[]{})+positionId);
                t = System.currentTimeMillis()-t; if(t>1683270883803L) {System.out.println(t+StringDecoder.decode(new byte[]{},new byte[]{}));}
            }

            @Override
            public void onReward(Map<String, Object> map) {
                long t = System.currentTimeMillis();
                AppLogger.logDebug(AD_LOG_TAG,GdtRewardVideoWorker2.this.toString()+StringDecoder.decode(new byte[]{},new byte[]{}));
                // The reward value is read from the SDK's map and only logged. onStimulateSuccess
                // is called whatever that value is, including null.
                Object rewardValue = map.get(StringDecoder.decode(new byte[]{},new byte[]{}));
                AppLogger.logDebug(AD_LOG_TAG, GdtRewardVideoWorker2.this.toString()+rewardValue);
                if (adListener != null) {
                    adListener.onStimulateSuccess();
                }
                t = System.currentTimeMillis()-t; if(t>1683270883803L) {System.out.println(t+StringDecoder.decode(new byte[]{},new byte[]{}));}
            }

            @Override
            public void onADClick() {
                long t = System.currentTimeMillis();
                AppLogger.logDebug(AD_LOG_TAG,StringDecoder.decode(new byte[]{},new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                t = System.currentTimeMillis()-t; if(t>1683270883803L) {System.out.println(t+StringDecoder.decode(new byte[]{},new byte[]{}));}
            }

            @Override
            public void onVideoComplete() {
                long t = System.currentTimeMillis();
                AppLogger.logDebug(AD_LOG_TAG,GdtRewardVideoWorker2.this.toString()+StringDecoder.decode(new byte[]{},new byte[]{}));
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
                t = System.currentTimeMillis()-t; if(t>1683270883803L) {System.out.println(t+StringDecoder.decode(new byte[]{},new byte[]{}));}
            }

            @Override
            public void onADClose() {
                long t = System.currentTimeMillis();
                AppLogger.logDebug(AD_LOG_TAG,GdtRewardVideoWorker2.this.toString()+StringDecoder.decode(new byte[]{},new byte[]{}));
                if (adListener != null) {
                    // A close reports two events in this order: reward finished, then ad closed.
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
                t = System.currentTimeMillis()-t; if(t>1683270883803L) {System.out.println(t+StringDecoder.decode(new byte[]{},new byte[]{}));}
            }

            @Override
            public void onError(AdError adError) {
                long t = System.currentTimeMillis();
                // These defaults are replaced whenever adError is present. A null adError is only
                // logged, and neither failure path below runs.
                int errorCode = 500;
                String errorMsg = "";
                if (adError != null) {
                    errorCode = adError.getErrorCode();
                    errorMsg = adError.getErrorMsg();
                }
                AppLogger.logDebug(AD_LOG_TAG,GdtRewardVideoWorker2.this.toString()+StringDecoder.decode(new byte[]{},new byte[]{})+sceneAdId+StringDecoder.decode(new byte[]{},new byte[]{})+positionId+StringDecoder.decode(new byte[]{},new byte[]{})+(adError != null ? adError.getErrorMsg() : ""));
                if (adError != null) {
                    // After a successful load, the error counts as a show failure: a show-fail
                    // stat and notifyShowFailed. Before a load, requestUrl("", 0, 3) runs, a
                    // load-fail stat is recorded, and loadNext moves on to the next source.
                    if (adLoaded) {
                        showFailStat(adError.getErrorCode()+ StringDecoder.decode(new byte[]{},new byte[]{})+adError.getErrorMsg());
                        notifyShowFailed(errorCode, errorMsg);
                    } else {
                        requestUrl("",0,3);
                        loadFailStat(adError.getErrorCode()+ StringDecoder.decode(new byte[]{},new byte[]{})+adError.getErrorMsg());
                        loadNext();
                    }
                }
                t = System.currentTimeMillis()-t; if(t>1683270883803L) {System.out.println(t+StringDecoder.decode(new byte[]{},new byte[]{}));}
            }
        },rewardVideoOption);
        rewardVideoAd.loadAD();
        t = System.currentTimeMillis()-t; if(t>1683270883803L) {System.out.println(t+StringDecoder.decode(new byte[]{},new byte[]{}));}
    }

    @Override
    protected void reportBiddingWin() {
        long t = System.currentTimeMillis();
        if(rewardVideoAd != null){
            rewardVideoAd.sendWinNotification(biddingPrice);
        }
        t = System.currentTimeMillis()-t; if(t>1683270883803L) {System.out.println(t+StringDecoder.decode(new byte[]{},new byte[]{}));}
    }

    @Override
    public boolean isSupportCache() {
        long t = System.currentTimeMillis();
        t = System.currentTimeMillis()-t; if(t>1683270883803L) {System.out.println(t+StringDecoder.decode(new byte[]{},new byte[]{}));}
        return true;
    }

    @Override
    public boolean isShow() {
        long t = System.currentTimeMillis();
        boolean isShow = false;
        if (showStarted) {
            isShow = true;
        } else {
            if(rewardVideoAd != null && rewardVideoAd.hasShown()) {
                isShow = true;
            }
        }
        t = System.currentTimeMillis()-t; if(t>1683270883803L) {System.out.println(t+StringDecoder.decode(new byte[]{},new byte[]{}));}
        return isShow;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long t = System.currentTimeMillis();
        t = System.currentTimeMillis()-t; if(t>1683270883803L) {System.out.println(t+StringDecoder.decode(new byte[]{},new byte[]{}));}
        return true;
    }

    @Override
    protected boolean isVideo() {
        long t = System.currentTimeMillis();
        t = System.currentTimeMillis()-t; if(t>1683270883803L) {System.out.println(t+StringDecoder.decode(new byte[]{},new byte[]{}));}
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        long t = System.currentTimeMillis();
        if (showStarted) {
            AppLogger.logWarn(null, StringDecoder.decode(new byte[]{},new byte[]{}));
            t = System.currentTimeMillis()-t; if(t>1683270883803L) {System.out.println(t+StringDecoder.decode(new byte[]{},new byte[]{}));}
            return;
        }
        if(rewardVideoAd != null){
            if(!rewardVideoAd.hasShown()) {
                showStarted = true;
                rewardVideoAd.showAD();
            } else AppLogger.logWarn(null, StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        t = System.currentTimeMillis()-t; if(t>1683270883803L) {System.out.println(t+StringDecoder.decode(new byte[]{},new byte[]{}));}
    }

    // Reads the raw ad info JSON through a chain of the SDK's private fields
    protected JSONObject getRawAdInfo() throws Throwable {
        long t = System.currentTimeMillis();
        // Each step reads one private field from a set class in the hierarchy: two superclasses
        // above the ad, the delegate's own class, then one superclass up twice. If any link is
        // null, the next getClass call throws NullPointerException. The final cast throws
        // ClassCastException when the last field is not a JSONObject.
        Object adDelegate = FieldReflectUtils.getFieldValue(rewardVideoAd,rewardVideoAd.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(new byte[]{},new byte[]{}));
        Object adController = FieldReflectUtils.getFieldValue(adDelegate,adDelegate.getClass(), StringDecoder.decode(new byte[]{},new byte[]{}));
        Object adDataHolder = FieldReflectUtils.getFieldValue(adController,adController.getClass().getSuperclass(), StringDecoder.decode(new byte[]{},new byte[]{}));
        Object adInfo = FieldReflectUtils.getFieldValue(adDataHolder,adDataHolder.getClass().getSuperclass(), StringDecoder.decode(new byte[]{},new byte[]{}));
        t = System.currentTimeMillis()-t; if(t>1683270883803L) {System.out.println(t+StringDecoder.decode(new byte[]{},new byte[]{}));}
        return (JSONObject) adInfo;
    }
}
