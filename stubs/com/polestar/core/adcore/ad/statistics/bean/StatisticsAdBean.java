package com.polestar.core.adcore.ad.statistics.bean;

import org.json.JSONObject;

import java.util.List;

/**
 * Stand-in for the maker's ad SDK (com.polestar.core): statistics of one ad source's load and show.
 * The stand-in's AdLoader fills the position, placement, source, session, eCPM and timing fields;
 * the loaders fill the advertiser fields. The other fields keep their defaults (the stand-in runs no
 * strategy server, cache pool or prediction).
 */
public class StatisticsAdBean {
    private String adAppDeveloperName;
    private String adAppName;
    private String adAppPackageName;
    private String adDesc;
    private String adTitle;
    private String aderIds;
    private String adFromId;
    private String adModule;
    private String adModuleName;
    private String adpoolAdposId;
    private String adPosDbId;
    private String adPosId;
    private String adPositionTypeName;
    private String adPosName;
    private String adReflectionAbnormalClassName;
    private String adSdkVersionName;
    private String adStyleName;
    private String advertiser;
    private String cachePlacementId;
    private String cachePoolStrWhenAdShow;
    private String cacheSourceId;
    private String configResultMessage;
    private String crowdId;
    private String csjRequestId;
    private String currentPlacementId;
    private String currentSourceId;
    private String fillAdpos;
    private String limitStg;
    private String mSessionId;
    private String mediation;
    private String mediationId;
    private String placementId;
    private String placementRequestId;
    private String positionId;
    private String predictEcpm;
    private String predictId;
    private String priority;
    private String reqSessionId;
    private String sessionId;
    private String sourceId;
    private String sourceSessionId;
    private String stgId;
    private String stgName;
    private String stgType;
    private String vAdPosId;
    private String vAdPosName;
    private long adClickTake;
    private long adCloseTake;
    private double adEcpm;
    private double adEcpmReveal;
    private long adImpressingTake;
    private long adImpressionTake;
    private int adMode;
    private double adPoolCachePlacementEcpm = -1;
    private int adPositionType;
    private long adRequestTake;
    private long adRewardCloseTake;
    private long adRewardTake;
    private int adSdkVersionCode;
    private int adStyle;
    private int adType;
    private double cachePlacementEcpm = -1;
    private int cachePlacementPriority;
    private long cacheTake;
    private int configResultCode;
    private double currentPlacementEcpm = -1;
    private int currentPlacementPriority;
    private double ecpmLimit;
    private int fillCount;
    private int fillType;
    private long finishRequestTime;
    private int impressionOrder;
    private int impressionType;
    private int limitType;
    private int loadMode;
    private int preloadType;
    private long s2SRequestMaterialTake;
    private long s2SRequestPriceTake;
    private int showLimit;
    private long startRequestTime;
    private long stratifyBestWaiting;
    private int targetAdWorkerHashCode;
    private int todayImpTimes;
    private int totalImpTimes;
    private double trueEcpm;
    private int unitRequestNum;
    private int unitRequestType;
    private int weight;
    private Boolean isCilckSame;
    private Boolean isSameResource;
    private Boolean isShowWithView;
    private Double promotionPrdEcpm;
    private boolean install;
    private boolean openShare;
    private boolean predict;
    private boolean sourceRequestUpload;
    private boolean useLocalStg;
    private List<String> limitAdId;
    private List<String> limitPlatform;
    private JSONObject eventDataJsonObject;

    public String getAdAppDeveloperName() {
        return adAppDeveloperName;
    }

    public void setAdAppDeveloperName(String adAppDeveloperName) {
        this.adAppDeveloperName = adAppDeveloperName;
    }

    public String getAdAppName() {
        return adAppName;
    }

    public void setAdAppName(String adAppName) {
        this.adAppName = adAppName;
    }

    public String getAdAppPackageName() {
        return adAppPackageName;
    }

    public void setAdAppPackageName(String adAppPackageName) {
        this.adAppPackageName = adAppPackageName;
    }

    public String getAdDesc() {
        return adDesc;
    }

    public void setAdDesc(String adDesc) {
        this.adDesc = adDesc;
    }

