/*
 * Wraps the coin, withdraw-record and account-binding network calls behind CoinService, and each
 * public method first passes its work through runAfterLogin so that a user session is attempted
 * before any request. Requests go through one of two clients built in the constructor: CoinRequest
 * for coin data, and WithdrawNetController for withdraw and binding calls. Success handlers pick
 * one field out of the JSON reply, parse it with fastjson where a bean is wanted, and hand the
 * result to dispatchSuccess. Error handlers forward the VolleyError to dispatchError, and both
 * dispatchers skip a null listener. Binding calls add a WeChat or Ali authorization step when the
 * user service reports no bound account.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.ad.loader.cache.AdStatisticsCache;
import com.polestar.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.polestar.core.adcore.core.AdCacheManager;
import com.polestar.core.base.beans.ali.AliLoginResult;
import com.polestar.core.base.beans.ali.IAliCallback;
import com.polestar.core.base.beans.wx.IWxCallback;
import com.polestar.core.base.beans.wx.WxLoginResult;
import com.polestar.core.base.beans.wx.WxUserLoginResult;
import com.polestar.core.base.services.IUserService;
import com.polestar.core.base.services.ServiceManager;
import com.polestar.core.support.functions.coin.bean.CoinConfig;
import com.polestar.core.support.functions.coin.bean.OperateCoinInfo;
import com.polestar.core.support.functions.coin.bean.UserCoinInfo;
import com.polestar.core.support.functions.common.CallBackErrorListener;
import com.polestar.core.support.functions.common.CallBackListener;
import com.polestar.core.support.functions.common.CommonResp;
import com.polestar.core.support.functions.withdraw.controller.WithdrawNetController;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 金币功能数据仓库类
 * 负责处理所有与金币相关的数据操作
 * 
 * <p>主要功能：
 * <ul>
 * <li>金币配置管理</li>
 * <li>金币操作</li>
 * <li>用户金币信息管理</li>
 * <li>金币记录查询</li>
 * <li>提现功能</li>
 * <li>账户绑定管理</li>
 * </ul>
 */
public class CoinRepository implements CoinService {


    // 金币网络请求客户端
    private final CoinRequest coinNetClient;
    
    // 提现网络请求控制器
    private final WithdrawNetController withdrawNetController;

    /**
     * 构造函数
     */
    public CoinRepository() {

        // Both clients are built from the context returned at construction time; for the shared
        // instance, that is the moment the holder class is first initialized.
        coinNetClient = new CoinRequest(AdCacheManager.getContext());
        withdrawNetController = new WithdrawNetController(AdCacheManager.getContext());
    }

    /**
     * 获取单例实例
     * 
     * @return CoinRepository 实例
     */
    public static CoinRepository getInstance(){
        // Returns the instance held by SingletonHolder, which is created on the first call; JVM
        // class initialization builds it only once even when several threads call together, though
        // the public constructor still allows separate instances.
        return CoinRepository.SingletonHolder.instance;
    }

    /**
     * 单例持有者
     */
    private static class SingletonHolder{
        private static final CoinRepository instance = new CoinRepository();
    }

    /**
     * 执行需要登录后才能执行的操作
     * 
     * @param afterLoginTask 登录后执行的任务
     */
    private void runAfterLogin(Runnable afterLoginTask) {

        // 获取用户服务
        IUserService infoService = ServiceManager.getService(IUserService.class);
        
        // Gates every public call. When no IUserService is registered, the task is dropped and
        // neither listener is called. With a stored WeChat user that has a user ID, the task runs
        // at once on the calling thread; otherwise a login is started and the task runs from its
        // callback.
        if (null != infoService) {
            // 检查是否已有微信用户信息
            WxUserLoginResult loginResult = infoService.getWxUserInfo();
            
            // 如果已有用户信息且有用户ID，直接执行任务
            if (null != loginResult && loginResult.getUserId() != null) {
                afterLoginTask.run();
                return;
            }
            
            // 没有用户信息，执行登录
            infoService.loginByAdHead(
                    wxUserLoginResult -> runOnLoginSuccess(afterLoginTask, wxUserLoginResult),
                    volleyError -> runOnLoginError(afterLoginTask, volleyError));
        }
    }

