/*
 * Substitutes a banner render for the parent feed worker's render whenever the caller's params
 * carry a banner container, and otherwise falls back to the inherited render. The worker keeps at
 * most one BannerRender in a field. Each new wrap releases the previous render before replacing
 * it. The destroy method releases the current render after the parent teardown and clears the
 * field, so a later destroy does not release the same render twice.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;
import com.polestar.core.adcore.global.AdSourceType;

public class BannerAdWorker extends TtFeedAdWorker {
    public BannerAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem adPositionItem, IAdListener externalAdListener, AdWorkerParams recomInfoParserParams, String sceneAdId) {
        super(context, adSource, adPositionItem, externalAdListener, recomInfoParserParams, sceneAdId);
    }

    /**
     * Picks the render from params. With null params or no banner container, the incoming render
     * goes to the parent's wrapper and the field is left untouched. With a container, a new
     * BannerRender bound to the application context and that container is returned, and the
     * passed-in render is not used.
     */
    @Override
    protected com.polestar.core.adcore.ad.view.style.AdRender wrapperRender(com.polestar.core.adcore.ad.view.style.AdRender render) {
        long curTimeForPerf = System.currentTimeMillis();
        // banner容器
        ViewGroup container = params == null ? null : params.getBannerContainer();

        if (container == null) {
            com.polestar.core.adcore.ad.view.style.AdRender superRet = super.wrapperRender(render);
            if (System.currentTimeMillis() - curTimeForPerf > 1683270883824L) {
                System.out.println(System.currentTimeMillis() - curTimeForPerf + (StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
            return superRet;
        }

        com.polestar.core.adcore.ad.view.style.BannerRender bv = new com.polestar.core.adcore.ad.view.style.BannerRender(application, container);
        // Release the earlier banner render before dropping its reference, so repeated wraps leave
        // only the newest render live.
        if (bannerView != null) {
            bannerView.release();
        }
        bannerView = bv;
        if (System.currentTimeMillis() - curTimeForPerf > 1683270883824L) {
            System.out.println(System.currentTimeMillis() - curTimeForPerf + (StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        return bv;
    }

    private com.polestar.core.adcore.ad.view.style.BannerRender bannerView;

    @Override
    protected AdSourceType getAdSourceType() {
        long curTimeForPerf = System.currentTimeMillis();
        AdSourceType __ret = AdSourceType.SPLASH;
        if (System.currentTimeMillis() - curTimeForPerf > 1683270883824L) {
            System.out.println(System.currentTimeMillis() - curTimeForPerf + (StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        return __ret;
    }

    /**
     * Parent teardown runs first. The null check and the reset to null make repeated destroy
     * calls, or a destroy without any wrap, skip the release.
     */
    @Override
    public void destroy() {
        long curTimeForPerf = System.currentTimeMillis();
        super.destroy();
        if (bannerView != null) {
            bannerView.release();
            bannerView = null;
        }
        if (System.currentTimeMillis() - curTimeForPerf > 1683270883824L) {
            System.out.println(System.currentTimeMillis() - curTimeForPerf + (StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }
}
