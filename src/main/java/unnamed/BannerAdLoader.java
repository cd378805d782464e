/*
 * Banner ad loader whose load step fetches no ad: loadAfterInit reports a failure with code -100
 * and passes control on through loadNext. Showing only switches the banner container from GONE to
 * VISIBLE, so it relies on addBannerView having already put adView into that container while
 * hidden. Caching is turned off, and destroy defers to AdLoader. Most methods time their own body
 * and print the elapsed milliseconds only past a fixed threshold.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.baidu.mobads.sdk.api.AdView;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.loader.AdLoader;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;

import java.util.concurrent.atomic.AtomicBoolean;

@Deprecated
public class BannerAdLoader extends AdLoader {

    /**
     * The view that addBannerView inserts into the container from params.
     */
    private AdView adView;

    private final AtomicBoolean adLoaded = new AtomicBoolean(false);

    public BannerAdLoader(Context ctx, AdSource adSource,
                          PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener,
                          AdWorkerParams params, String sceneAdId) {
        // Every argument goes to AdLoader unchanged.
        super(ctx, adSource, positionConfigItem, listener, params, sceneAdId);
    }

    @Override
    protected void loadAfterInit() {
        long t0 = System.currentTimeMillis();
        // reports the load as failed and moves on to the next source
        loadFailStat(-100, StringDecoder.decode(new byte[]{}, new byte[]{}));
        loadNext();
        long t1 = System.currentTimeMillis();
        long t2 = t1 - t0;
        // The threshold is far above any normal elapsed time, so this print runs only if the clock
        // jumps that much during the call.
        if (t2 > 1683270882690L) {
            System.out.println(t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Adds the ad view to the banner container and keeps the container hidden.
     */
    private void addBannerView(){
        long t0 = System.currentTimeMillis();
        // Hiding first keeps the ad out of sight until doShow makes the container visible.
        params.getBannerContainer().setVisibility(View.GONE);
        // MATCH_PARENT for width and height makes the ad fill the container.
        params.getBannerContainer().addView(adView, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        long t1 = System.currentTimeMillis();
        long t2 = t1 - t0;
        if (t2 > 1683270882690L) {
            System.out.println(t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long t0 = System.currentTimeMillis();
        // Changes visibility only, so nothing appears unless a view was added earlier.
        params.getBannerContainer().setVisibility(View.VISIBLE);
        long t1 = System.currentTimeMillis();
        long t2 = t1 - t0;
        if (t2 > 1683270882690L) {
            System.out.println(t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isSupportCache() {
        long t0 = System.currentTimeMillis();
        long t1 = System.currentTimeMillis() - t0;
        if (t1 > 1683270882690L) {
            System.out.println(t1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Always false, whatever the state.
        return false;
    }

    @Override
    public void destroy() {
        long t0 = System.currentTimeMillis();
        // All teardown is left to AdLoader.
        super.destroy();
        long t1 = System.currentTimeMillis() - t0;
        if (t1 > 1683270882690L) {
            System.out.println(t1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