    /**
     * 登录成功后执行任务
     * 
     * @param task 要执行的任务
     * @param wxUserLoginResult 微信用户登录结果
     */
    private static void runOnLoginSuccess(Runnable task, WxUserLoginResult wxUserLoginResult) {

        // The login result is ignored; the task only needs the login attempt to have finished, and
        // the request goes out with whatever session the user service now holds.
        task.run();
    }

    /**
     * 登录失败后执行任务
     * 
     * @param task 要执行的任务
     * @param error 错误信息
     */
    private static void runOnLoginError(Runnable task, VolleyError error) {

        // A failed login still runs the task, so the request is sent anyway and any failure is
        // reported through that request's own error callback, rather than the caller's listeners
        // being left uncalled at this step.
        task.run();
    }

    /**
     * 加载金币配置列表
     * 
     * @param errorListener 错误回调
     * @param successListener 成功回调
     */
    private void loadCoinConfigList(CallBackErrorListener errorListener, CallBackListener successListener) {

        // Fetches the whole config list with no key. The reply's data field is parsed by fastjson
        // into a List of CoinConfig and passed to dispatchSuccess, and a Volley error goes to
        // dispatchError.
        coinNetClient.requestDefault(new Response.Listener() {
            // handleResponse is only a helper on this anonymous listener; onResponse below is the
            // method Volley actually calls.
            public void handleResponse(JSONObject response) {

                // 解析响应数据
                String dataArray = response.optString(StringDecoder.decode(new byte[0],new byte[0]));
                List<CoinConfig> coinConfigList = JSON.parseArray(dataArray, CoinConfig.class);
                dispatchSuccess(coinConfigList, errorListener, successListener);
            }

            @Override
            public void onResponse(Object response) {
                // The timing starts after the reply has arrived, so it covers only parsing and
                // posting the callback, not the network round trip.
                long startTime = System.currentTimeMillis();
                // Volley passes the reply as Object; the cast assumes the request delivers a
                // JSONObject and would throw ClassCastException otherwise.
                handleResponse((JSONObject)response);
                long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed > 1683270882212L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

                // 分发错误回调
                dispatchError(volleyError, errorListener);
            }
        });
    }

    /**
     * 获取金币配置列表
     * 
     * @param successListener 成功回调
     * @param errorListener 错误回调
     */
    @Override
    public void getCoinConfigList(CallBackListener<List<CoinConfig>> successListener, CallBackErrorListener errorListener) {

        // The request is deferred until runAfterLogin decides to run it, so this call returns
        // before any network activity, and results arrive only through the listeners.
        runAfterLogin(() -> loadCoinConfigList(errorListener, successListener));
    }

    /**
     * 加载金币配置
     * 
     * @param key 配置键
     * @param errorListener 错误回调
     * @param successListener 成功回调
     */
    private void loadCoinConfig(String key, CallBackErrorListener errorListener, CallBackListener successListener) {

        // Same flow as loadCoinConfigList, but it asks for one config by key and parses the data
        // field into a single CoinConfig instead of a list.
        coinNetClient.requestWithKey(key, new Response.Listener() {
            public void handleResponse(JSONObject response) {

                // 解析响应数据
                String dataObj = response.optString(StringDecoder.decode(new byte[0],new byte[0]));
                CoinConfig coinConfig = JSON.parseObject(dataObj, CoinConfig.class);
                dispatchSuccess(coinConfig, errorListener, successListener);
            }

            @Override
            public void onResponse(Object response) {
                long startTime = System.currentTimeMillis();
                handleResponse((JSONObject)response);
                long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed > 1683270882212L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

                // 分发错误回调
                dispatchError(volleyError, errorListener);
            }
        });
    }

    /**
     * 获取金币配置
     * 
     * @param configKey 配置键
     * @param successListener 成功回调
     * @param errorListener 错误回调
     */
    @Override
    public void getCoinConfig(String configKey, CallBackListener<CoinConfig> successListener, CallBackErrorListener errorListener) {

        runAfterLogin(() -> loadCoinConfig(configKey, errorListener, successListener));
    }

