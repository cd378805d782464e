/*
 * Splash-type native ad worker that, when the inherited params supply a banner container, draws
 * the ad through a BannerContainerRender in that container instead of the superclass render. The
 * worker keeps at most one such render at a time, releasing the earlier one when a new one is
 * built and again on destroy.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.ad.view.style.BannerContainerRender;
import com.polestar.core.adcore.ad.view.style.NativeAdRender;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;
import com.polestar.core.adcore.global.AdSourceType;

public class SplashBannerAd extends GdtNativeAdWorker {

    /**
     * The most recent container render this worker created; null until one is built and after
     * destroy.
     */
    private BannerContainerRender bannerView;

    public SplashBannerAd(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adImpl, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource,positionConfigItem, adImpl, adWorkerParams, sceneAdId);
    }

    /**
     * Returns a new BannerContainerRender over the params' banner container, ignoring the given
     * render, or the superclass wrapping when params or the container is null.
     */
    @Override
    protected NativeAdRender wrapperRender(NativeAdRender render) {
        long time = System.currentTimeMillis();
        ViewGroup bannerViewContainer = params == null ? null : params.getBannerContainer();
        // The fallback path leaves bannerView untouched, so an earlier container render stays held
        // until the next wrap or destroy.
        if (bannerViewContainer == null) {
            NativeAdRender gVar = super.wrapperRender(render);
            long costTime = System.currentTimeMillis() - time;
            if (costTime > 1683270883800L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return gVar;
        }

        BannerContainerRender wrapperRender = new BannerContainerRender(application, bannerViewContainer);

        // Release the previous render before replacing it, so repeated wraps never leave an
        // orphaned render unreleased.
        if (bannerView != null) {
            bannerView.release();
        }
        bannerView = wrapperRender;
        long costTime = System.currentTimeMillis() - time;
        if (costTime > 1683270883800L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return wrapperRender;

    }

    @Override
    protected AdSourceType getAdSourceType() {
        long time = System.currentTimeMillis();
        AdSourceType sourceType = AdSourceType.SPLASH;
        long costTime = System.currentTimeMillis() - time;
        if (costTime > 1683270883800L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sourceType;
    }

    /**
     * Runs the superclass teardown first, then releases the container render and clears the field
     * so a second destroy skips the release.
     */
    @Override
    public void destroy() {
        long time = System.currentTimeMillis();
        super.destroy();
        if (bannerView != null) {
            bannerView.release();
            bannerView = null;
        }
        long costTime = System.currentTimeMillis() - time;
        if (costTime > 1683270883800L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
