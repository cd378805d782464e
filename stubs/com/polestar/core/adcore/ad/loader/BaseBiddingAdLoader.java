package com.polestar.core.adcore.ad.loader;

import android.content.Context;
import android.view.ViewGroup;

import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.ad.view.style.NativeAdRender;
import com.polestar.core.adcore.ad.view.style.StyleRender;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;

/**
 * Stand-in for the maker's ad SDK (com.polestar.core): base of the GDT loaders, with their bid
 * fields. A bid result ({@link #onBidPriceReceived}) is stored under the names they read, then the
 * ad of the bid is loaded (loadAd). Native ads are drawn through {@link #wrapperRender(NativeAdRender)},
 * which the loaders override to wrap the render.
 */
public abstract class BaseBiddingAdLoader extends AdLoader {
    /** The bid's token, under the names the GDT loaders read. */
    protected String bidData;
    protected String extraParams;
    /** Bid price in cents. */
    protected Integer bidPrice;
    protected Integer biddingPrice;
    protected Integer winPrice;
    /** Bid price as eCPM. */
    protected Double ecpmPrice;
    /** Win notice URL (with its retry-index macro) and loss-report URL template. */
    protected String bidUrl;
    protected String reportUrlTemplate;
    protected int retryIndex;
    /** 1: lost on price (set when the loader loses a bid). */
    protected int lossCode;
    /** Server-side verification data of reward videos. */
    protected String rewardVideoOption;
    protected boolean loadSucceed;
    /** The loader that won against this one. */
    protected AdLoader adLoader;

    public BaseBiddingAdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem,
                               IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        super(context, source, positionConfigItem, adListener, params, sceneAdId);
    }

    /** Server-to-server bid result (token, price, win notice URL, loss-report URL). */
    protected void onBidPriceReceived(String token, Double price, String winUrl, String lossUrl) {
        bidData = token;
        extraParams = token;
        Integer cents = price == null ? null : (int) Math.round(price * 100);
        bidPrice = cents;
        biddingPrice = cents;
        winPrice = cents;
        ecpmPrice = price;
        bidUrl = winUrl;
        reportUrlTemplate = lossUrl;
        bidResult(token, price, winUrl, lossUrl);
    }

    @Override
    protected void biddingECPMLoss(AdLoader winner) {
        adLoader = winner;
        lossCode = 1;
        super.biddingECPMLoss(winner);
    }

    /** Whether bids are priced server-to-server. */
    protected boolean isBiddingModeS2s() {
        return false;
    }

    @Override
    NativeAdRender nativeRender(ViewGroup container) {
        return wrapperRender(super.nativeRender(container));
    }

    protected NativeAdRender wrapperRender(NativeAdRender render) {
        return render;
    }

    protected StyleRender wrapperRender(StyleRender render) {
        return render;
    }
}
