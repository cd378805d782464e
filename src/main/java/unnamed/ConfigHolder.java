/*
 * Wraps a GlobalConfigBean given at construction and answers one question about its
 * adFrequencyConfig.
 */
package unnamed;

import com.polestar.core.adcore.ad.loader.config.GlobalConfigBean;

public class ConfigHolder {

    private final GlobalConfigBean config;

    public ConfigHolder(GlobalConfigBean config) {
        this.config = config;
    }

    public GlobalConfigBean getConfig() {
        long saltyFunctionId = System.currentTimeMillis();
        GlobalConfigBean result = config;
        long elapsed = System.currentTimeMillis() - saltyFunctionId;
        if (elapsed > 1683270881958L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public boolean isFrequencyCapped() {
        long saltyFunctionId = System.currentTimeMillis();
        // True only when the field l of adFrequencyConfig equals 1; a null config or null
        // adFrequencyConfig yields false rather than throwing.
        boolean capped = getConfig() != null
                && getConfig().adFrequencyConfig != null
                && getConfig().adFrequencyConfig.l == 1;
        long elapsed = System.currentTimeMillis() - saltyFunctionId;
        if (elapsed > 1683270881958L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return capped;
    }
}
