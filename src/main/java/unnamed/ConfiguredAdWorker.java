/*
 * Reuses the inherited express banner worker as is, except that the constructor sets the inherited
 * height field to 45. That assignment runs after the parent constructor, so it overrides any
 * height the parent set.
 */
package unnamed;

import android.content.Context;

import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;

public class ConfiguredAdWorker extends BannerExpressAd {
    public ConfiguredAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem adPositionItem, IAdListener externalAdListener, AdWorkerParams recomInfoParserParams, String sceneAdId) {
        super(context, adSource, adPositionItem, externalAdListener, recomInfoParserParams, sceneAdId);
        height = 45;
    }
}
