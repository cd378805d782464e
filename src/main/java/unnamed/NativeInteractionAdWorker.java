/*
 * Feed-style interstitial worker that reuses the loading of its TtFeedAdWorker parent and changes
 * only how the ad is shown: doShow hands the given activity to renderNativeInteraction and times
 * the call, printing the elapsed milliseconds only when they pass a fixed threshold.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;

//信息流插屏
public class NativeInteractionAdWorker extends TtFeedAdWorker {
    public NativeInteractionAdWorker(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(ctx, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }


    @Override
    protected void doShow(final Activity activity) {
        // Start time is taken here so the cost of rendering can be measured once
        // renderNativeInteraction returns.
        long currentTimeMils = System.currentTimeMillis();
        renderNativeInteraction(activity);
        long costMils = System.currentTimeMillis() - currentTimeMils;
        if (costMils > 1683270883818L) {
            System.out.println(costMils + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