    /**
     * 操作金币（带广告统计信息）
     * 
     * @param configKey 配置键
     * @param operationType 操作类型
     * @param coinCount 金币数量
     * @param note 用于查询广告统计信息的标识
     * @param successListener 成功回调
     * @param errorListener 错误回调
     */
    @Override
    public void operateCoinWithNote(String configKey, int operationType, Double coinCount, String note,
                                    CallBackListener<OperateCoinInfo> successListener, CallBackErrorListener errorListener) {

        // Looks up the ad statistics cached under the note. The with-stats path is taken only when
        // the note is non-null and a bean was found; otherwise the call falls back to the plain
        // operate request, which carries no ad data.
        StatisticsAdBean adBean = AdStatisticsCache.getInstance().getAdStatistics(note);
        
        if (note != null && adBean != null) {
            // 有广告统计信息时，带统计参数操作金币

            String placementId = adBean.getPlacementId();
            // The bean's fields are read now, before the login step, so the deferred lambda
            // carries plain values taken at call time. The position type is sent in its
            // String.valueOf form.
            String adPositionType = String.valueOf(adBean.getAdPositionType());
            double trueEcpm = adBean.getTrueEcpm();
            String sourceId = adBean.getSourceId();
            String adPosId = adBean.getAdPosId();
            
            runAfterLogin(() -> requestOperateCoinWithStat(configKey, operationType, coinCount, note,
                    trueEcpm,
                    placementId,
                    adPositionType,
                    sourceId, adPosId, errorListener, successListener));
        } else {
            // 直接操作金币
            runAfterLogin(() -> requestOperateCoin(configKey, operationType, coinCount, errorListener, successListener));
        }
    }

    /**
     * 请求操作金币
     * 
     * @param configKey 配置键
     * @param operationType 操作类型
     * @param coinCount 金币数量
     * @param errorListener 错误回调
     * @param successListener 成功回调
     */
    private void requestOperateCoin(String configKey, int operationType, Double coinCount,
                                    CallBackErrorListener errorListener, CallBackListener successListener) {

        // Plain operate path, used by operateCoinWithNote when no ad statistics exist. It calls
        // CoinRequest.operateCoin, not the operateCoinSimple endpoint that the public operateCoin
        // uses.
        coinNetClient.operateCoin(configKey, operationType, coinCount, resp -> handleOperateCoinResponse(errorListener, successListener, resp),
                volleyError -> handleOperateCoinError(errorListener, volleyError));
    }

    /**
     * 处理操作金币响应
     * 
     * @param errorListener 错误回调
     * @param successListener 成功回调
     * @param resp 响应数据
     */
    private void handleOperateCoinResponse(CallBackErrorListener errorListener, CallBackListener successListener, JSONObject resp) {

        // Builds the result in two steps. The data field becomes an OperateCoinInfo; then, if the
        // reply also has the extra object, a number read from it overrides actualCoin. If that
        // number is missing or not numeric, the value is -1, so actualCoin of -1 means the object
        // was present without a usable value.
        String dataObj = resp.optString(StringDecoder.decode(new byte[0],new byte[0]));
        OperateCoinInfo coinInfo = JSON.parseObject(dataObj, OperateCoinInfo.class);
        JSONObject ext = resp.optJSONObject(StringDecoder.decode(new byte[0],new byte[0]));
        if (ext != null) {
            coinInfo.setActualCoin(ext.optDouble(StringDecoder.decode(new byte[0],new byte[0]), -1));
        }
        dispatchSuccess(coinInfo, errorListener, successListener);
    }

    /**
     * 处理操作金币错误
     * 
     * @param errorListener 错误回调
     * @param volleyError 错误信息
     */
    private void handleOperateCoinError(CallBackErrorListener errorListener, VolleyError volleyError) {

        dispatchError(volleyError, errorListener);
    }

    /**
     * 请求操作金币（带统计）
     * 
     * @param key 配置键
     * @param operationType 操作类型
     * @param coinCount 金币数量
     * @param note 广告统计信息标识
     * @param trueEcpm 真实ECPM
     * @param placementId 广告位ID
     * @param adPositionType 广告位类型
     * @param sourceId 来源ID
     * @param adPosId 广告位ID
     * @param errorListener 错误回调
     * @param successListener 成功回调
     */
    private void requestOperateCoinWithStat(String key, int operationType, Double coinCount, String note, double trueEcpm,
                                            String placementId, String adPositionType, String sourceId, String adPosId,
                                            CallBackErrorListener errorListener, CallBackListener successListener) {

        // Sends the ad statistics along with the coin change: note, true eCPM, placement, position
        // type, source ID and position ID, all as captured in operateCoinWithNote.
        coinNetClient.operateCoinDetailed(key, operationType, coinCount, note, trueEcpm,
                placementId, adPositionType,
                sourceId, adPosId, resp -> handleOperateCoinStatResponse(errorListener, successListener, resp),
                volleyError -> handleOperateCoinStatError(errorListener, volleyError));
    }

