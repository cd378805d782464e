package com.polestar.core.adcore.ad.loader.cache;

import com.polestar.core.adcore.ad.statistics.bean.StatisticsAdBean;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the maker's ad SDK (com.polestar.core): the statistics of loaded ads, by session id
 * (the stand-in's loaders put theirs here when their ad has loaded).
 */
public class AdStatisticsCache {
    private static final AdStatisticsCache INSTANCE = new AdStatisticsCache();

    private final Map<String, StatisticsAdBean> beans = new ConcurrentHashMap<>();

    public static AdStatisticsCache getInstance() {
        return INSTANCE;
    }

    public StatisticsAdBean getAdStatistics(String sessionId) {
        return sessionId == null ? null : beans.get(sessionId);
    }

    public void putAdStatistics(String sessionId, StatisticsAdBean bean) {
        if (sessionId != null && bean != null) {
            beans.put(sessionId, bean);
        }
    }
}