    public String getAdTitle() {
        return adTitle;
    }

    public void setAdTitle(String adTitle) {
        this.adTitle = adTitle;
    }

    public String getAderIds() {
        return aderIds;
    }

    public void setAderIds(String aderIds) {
        this.aderIds = aderIds;
    }

    public String getAdFromId() {
        return adFromId;
    }

    public String getAdModule() {
        return adModule;
    }

    public String getAdModuleName() {
        return adModuleName;
    }

    public String getAdpoolAdposId() {
        return adpoolAdposId;
    }

    public String getAdPosDbId() {
        return adPosDbId;
    }

    public String getAdPosId() {
        return adPosId;
    }

    public void setAdPosId(String adPosId) {
        this.adPosId = adPosId;
    }

    public String getAdPositionTypeName() {
        return adPositionTypeName;
    }

    public String getAdPosName() {
        return adPosName;
    }

    public String getAdReflectionAbnormalClassName() {
        return adReflectionAbnormalClassName;
    }

    public void setAdReflectionAbnormalClassName(String adReflectionAbnormalClassName) {
        this.adReflectionAbnormalClassName = adReflectionAbnormalClassName;
    }

    public String getAdSdkVersionName() {
        return adSdkVersionName;
    }

    public String getAdStyleName() {
        return adStyleName;
    }

    public String getAdvertiser() {
        return advertiser;
    }

    public String getCachePlacementId() {
        return cachePlacementId;
    }

    public String getCachePoolStrWhenAdShow() {
        return cachePoolStrWhenAdShow;
    }

    public String getCacheSourceId() {
        return cacheSourceId;
    }

    public String getConfigResultMessage() {
        return configResultMessage;
    }

    public String getCrowdId() {
        return crowdId;
    }

    public String getCsjRequestId() {
        return csjRequestId;
    }

    public void setCsjRequestId(String csjRequestId) {
        this.csjRequestId = csjRequestId;
    }

    public String getCurrentPlacementId() {
        return currentPlacementId;
    }

    public String getCurrentSourceId() {
        return currentSourceId;
    }

    public String getFillAdpos() {
        return fillAdpos;
    }

    public String getLimitStg() {
        return limitStg;
    }

    public void setLimitStg(String limitStg) {
        this.limitStg = limitStg;
    }

    public String getMSessionId() {
        return mSessionId;
    }

    public String getMediation() {
        return mediation;
    }

    public String getMediationId() {
        return mediationId;
    }

