/*
 * Two report entry points: one after an ad has shown, one without.
 */
package unnamed;

import com.polestar.core.adcore.ad.loader.AdLoader;

/**
 * 广告上报：reportAll 在广告展示后按各策略上报，activateAll 在激活时上报
 */
public interface AdReporter {

    void reportAll(AdLoader adLoader);

    void activateAll();
}