    /**
     * 处理操作金币统计响应
     * 
     * @param errorListener 错误回调
     * @param successListener 成功回调
     * @param resp 响应数据
     */
    private void handleOperateCoinStatResponse(CallBackErrorListener errorListener, CallBackListener successListener, JSONObject resp) {

        // Parsing here matches handleOperateCoinResponse, including the -1 default for actualCoin,
        // so a change to the reply format has to be made in all three operate handlers.
        String dataObj = resp.optString(StringDecoder.decode(new byte[0],new byte[0]));
        OperateCoinInfo coinInfo = JSON.parseObject(dataObj, OperateCoinInfo.class);
        JSONObject ext = resp.optJSONObject(StringDecoder.decode(new byte[0],new byte[0]));
        if (ext != null) {
            coinInfo.setActualCoin(ext.optDouble(StringDecoder.decode(new byte[0],new byte[0]), -1));
        }
        dispatchSuccess(coinInfo, errorListener, successListener);
    }

    /**
     * 处理操作金币统计错误
     * 
     * @param errorListener 错误回调
     * @param volleyError 错误信息
     */
    private void handleOperateCoinStatError(CallBackErrorListener errorListener, VolleyError volleyError) {

        dispatchError(volleyError, errorListener);
    }

    /**
     * 请求操作金币（另一接口）
     * 
     * @param key 配置键
     * @param operationType 操作类型
     * @param coinCount 金币数量
     * @param errorListener 错误回调
     * @param successListener 成功回调
     */
    private void requestOperateCoinV2(String key, int operationType, Double coinCount, CallBackErrorListener errorListener, CallBackListener successListener) {

        // Backing call for the public operateCoin. It goes to operateCoinSimple rather than the
        // operateCoin endpoint used by the no-stats branch of operateCoinWithNote.
        coinNetClient.operateCoinSimple(key, operationType, coinCount, resp -> handleOperateCoinV2Response(errorListener, successListener, resp),
                volleyError -> handleOperateCoinV2Error(errorListener, volleyError));
    }

    /**
     * 操作金币
     * 
     * @param configKey 配置键
     * @param operationType 操作类型
     * @param coinCount 金币数量
     * @param successListener 成功回调
     * @param errorListener 错误回调
     */
    @Override
    public void operateCoin(String configKey, int operationType, Double coinCount,
                            CallBackListener<OperateCoinInfo> successListener, CallBackErrorListener errorListener) {

        runAfterLogin(() -> requestOperateCoinV2(configKey, operationType, coinCount, errorListener, successListener));
    }

    /**
     * 处理操作金币响应
     * 
     * @param errorListener 错误回调
     * @param successListener 成功回调
     * @param resp 响应数据
     */
    private void handleOperateCoinV2Response(CallBackErrorListener errorListener, CallBackListener successListener, JSONObject resp) {

        // Third copy of the operate reply parsing; see handleOperateCoinResponse for the
        // actualCoin override and its -1 default.
        String dataObj = resp.optString(StringDecoder.decode(new byte[0],new byte[0]));
        OperateCoinInfo coinInfo = JSON.parseObject(dataObj, OperateCoinInfo.class);
        JSONObject ext = resp.optJSONObject(StringDecoder.decode(new byte[0],new byte[0]));
        if (ext != null) {
            coinInfo.setActualCoin(ext.optDouble(StringDecoder.decode(new byte[0],new byte[0]), -1));
        }
        dispatchSuccess(coinInfo, errorListener, successListener);
    }

    /**
     * 处理操作金币错误
     * 
     * @param errorListener 错误回调
     * @param volleyError 错误信息
     */
    private void handleOperateCoinV2Error(CallBackErrorListener errorListener, VolleyError volleyError) {

        dispatchError(volleyError, errorListener);
    }

