package com.polestar.core.adcore.ad.statistics.bean;

/**
 * Stand-in for the maker's ad SDK (com.polestar.core): statistics of the SDK's ad cache pool.
 * The stand-in keeps no cache pool, so it never fills one; the fields keep their defaults.
 */
public class CacheStatisticsBean {
    private String adPosDbId;
    private String adPosId;
    private int adPositionType;
    private String adPosName;
    private String adSource;
    private int adStyle;
    private int adType;
    private int cacheCount;
    private double cacheEcpm;
    private int cachePriority;
    private String cacheSessionId;
    private int cacheStatus;
    private long cacheTake;
    private int displayOrder;
    private String extraInfo;
    private String fillStrategy;
    private int fillType;
    private String placementId;
    private int poolLimit;
    private int poolSize;
    private int remainCount;
    private String sessionId;
    private int showType;
    private String sourceId;
    private String vAdPosId;
    private String vAdPosName;

    public String getAdPosDbId() {
        return adPosDbId;
    }

    public String getAdPosId() {
        return adPosId;
    }

    public int getAdPositionType() {
        return adPositionType;
    }

    public String getAdPosName() {
        return adPosName;
    }

    public String getAdSource() {
        return adSource;
    }

    public int getAdStyle() {
        return adStyle;
    }

    public int getAdType() {
        return adType;
    }

    public int getCacheCount() {
        return cacheCount;
    }

    public double getCacheEcpm() {
        return cacheEcpm;
    }

    public int getCachePriority() {
        return cachePriority;
    }

    public String getCacheSessionId() {
        return cacheSessionId;
    }

    public int getCacheStatus() {
        return cacheStatus;
    }

    public long getCacheTake() {
        return cacheTake;
    }

    public int getDisplayOrder() {
        return displayOrder;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public String getFillStrategy() {
        return fillStrategy;
    }

    public int getFillType() {
        return fillType;
    }

    public String getPlacementId() {
        return placementId;
    }

    public int getPoolLimit() {
        return poolLimit;
    }

    public int getPoolSize() {
        return poolSize;
    }

    public int getRemainCount() {
        return remainCount;
    }

    public String getSessionId() {
        return sessionId;
    }

    public int getShowType() {
        return showType;
    }

    public String getSourceId() {
        return sourceId;
    }

    public String getVAdPosId() {
        return vAdPosId;
    }

    public String getVAdPosName() {
        return vAdPosName;
    }
}