    public String getPlacementId() {
        return placementId;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public String getPlacementRequestId() {
        return placementRequestId;
    }

    public void setPlacementRequestId(String placementRequestId) {
        this.placementRequestId = placementRequestId;
    }

    public String getPositionId() {
        return positionId;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    public String getPredictEcpm() {
        return predictEcpm;
    }

    public String getPredictId() {
        return predictId;
    }

    public String getPriority() {
        return priority;
    }

    public String getReqSessionId() {
        return reqSessionId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getSourceSessionId() {
        return sourceSessionId;
    }

    public String getStgId() {
        return stgId;
    }

    public String getStgName() {
        return stgName;
    }

    public String getStgType() {
        return stgType;
    }

    public String getvAdPosId() {
        return vAdPosId;
    }

    public String getvAdPosName() {
        return vAdPosName;
    }

    public long getAdClickTake() {
        return adClickTake;
    }

    public long getAdCloseTake() {
        return adCloseTake;
    }

    public double getAdEcpm() {
        return adEcpm;
    }

    public void setAdEcpm(double adEcpm) {
        this.adEcpm = adEcpm;
    }

    public double getAdEcpmReveal() {
        return adEcpmReveal;
    }

    public long getAdImpressingTake() {
        return adImpressingTake;
    }

    public long getAdImpressionTake() {
        return adImpressionTake;
    }

    public int getAdMode() {
        return adMode;
    }

    public double getAdPoolCachePlacementEcpm() {
        return adPoolCachePlacementEcpm;
    }

    public int getAdPositionType() {
        return adPositionType;
    }

    public void setAdPositionType(int adPositionType) {
        this.adPositionType = adPositionType;
    }

    public long getAdRequestTake() {
        return adRequestTake;
    }

    public void setAdRequestTake(long adRequestTake) {
        this.adRequestTake = adRequestTake;
    }

    public long getAdRewardCloseTake() {
        return adRewardCloseTake;
    }

    public long getAdRewardTake() {
        return adRewardTake;
    }

    public int getAdSdkVersionCode() {
        return adSdkVersionCode;
    }

    public int getAdStyle() {
        return adStyle;
    }

    public int getAdType() {
        return adType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public double getCachePlacementEcpm() {
        return cachePlacementEcpm;
    }

    public int getCachePlacementPriority() {
        return cachePlacementPriority;
    }

    public long getCacheTake() {
        return cacheTake;
    }

    public int getConfigResultCode() {
        return configResultCode;
    }

    public double getCurrentPlacementEcpm() {
        return currentPlacementEcpm;
    }

    public int getCurrentPlacementPriority() {
        return currentPlacementPriority;
    }

    public double getEcpmLimit() {
        return ecpmLimit;
    }

    public int getFillCount() {
        return fillCount;
    }

    public int getFillType() {
        return fillType;
    }

    public long getFinishRequestTime() {
        return finishRequestTime;
    }

    public void setFinishRequestTime(long finishRequestTime) {
        this.finishRequestTime = finishRequestTime;
    }

    public int getImpressionOrder() {
        return impressionOrder;
    }

    public int getImpressionType() {
        return impressionType;
    }

    public int getLimitType() {
        return limitType;
    }

    public void setLimitType(int limitType) {
        this.limitType = limitType;
    }

    public int getLoadMode() {
        return loadMode;
    }

    public int getPreloadType() {
        return preloadType;
    }

    public long getS2SRequestMaterialTake() {
        return s2SRequestMaterialTake;
    }

    public long getS2SRequestPriceTake() {
        return s2SRequestPriceTake;
    }

    public int getShowLimit() {
        return showLimit;
    }

    public long getStartRequestTime() {
        return startRequestTime;
    }

    public void setStartRequestTime(long startRequestTime) {
        this.startRequestTime = startRequestTime;
    }

    public long getStratifyBestWaiting() {
        return stratifyBestWaiting;
    }

    public int getTargetAdWorkerHashCode() {
        return targetAdWorkerHashCode;
    }

    public void setTargetAdWorkerHashCode(int targetAdWorkerHashCode) {
        this.targetAdWorkerHashCode = targetAdWorkerHashCode;
    }

    public int getTodayImpTimes() {
        return todayImpTimes;
    }

    public int getTotalImpTimes() {
        return totalImpTimes;
    }

    public double getTrueEcpm() {
        return trueEcpm;
    }

    public void setTrueEcpm(double trueEcpm) {
        this.trueEcpm = trueEcpm;
    }

    public int getUnitRequestNum() {
        return unitRequestNum;
    }

    public int getUnitRequestType() {
        return unitRequestType;
    }

    public int getWeight() {
        return weight;
    }

    public Boolean getIsCilckSame() {
        return isCilckSame;
    }

    public Boolean getIsSameResource() {
        return isSameResource;
    }

    public Boolean getIsShowWithView() {
        return isShowWithView;
    }

    public Double getPromotionPrdEcpm() {
        return promotionPrdEcpm;
    }

    public boolean isInstall() {
        return install;
    }

    public void setInstall(boolean install) {
        this.install = install;
    }

    public boolean isOpenShare() {
        return openShare;
    }

    public boolean isPredict() {
        return predict;
    }

    public boolean isSourceRequestUpload() {
        return sourceRequestUpload;
    }

    public boolean isUseLocalStg() {
        return useLocalStg;
    }

    public List<String> getLimitAdId() {
        return limitAdId;
    }

    public void setLimitAdId(List<String> limitAdId) {
        this.limitAdId = limitAdId;
    }

    public List<String> getLimitPlatform() {
        return limitPlatform;
    }

    public void setLimitPlatform(List<String> limitPlatform) {
        this.limitPlatform = limitPlatform;
    }

    public JSONObject getEventDataJsonObject() {
        return eventDataJsonObject;
    }
}