    /**
     * 加载金币记录
     * 
     * @param configKey 配置键
     * @param recordCount 记录数量
     * @param errorListener 错误回调
     * @param successListener 成功回调
     */
    private void loadCoinRecords(String configKey, int recordCount, CallBackErrorListener errorListener, CallBackListener successListener) {

        // Coin records by count. The whole reply object, not one field of it, is passed to the
        // listener, so callers parse it themselves.
        coinNetClient.requestWithCount(configKey, recordCount, response -> handleCoinRecords(errorListener, successListener, response),
                volleyError -> handleCoinRecordsError(errorListener, volleyError));
    }

    /**
     * 处理金币记录数据
     * 
     * @param errorListener 错误回调
     * @param successListener 成功回调
     * @param response 响应数据
     */
    private void handleCoinRecords(CallBackErrorListener errorListener, CallBackListener successListener, JSONObject response) {

        dispatchSuccess(response, errorListener, successListener);
    }

    /**
     * 处理金币记录错误
     * 
     * @param errorListener 错误回调
     * @param volleyError 错误信息
     */
    private void handleCoinRecordsError(CallBackErrorListener errorListener, VolleyError volleyError) {

        dispatchError(volleyError, errorListener);
    }

    /**
     * 获取金币记录
     * 
     * @param configKey 配置键
     * @param recordCount 记录数量
     * @param successListener 成功回调
     * @param errorListener 错误回调
     */
    @Override
    public void requestWithCount(String configKey, int recordCount, CallBackListener<JSONObject> successListener, CallBackErrorListener errorListener) {

        runAfterLogin(() -> loadCoinRecords(configKey, recordCount, errorListener, successListener));
    }

    /**
     * 加载用户金币信息
     * 
     * @param key 配置键
     * @param errorListener 错误回调
     * @param successListener 成功回调
     */
    private void loadUserCoinInfo(String key, CallBackErrorListener errorListener, CallBackListener successListener) {

        // Sends the key with postKeyValue, and handleUserCoinInfo parses the reply's data field
        // into a UserCoinInfo bean.
        coinNetClient.postKeyValue(key, response -> handleUserCoinInfo(errorListener, successListener, response),
                volleyError -> handleUserCoinInfoError(errorListener, volleyError));
    }

    /**
     * 获取用户金币信息
     * 
     * @param configKey 配置键
     * @param successListener 成功回调
     * @param errorListener 错误回调
     */
    @Override
    public void getUserCoinInfo(String configKey, CallBackListener<UserCoinInfo> successListener, CallBackErrorListener errorListener) {

        runAfterLogin(() -> loadUserCoinInfo(configKey, errorListener, successListener));
    }

    /**
     * 处理用户金币信息响应
     * 
     * @param errorListener 错误回调
     * @param successListener 成功回调
     * @param response 响应数据
     */
    private void handleUserCoinInfo(CallBackErrorListener errorListener, CallBackListener successListener, JSONObject response) {

        String coinData = response.optString(StringDecoder.decode(new byte[0],new byte[0]));
        dispatchSuccess(JSON.parseObject(coinData, UserCoinInfo.class), errorListener, successListener);
    }

    /**
     * 处理用户金币信息错误
     * 
     * @param errorListener 错误回调
     * @param volleyError 错误信息
     */
    private void handleUserCoinInfoError(CallBackErrorListener errorListener, VolleyError volleyError) {

        dispatchError(volleyError, errorListener);
    }

    /**
     * 加载金币列表
     * 
     * @param configKey 配置键
     * @param errorListener 错误回调
     * @param successListener 成功回调
     */
    private void loadCoinList(String configKey, CallBackErrorListener errorListener, CallBackListener successListener) {

        // List request. The handler extracts one array field with optJSONArray, which gives null
        // if the field is missing or is not an array, and that null is passed to the listener as
        // the success value.
        coinNetClient.requestList(configKey, response -> handleCoinArray(errorListener, successListener, response),
                volleyError -> handleCoinArrayError(errorListener, volleyError));
    }

    /**
     * 获取金币记录列表
     * 
     * @param configKey 配置键
     * @param successListener 成功回调
     * @param errorListener 错误回调
     */
    @Override
    public void getCoinRecords(String configKey, CallBackListener<JSONArray> successListener, CallBackErrorListener errorListener) {

        runAfterLogin(() -> loadCoinList(configKey, errorListener, successListener));
    }

