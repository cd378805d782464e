/*
 * Turns ad lifecycle, request and cache statistics into JSON events and hands them to
 * StatisticsController. The public static report methods build a JSONObject from a
 * StatisticsAdBean or CacheStatisticsBean. Most of the bean-based ones go through putBaseFields,
 * which itself starts with putPositionFields, and then merge the bean's own event data through
 * putEventData. They then call sendAndUpload or sendToController on a lazily created singleton.
 * Both paths run buildEventJson, which copies the immutable commonParams map built once on first
 * use, adds per-event network, city and time fields, and merges the report's fields in.
 * sendAndUpload also forwards two chosen event names to ThirdPartyStatistics, and JSON failures
 * are printed or swallowed rather than thrown to callers.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.JsonUtils;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.ad.controller.StatisticsController;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.loader.config.GlobalConfig;
import com.polestar.core.adcore.ad.statistics.bean.AdEventBean;
import com.polestar.core.adcore.ad.statistics.bean.CacheStatisticsBean;
import com.polestar.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.polestar.core.adcore.core.AdCacheManager;
import com.polestar.core.adcore.core.bean.ErrorInfo;
import com.polestar.core.base.beans.wx.WxUserLoginResult;
import com.polestar.core.base.services.IUserService;
import com.polestar.core.base.services.ModuleService;
import com.polestar.core.base.utils.DeviceIdUtils;
import com.polestar.core.sensorsdata.SensorsDataHelper;
import com.polestar.core.statistics.third_party.ThirdPartyStatistics;

import java.sql.Timestamp;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AdStatReporter {

    // 日志标签
    public static String logFileName = StringDecoder.decode(new byte[]{}, new byte[]{});

    //错误码字典
    private static final Map<Integer, String> errorMessages = new HashMap<>();
    static {
        errorMessages.put(310001, StringDecoder.decode(new byte[]{}, new byte[]{}));
        errorMessages.put(40021, StringDecoder.decode(new byte[]{}, new byte[]{}));
        errorMessages.put(40006, StringDecoder.decode(new byte[]{}, new byte[]{}));
        errorMessages.put(40004, StringDecoder.decode(new byte[]{}, new byte[]{}));
        errorMessages.put(40003, StringDecoder.decode(new byte[]{}, new byte[]{}));
        errorMessages.put(20001, StringDecoder.decode(new byte[]{}, new byte[]{}));
        errorMessages.put(6000, StringDecoder.decode(new byte[]{}, new byte[]{}));
        errorMessages.put(5004, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Code 200 is stored with an empty string, so isErrorCodeIgnored(200, msg) returns true
        // for every msg, including null.
        errorMessages.put(200, "");
    }

    // 公共参数
    private final Map<String, Object> commonParams;

    private AdStatReporter() {
        // Runs only inside InstanceHolder's class initialisation. AdCacheManager.getContext() must
        // therefore already return a usable Context when the first report reaches getInstance();
        // otherwise reading the display metrics in buildCommonParams throws and the singleton is
        // never created.
        this.commonParams = buildCommonParams();
    }

    // 单例，由静态内部类持有
    private static AdStatReporter getInstance() {
        long _start = System.currentTimeMillis();
        // Reading the holder field makes the JVM initialise InstanceHolder on the first call only.
        // Class initialisation runs once and under the JVM's own lock, so concurrent first callers
        // all get the same instance without explicit synchronisation here.
        AdStatReporter instance = AdStatReporter.InstanceHolder.instance;
        long _end = System.currentTimeMillis() - _start;
        if (_end > 1683270881889l) {
            System.out.println(_end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    /**
     * Loaded only when getInstance first touches it, so loading AdStatReporter for its static
     * fields and error table does not yet build the reporter or read any device information.
     */
    private static class InstanceHolder {
        private static final AdStatReporter instance = new AdStatReporter();
    }

    /**
     * 获取设备ID
     */
    public static String getDeviceId() {
        long _start = System.currentTimeMillis();
        // Delegates straight to DeviceIdUtils; nothing in this class stores the result, so each
        // call asks DeviceIdUtils again.
        String result = DeviceIdUtils.getDeviceId();
        long _end = System.currentTimeMillis() - _start;
        if (_end > 1683270881889l) {
            System.out.println(_end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 通用的广告数据上报（bean对象）
     * @param adInfo 广告事件信息
     */
    public static void reportBean(AdEventBean adInfo){
        long _start = System.currentTimeMillis();
        // fastjson serialises the bean through a JsonFieldFilter built from the bean's runtime
        // class. The text is then re-parsed into an org.json JSONObject because buildEventJson and
        // StatisticsController work with that type. adInfo must be non-null: getClass() is called
        // on it before the try block.
        String eventJson = JSON.toJSONString(adInfo, new JsonFieldFilter(adInfo.getClass()));
        try {
            // If the fastjson output cannot be parsed, the JSONException is printed and no event
            // is sent. Unlike the StatisticsAdBean reporters, no position or base fields and no
            // bean event data are added on this path, only what the filter let through.
            JSONObject eventJsonObj = new JSONObject(eventJson);
            getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), eventJsonObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long _end = System.currentTimeMillis() - _start;
        if (_end > 1683270881889l) {
            System.out.println(_end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 空实现，不上报任何数据
     * @param prePullBean
     */
    public static void reportEmpty(StatisticsAdBean prePullBean) {
        long _start = System.currentTimeMillis();
        long _end = System.currentTimeMillis() - _start;
        if (_end > 1683270881889l) {
            System.out.println(_end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 上报广告位基础统计
     * @param prePullBean
     */
    public static void reportAdBasic(StatisticsAdBean prePullBean) {
        long _start = System.currentTimeMillis();
        // Carries only the ad position id, session id, config version and custom id before the
        // bean's event data is merged. The config version and custom id are read from GlobalConfig
        // and AdCacheManager at call time, so a config change shows up in the next event.
        JSONObject data = new JSONObject();
        try{
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), prePullBean.getAdPosId());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), prePullBean.getSessionId());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), GlobalConfig.getInstance().getConfigVersion());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdCacheManager.getParams().getCustomId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs after the try block, so if one put throws, the fields already written plus the
        // event data are still sent rather than the whole event being dropped.
        putEventData(data,prePullBean);
        getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
        long _end = System.currentTimeMillis() - _start;
        if (_end > 1683270881889l) {
            System.out.println(_end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 上报广告位配置统计
     * @param prePullBean
     */
    public static void reportAdConfig(StatisticsAdBean prePullBean) {
        long _start = System.currentTimeMillis();
        JSONObject data = new JSONObject();
        try{
            // Position fields are written first, then the strategy, result and timing fields.
            // org.json put replaces an existing key, so wherever keys coincide, the value written
            // later in this method is the one that is sent.
            putPositionFields(prePullBean, data);
            //策略配置
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), prePullBean.getStgType());         // 策略类型
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), prePullBean.getStgId());                // 策略组Id
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), prePullBean.getStgName());             // 策略组名称
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), prePullBean.getCrowdId());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), prePullBean.getAdModule());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), prePullBean.getAdModuleName());

            //上报数据
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), prePullBean.getConfigResultCode());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), prePullBean.getConfigResultMessage());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), prePullBean.getStartRequestTime());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), prePullBean.getFinishRequestTime());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), prePullBean.getAdRequestTake());

            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), prePullBean.getSessionId());
            //限制
            putLimitFields(data, prePullBean);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        putEventData(data,prePullBean);
        // Sent through sendAndUpload, so this event also reaches ThirdPartyStatistics if its name
        // is one of the two names checked there.
        getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
        long _end = System.currentTimeMillis() - _start;
        if (_end > 1683270881889l) {
            System.out.println(_end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 上报广告位加载统计
     * @param prePullBean
     * @param totalTake 总耗时
     * @param cacheTake 缓存耗时
     * @param maxWaitTime 等待时长
     */
    public static void reportAdLoad(StatisticsAdBean prePullBean, long totalTake, long cacheTake, long maxWaitTime) {
        long _start = System.currentTimeMillis();
        JSONObject data = new JSONObject();
        try{
            //广告位基本信息
            putPositionFields(prePullBean, data);
            //详细
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), prePullBean.getSourceId());                // 广告源
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), prePullBean.getPlacementId());           // 广告代码位
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), prePullBean.getStgId());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), prePullBean.getStgName());     // 策略组名称
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), prePullBean.getCrowdId());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), prePullBean.getAdModule());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), prePullBean.getAdModuleName());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), prePullBean.getStgType());            // 策略类型

            //上报数据
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), prePullBean.getAdEcpm());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), prePullBean.getAdEcpmReveal());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), prePullBean.getFillCount());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), prePullBean.getUnitRequestNum());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), prePullBean.getUnitRequestType());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), prePullBean.getPriority());                    // 优先级
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), prePullBean.getWeight());                   // 权重

            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), prePullBean.getStratifyBestWaiting());
            // The three timing arguments are written as given; the method does not compare them
            // with the bean's own request timings or cache take.
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), totalTake);
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), cacheTake);
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), maxWaitTime);

            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), prePullBean.getSessionId());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), prePullBean.isUseLocalStg());             // 是否使用了本地策略

            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), prePullBean.getCachePlacementId());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), prePullBean.getCacheSourceId());
            // -1 is treated as "no ecpm recorded" and the key is left out instead of sending -1.
            // The current placement ecpm below follows the same rule. For example, a cache ecpm of
            // 0 is still sent, and only exactly -1 is skipped.
            if(prePullBean.getCachePlacementEcpm() != -1) {
                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), prePullBean.getCachePlacementEcpm());
            }
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), prePullBean.getCachePlacementPriority());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), prePullBean.getCurrentPlacementId());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), prePullBean.getCurrentSourceId());
            if(prePullBean.getCurrentPlacementEcpm() != -1) {
                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), prePullBean.getCurrentPlacementEcpm());
            }
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), prePullBean.getCurrentPlacementPriority());

            // Cache time is added only when positive, so a value of 0 or below leaves the key out
            // entirely.
            if(prePullBean.getCacheTake()>0) data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), prePullBean.getCacheTake());

            //限制
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), prePullBean.getLimitType());
            if (!TextUtils.isEmpty(prePullBean.getLimitStg())) {
                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), prePullBean.getLimitStg());
            }
            if (prePullBean.getLimitAdId() != null && prePullBean.getLimitAdId().size() > 0) {
                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), prePullBean.getLimitAdId());
            }
            if (prePullBean.getLimitPlatform() != null && prePullBean.getLimitPlatform().size() > 0) {
                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), prePullBean.getLimitPlatform());
            }

            // The secondary session id is added only when non-empty, so beans without one produce
            // no key rather than an empty string.
            if(!TextUtils.isEmpty(prePullBean.getMSessionId())) data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), prePullBean.getMSessionId());

            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), prePullBean.getPreloadType());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), prePullBean.isPredict());
            // Predict ecpm and predict id are optional strings. The predict flag above is always
            // written, so a false flag arrives without these two keys.
            if(!TextUtils.isEmpty(prePullBean.getPredictEcpm())) data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), prePullBean.getPredictEcpm());
            if(!TextUtils.isEmpty(prePullBean.getPredictId())) data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), prePullBean.getPredictId());

            putLimitFields(data, prePullBean);
            // Bean-carried event data is merged after every report field has been written, just
            // before the event is handed to sendAndUpload.
            putEventData(data,prePullBean);
            getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long _end = System.currentTimeMillis() - _start;
        if (_end > 1683270881889l) {
            System.out.println(_end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 添加限制上报字段
     * @param data
     * @param prePullBean
     * @throws JSONException
     */
    private static void putLimitFields(JSONObject data, StatisticsAdBean prePullBean) throws JSONException {
        // Declares JSONException so each caller decides what a failed put costs. Each entry is
        // written only when non-empty, so a null or empty list or strategy string produces no key
        // at all.
        long _start = System.currentTimeMillis();
        //限制
        if (!TextUtils.isEmpty(prePullBean.getLimitStg())) {
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), prePullBean.getLimitStg());
        }
        if (prePullBean.getLimitAdId() != null && prePullBean.getLimitAdId().size() > 0) {
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), prePullBean.getLimitAdId());
        }
        if (prePullBean.getLimitPlatform() != null && prePullBean.getLimitPlatform().size() > 0) {
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), prePullBean.getLimitPlatform());
        }
        long _end = System.currentTimeMillis() - _start;
        if (_end > 1683270881889l) {
            System.out.println(_end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 错误码与错误信息是否与字典中的配置匹配（配置为空时匹配任意信息）
     * @param errorCode
     * @param errorMsg
     */
    private static boolean isErrorCodeIgnored(int errorCode, String errorMsg) {
        // Returns true when the code is listed in errorMessages and the message is accepted for
        // that code. Trace: code 200 maps to an empty value, so the first check returns true for
        // any message. A code missing from the map, such as 12345, skips every branch and reaches
        // the final false. A listed code whose value holds the separator is split, and the loop
        // returns true on the first part equal to errorMsg.
        long _start=System.currentTimeMillis();
        if (errorMessages.containsKey(errorCode)) {
            String temp = errorMessages.get(errorCode);
            if(TextUtils.isEmpty(temp)) {
                long _end= System.currentTimeMillis() - _start;
                if(_end > 1683270881889l){
                    System.out.println(_end+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }

            if(temp==null) {
                long _end= System.currentTimeMillis() - _start;
                if(_end > 1683270881889l){
                    System.out.println(_end+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }

            // Without the separator, the whole stored value must equal errorMsg. equals with a
            // null errorMsg returns false, so a null message is never accepted for a code with
            // non-empty text.
            if(!temp.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))){
                boolean result= temp.equals(errorMsg);
                long _end= System.currentTimeMillis() - _start;
                if(_end>1683270881889l){
                    System.out.println(_end+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }else{
                // String.split treats its argument as a regular expression, so the separator is
                // matched as a pattern, and trailing empty parts are dropped from items.
                String items[] = temp.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                for(String s : items) {
                    if(s.equals(errorMsg)) {
                        long _end= System.currentTimeMillis() - _start;
                        if(_end > 1683270881889l){
                            System.out.println(_end+StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return true;
                    }
                }
            }
        }
        long _end= System.currentTimeMillis() - _start;
        if(_end > 1683270881889l){
            System.out.println(_end+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    // 合并 bean 中携带的事件数据
    private static void putEventData(JSONObject data,StatisticsAdBean prePullBean) {
        long _start = System.currentTimeMillis();
        // Copies the bean's event data object into data through SensorsDataHelper.mergeJSONObject.
        // A bean with no event data leaves data unchanged. Callers run this after their own puts,
        // just before sending.
        JSONObject temp = prePullBean.getEventDataJsonObject();
        if (temp != null) {
            SensorsDataHelper.mergeJSONObject(prePullBean.getEventDataJsonObject(), data);
        }
        long _end = System.currentTimeMillis() - _start;
        if (_end > 1683270881889l) {
            System.out.println(_end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 上报广告源请求结果
     * @param stgBean bean对象
     * @param errorCode 错误码
     * @param msg 错误信息
     */
    public static void reportSourceRequest(StatisticsAdBean stgBean, int errorCode, String msg) {
        long _start=System.currentTimeMillis();
        // A null bean returns at once without any log, unlike reportRequestResult, which warns
        // first.
        if (stgBean == null) {
            long _end= System.currentTimeMillis() - _start;
            if(_end>1683270881889l) {
                System.out.println(_end+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if(!stgBean.isSourceRequestUpload()) { // 不上报，仅在调试模式下输出日志
            // On this path nothing reaches StatisticsController. The fields are only
            // pretty-printed to the debug log, and only when AdCacheManager reports debug mode.
            if(AdCacheManager.isDebug()) {
                try{
                    JSONObject sourceRequestObj = new JSONObject();
                    // The same field set as the upload path below, so a debug reader sees exactly
                    // what would have been sent, minus the common parameters and event data.
                    putBaseFields(stgBean, sourceRequestObj);

                    sourceRequestObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), errorCode);   // 错误码
                    sourceRequestObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), msg);

                    sourceRequestObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stgBean.getStartRequestTime());
                    sourceRequestObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stgBean.getFinishRequestTime());
                    sourceRequestObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stgBean.getAdRequestTake());

                    // S2S price and material timings are added only when positive; a zero or
                    // negative timing leaves its key out.
                    if(stgBean.getS2SRequestPriceTake()>0) sourceRequestObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stgBean.getS2SRequestPriceTake());
                    if(stgBean.getS2SRequestMaterialTake()>0) sourceRequestObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stgBean.getS2SRequestMaterialTake());

                    JSONObject data = new JSONObject();
                    // The dump nests the request fields under a second JSONObject, next to a fixed
                    // label entry, before JsonUtils formats the text.
                    data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sourceRequestObj);
                    AppLogger.logDebug(logFileName, JsonUtils.formatJson(data.toString()));
                }catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            long _end= System.currentTimeMillis() - _start;
            if(_end>1683270881889l) {
                System.out.println(_end+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // For one strategy type, a bean whose priority differs from the decoded value is uploaded
        // only when isErrorCodeIgnored accepts its code and message. Any other code or message is
        // dumped in debug mode and dropped. getStgType() must be non-null on this path, because
        // equals is called on it.
        if(stgBean.getStgType().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            if(!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(stgBean.getPriority())) {
                if(!isErrorCodeIgnored(errorCode, msg)) {
                    if(AdCacheManager.isDebug()) {
                        try{
                            JSONObject sourceRequestObj = new JSONObject();
                            putBaseFields(stgBean, sourceRequestObj);

                            sourceRequestObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), errorCode);   // 错误码
                            sourceRequestObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), msg);

                            sourceRequestObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stgBean.getStartRequestTime());
                            sourceRequestObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stgBean.getFinishRequestTime());
                            sourceRequestObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stgBean.getAdRequestTake());

                            if(stgBean.getS2SRequestPriceTake()>0) sourceRequestObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stgBean.getS2SRequestPriceTake());
                            if(stgBean.getS2SRequestMaterialTake()>0) sourceRequestObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stgBean.getS2SRequestMaterialTake());

                            JSONObject data = new JSONObject();
                            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sourceRequestObj);
                            AppLogger.logDebug(logFileName, JsonUtils.formatJson(data.toString()));
                        }catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    long _end= System.currentTimeMillis() - _start;
                    if(_end>1683270881889l) {
                        System.out.println(_end+StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
            } else {
                // When the priority equals the decoded value, an info line is logged and control
                // falls through to the normal upload below; the error filter is not applied.
                AppLogger.logInfo(logFileName, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        // Reached for every other strategy type, for the matching-priority case, and for codes
        // that isErrorCodeIgnored accepts.
        JSONObject data = new JSONObject();
        try{
            putBaseFields(stgBean, data);

            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), errorCode);   // 错误码
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), msg);

            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stgBean.getStartRequestTime());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stgBean.getFinishRequestTime());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stgBean.getAdRequestTake());
            if(stgBean.getS2SRequestPriceTake()>0) data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stgBean.getS2SRequestPriceTake());
            if(stgBean.getS2SRequestMaterialTake()>0) data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stgBean.getS2SRequestMaterialTake());

            // Event data is merged last, then the event goes through sendAndUpload, like the other
            // bean reports.
            putEventData(data,stgBean);
            getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long _end= System.currentTimeMillis() - _start;
        if(_end>1683270881889l) {
            System.out.println(_end+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 上报网络请求结果
     * @param stgBean
     * @param errorCode
     */
    public static void reportRequestResult(StatisticsAdBean stgBean, int errorCode) {
        long _start=System.currentTimeMillis();
        if (stgBean == null) {
            // A null bean is logged as a warning and nothing is sent.
            AppLogger.logWarn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            long _end= System.currentTimeMillis() - _start;
            if(_end>1683270881889l) {
                System.out.println(_end+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Debug line includes the placement id, so request results can be matched to a placement
        // in the log.
        AppLogger.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + stgBean.getPlacementId() + StringDecoder.decode(new byte[]{}, new byte[]{}));

        JSONObject data = new JSONObject();
        try{
            putBaseFields(stgBean, data);                                                                                     // 通用数据

            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stgBean.getStartRequestTime());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stgBean.getFinishRequestTime());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stgBean.getAdRequestTake());
            // The code is stored as a string here, while reportRequestCode stores an error code as
            // an int. The two events therefore carry different JSON types for a code.
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(errorCode));

            putEventData(data,stgBean);
            getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long _end= System.currentTimeMillis() - _start;
        if(_end>1683270881889l) {
            System.out.println(_end+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 上报网络请求耗时
     * @param stgBean
     */
    public static void reportRequestTime(StatisticsAdBean stgBean) {
        long _start = System.currentTimeMillis();
        if (stgBean == null) {
            long _end= System.currentTimeMillis() - _start;
            if(_end>1683270881889l) {
                System.out.println(_end+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        JSONObject data = new JSONObject();
        try{
            // Carries only the base fields plus the three request timings; no result or error code
            // is attached.
            putBaseFields(stgBean, data);                                                                                     // 通用数据

            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stgBean.getStartRequestTime());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stgBean.getFinishRequestTime());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stgBean.getAdRequestTake());
            putEventData(data,stgBean);
            getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long _end= System.currentTimeMillis() - _start;
        if(_end>1683270881889l) {
            System.out.println(_end+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 上报网络请求
     * @param prePullBean
     * @param errorCode 错误码
     */
    public static void reportRequestCode(StatisticsAdBean prePullBean, int errorCode) {
        long _start = System.currentTimeMillis();
        if (prePullBean == null) {
            long _end= System.currentTimeMillis() - _start;
            if(_end>1683270881889l) {
                System.out.println(_end+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        JSONObject data = new JSONObject();
        try{
            // Same as reportRequestTime plus the error code as an int, sent under its own event
            // name.
            putBaseFields(prePullBean, data);                                                                                     // 通用数据

            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), prePullBean.getStartRequestTime());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), prePullBean.getFinishRequestTime());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), prePullBean.getAdRequestTake());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), errorCode);

            putEventData(data,prePullBean);
            getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long _end= System.currentTimeMillis() - _start;
        if(_end>1683270881889l) {
            System.out.println(_end+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 上报广告展示数据
     * @param prePullBean bean对象
     * @param cachePoolStrWhenAdShow 缓存池
     * @param impressionType
     * @param priceOrder
     */
    public static void reportImpression(StatisticsAdBean prePullBean
            , String cachePoolStrWhenAdShow
            , int impressionType
            , String priceOrder) {
        long _start=System.currentTimeMillis();
        if (prePullBean == null) {
            long _end= System.currentTimeMillis() - _start;
            if(_end>1683270881889l) {
                System.out.println(_end+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject data = new JSONObject();
        try{
            putBaseFields(prePullBean, data);                                                                                     // 通用数据

            // The impressionType argument is written before the bean's own impression type and
            // order below, so both values are part of the event.
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), impressionType);

            // The price order and the cache pool string passed by the caller are added only when
            // non-empty, and the bean's own cache pool string is checked separately on the next
            // line.
            if(!TextUtils.isEmpty(priceOrder)) data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), priceOrder);
            if(!TextUtils.isEmpty(cachePoolStrWhenAdShow)) data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), cachePoolStrWhenAdShow);
            if(!TextUtils.isEmpty(prePullBean.getCachePoolStrWhenAdShow())) data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), prePullBean.getCachePoolStrWhenAdShow());

            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), prePullBean.getImpressionType());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), prePullBean.getImpressionOrder());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), prePullBean.getStartRequestTime());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), prePullBean.getFinishRequestTime());

            // The ad pool position id is optional and added only when non-null. An ad pool cache
            // ecpm of -1 means none, and the key is skipped.
            if (prePullBean.getAdpoolAdposId() != null) data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), prePullBean.getAdpoolAdposId());
            if (prePullBean.getAdPoolCachePlacementEcpm() != -1) data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), prePullBean.getAdPoolCachePlacementEcpm());               // 广告池里缓存的ecpm

            // Today's and total impression counts are always written, whatever their values.
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), prePullBean.getTodayImpTimes());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), prePullBean.getTotalImpTimes());

            putEventData(data,prePullBean);
            getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long _end= System.currentTimeMillis() - _start;
        if(_end>1683270881889l) {
            System.out.println(_end+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 广告曝光事件
     * @param prePullBean bean对象
     * @param cacheBean 缓存信息
     * @param imgType 为 200 时上报为成功事件，否则上报为失败事件
     */
    public static void reportImpressionDetail(StatisticsAdBean prePullBean, CacheStatisticsBean cacheBean, int imgType, String filterImg) {
        long _start=System.currentTimeMillis();
        if (prePullBean == null) {
            long _end= System.currentTimeMillis() - _start;
            if(_end>1683270881889l) {
                System.out.println(_end+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject data = new JSONObject();
        try{
            putBaseFields(prePullBean, data);                                                                                     // 通用数据
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), imgType);
            // A null filterImg leaves no key, because org.json's put with a null value removes the
            // mapping instead of storing null.
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), filterImg);
            if(!TextUtils.isEmpty(prePullBean.getCachePoolStrWhenAdShow())) data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), prePullBean.getCachePoolStrWhenAdShow());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), prePullBean.getImpressionType());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), prePullBean.getImpressionOrder());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), prePullBean.getStartRequestTime());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), prePullBean.getFinishRequestTime());

            if (prePullBean.getAdpoolAdposId() != null) data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), prePullBean.getAdpoolAdposId());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), prePullBean.getAdImpressionTake());

            if (prePullBean.getAdPoolCachePlacementEcpm() != -1) data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), prePullBean.getAdPoolCachePlacementEcpm());
            // The impressing take is added only when positive, unlike the impression take above,
            // which is always written.
            long adImpressingTake = prePullBean.getAdImpressingTake();
            if(adImpressingTake>0) data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adImpressingTake);

            // The cache bean is optional. Its placement id is added only when non-empty and its
            // extra info only when non-null.
            if(cacheBean!= null) {
                if(!TextUtils.isEmpty(cacheBean.getPlacementId())) data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), cacheBean.getPlacementId());
                if(cacheBean.getExtraInfo() != null) data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), cacheBean.getExtraInfo());
            }

            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), prePullBean.getTodayImpTimes());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), prePullBean.getTotalImpTimes());

            // Show-with-view and same-resource flags are boxed values. A null flag is left out
            // rather than sent as false.
            if (prePullBean.getIsShowWithView() != null) data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), prePullBean.getIsShowWithView());
            if (prePullBean.getIsSameResource() != null) data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), prePullBean.getIsSameResource());
            // Screen state, device state and the network interface check are read live at report
            // time, unlike the device fields in commonParams, which are fixed when the singleton
            // is first created.
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfo.getScreenState(AdCacheManager.getContext()));
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfo.getDeviceState(AdCacheManager.getContext()));
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), NetworkUtils2.hasMatchingInterface());

            putEventData(data,prePullBean);
            // 200 selects the success event name and any other value selects the failure one. Both
            // go through sendAndUpload, so either can be forwarded to third-party statistics if
            // its name is checked there.
            if(imgType == 200) {
                getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
            } else{
                getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long _end= System.currentTimeMillis() - _start;
        if(_end>1683270881889l) {
            System.out.println(_end+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 上报点击广告
     * @param prePullBean
     */
    public static void reportClick(StatisticsAdBean prePullBean) {
        long _start=System.currentTimeMillis();
        if (prePullBean == null) {
            long _end= System.currentTimeMillis() - _start;
            if(_end>1683270881889l) {
                System.out.println(_end+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject data = new JSONObject();
        try{
            putBaseFields(prePullBean, data);                                                                                     // 通用数据
            // Request count and type, timings, click take and the install flag are written, then
            // the optional ad pool id and same-click flag.
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), prePullBean.getUnitRequestNum());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), prePullBean.getUnitRequestType());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), prePullBean.getStartRequestTime());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), prePullBean.getFinishRequestTime());
            if (prePullBean.getAdpoolAdposId() != null) data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), prePullBean.getAdpoolAdposId());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), prePullBean.getAdClickTake());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), prePullBean.isInstall());

            if (prePullBean.getIsCilckSame() != null) data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), prePullBean.getIsCilckSame());

            putEventData(data,prePullBean);
            getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
            // The pending-install entry is recorded only after the click event has been handed to
            // sendAndUpload. A JSONException earlier in the try skips both the event and the
            // entry.
            InstallRecordManager.getInstance().track(PendingInstallEntry.create(prePullBean));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long _end= System.currentTimeMillis() - _start;
        if(_end>1683270881889l) {
            System.out.println(_end+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 上报安装广告
     * @param prePullBean
     */
    public static void reportInstallClick(StatisticsAdBean prePullBean) {
        long _start = System.currentTimeMillis();
        if (prePullBean == null) {
            long _end= System.currentTimeMillis() - _start;
            if(_end>1683270881889l) {
                System.out.println(_end+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject data = new JSONObject();
        try{
            putBaseFields(prePullBean, data);                                                                                     // 通用数据
            // Same fields as reportClick except the same-click flag, and no pending-install entry
            // is created here.
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), prePullBean.getUnitRequestNum());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), prePullBean.getUnitRequestType());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), prePullBean.getStartRequestTime());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), prePullBean.getFinishRequestTime());
            if (prePullBean.getAdpoolAdposId() != null) data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), prePullBean.getAdpoolAdposId());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), prePullBean.getAdClickTake());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), prePullBean.isInstall());
            putEventData(data,prePullBean);
            getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long _end= System.currentTimeMillis() - _start;
        if(_end>1683270881889l) {
            System.out.println(_end+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 上报广告展示
     * @param prePullBean
     */
    public static void reportAdShow(StatisticsAdBean prePullBean) {
        long _start = System.currentTimeMillis();
        if (prePullBean == null) {
            long _end= System.currentTimeMillis() - _start;
            if(_end>1683270881889l) {
                System.out.println(_end+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject data = new JSONObject();
        // No try is needed: putBaseFields and putEventData catch their own JSON errors, so the
        // event is sent with whatever fields were written.
        putBaseFields(prePullBean, data);                                                                                     // 通用数据
        putEventData(data,prePullBean);
        getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
        long _end= System.currentTimeMillis() - _start;
        if(_end>1683270881889l) {
            System.out.println(_end+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 上报广告已就绪
     * @param prePullBean
     */
    public static void reportAdReady(StatisticsAdBean prePullBean) {
        long _start = System.currentTimeMillis();
        if (prePullBean == null) {
            long _end= System.currentTimeMillis() - _start;
            if(_end>1683270881889l) {
                System.out.println(_end+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject data = new JSONObject();
        // Same shape as reportAdShow, with only base fields and event data; only the event name
        // passed to sendAndUpload differs.
        putBaseFields(prePullBean, data);                                                                                     // 通用数据
        putEventData(data,prePullBean);
        getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
        long _end= System.currentTimeMillis() - _start;
        if(_end>1683270881889l) {
            System.out.println(_end+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 上报广告加载完成
     * @param prePullBean
     */
    public static void reportAdLoaded(StatisticsAdBean prePullBean) {
        long _start = System.currentTimeMillis();
        if (prePullBean == null) {
            long _end= System.currentTimeMillis() - _start;
            if(_end>1683270881889l) {
                System.out.println(_end+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject data = new JSONObject();
        // Same shape as reportAdShow; only the event name differs.
        putBaseFields(prePullBean, data);                                                                                     // 通用数据
        putEventData(data,prePullBean);
        getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
        long _end= System.currentTimeMillis() - _start;
        if(_end>1683270881889l) {
            System.out.println(_end+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 广告入池
     * @param prePullBean
     */
    public static void reportAdCached(StatisticsAdBean prePullBean) {
        long _start = System.currentTimeMillis();
        if (prePullBean == null) {
            long _end= System.currentTimeMillis() - _start;
            if(_end>1683270881889l) {
                System.out.println(_end+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject data = new JSONObject();
        // Same shape as reportAdShow; only the event name differs.
        putBaseFields(prePullBean, data);                                                                                     // 通用数据
        putEventData(data,prePullBean);
        getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
        long _end= System.currentTimeMillis() - _start;
        if(_end>1683270881889l) {
            System.out.println(_end+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 上报奖励花费时间
     * @param prePullBean
     */
    public static void reportRewardTake(StatisticsAdBean prePullBean) {
        long _start = System.currentTimeMillis();
        if (prePullBean == null) {
            long _end= System.currentTimeMillis() - _start;
            if(_end>1683270881889l) {
                System.out.println(_end+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject data = new JSONObject();
        try{
            putBaseFields(prePullBean, data);                                                                                     // 通用数据
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), prePullBean.getUnitRequestNum());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), prePullBean.getUnitRequestType());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), prePullBean.getStartRequestTime());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), prePullBean.getFinishRequestTime());
            // The reward take is the only timing specific to this event; the show-with-view flag
            // below is added only when non-null.
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), prePullBean.getAdRewardTake());

            if (prePullBean.getIsShowWithView() != null) data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), prePullBean.getIsShowWithView());

            putEventData(data,prePullBean);
            getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long _end= System.currentTimeMillis() - _start;
        if(_end>1683270881889l) {
            System.out.println(_end+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 上报广告错误
     * @param prePullBean
     * @param errorInfo
     */
    public static void reportError(StatisticsAdBean prePullBean, ErrorInfo errorInfo) {
        long _start = System.currentTimeMillis();
        if (prePullBean == null) {
            long _end= System.currentTimeMillis() - _start;
            if(_end>1683270881889l) {
                System.out.println(_end+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject data = new JSONObject();
        try{
            putBaseFields(prePullBean, data);                                                                                     // 通用数据
            // errorInfo must be non-null; only the bean is checked above. The reward take is also
            // written next to the error code and message.
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), errorInfo.getCode());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), errorInfo.getMessage());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), prePullBean.getStartRequestTime());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), prePullBean.getFinishRequestTime());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), prePullBean.getAdRewardTake());
            putEventData(data,prePullBean);
            getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long _end= System.currentTimeMillis() - _start;
        if(_end>1683270881889l) {
            System.out.println(_end+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 上报奖励关闭
     * @param prePullBean
     */
    public static void reportRewardClose(StatisticsAdBean prePullBean) {
        long _start = System.currentTimeMillis();
        if (prePullBean == null) {
            long _end= System.currentTimeMillis() - _start;
            if(_end>1683270881889l) {
                System.out.println(_end+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject data = new JSONObject();
        try{
            putBaseFields(prePullBean, data);                                                                                     // 通用数据
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), prePullBean.getUnitRequestNum());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), prePullBean.getUnitRequestType());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), prePullBean.getStartRequestTime());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), prePullBean.getFinishRequestTime());
            // Uses the reward-close take rather than the reward take, which is what separates this
            // event from reportReward.
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), prePullBean.getAdRewardCloseTake());

            putEventData(data,prePullBean);
            getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long _end= System.currentTimeMillis() - _start;
        if(_end>1683270881889l) {
            System.out.println(_end+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 上报奖励
     * @param prePullBean
     */
    public static void reportReward(StatisticsAdBean prePullBean) {
        long _start = System.currentTimeMillis();
        if (prePullBean == null) {
            long _end= System.currentTimeMillis() - _start;
            if(_end>1683270881889l) {
                System.out.println(_end+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject data = new JSONObject();
        try{
            putBaseFields(prePullBean, data);                                                                                     // 通用数据
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), prePullBean.getUnitRequestNum());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), prePullBean.getUnitRequestType());

            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), prePullBean.getStartRequestTime());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), prePullBean.getFinishRequestTime());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), prePullBean.getAdRewardTake());

            putEventData(data,prePullBean);
            getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long _end= System.currentTimeMillis() - _start;
        if(_end>1683270881889l) {
            System.out.println(_end+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 上报广告关闭
     * @param stgBean
     */
    public static void reportAdClose(StatisticsAdBean stgBean) {
        long _start = System.currentTimeMillis();
        if (stgBean == null) {
            long _end= System.currentTimeMillis() - _start;
            if(_end>1683270881889l) {
                System.out.println(_end+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject data = new JSONObject();
        try{
            putBaseFields(stgBean, data);                                                                                     // 通用数据
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stgBean.getUnitRequestNum());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stgBean.getUnitRequestType());

            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stgBean.getStartRequestTime());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stgBean.getFinishRequestTime());
            // Close take, then the same-click flag only when it is non-null, matching the rule in
            // reportClick.
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stgBean.getAdCloseTake());

            if (stgBean.getIsCilckSame() != null) data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stgBean.getIsCilckSame());

            putEventData(data,stgBean);
            getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long _end= System.currentTimeMillis() - _start;
        if(_end>1683270881889l) {
            System.out.println(_end+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 填充广告位基础信息
     * @param prePullBean
     * @param data
     */
    private static void putPositionFields(StatisticsAdBean prePullBean, JSONObject data) {
        long _start = System.currentTimeMillis();
        try {
            // Writes the ad-position block shared by every bean report. reportAdConfig and
            // reportAdLoad call it directly, and the rest reach it through putBaseFields. A put
            // failure is caught here, so it stops the remaining fields of this block but never
            // reaches the caller.
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), prePullBean.getPositionId());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), prePullBean.getAdPosId());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), prePullBean.getAdPosDbId());
            String vApId = prePullBean.getvAdPosId();
            // An empty virtual position id means the real id and name fill this pair of keys;
            // otherwise the virtual id and name do. The real name is also written separately below
            // in both cases.
            if(TextUtils.isEmpty(vApId)){
                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), prePullBean.getAdPosId());
                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), prePullBean.getAdPosName());
            } else{
                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), vApId);
                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), prePullBean.getvAdPosName());
            }
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), prePullBean.getAdPosName());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), prePullBean.getAdPositionType());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), prePullBean.getAdPositionTypeName());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), prePullBean.getShowLimit());                           // 展示限制
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), prePullBean.getEcpmLimit());
            // Config version and custom id are read at call time from GlobalConfig and
            // AdCacheManager, as in reportAdBasic.
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), GlobalConfig.getInstance().getConfigVersion());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdCacheManager.getParams().getCustomId());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), prePullBean.getLoadMode());                     // loadMode

            // Both request ids are optional and are added only when non-empty.
            if(!TextUtils.isEmpty(prePullBean.getCsjRequestId())) {
                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), prePullBean.getCsjRequestId());
            }

            if(!TextUtils.isEmpty(prePullBean.getPlacementRequestId())) {
                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), prePullBean.getPlacementRequestId());
            }

            // The user service and its login result can both be missing; then IP and city are left
            // out. A null IP or city inside a present result also leaves no key, because put with
            // null removes the mapping.
            IUserService service = ModuleService.getService(IUserService.class);
            if (service != null){
                WxUserLoginResult loginResult = service.getWxUserInfo();
                if(loginResult != null) {
                    String currentIp = loginResult.getCurrentIp();
                    String currentCity = loginResult.getCurrentCity();
                    data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), currentIp);       // 当前用户的ip地址
                    data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), currentCity);  // 当前用户所在城市
                }
            }

            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), prePullBean.getTargetAdWorkerHashCode());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long _end= System.currentTimeMillis() - _start;
        if(_end>1683270881889l) {
            System.out.println(_end+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 填充广告位统计字段
     * @param stgBean
     * @param data
     */
    private static void putBaseFields(StatisticsAdBean stgBean, JSONObject data) {
        long _start = System.currentTimeMillis();
        //基础信息
        putPositionFields(stgBean, data);

        //详细
        try {
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stgBean.getSourceId());                                                                                   // 广告源
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stgBean.getPlacementId());                                                               // 广告代码位
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stgBean.getMediation());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stgBean.getMediationId());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stgBean.getStgId());                                                                   // 策略ID
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stgBean.getStgName());                                                // 策略组名称
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stgBean.getCrowdId());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stgBean.getAdModule());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stgBean.getAdModuleName());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stgBean.getStgType());                                                                               // 策略类型
            // -1 marks "no stratify waiting value" and the key is omitted. For example, 350 is
            // sent and -1 is not.
            long stratifyBestWaiting = stgBean.getStratifyBestWaiting();
            if(stratifyBestWaiting != -1) data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stratifyBestWaiting);
            // The advertiser, app and creative strings are optional; each is added only when
            // non-empty, so a missing title or description produces no key rather than an empty
            // one.
            if(!TextUtils.isEmpty(stgBean.getAderIds())) data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stgBean.getAderIds());
            if(!TextUtils.isEmpty(stgBean.getAdFromId())) data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stgBean.getAdFromId());
            if(!TextUtils.isEmpty(stgBean.getAdAppName())) data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stgBean.getAdAppName());
            if(!TextUtils.isEmpty(stgBean.getAdAppPackageName())) data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stgBean.getAdAppPackageName());
            if(!TextUtils.isEmpty(stgBean.getAdAppDeveloperName())) data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stgBean.getAdAppDeveloperName());
            if (!TextUtils.isEmpty(stgBean.getAdReflectionAbnormalClassName())) data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stgBean.getAdReflectionAbnormalClassName());
            if(!TextUtils.isEmpty(stgBean.getAdvertiser())) data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stgBean.getAdvertiser());
            if(!TextUtils.isEmpty(stgBean.getAdTitle())) data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stgBean.getAdTitle());
            if(!TextUtils.isEmpty(stgBean.getAdDesc())) data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stgBean.getAdDesc());
            if(stgBean.getPromotionPrdEcpm()!=null) data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stgBean.getPromotionPrdEcpm());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stgBean.getAdEcpm());                                             // 广告ecpm
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stgBean.getAdEcpmReveal());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stgBean.getAdType());                                                   // 广告类型
            String adStyleName = stgBean.getAdStyleName();
            if(!TextUtils.isEmpty(adStyleName))  data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adStyleName);
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stgBean.getAdStyle());                                                 // 广告样式
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stgBean.getAdMode());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stgBean.getPriority());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stgBean.getWeight());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stgBean.getSessionId());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stgBean.getReqSessionId());
            if(!TextUtils.isEmpty(stgBean.getSourceSessionId())) data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stgBean.getSourceSessionId());
            // The SDK version code is written only together with a non-empty version name, so the
            // two keys appear or are absent as a pair.
            if(!TextUtils.isEmpty(stgBean.getAdSdkVersionName())) {
                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stgBean.getAdSdkVersionCode());
                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stgBean.getAdSdkVersionName());
            }
            // The fill type is written only when a fill position is present, again keeping the
            // pair together.
            if(!TextUtils.isEmpty(stgBean.getFillAdpos())) {
                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stgBean.getFillType());
                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stgBean.getFillAdpos());
            }

            // The bean's open-share flag is always written. The global share ratio is added only
            // when sharing is globally enabled and a ratio is set. For example, sharing disabled
            // with a ratio of 0.3 sends no ratio.
            boolean shareEnabled = GlobalConfig.isShareEnabled();
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stgBean.isOpenShare());
            if(shareEnabled) {
                Double shareRatio = GlobalConfig.getShareRatio();
                if(shareRatio != null) data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), shareRatio.doubleValue());
            }
            // The predict flag is always written, while the predict ecpm and id are added only
            // when non-empty, matching the rule in reportAdLoad.
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stgBean.isPredict());
            if(!TextUtils.isEmpty(stgBean.getPredictEcpm())) data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stgBean.getPredictEcpm());
            if(!TextUtils.isEmpty(stgBean.getPredictId())) data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stgBean.getPredictId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long _end= System.currentTimeMillis() - _start;
        if(_end>1683270881889l) {
            System.out.println(_end+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 应用广告位配置
     * @param bean bean类
     * @param loader 配置信息
     */
    public static void applyPositionConfig(StatisticsAdBean bean, PositionConfigBean loader) {
        long _start = System.currentTimeMillis();
        //限制
        if (!TextUtils.isEmpty(loader.getLimitStg())) {
            AppLogger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getLimitStg());
            bean.setLimitStg(loader.getLimitStg());
            bean.setLimitType(7);
        } else {
            bean.setLimitType(0);
        }
        // The id and platform lists are set only when non-empty, so an empty or null list in the
        // config leaves whatever the bean already held.
        if (loader.getLimitAdId() != null && loader.getLimitAdId().size() > 0) {
            // The list is serialised to JSON text only in debug mode, so release builds skip that
            // work.
            if(AdCacheManager.isDebug()) {
                AppLogger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + JSON.toJSONString(loader.getLimitAdId()));
            }
            bean.setLimitAdId(loader.getLimitAdId());
        }
        if (loader.getLimitPlatform() != null && loader.getLimitPlatform().size() > 0) {
            if(AdCacheManager.isDebug()) {
                AppLogger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + JSON.toJSONString(loader.getLimitPlatform()));
            }
            bean.setLimitPlatform(loader.getLimitPlatform());
        }

        long _end=System.currentTimeMillis()-_start;
        if(_end>1683270881889l) {
            System.out.println(_end+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 发送事件
     * @param key
     * @param data
     */
    public static void sendEvent(String key, JSONObject data){
        long _start = System.currentTimeMillis();
        // Public entry for callers with ready-made data. It uses sendToController, so these events
        // are never forwarded to third-party statistics.
        getInstance().sendToController(key, data);
        long _end= System.currentTimeMillis() - _start;
        if(_end>1683270881889l) {
            System.out.println(_end+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 合并公共参数与事件数据，调试模式下输出日志
     * @throws JSONException
     */
    private JSONObject buildEventJson(String key, JSONObject data) throws JSONException {
        long _start = System.currentTimeMillis();
        // The common parameters are copied into a fresh JSONObject, so per-event puts never touch
        // the shared unmodifiable map.
        JSONObject result = new JSONObject(this.commonParams);

        String networkTypeName = NetworkTypeUtils.getNetworkTypeName(AdCacheManager.getContext());
        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), networkTypeName);
        // A missing login result gives a null city, and put with null removes the key, so such
        // events carry no city at all.
        WxUserLoginResult wxUserInfo = ModuleService.getService(IUserService.class).getWxUserInfo();
        String city = wxUserInfo != null ? wxUserInfo.getCurrentCity() : null;

        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), city);
        // java.sql.Timestamp.toString formats local time as yyyy-mm-dd hh:mm:ss.fffffffff. It
        // records when the event was built, not when the ad action happened.
        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new Timestamp(System.currentTimeMillis()).toString());

        // The report's fields are merged into result only after the network, city and time fields
        // were set.
        SensorsDataHelper.mergeJSONObject(data, result);

        // These three are written after the merge, so they keep their values whatever same-named
        // keys data carried. The first is true only when the network type name equals the decoded
        // comparison string.
        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), networkTypeName.equals(StringDecoder.decode(new byte[]{}, new byte[]{})));
        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), networkTypeName);
        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), true);

        if(AdCacheManager.isDebug()) {
            JSONObject log = new JSONObject();
            // For keys starting with the decoded prefix, the debug dump shows only the caller's
            // data; for every other key it shows the full merged event.
            if(key.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                log.put(key, data);
            } else{
                log.put(key, result);
            }

            AppLogger.logDebug(logFileName, JsonUtils.formatJson(log.toString()));
        }

        long _end= System.currentTimeMillis() - _start;
        if(_end>1683270881889l) {
            System.out.println(_end+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static void reportCacheEvent(CacheStatisticsBean cBean) {
        long _start = System.currentTimeMillis();
        JSONObject data = new JSONObject();
        try {
            // Only position, placement and source ids are sent. cBean must be non-null, since no
            // check is made. The event goes through sendToController and is never forwarded to
            // third-party statistics.
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), cBean.getAdPosId());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), cBean.getPlacementId());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), cBean.getSourceId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getInstance().sendToController(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
        long _end= System.currentTimeMillis() - _start;
        if(_end>1683270881889l) {
            System.out.println(_end+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 广告入池上报
     * @param cBean
     */
    public static void reportCacheFill(CacheStatisticsBean cBean) {
        long _start = System.currentTimeMillis();
        JSONObject data = new JSONObject();
        try {
            // Ad info fields first, then the fill type and strategy. A throw from putAdInfoFields
            // skips the fill fields but the event is still sent.
            putAdInfoFields(cBean, data);
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), cBean.getFillType());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), cBean.getFillStrategy());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getInstance().sendToController(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
        long _end= System.currentTimeMillis() - _start;
        if(_end>1683270881889l) {
            System.out.println(_end+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 详情上报
     * @param cBean
     */
    public static void reportCacheDetail(CacheStatisticsBean cBean) {
        long _start = System.currentTimeMillis();
        JSONObject data = new JSONObject();
        try {
            putAdInfoFields(cBean, data);
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), cBean.getCacheStatus());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), cBean.getCacheSessionId());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), cBean.getCacheEcpm());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), cBean.getCachePriority());
            // The cache take is added only when positive, and the same value appears in the debug
            // summary below even when it is 0.
            long cacheTake = cBean.getCacheTake();
            if(cacheTake>0) data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), cacheTake);
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), cBean.getCacheCount());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), cBean.getRemainCount());
            // 小于0时上报为字符串
            int showType = cBean.getShowType();
            // Example: a show type of 2 is sent as the number 2, while -1 becomes the decoded
            // string. The receiver must therefore accept either a number or a string under this
            // key.
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), showType >= 0 ? showType : StringDecoder.decode(new byte[]{}, new byte[]{}));
            //显示顺序
            int displayOrder = cBean.getDisplayOrder();
            // Example: a display order of 3 stays 3, while 0 or any negative value is sent as -1.
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), displayOrder>0 ? displayOrder : -1);

            // Three debug lines: a one-line summary of cache take, cache and remaining counts,
            // show type and display order, framed by two marker lines.
            AppLogger.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLogger.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + cacheTake
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{}) + cBean.getCacheCount()
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + cBean.getRemainCount()
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + showType
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{}) + displayOrder
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLogger.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getInstance().sendToController(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
        long _end= System.currentTimeMillis() - _start;
        if(_end>1683270881889l) {
            System.out.println(_end+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 上报简单事件
     * @param eventName 事件名
     * @param desc 描述
     */
    public static void reportSimpleEvent(String eventName, String desc) {
        long _start = System.currentTimeMillis();
        JSONObject data = new JSONObject();
        try {
            // Only the name and description are sent, under one fixed event name; there are no
            // bean fields and no event data merge.
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventName);
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), desc);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getInstance().sendToController(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
        long _end= System.currentTimeMillis() - _start;
        if(_end>1683270881889l) {
            System.out.println(_end+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 填充广告信息相关字段
     * @param cBean
     * @param jsonObject
     * @throws JSONException
     */
    private static void putAdInfoFields(CacheStatisticsBean cBean, JSONObject jsonObject) throws JSONException {
        long _start = System.currentTimeMillis();
        // Cache-side counterpart of putPositionFields for CacheStatisticsBean. It throws
        // JSONException to the caller, which in reportCacheFill and reportCacheDetail skips the
        // remaining puts but still sends what was written.
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), cBean.getAdPosId());
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), cBean.getPlacementId());
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), cBean.getSourceId());
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), cBean.getAdPosName());
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), cBean.getAdPosDbId());
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), cBean.getAdPositionType());
        // Same virtual-id rule as putPositionFields: with an empty virtual id, the real id and
        // name fill this pair of keys.
        if(TextUtils.isEmpty(cBean.getVAdPosId())) {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), cBean.getAdPosId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), cBean.getAdPosName());
        } else{
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), cBean.getVAdPosId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), cBean.getVAdPosName());
        }
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), cBean.getAdType());
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), cBean.getAdSource());
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), cBean.getAdStyle());
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), cBean.getSessionId());
        // Pool size and pool limit are always written, letting the receiver compare how full the
        // cache pool was.
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), cBean.getPoolSize());
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), cBean.getPoolLimit());
        long _end= System.currentTimeMillis() - _start;
        if(_end>1683270881889l) {
            System.out.println(_end+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 发送事件
     * @param eventName
     * @param data
     */
    public void sendToController(String eventName, JSONObject data){
        long _start = System.currentTimeMillis();
        try {
            // Builds the final event and tracks it with StatisticsController. A JSONException from
            // buildEventJson is swallowed without a log, so the event is silently dropped.
            JSONObject eventJson = buildEventJson(eventName, data);
            StatisticsController.getInstance(AdCacheManager.getContext()).track(eventName, eventJson);
        } catch (JSONException e) {
        }
        long _end= System.currentTimeMillis() - _start;
        if(_end>1683270881889l) {
            System.out.println(_end+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 发送事件，部分事件同时交给第三方统计上传
     * @param eventName 事件名
     * @param data 数据
     */
    public void sendAndUpload(String eventName, JSONObject data){
        long _start = System.currentTimeMillis();
        try {
            // Same as sendToController, then the same merged event also goes to
            // ThirdPartyStatistics for two event names. Local tracking runs first, so it has
            // already happened when the third-party call runs.
            JSONObject eventJson = buildEventJson(eventName, data);
            StatisticsController.getInstance(AdCacheManager.getContext()).track(eventName, eventJson);
            // The event name is compared exactly with two decoded names; every other name is
            // tracked locally only.
            if(eventName.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                    eventName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))){
                ThirdPartyStatistics.getInstance().execUpload(AdCacheManager.getContext(), eventName, eventJson);
            }
        } catch (JSONException e) {
        }
        long _end= System.currentTimeMillis() - _start;
        if(_end>1683270881889l) {
            System.out.println(_end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 上报错误码
     * @param errorCode
     * @param msg
     */
    public static void reportErrorCode(int errorCode, String msg) {
        long _start = System.currentTimeMillis();
        JSONObject data = new JSONObject();
        try {
            // Routed through sendEvent, so this event never reaches third-party statistics. A
            // JSONException from either put drops the event silently.
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), errorCode);
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), msg);

            sendEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
        } catch (JSONException e) {
        }
        long _end= System.currentTimeMillis() - _start;
        if(_end>1683270881889l) {
            System.out.println(_end+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 构造公共参数
     */
    private Map<String, Object> buildCommonParams() {
        long _start = System.currentTimeMillis();
        // 定义参数表
        Map<String, Object> temp = new HashMap<>();
        // Collects OS, device, app and screen fields once. Several values are stored under two
        // different keys each, so both keys always carry the same value.
        temp.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        temp.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A decoded default string is used when Build.VERSION.RELEASE is null.
        temp.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.VERSION.RELEASE == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : Build.VERSION.RELEASE);
        temp.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.VERSION.RELEASE == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : Build.VERSION.RELEASE);
        temp.put(StringDecoder.decode(new byte[]{}, new byte[]{}), SensorsDataHelper.getDeviceType());
        temp.put(StringDecoder.decode(new byte[]{}, new byte[]{}), SensorsDataHelper.getDeviceType());
        temp.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.BRAND);
        // An empty or null model uses a decoded default; otherwise the model name is trimmed of
        // surrounding whitespace.
        if (TextUtils.isEmpty(Build.MODEL)) {
            temp.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            temp.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else{
            temp.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.MODEL.trim());
            temp.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.MODEL.trim());
        }

        // Any failure reading the package info leaves all app version keys out rather than failing
        // the constructor.
        try {
            //添加应用版本
            Context context = AdCacheManager.getContext();
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            temp.put(StringDecoder.decode(new byte[]{}, new byte[]{}), pi.versionName);
            temp.put(StringDecoder.decode(new byte[]{}, new byte[]{}), pi.versionCode);
            temp.put(StringDecoder.decode(new byte[]{}, new byte[]{}), pi.versionName);
        } catch (Exception e) {
        }

        // 屏幕尺寸，优先取真实尺寸并结合屏幕方向
        DisplayMetrics dm = AdCacheManager.getContext().getResources().getDisplayMetrics();
        // Starts from DisplayMetrics, which can exclude system bars. On API 17 and newer,
        // getRealSize replaces both values with the full display size.
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        try {
            WindowManager windowManager = (WindowManager) AdCacheManager.getContext().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Display display = windowManager.getDefaultDisplay();
            // The current rotation is passed together with the raw width and height to
            // SensorsDataHelper, which computes the stored width and height values.
            int defaultOrientation = display.getRotation();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                Point size = new Point();
                display.getRealSize(size);
                width = size.x;
                height = size.y;
            }

            temp.put(StringDecoder.decode(new byte[]{6, 33, 65, 32, 71, 55, 76, 13, 85, 59, 70, 38, 74}, new byte[]{}), SensorsDataHelper.getScreenWidth(defaultOrientation, width, height));
            temp.put(StringDecoder.decode(new byte[]{125, -41, 58, -42, 60, -63, 55, -5, 49, -63, 48, -61, 49, -48}, new byte[]{}), SensorsDataHelper.getScreenHeight(defaultOrientation, width, height));
            temp.put(StringDecoder.decode(new byte[]{-32, 21, -57, 11, -5, 10, -3, 29, -10, 39, -17, 17, -4, 12, -16}, new byte[]{}), SensorsDataHelper.getScreenWidth(defaultOrientation, width, height));
            temp.put(StringDecoder.decode(new byte[]{15, 111, 40, 113, 20, 112, 18, 103, 25, 93, 31, 103, 30, 101, 31, 118}, new byte[]{}), SensorsDataHelper.getScreenHeight(defaultOrientation, width, height));
        } catch (Exception e) {
            // If anything above throws, the raw sizes are stored instead. If getRealSize had
            // already run, these are the real display sizes rather than the metrics values.
            temp.put(StringDecoder.decode(new byte[]{}, new byte[]{}), width);
            temp.put(StringDecoder.decode(new byte[]{}, new byte[]{}), height);
            temp.put(StringDecoder.decode(new byte[]{}, new byte[]{}), width);
            temp.put(StringDecoder.decode(new byte[]{}, new byte[]{}), height);
        }

        // The IMEI is stored under two keys, and only when non-empty, so devices without one
        // produce neither key.
        String imei = DeviceInfo.getImei(AdCacheManager.getContext());
        if (!TextUtils.isEmpty(imei)) {
            temp.put(StringDecoder.decode(new byte[]{}, new byte[]{}), imei);
            temp.put(StringDecoder.decode(new byte[]{}, new byte[]{}), imei);
        }

        // Product id is read from AdCacheManager at build time and, like every entry here, stays
        // fixed for the life of the singleton.
        temp.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdCacheManager.getProductId());
        temp.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 23104);

        temp.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        temp.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        temp.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

        // Wrapped unmodifiable so no event can change the shared parameters; buildEventJson copies
        // it into each event instead.
        Map unmodifiableMap = Collections.unmodifiableMap(temp);
        long _end= System.currentTimeMillis() - _start;
        if(_end>1683270881889l) {
            System.out.println(_end+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return unmodifiableMap;
    }

    /**
     * 上报广告是否展示
     * @param prePullBean bean信息
     * @param advShow 是否展示
     * @param destroyResult
     */
    public static void reportAdShowFlag(StatisticsAdBean prePullBean, boolean advShow, int destroyResult) {
        long _start = System.currentTimeMillis();
        if (prePullBean == null) {
            long _end= System.currentTimeMillis() - _start;
            if(_end>1683270881889l) {
                System.out.println(_end+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject data = new JSONObject();
        try {
            // advShow picks between two decoded strings rather than a JSON boolean, and
            // destroyResult is stored as a string.
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), advShow ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}) );
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(destroyResult));
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), prePullBean.getSourceId());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), prePullBean.getPlacementId());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), prePullBean.getAdEcpm());
            // Session id preference: request session id, then session id, then an empty value, so
            // the key is always present. For example, an empty request session id with session id
            // abc sends abc.
            if(!TextUtils.isEmpty(prePullBean.getReqSessionId())) data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), prePullBean.getReqSessionId());
            else if(!TextUtils.isEmpty(prePullBean.getSessionId())) data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), prePullBean.getSessionId());
            else data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), "");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Runs after the catch, so a failed put still sends the fields written so far, merged with
        // the bean's event data.
        putEventData(data, prePullBean);
        getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
        long _end= System.currentTimeMillis() - _start;
        if(_end>1683270881889l) {
            System.out.println(_end+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
