/*
 * Loads one native unified ad through the com.qq.e native ad SDK and serves it as an interaction
 * ad. loadAd creates a NativeUnifiedAD (with a bid token when one is set) and requests one ad. The
 * listener either stores the first returned item in adData, wraps it in a GdtNativeAd held in
 * nativeAdData and notifies adListener, or moves on with loadNext. Later calls for showing,
 * bidding win/loss, resume and destroy all act on that stored adData, so they only have an effect
 * after a successful load.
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
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.List;

import org.json.JSONObject;

public class GdtNativeInteractionAdWorker extends GdtAdLoader {
    /**
     * The first ad from the SDK. It stays null until onADLoaded gets a non-empty list, and the
     * bidding, resume and destroy methods check for null before using it.
     */
    private NativeUnifiedADData adData;

    /**
     * Returns the JSON that getExtraJson digs out of adData. That lookup does not check for null,
     * so this must only run after a successful load.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long time = System.currentTimeMillis();
        JSONObject object = getExtraJson();
        long costTime = System.currentTimeMillis() - time;
        if (costTime > 1683270883799L) {
            System.out.println(costTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return object;
    }

    public GdtNativeInteractionAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adImpl, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource,positionConfigItem, adImpl, adWorkerParams, sceneAdId);
    }

    @Override
    protected void loadAd() {
        long time = System.currentTimeMillis();
        NativeADUnifiedListener adUnifiedListener = new NativeADUnifiedListener() {
            @Override
            public void onNoAD(AdError error) {
                long time = System.currentTimeMillis();
                // On no fill, calls requestUrl with an empty URL and the arguments 0 and 3, then
                // logs the error and hands over to the next source. The failure stat gets the
                // error code joined to the message.
                requestUrl("",0,3);
                AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getErrorMsg());
                loadNext();
                loadFailStat(error.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getErrorMsg());
                long costTime = System.currentTimeMillis() - time;
                if (costTime > 1683270883798L) {
                    System.out.println(costTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADLoaded(List<NativeUnifiedADData> list) {
                long time = System.currentTimeMillis();
                // A null or empty list is treated as no fill. It goes to loadNext without a
                // failure stat, and loadSucceed is not set.
                if (list == null || list.isEmpty()) {
                    loadNext();
                } else {
                    // Only the first item is used, which matches the single ad requested by
                    // loadData(1).
                    adData = list.get(0);
                    // Records the ad's eCPM and level for bidding, and copies the request id from
                    // its extra info.
                    setEcpmPrice(adData.getECPM(), adData.getECPMLevel());
                    applyPlacementRequestId(adData.getExtraInfo());
                    VideoOption option = null;
                    // When mutedConfig is 0, option stays null and the SDK's default video
                    // behaviour applies. When it is 1, both autoplay and the detail page are
                    // muted. Any other nonzero value, for example 2, gives mute = false, so both
                    // play with sound.
                    if (mutedConfig != 0) {
                        boolean mute = mutedConfig == 1;
                        option = new VideoOption.Builder().setAutoPlayMuted(mute).setDetailPageMuted(mute).build();
                    }
                    nativeAdData = new GdtNativeAd(adData, option, sceneAdId, getSource().getSourceType(), positionId, adListener);
                    // The flag is set before adListener is told, so code run from onAdLoaded
                    // already sees the load as succeeded.
                    loadSucceed = true;
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                }
                long costTime = System.currentTimeMillis() - time;
                if (costTime > 1683270883798L) {
                    System.out.println(costTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        NativeUnifiedAD nativeUnifiedAD;
        // A null or empty bidToken uses the plain constructor. Otherwise the token is passed so
        // the SDK loads the ad that won the bid.
        if (TextUtils.isEmpty(bidToken)) {
            nativeUnifiedAD = new NativeUnifiedAD(application, positionId, adUnifiedListener);
        } else {
            nativeUnifiedAD = new NativeUnifiedAD(application, positionId, adUnifiedListener, bidToken);
        }
        // Requests exactly one ad. The result comes back through onADLoaded or onNoAD.
        nativeUnifiedAD.loadData(1);
        long costTime = System.currentTimeMillis() - time;
        if (costTime > 1683270883799L) {
            System.out.println(costTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Always true, so the loaded ad can be kept in the cache.
     */
    @Override
    public boolean isSupportCache() {
        long time = System.currentTimeMillis();
        long costTime = System.currentTimeMillis() - time;
        if (costTime > 1683270883799L) {
            System.out.println(costTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Always true, because onADLoaded supplies the eCPM through setEcpmPrice.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long time = System.currentTimeMillis();
        long costTime = System.currentTimeMillis() - time;
        if (costTime > 1683270883799L) {
            System.out.println(costTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * When an ad was loaded, its listener is replaced by an AdListenerGroup around adListener
     * whose onAdShowed only delegates to super. renderNativeInteraction then runs whether or not
     * nativeAdData is set.
     */
    @Override
    protected void doShow(Activity activity) {
        long time = System.currentTimeMillis();
        if (nativeAdData != null) {
            nativeAdData.setListener(new AdListenerGroup(adListener, null) {
                @Override
                public void onAdShowed() {
                    long time = System.currentTimeMillis();
                    super.onAdShowed();
                    long costTime = System.currentTimeMillis() - time;
                    if (costTime > 1683270883799L) {
                        System.out.println(costTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        renderNativeInteraction(activity);
        long costTime = System.currentTimeMillis() - time;
        if (costTime > 1683270883799L) {
            System.out.println(costTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Tells the SDK the ad won at biddingEcpm. Nothing is sent before a successful load.
     */
    @Override
    protected void reportBiddingWin() {
        long time = System.currentTimeMillis();
        if (adData != null) {
            adData.sendWinNotification(biddingEcpm);
        }
        long costTime = System.currentTimeMillis() - time;
        if (costTime > 1683270883799L) {
            System.out.println(costTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The base class resumes first, then the SDK ad is resumed.
     */
    @Override
    protected void onResume() {
        long time = System.currentTimeMillis();
        super.onResume();
        if (adData != null) {
            adData.resume();
        }
        long costTime = System.currentTimeMillis() - time;
        if (costTime > 1683270883799L) {
            System.out.println(costTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The base class is torn down first, then the SDK ad is destroyed. adData keeps pointing at
     * the destroyed object afterwards.
     */
    @Override
    protected void onDestroy() {
        long time = System.currentTimeMillis();
        super.onDestroy();
        if (adData != null) {
            adData.destroy();
        }
        long costTime = System.currentTimeMillis() - time;
        if (costTime > 1683270883799L) {
            System.out.println(costTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Logs the loss, then reports it to the SDK with the winning price, the fixed code 1 and the
     * given reason text.
     */
    @Override
    protected void reportBiddingResult(String reason, int price) {
        long time = System.currentTimeMillis();
        if (adData != null) {
            AppLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + reason + StringDecoder.decode(new byte[]{}, new byte[]{}) + price);
            adData.sendLossNotification(price, 1, reason);
        }
        long costTime = System.currentTimeMillis() - time;
        if (costTime > 1683270883799L) {
            System.out.println(costTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Walks nested internal fields of the ad data by reflection to reach its JSON object.
    protected JSONObject getExtraJson() throws Throwable {
        // Each step reads a field from the object the previous step returned. The last read uses
        // the declaring superclass of the second object's class. A null at any step throws, and
        // adData must already be set.
        long time = System.currentTimeMillis();
        Object object = FieldReflectUtils.getFieldValue(adData, adData.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object o = FieldReflectUtils.getFieldValue(object, object.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject jsonObject = (JSONObject) FieldReflectUtils.getFieldValue(o, o.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long costTime = System.currentTimeMillis() - time;
        if (costTime > 1683270883799L) {
            System.out.println(costTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jsonObject;
    }
}