    /**
     * 处理金币数组数据
     * 
     * @param errorListener 错误回调
     * @param successListener 成功回调
     * @param response 响应数据
     */
    private void handleCoinArray(CallBackErrorListener errorListener, CallBackListener successListener, JSONObject response) {

        dispatchSuccess(response.optJSONArray(StringDecoder.decode(new byte[0],new byte[0])), errorListener, successListener);
    }

    private void handleCoinArrayError(CallBackErrorListener errorListener, VolleyError volleyError) {

        dispatchError(volleyError, errorListener);
    }

    /**
     * Withdraw records come from WithdrawNetController rather than CoinRequest, even though
     * getCoinHistory is a coin-service method; the reply is reduced to one JSONArray field.
     */
    private void loadWithdrawRecords(String configKey, CallBackErrorListener errorListener, CallBackListener successListener) {

        withdrawNetController.getWithdrawRecords(configKey, response -> handleWithdrawRecords(errorListener, successListener, response),
                volleyError -> handleWithdrawRecordsError(errorListener, volleyError));
    }

    /**
     * The public name and the backing call differ: getCoinHistory delivers the withdraw record
     * list.
     */
    @Override
    public void getCoinHistory(String configKey, CallBackListener<JSONArray> successListener, CallBackErrorListener errorListener) {

        runAfterLogin(() -> loadWithdrawRecords(configKey, errorListener, successListener));
    }

    private void handleWithdrawRecords(CallBackErrorListener errorListener, CallBackListener successListener, JSONObject response) {

        // As with handleCoinArray, a missing or non-array field reaches the listener as a null
        // success value, not as an error.
        dispatchSuccess(response.optJSONArray(StringDecoder.decode(new byte[0],new byte[0])), errorListener, successListener);
    }



    private void handleWithdrawRecordsError(CallBackErrorListener errorListener, VolleyError volleyError) {

        dispatchError(volleyError, errorListener);
    }

    /**
     * Backs getCoinRanking with the withdraw details endpoint; the reply is reduced to one array
     * field, as in handleWithdrawRecords.
     */
    private void loadWithdrawDetail(String configKey, CallBackErrorListener errorListener, CallBackListener successListener) {

        withdrawNetController.getWithdrawDetails(configKey, response -> handleWithdrawDetail(errorListener, successListener, response),
                volleyError -> handleWithdrawDetailError(errorListener, volleyError));
    }



    @Override
    public void getCoinRanking(String configKey, CallBackListener<JSONArray> successListener, CallBackErrorListener errorListener) {

        runAfterLogin(() -> loadWithdrawDetail(configKey, errorListener, successListener));
    }



    private void handleWithdrawDetail(CallBackErrorListener errorListener, CallBackListener successListener, JSONObject response) {

        dispatchSuccess(response.optJSONArray(StringDecoder.decode(new byte[0],new byte[0])), errorListener, successListener);
    }

    private void handleWithdrawDetailError(CallBackErrorListener errorListener, VolleyError volleyError) {

        dispatchError(volleyError, errorListener);
    }

    /**
     * 提交金币配对信息
     * 
     * @param configKey 配置键
     * @param coinPair 金币配对信息
     * @param successListener 成功回调
     * @param errorListener 错误回调
     */
    @Override
    public void submitCoinPair(String configKey, String coinPair, CallBackListener<CommonResp> successListener, CallBackErrorListener errorListener) {

        // configKey and coinPair become the two arguments of requestWithdraw, after the WeChat
        // authorization step if one is needed.
        runAfterLogin(() -> bindWxAccountInternal(configKey, coinPair, successListener, errorListener));
    }

