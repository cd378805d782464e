/*
 * Requests one Toutiao/Pangle feed ad for a position and adapts it to the bidding loader base
 * class. buildAdSlot2 builds the request slot, and both getS2sToken (for a bidding token) and
 * loadAd (for the actual request) use it. A successful load stores the first TTFeedAd in feedAd,
 * wraps it as nativeAdData and notifies the listener. doShow, readAdJson and destroy all work on
 * that stored ad, so readAdJson needs a completed load and fails after destroy clears the field.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.util.List;

import org.json.JSONObject;

public class TtFeedAdWorker extends BiddingAdLoader {

    /**
     * 头条广告sdk对象
     */
    private TTFeedAd feedAd;

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Returns readAdJson's result unchanged; elapsed time is printed only when it exceeds the
        // fixed threshold.
        long startTime = System.currentTimeMillis(); JSONObject _result_handle = readAdJson();
        long endTime = System.currentTimeMillis(); long threshold = 1683270883828L; if (endTime - startTime > threshold) { System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return _result_handle;
    }

    // 通过反射读取广告对象内部数据的 JSON
    protected JSONObject readAdJson() throws Throwable {
        // Looks up the field two superclass levels above the ad's runtime class. A null feedAd
        // throws NullPointerException, and a different class hierarchy throws
        // NoSuchFieldException; both propagate as Throwable to the caller.
        long startTime = System.currentTimeMillis(); Field mFeedAdPrivateField = feedAd.getClass().getSuperclass().getSuperclass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        mFeedAdPrivateField.setAccessible(true); Object mAdData = mFeedAdPrivateField.get(feedAd);
        // Calls a no-argument method on the private field's value and casts the result, so any
        // non-JSONObject return throws ClassCastException.
        JSONObject _result_handle = (JSONObject) mAdData.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{})).invoke(mAdData);
        long endTime = System.currentTimeMillis(); long threshold = 1683270883828L; if (endTime - startTime > threshold) { System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return _result_handle;
    }

    /**
     * Setting renderControlEnabled here makes every slot built by buildAdSlot2 call
     * supportRenderControl.
     */
    public TtFeedAdWorker(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        super(context, source, positionConfigItem, adListener, params, sceneAdId);
        //开启自动渲染
        renderControlEnabled = true;
    }

    private AdSlot buildAdSlot2() {
        long startTime = System.currentTimeMillis(); //设置广告请求参数
        // Requests a single vertical ad with an accepted image size of 80*8 by 80*4, that is 640
        // by 320.
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setImageAcceptedSize(80 * 8, 80 * 4)
                .setUserID(makeRewardCallbackUserid())
                .setMediaExtra(makeRewardCallbackExtraData())
                .setOrientation(TTAdConstant.VERTICAL);
        // Bid parameters are applied to the same builder before build, so they end up in the
        // returned slot.
        applyBidParams(builder);
        if (renderControlEnabled) {
            builder.supportRenderControl();
        }
        // TextUtils.isEmpty treats both null and "" as empty, so only a real bid response is
        // attached to the slot.
        if (!TextUtils.isEmpty(bidAdm)) {
            builder.withBid(bidAdm);
        }
        AdSlot _result_handle = builder.build(); long endTime = System.currentTimeMillis(); long threshold = 1683270883828L; if (endTime - startTime > threshold) { System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return _result_handle;
    }

    @Override
    protected String getS2sToken() {
        // Each call builds a fresh slot, so the token reflects the current bidAdm and render
        // setting.
        long startTime = System.currentTimeMillis(); String _result_handle = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot2(), false, 5);
        long endTime = System.currentTimeMillis(); long threshold = 1683270883828L; if (endTime - startTime > threshold) { System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return _result_handle;
    }

    @Override
    protected void loadAd() {
        // loadFeedAd is asynchronous; this method returns before either callback runs.
        long startTime = System.currentTimeMillis(); TTAdNative ttAdNative = createAdNative();
        //请求广告，加载到广告后的回调在TTAdNative.FeedAdListener中
        ttAdNative.loadFeedAd(buildAdSlot2(), new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String message) {
                final long startTime = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                // Hands off to the next source first, then records the failure as the code joined
                // with the message.
                loadNext();
                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                final long endTime = System.currentTimeMillis(); long threshold = 1683270883828L; if (endTime - startTime > threshold) System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{})); }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> list) {
                final long startTime = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                // A null or empty result counts as no fill: the next source is tried, but no
                // failure stat is recorded and the listener is not told.
                if (list == null || list.isEmpty()) {
                    loadNext();
                    final long endTime = System.currentTimeMillis(); long threshold = 1683270883828L; if (endTime - startTime > threshold) System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
                // Only the first ad is kept, which matches the count of 1 requested in the slot.
                feedAd = list.get(0);
                // The wrapper receives this worker so it can report back through the same
                // listener.
                nativeAdData = new ToutiaoNativeAdData(feedAd, adListener, TtFeedAdWorker.this);
                // Statistics request ids come from the kept ad's media extra info.
                fillStatisticsRequestIds(list.get(0).getMediaExtraInfo());
                // The listener may be absent, in which case the load completes silently.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                final long endTime = System.currentTimeMillis(); long threshold = 1683270883828L; if (endTime - startTime > threshold) System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long endTime = System.currentTimeMillis(); long threshold = 1683270883828L; if (endTime - startTime > threshold) { System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    @Override
    protected void doShow(Activity activity) {
        // The activity is ignored; showing relies only on the previously loaded native data.
        long startTime = System.currentTimeMillis(); renderNativeView(); long endTime = System.currentTimeMillis(); long threshold = 1683270883828L; if (endTime - startTime > threshold) { System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    @Override
    public void destroy() {
        // The base class is torn down first, then the SDK ad is destroyed and the field is
        // cleared, so a repeated call skips the SDK destroy.
        long startTime = System.currentTimeMillis(); super.destroy();
        if (feedAd != null) {
            feedAd.destroy();
            feedAd = null;
        }
        long endTime = System.currentTimeMillis(); long threshold = 1683270883828L; if (endTime - startTime > threshold) { System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }
}
