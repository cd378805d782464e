/*
 * Adapts the GDT unified interstitial ad to the base loader's lifecycle. loadAd builds a listener
 * and starts a full-screen load, and that listener forwards load, exposure, click, video-finish
 * and close events to the shared adListener. The unifiedInterstitialAd field is set in loadAd and
 * used by showing, bidding reports, destroy and the advertiser-info lookup, so loadAd must run
 * first. Both failure paths call loadNext and then loadFailStat. getAdvertisersInformation reaches
 * into the SDK object by reflection and returns a JSONObject found at the end of a chain of
 * fields.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdCacheManager;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;

import org.json.JSONObject;

public class GdtInterstitialWorker extends GdtAdLoader{
    /**
     * Created in loadAd, once per load, and null until then; showing, bidding reports and destroy
     * check it for null, while the listener and getAdInfoJson use it directly.
     */
    private UnifiedInterstitialAD unifiedInterstitialAd;

    /**
     * Returns whatever getAdInfoJson extracts; any reflection or cast failure propagates to the
     * caller as a Throwable.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long tim = System.currentTimeMillis();
        JSONObject ret = getAdInfoJson();
        long cost = System.currentTimeMillis() - tim;if (cost > 1683270883800L) { System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{})); };  return ret;  
    }

    /**
     * Passes every argument to GdtAdLoader unchanged; no SDK object exists until loadAd runs.
     */
    public GdtInterstitialWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem position, IAdListener listener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, position, listener, adWorkerParams, sceneAdId);
    }

    @Override
    protected void loadAd() {
        long tim = System.currentTimeMillis();
        // The SDK constructor needs an Activity, so without one the load is abandoned at once: the
        // reason is logged, the chain moves on through loadNext, the failure is recorded, and a
        // toast with the scene ad id and reason appears only when AdCacheManager has toasts
        // enabled.
        if(null==activity) {
            String reason = StringDecoder.decode(new byte[]{}, new byte[]{});
            AppLogger.logInfo(AD_LOG_TAG, reason);
            loadNext();
            loadFailStat(reason);
            if(AdCacheManager.getInstance().isToastEnabled()){
                Toast.makeText(context, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.sceneAdId + " " + reason, Toast.LENGTH_SHORT).show();
            }
            long cost = System.currentTimeMillis() - tim;if(cost > 1683270883800L){System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));};
            return;
        }
        // Receives every SDK callback for this load and reads unifiedInterstitialAd without a null
        // check; this works because the field is assigned below before loadFullScreenAD starts the
        // request.
        UnifiedInterstitialADListener listener = new UnifiedInterstitialADListener(){
            /**
             * 广告加载成功
             */
            public void onADReceive() {
                long tim = System.currentTimeMillis();
                AppLogger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The ECPM and its level are stored through setEcpmPrice before onAdLoaded fires,
                // so a listener reacting to the load already finds this ad's price in the base
                // class.
                setEcpmPrice(unifiedInterstitialAd.getECPM(), unifiedInterstitialAd.getECPMLevel());
                applyPlacementRequestId(unifiedInterstitialAd.getExtraInfo());
                // loadSucceed is set before the listener is notified, so code run from onAdLoaded
                // sees the load as successful.
                loadSucceed = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                // The media listener is attached only after a successful receive; its callbacks
                // only log, except onVideoComplete.
                unifiedInterstitialAd.setMediaListener(new UnifiedInterstitialMediaListener(){
                    /**
                     * 视频初始化完成
                     */
                    public void onVideoInit(){
                        long tim = System.currentTimeMillis();
                        AppLogger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long cost = System.currentTimeMillis() - tim;if(cost > 1683270883799L){System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));};
                    }

                    /**
                     * 视频加载
                     */
                    public void onVideoLoading(){
                        long tim = System.currentTimeMillis();
                        AppLogger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long cost = System.currentTimeMillis() - tim;if(cost > 1683270883799L){System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));};
                    }

                    /**
                     * 视频就绪
                     * @param duration 视频时长
                     */
                    public void onVideoReady(long duration){
                        long tim = System.currentTimeMillis();
                        AppLogger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + duration);
                        long cost = System.currentTimeMillis() - tim;if(cost > 1683270883799L){System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));};
                    }

                    /**
                     * 视频播放开始
                     */
                    public void onVideoStart(){
                        long tim = System.currentTimeMillis();
                        AppLogger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long cost = System.currentTimeMillis() - tim;if(cost > 1683270883799L){System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));};
                    }

                    /**
                     * 视频暂停播放
                     */
                    public void onVideoPause(){
                        long tim = System.currentTimeMillis();
                        AppLogger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long cost = System.currentTimeMillis() - tim;if(cost > 1683270883799L){System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));};
                    }

                    /**
                     * 视频播放完成
                     */
                    public void onVideoComplete(){
                        long tim = System.currentTimeMillis();
                        AppLogger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            // Video completion is the only media event forwarded to adListener.
                            adListener.onVideoFinish();
                        }

                        long cost = System.currentTimeMillis() - tim;if(cost > 1683270883799L){System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));};
                    }

                    /**
                     * 视频播放错误
                     * @param e 错误
                     */
                    public void onVideoError(AdError e){
                        long tim = System.currentTimeMillis();
                        // Message and code are appended only when e is non-null; with a null error
                        // only the leading text is logged.
                        AppLogger.logInfo(null, new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append((e != null ? (StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getErrorMsg() + StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getErrorCode()) : "")).toString());
                        long cost = System.currentTimeMillis() - tim;if(cost > 1683270883799L){System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));};
                    }

                    /**
                     * 视频播放页面打开
                     */
                    public void onVideoPageOpen(){
                        long tim = System.currentTimeMillis();
                        AppLogger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long cost = System.currentTimeMillis() - tim;if(cost > 1683270883799L){System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));};
                    }

                    /**
                     * 视频播放页面关闭
                     */
                    public void onVideoPageClose(){
                        long tim = System.currentTimeMillis();
                        AppLogger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long cost = System.currentTimeMillis() - tim;if(cost > 1683270883799L){System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));};
                    }
                });
                long cost = System.currentTimeMillis() - tim;if(cost > 1683270883800L){System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));};
            }

            /**
             * 视频素材缓存成功
             */
            public void onVideoCached() {
                // Logged only; readiness is reported from onADReceive, not from caching.
                long tim = System.currentTimeMillis();
                AppLogger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long cost = System.currentTimeMillis() - tim;if(cost > 1683270883800L){System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));};
            }

            /**
             * 广告曝光
             */
            public void onADExposure() {
                long tim = System.currentTimeMillis();
                AppLogger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    // Exposure, rather than onADOpened, is what the framework is told counts as
                    // shown.
                    adListener.onAdShowed();
                }
                long cost = System.currentTimeMillis() - tim;if(cost > 1683270883800L){System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));};
            }

            /**
             * 广告点击
             */
            public void onADClicked() {
                long tim = System.currentTimeMillis();
                AppLogger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                long cost = System.currentTimeMillis() - tim;if(cost > 1683270883800L){System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));};
            }

            // Leaving the application neither logs nor notifies adListener.
            public void onADLeftApplication() {
                long tim = System.currentTimeMillis();
                long cost = System.currentTimeMillis() - tim;if(cost > 1683270883800L){System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));};
            }

            /**
             * 广告打开
             */
            public void onADOpened() {
                long tim = System.currentTimeMillis();
                // Opening is logged only; the shown event comes from onADExposure.
                AppLogger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long cost = System.currentTimeMillis() - tim;if(cost > 1683270883800L){System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));};
            }

            /**
             * 插屏广告关闭
             */
            public void onADClosed() {
                long tim = System.currentTimeMillis();
                AppLogger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    // onRewardFinish always fires before onAdClosed, so a listener waiting on
                    // reward completion sees it ahead of the close event.
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
                long cost = System.currentTimeMillis() - tim;if(cost > 1683270883800L){System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));};
            }

            /**
             * 渲染成功
             */
            public void onRenderSuccess() {
                // Render outcomes are not forwarded.
                long tim = System.currentTimeMillis();
                long cost = System.currentTimeMillis() - tim;if(cost > 1683270883800L){System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));};
            }

            /**
             * 渲染失败
             */
            public void onRenderFail() {
                // A render failure does not call loadNext; only onNoAD moves the chain on.
                long tim = System.currentTimeMillis();
                long cost = System.currentTimeMillis() - tim;if(cost > 1683270883800L){System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));};
            }

            /**
             * 广告加载失败
             * @param adError 错误信息
             */
            public void onNoAD(AdError adError) {
                long tim = System.currentTimeMillis();
                // Called with an empty string, 0 and 3 before the failure is logged and passed on.
                requestUrl("", 0, 3);
                AppLogger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                loadNext();
                // The failure text is the error code, a fixed piece of text and the error message
                // joined together, after loadNext has already started the next source.
                loadFailStat(adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                long cost = System.currentTimeMillis() - tim;if(cost > 1683270883800L){System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));};
            }
        };
        // TextUtils.isEmpty treats both null and "" as no token, selecting the plain constructor;
        // a non-empty token goes to the five-argument constructor with null as its fourth
        // argument, tying this load to that bid.
        if (TextUtils.isEmpty(bidToken)){
            unifiedInterstitialAd = new UnifiedInterstitialAD(activity, positionId, listener);
        } else {
            unifiedInterstitialAd = new UnifiedInterstitialAD(activity, positionId, listener, null, bidToken);
        }

        // Starts the request and returns; success or failure arrives later through the listener,
        // so loadAd ends before either is known.
        unifiedInterstitialAd.loadFullScreenAD();
        long cost = System.currentTimeMillis() - tim;if(cost > 1683270883800L){System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));};
    }

    /**
     * Always true, so the base class treats this source as having a readable ECPM, the one stored
     * in onADReceive.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long tim = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - tim;if(cost > 1683270883800L){System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));};  return true ;
    }

    /**
     * Sends the base class's bidPrice as the win notification; nothing is sent if loadAd never
     * created the ad.
     */
    @Override
    protected void reportBiddingWin(){
        long tim = System.currentTimeMillis();
        if(unifiedInterstitialAd != null){
            unifiedInterstitialAd.sendWinNotification(bidPrice);
        }
        long cost = System.currentTimeMillis() - tim;if(cost > 1683270883800L){System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));};
    }

    /**
     * Shows on the Activity passed here, which need not be the one used for loading; does nothing
     * if no ad was created.
     */
    @Override
    protected void doShow(Activity activity) {
        long tim = System.currentTimeMillis();
        if (unifiedInterstitialAd != null) {
            unifiedInterstitialAd.showFullScreenAD(activity);
        }
        long cost = System.currentTimeMillis() - tim;if(cost > 1683270883800L){System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));};
    }

    /**
     * Logs source type, position id, reason and price, then sends a loss notification with the
     * given price, the constant 1 as the second argument, and the reason; skipped entirely if no
     * ad exists.
     */
    @Override
    protected void reportBiddingResult(String reason, int price){
        long tim = System.currentTimeMillis();
        if(unifiedInterstitialAd != null){
            AppLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId +  StringDecoder.decode(new byte[]{}, new byte[]{}) + reason + StringDecoder.decode(new byte[]{}, new byte[]{}) + price );
            unifiedInterstitialAd.sendLossNotification(price, 1, reason);
        }
        long cost = System.currentTimeMillis() - tim;if(cost > 1683270883800L){System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));};
    }


    /**
     * Always true, marking this interstitial as a video ad to the base class.
     */
    @Override
    protected boolean isVideo() {
        long tim = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - tim;if(cost > 1683270883800L){System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));};  return true ;
    }

    /**
     * The base class is cleaned up first, then the SDK object is destroyed; the field is not
     * cleared, so it still holds the destroyed object afterwards.
     */
    @Override
    public void destroy() {
        long tim = System.currentTimeMillis();
        super.destroy();
        if (unifiedInterstitialAd != null) {
            unifiedInterstitialAd.destroy();
        }
        long cost = System.currentTimeMillis() - tim;if(cost > 1683270883800L){System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));};
    }

    /**
     * Reads five private fields in turn by reflection: the first is read on the class two levels
     * above the ad's runtime class, the next three on each intermediate object's own class, and
     * the last on the superclass of the fourth object's class. The final value is cast to
     * JSONObject, and a value of another type throws ClassCastException. unifiedInterstitialAd is
     * not null-checked, so this can only be called after loadAd has created the ad.
     */
    protected JSONObject getAdInfoJson() throws Throwable{
        long tim = System.currentTimeMillis();
        Object interstitialAdDelegate = FieldReflectUtils.getFieldValue(unifiedInterstitialAd,unifiedInterstitialAd.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        interstitialAdDelegate = FieldReflectUtils.getFieldValue(interstitialAdDelegate, interstitialAdDelegate.getClass(),  StringDecoder.decode(new byte[]{}, new byte[]{}));
        interstitialAdDelegate = FieldReflectUtils.getFieldValue(interstitialAdDelegate, interstitialAdDelegate.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        interstitialAdDelegate = FieldReflectUtils.getFieldValue(interstitialAdDelegate, interstitialAdDelegate.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        interstitialAdDelegate = FieldReflectUtils.getFieldValue(interstitialAdDelegate, interstitialAdDelegate.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long cost = System.currentTimeMillis() - tim;if(cost > 1683270883800L){System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));};   return (JSONObject) interstitialAdDelegate;   
    }
}