    /**
     * 未绑定微信时先进行微信授权，再提交请求
     * 
     * @param referenceId 参考ID
     * @param wxCode 微信代码
     * @param successListener 成功回调
     * @param errorListener 错误回调
     */
    private void bindWxAccountInternal(String referenceId, String wxCode, CallBackListener successListener, CallBackErrorListener errorListener) {

        // The service is looked up again here rather than passed in. runAfterLogin found it
        // non-null before running this task, and this method has no null check of its own, so it
        // relies on the lookup still returning the service.
        IUserService infoService = ServiceManager.getService(IUserService.class);
        // With WeChat info already bound, the request goes out at once; otherwise authorization is
        // requested first, and the request is sent only from its callback.
        if (infoService.hasBindWxInfo()) {
            requestWxBind(referenceId, wxCode, successListener, errorListener);
        } else {
            AdCacheManager.callWxLoginAuthorize(AdCacheManager.getContext(), new IWxCallback() {


                // Only the authorization result drives the flow; loginCallback and onResp are left
                // empty, so nothing else from this callback reaches the listeners.
                @Override
                public void onWxLoginAuthorizeResult(WxLoginResult wxLoginResult) {

                    // Result code 0 is the only success case. A null result or any other code ends
                    // the flow with an error, and no request is sent.
                    if (null != wxLoginResult && wxLoginResult.getResultCode() == 0) {
                        requestWxBind(referenceId, wxCode, successListener, errorListener);
                    } else {
                        // The VolleyError is built locally with no network response, and
                        // notifyError turns it into a CommonResp through dealByVolleyError.
                        dispatchError(new VolleyError(StringDecoder.decode(new byte[0],new byte[0])), errorListener);
                    }
                }

                /**
                 * 登录结果回调
                 * 
                 * @param wxUserLoginResult 微信用户登录结果
                 */
                @Override
                public void loginCallback(WxUserLoginResult wxUserLoginResult) {

                }

                /**
                 * 响应回调
                 * 
                 * @param baseResp 基础响应
                 */
                @Override
                public void onResp(BaseResp baseResp) {

                }
            });
        }
    }

    /**
     * 提交微信相关请求
     * 
     * @param referenceId 参考ID
     * @param wxCode 微信代码
     * @param successListener 成功回调
     * @param errorListener 错误回调
     */
    private void requestWxBind(String referenceId, String wxCode, CallBackListener<CommonResp> successListener, CallBackErrorListener errorListener) {

        // Sends both strings to WithdrawNetController.requestWithdraw, and handleCommonResp turns
        // the reply into a CommonResp.
        withdrawNetController.requestWithdraw(referenceId, wxCode, response -> handleCommonResp(errorListener, successListener, response),
                volleyError -> handleCommonRespError(errorListener, volleyError));
    }

    private void handleCommonResp(CallBackErrorListener errorListener, CallBackListener successListener, JSONObject response) {

        // Reads the result code from the reply; when the field is missing or not an integer the
        // code is -2. The message is always empty, and even a rejection code is reported through
        // the success listener, so callers must check the code themselves.
        int code = response.optInt(StringDecoder.decode(new byte[0],new byte[0]), -2);
        dispatchSuccess(new CommonResp(code, ""), errorListener, successListener);
    }

    private void handleCommonRespError(CallBackErrorListener errorListener, VolleyError volleyError) {

        dispatchError(volleyError, errorListener);
    }

    @Override
    public void submitCoinAction(int actionType, String referenceId, String wxCode, CallBackListener<CommonResp> successListener, CallBackErrorListener errorListener) {

        // Unlike submitCoinPair, the action type picks the authorization flow and is also sent
        // with the request.
        runAfterLogin(() -> bindAccountInternal(actionType, referenceId, wxCode, successListener, errorListener));
    }

    private void bindAccountInternal(int actionType, String referenceId, String wxCode, CallBackListener successListener, CallBackErrorListener errorListener) {

        IUserService infoService = ServiceManager.getService(IUserService.class);
        // Type 1 uses WeChat authorization and type 2 uses Ali authorization. Any other value does
        // nothing, and neither listener is called.
        if (actionType == 1) {

            if (infoService.hasBindWxInfo()) {
                requestBindAccount(actionType, referenceId, wxCode, successListener, errorListener);
            } else {
                // Same authorize-then-request pattern as bindWxAccountInternal, with result code 0
                // as the only success.
                AdCacheManager.callWxLoginAuthorize(AdCacheManager.getContext(), new IWxCallback() {
                    @Override
                    public void onWxLoginAuthorizeResult(WxLoginResult result) {

                        if (result != null && result.getResultCode() == 0) {
                            requestBindAccount(actionType, referenceId, wxCode, successListener, errorListener);
                        } else {
                            dispatchError(new VolleyError(StringDecoder.decode(new byte[0],new byte[0])), errorListener);
                        }
                    }

                    @Override
                    public void loginCallback(WxUserLoginResult wxUserLoginResult) {

                    }

                    @Override
                    public void onResp(BaseResp resp) {

                    }
                });
            }
        } else if (actionType == 2) {

            if (infoService.hasBindAliInfo()) {
                requestBindAccount(actionType, referenceId, wxCode, successListener, errorListener);
            } else {
                // Ali authorization is started from the top Activity; when there is none, the flow
                // fails at once with an error instead of starting authorization.
                if (ActivityUtils.getTopActivity() == null) {
                    dispatchError(new VolleyError(StringDecoder.decode(new byte[0],new byte[0])), errorListener);
                    return;
                }

                AdCacheManager.callAliLoginAuthorize(ActivityUtils.getTopActivity(), new IAliCallback() {
                    @Override
                    public void onLoginSuccessful(AliLoginResult result) {

                        // Success continues with the bind request; the AliLoginResult itself is
                        // not used.
                        requestBindAccount(actionType, referenceId, wxCode, successListener, errorListener);
                    }

                    @Override
                    public void onLoginFailure(String info) {
                        // The failure text from the Ali callback is appended to the fixed message
                        // of the error that is dispatched.
                        dispatchError(new VolleyError(StringDecoder.decode(new byte[0],new byte[0]) + info), errorListener);
                    }
                });
            }
        }
    }

