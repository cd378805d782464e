/*
 * Loads one Baidu native feed ad through a BaiduNativeManager and adapts it to the bidding loader
 * framework inherited from BidAdLoader. loadAfterInit sends the request, and the SDK answers
 * asynchronously on an anonymous listener. On success that listener keeps the first
 * NativeResponse, sets the source price from its ECPM level when bidding, wraps it in nativeAdData
 * and signals onAdLoaded. An empty result or a failure instead records a failure stat and calls
 * loadNext. The stored nativeResponse is later read by biddingECPMLoss, createAdObject and doShow,
 * which report bid loss, expose an inner SDK object and report bid success on show.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.blankj.utilcode.util.ReflectUtils;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.loader.AdLoader;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;
import com.polestar.core.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.List;

public class BaiduFeedAd2 extends BidAdLoader {
    /**
     * Created once in the constructor and bound to this loader's positionId, so every loadFeedAd
     * call through it requests that position.
     */
    private final BaiduNativeManager nativeManager;
    /**
     * Holds the first ad of the latest successful load. It is null until onNativeLoad sets it and
     * is replaced on each later success, so the null checks below cover the case where no ad ever
     * arrived.
     */
    private NativeResponse nativeResponse;

    @Override
    public boolean isSupportCalculateECPM() {
        final long currentTimeMillis = System.currentTimeMillis();
        // Returns the inherited answer unchanged.
        final boolean supportCalculateECPM = super.isSupportCalculateECPM();
        final long n = System.currentTimeMillis() - currentTimeMillis;
        if (n > 1683270882684L) {
            System.out.println(n + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return supportCalculateECPM;
    }

    public BaiduFeedAd2(final Context context, final AdSource adSource, final PositionConfigBean.PositionConfigItem positionConfigItem, final IAdListener adListener, final AdWorkerParams adWorkerParams, final String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
        // Uses this.positionId as it stands once super has returned, so the manager is tied to
        // whatever position the base class holds at construction time.
        this.nativeManager = new BaiduNativeManager(context, this.positionId);
    }

    @Override
    protected AdSourceType getAdSourceType() {
        final long currentTimeMillis = System.currentTimeMillis();
        // Always reports FEED, whatever the loader's state.
        final AdSourceType feed = AdSourceType.FEED;
        final long n = System.currentTimeMillis() - currentTimeMillis;
        if (n > 1683270882684L) {
            System.out.println(n + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return feed;
    }

    @Override
    protected void loadAfterInit() {
        final long currentTimeMillis = System.currentTimeMillis();
        // The request parameters are built fresh on each call. Callbacks reach the loader's fields
        // and methods through BaiduFeedAd2.this.
        this.nativeManager.loadFeedAd(this.buildRequestParams().build(), new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(final List<NativeResponse> list) {
                final long currentTimeMillis = System.currentTimeMillis();
                AppLogger.logInfo(BaiduFeedAd2.this.AD_LOG_TAG, StringDecoder.decode(new byte[0], new byte[0]));
                // A null list and an empty list are both treated as no fill and take the else
                // branch.
                if (list != null && list.size() != 0) {
                    // Only the first response is used; any further responses in the list are
                    // ignored.
                    BaiduFeedAd2.this.nativeResponse = list.get(0);
                    // The price is set only in bidding mode. Otherwise the ECPM level is not read
                    // here.
                    if (BaiduFeedAd2.this.isBidding()) {
                        // parseEcpm turns the SDK's ECPM level into the double price passed to
                        // setCurADSourceEcpmPrice.
                        final double ecpm = BaiduFeedAd2.this.parseEcpm(BaiduFeedAd2.this.nativeResponse.getECPMLevel());
                        BaiduFeedAd2.this.setCurADSourceEcpmPrice(ecpm);
                    }
                    // The ad data is wrapped before onAdLoaded fires, so a listener reacting to
                    // the load already finds nativeAdData set.
                    BaiduFeedAd2.this.nativeAdData = new BaiduNativeAd(BaiduFeedAd2.this.context, BaiduFeedAd2.this.nativeResponse, BaiduFeedAd2.this.adListener);
                    // adListener may be null, so every notification to it is guarded.
                    if (BaiduFeedAd2.this.adListener != null) {
                        BaiduFeedAd2.this.adListener.onAdLoaded();
                    }
                    final long n = System.currentTimeMillis() - currentTimeMillis;
                    if (n > 1683270882684L) {
                        System.out.println(n + StringDecoder.decode(new byte[0], new byte[0]));
                    }
                }
                else {
                    // Records this source's failure, then loadNext hands the request on to the
                    // next source. The same pair of calls follows onNativeFail and onNoAd.
                    BaiduFeedAd2.this.loadFailStat(StringDecoder.decode(new byte[0], new byte[0]));
                    BaiduFeedAd2.this.loadNext();
                    final long n2 = System.currentTimeMillis() - currentTimeMillis;
                    if (n2 > 1683270882684L) {
                        System.out.println(n2 + StringDecoder.decode(new byte[0], new byte[0]));
                    }
                }
            }

            @Override
            public void onNativeFail(final int n, final String s) {
                final long currentTimeMillis = System.currentTimeMillis();
                // The error code and the message are joined into one string, which is used for
                // both the error log and loadFailStat.
                final String string = n + StringDecoder.decode(new byte[0], new byte[0]) + s;
                AppLogger.logError(BaiduFeedAd2.this.AD_LOG_TAG, StringDecoder.decode(new byte[0], new byte[0]) + string);
                BaiduFeedAd2.this.loadFailStat(string);
                BaiduFeedAd2.this.loadNext();
                final long n2 = System.currentTimeMillis() - currentTimeMillis;
                if (n2 > 1683270882684L) {
                    System.out.println(n2 + StringDecoder.decode(new byte[0], new byte[0]));
                }
            }

            @Override
            public void onNoAd(final int n, final String s) {
                final long currentTimeMillis = System.currentTimeMillis();
                // No fill is handled exactly like a load failure.
                final String string = n + StringDecoder.decode(new byte[0], new byte[0]) + s;
                AppLogger.logError(BaiduFeedAd2.this.AD_LOG_TAG, StringDecoder.decode(new byte[0], new byte[0]) + string);
                BaiduFeedAd2.this.loadFailStat(string);
                BaiduFeedAd2.this.loadNext();
                final long n2 = System.currentTimeMillis() - currentTimeMillis;
                if (n2 > 1683270882684L) {
                    System.out.println(n2 + StringDecoder.decode(new byte[0], new byte[0]));
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                final long currentTimeMillis = System.currentTimeMillis();
                AppLogger.logInfo(BaiduFeedAd2.this.AD_LOG_TAG, StringDecoder.decode(new byte[0], new byte[0]));
                final long n = System.currentTimeMillis() - currentTimeMillis;
                if (n > 1683270882684L) {
                    System.out.println(n + StringDecoder.decode(new byte[0], new byte[0]));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                final long currentTimeMillis = System.currentTimeMillis();
                AppLogger.logError(BaiduFeedAd2.this.AD_LOG_TAG, StringDecoder.decode(new byte[0], new byte[0]));
                final long n = System.currentTimeMillis() - currentTimeMillis;
                if (n > 1683270882684L) {
                    System.out.println(n + StringDecoder.decode(new byte[0], new byte[0]));
                }
            }

            @Override
            public void onLpClosed() {
                final long currentTimeMillis = System.currentTimeMillis();
                AppLogger.logInfo(BaiduFeedAd2.this.AD_LOG_TAG, StringDecoder.decode(new byte[0], new byte[0]));
                if (BaiduFeedAd2.this.adListener != null) {
                    BaiduFeedAd2.this.adListener.onAdClosed();
                }
                final long n = System.currentTimeMillis() - currentTimeMillis;
                if (n > 1683270882684L) {
                    System.out.println(n + StringDecoder.decode(new byte[0], new byte[0]));
                }
            }
        });
        final long n = System.currentTimeMillis() - currentTimeMillis;
        if (n > 1683270882684L) {
            System.out.println(n + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    @Override
    protected void biddingECPMLoss(final AdLoader adLoader) {
        final long currentTimeMillis = System.currentTimeMillis();
        // The base class handles the loss first; the SDK is told afterwards.
        super.biddingECPMLoss(adLoader);
        // Without a loaded response there is nothing to report to the SDK, so only the base-class
        // handling runs.
        if (this.nativeResponse != null) {
            final String describeEcpm = this.describeEcpm();
            final HashMap buildBidInfo = this.buildBidInfo(adLoader);
            AppLogger.logDebug(this.AD_LOG_TAG, StringDecoder.decode(new byte[0], new byte[0]) + this.getSource().getSourceType() + StringDecoder.decode(new byte[0], new byte[0]) + this.positionId + StringDecoder.decode(new byte[0], new byte[0]) + describeEcpm + StringDecoder.decode(new byte[0], new byte[0]) + buildBidInfo.toString());
            // Passes the same describeEcpm value and bid info map that were just logged. The map
            // is built from the loader that won.
            this.nativeResponse.biddingFail(describeEcpm, buildBidInfo);
        }
        final long n = System.currentTimeMillis() - currentTimeMillis;
        if (n > 1683270882684L) {
            System.out.println(n + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    // Reads an inner field of the SDK response by reflection.
    @Override
    protected Object createAdObject() throws Throwable {
        final long currentTimeMillis = System.currentTimeMillis();
        // Exceptions from the reflective lookup are not caught here; they reach the caller through
        // the declared Throwable.
        final Object value = ReflectUtils.reflect(this.nativeResponse).field(StringDecoder.decode(new byte[0], new byte[0])).get();
        final long n = System.currentTimeMillis() - currentTimeMillis;
        if (n > 1683270882684L) {
            System.out.println(n + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return value;
    }

    @Override
    protected void doShow(final Activity activity) {
        final long currentTimeMillis = System.currentTimeMillis();
        // The show listener is installed only when a load produced ad data. renderNativeView below
        // is still called either way.
        if (this.nativeAdData != null) {
            // Wraps adListener with no second listener. super.onAdShowed forwards the show event
            // before the bidding report runs.
            this.nativeAdData.setListener(new AdListenerGroup(this.adListener, null) {
                @Override
                public void onAdShowed() {
                    final long currentTimeMillis = System.currentTimeMillis();
                    super.onAdShowed();
                    // Bidding success is reported on display rather than on load, using the ECPM
                    // level from the stored response. It is skipped outside bidding mode or when
                    // no response is stored.
                    if (BaiduFeedAd2.this.isBidding() && BaiduFeedAd2.this.nativeResponse != null) {
                        AppLogger.logDebug(BaiduFeedAd2.this.AD_LOG_TAG, StringDecoder.decode(new byte[0], new byte[0]) + BaiduFeedAd2.this.getSource().getSourceType() + StringDecoder.decode(new byte[0], new byte[0]) + BaiduFeedAd2.this.positionId + StringDecoder.decode(new byte[0], new byte[0]) + BaiduFeedAd2.this.nativeResponse.getECPMLevel());
                        BaiduFeedAd2.this.nativeResponse.biddingSuccess(BaiduFeedAd2.this.nativeResponse.getECPMLevel());
                    }
                    final long n = System.currentTimeMillis() - currentTimeMillis;
                    if (n > 1683270882684L) {
                        System.out.println(n + StringDecoder.decode(new byte[0], new byte[0]));
                    }
                }
            });
        }
        // The style is assigned before renderNativeView runs, so the render sees it.
        this.adStyle = 2;
        this.renderNativeView();
        final long n = System.currentTimeMillis() - currentTimeMillis;
        if (n > 1683270882684L) {
            System.out.println(n + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }
}
