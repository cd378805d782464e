package com.polestar.core.adcore.ad.loader.cache;

import com.polestar.core.adcore.ad.loader.config.AdSourceIDConfig;
import com.polestar.core.adcore.core.AdSettings;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Stand-in for the maker's ad SDK (com.polestar.core): the cached ad-source configuration of the
 * positions, read from the stand-in's settings file (one entry per configured position).
 */
public class AdConfigCache {

    public static Map<String, AdSourceIDConfig> loadAll() {
        Map<String, AdSourceIDConfig> all = new HashMap<>();
        Properties properties = AdSettings.load();
        for (String key : properties.stringPropertyNames()) {
            if (key.startsWith("ad.position.")) {
                String position = key.substring("ad.position.".length());
                all.put(position, new AdSourceIDConfig(position, properties.getProperty(key)));
            }
        }
        return all;
    }
}