    /**
     * 请求绑定账户
     * 
     * @param type 绑定类型
     * @param referenceId 参考ID
     * @param wxCode 微信代码
     * @param successListener 成功回调
     * @param errorListener 错误回调
     */
    private void requestBindAccount(int type, String referenceId, String wxCode, CallBackListener successListener, CallBackErrorListener errorListener) {

        // Both the WeChat and the Ali flows end here, and the type is forwarded unchanged to
        // requestWithdrawByType.
        withdrawNetController.requestWithdrawByType(type, referenceId, wxCode, response -> handleBindResponse(errorListener, successListener, response),
                volleyError -> handleBindError(errorListener, volleyError));
    }

    /**
     * 处理绑定响应
     * 
     * @param errorListener 错误回调
     * @param successListener 成功回调
     * @param response 响应数据
     */
    private void handleBindResponse(CallBackErrorListener errorListener, CallBackListener successListener, JSONObject response) {

        // Same -2 default and empty message as handleCommonResp, and a rejection code still
        // arrives through the success listener.
        int code = response.optInt(StringDecoder.decode(new byte[0],new byte[0]), -2);
        dispatchSuccess(new CommonResp(code, ""), errorListener, successListener);
    }

    /**
     * 处理绑定错误
     * 
     * @param errorListener 错误回调
     * @param volleyError 错误信息
     */
    private void handleBindError(CallBackErrorListener errorListener, VolleyError volleyError) {

        dispatchError(volleyError, errorListener);
    }



    /**
     * 分发错误回调
     * 
     * @param error 错误信息
     * @param errorListener 错误回调
     */
    private void dispatchError(VolleyError error, CallBackErrorListener errorListener) {

        // Every error path ends here. The listener call is handed to
        // MainThreadHelper.runOnMainThreadNow, so that helper decides the thread, not the Volley
        // or authorization callback that reported the error.
        MainThreadHelper.runOnMainThreadNow(() -> notifyError(errorListener, error));
    }

    /**
     * 通知错误回调
     * 
     * @param errorListener 错误回调
     * @param error 错误信息
     */
    private static void notifyError(CallBackErrorListener errorListener, VolleyError error) {

        // With a null listener, nothing is converted and nothing is called.
        if (errorListener != null) {
            CommonResp pdtResp = CommonResp.dealByVolleyError(error);
            errorListener.onError(pdtResp);
        }
    }

    /**
     * 分发成功回调
     * 
     * @param value 返回值
     * @param errorListener 错误回调
     * @param successListener 成功回调
     * @param <T> 返回值类型
     */
    private <T> void dispatchSuccess(T value, CallBackErrorListener errorListener, CallBackListener<T> successListener) {

        // Every parsed result, including a null from a missing field, is posted as a success
        // through MainThreadHelper.runOnMainThreadNow.
        MainThreadHelper.runOnMainThreadNow(() -> notifySuccess(successListener, value));
    }

    /**
     * 通知成功回调
     * 
     * @param successListener 成功回调
     * @param value 返回值
     */
    private static void notifySuccess(CallBackListener successListener, Object value) {

        // With a null success listener, the result is dropped without any error being reported.
        if (successListener != null) {
            successListener.onSuccess(value);
        }
    }
}
