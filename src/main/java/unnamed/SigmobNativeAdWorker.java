/*
 * Loads one Sigmob native feed ad for an ad position and hands it to the shared loader flow.
 * loadAd requests the ad, stores the first returned item and wraps it in SigmobNativeAd; on an
 * error or an empty result it falls through to the next source instead. doShow prepares that
 * wrapper's media view before rendering, and the lifecycle hooks pause and resume its video.
 * destroy releases both the ad data and the loader.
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
import com.sigmob.windad.natives.WindNativeAdData;
import com.sigmob.windad.natives.WindNativeAdRequest;
import com.sigmob.windad.natives.WindNativeUnifiedAd;

import java.util.List;

public class SigmobNativeAdWorker extends SigmobAdLoader {
    /**
     * Created on each loadAd call and kept so that destroy can release it.
     */
    private WindNativeUnifiedAd unifiedAd;
    /**
     * First ad from the last successful load; while it is null, onResume, onStop and destroy skip
     * it.
     */
    private WindNativeAdData adData;

    public SigmobNativeAdWorker(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        super(ctx, adSource,positionConfigItem,adListener, params,sceneAdId);
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.FEED;
    }

    @Override
    protected void loadAd() {
        WindNativeAdRequest windNativeAdRequest = new WindNativeAdRequest(positionId,
                makeRewardCallbackUserid(), null);

        unifiedAd = new WindNativeUnifiedAd(windNativeAdRequest);
        unifiedAd.setNativeAdLoadListener(new WindNativeUnifiedAd.WindNativeAdLoadListener() {
            @Override
            public void onAdError(WindAdError windAdError, String s) {
                // loadNext runs before the failure is recorded with the SDK's error code and
                // message.
                loadNext();
                loadFailStat(windAdError.getErrorCode(), windAdError.getMessage());
            }

            @Override
            public void onAdLoad(List<WindNativeAdData> list, String s) {
                // Only the first ad in the list is used; a null or empty list is handled like a
                // load error, with loadNext and a failure stat.
                if(list != null && list.size() > 0){
                    adData = list.get(0);
                    // nativeAdData is the value doShow later casts back to SigmobNativeAd, so
                    // showing requires this branch to have run.
                    nativeAdData = new SigmobNativeAd(adData, adListener);
                    if(adListener != null) {
                        adListener.onAdLoaded();
                    }
                }else{
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        // Bidding mode with a non-empty bid payload loads that payload; otherwise, including
        // bidding without a payload, a plain request is made.
        if(isBiddingMode() && !TextUtils.isEmpty(bidPayload)) {
            unifiedAd.loadAd(bidPayload);
        }else {
            unifiedAd.loadAd();
        }
    }

    @Override
    protected void doShow(Activity ctx) {
        ((SigmobNativeAd)nativeAdData).prepareMediaView(ctx);
        // Runs after prepareMediaView, so hasVideo, the image view and getAdView's result are
        // already set when rendering starts.
        renderNativeView();
    }


    @Override
    protected com.polestar.core.adcore.ad.view.style.g wrapperRender(com.polestar.core.adcore.ad.view.style.g render) {
        // Returns the render unchanged, with no extra wrapping applied.
        return render;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Resumes the loaded ad's video after the base hook runs; onStop below pauses it in the
        // same order.
        if(adData != null){
            adData.resumeVideo();
        }
    }

    @Override
    protected void onStop(){
        super.onStop();
        if(adData != null){
            adData.pauseVideo();
        }
    }
    @Override
    public void destroy(){
        // Base cleanup runs first, then the ad data and the loader are destroyed if they were
        // created.
        super.destroy();
        if(adData != null){
            adData.destroy();
        }
        if(unifiedAd != null){
            unifiedAd.destroy();
        }
    }
}
