/*
 * Holds the signed-in user's configuration and ID and drives the requests that fill them.
 * fetchUserConfig sends an authenticated request. On success the parsed LoginResult is kept in
 * memory, written to user preferences, the session cache is refreshed and the push service is told
 * of the change, and only then is the listener posted through AppExecutor. getUserConfig reads the
 * memory copy first and falls back to preferences. login and alipayLogin only forward to
 * AccountLoginManager. The singleton uses double-checked locking on a volatile field, and
 * resetInstance drops it so the next getInstance builds one with an empty memory cache.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.syvetor.business.router.account.alipay.AlipayAuthBean;
import com.syvetor.business.router.account.alipay.AlipayAuthCallback;
import com.syvetor.business.router.push.IPushService;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.PrefsHelper;
import com.syvetor.business.utils.SensorsAnalyticsUtils;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.core.AdCacheManager;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONObject;

/**
 * 账户管理器，负责用户账户相关操作
 */
public class AccountManager {
    /**
     * Memory copy of the last saved or loaded LoginResult; null until saveUserConfig or
     * getUserConfig fills it.
     */
    private LoginResult userConfig;// 账号信息
    /**
     * Looked up once at construction, so a different push service is only picked up by an instance
     * created after resetInstance.
     */
    private final IPushService pushService;

    /**
     * volatile lets threads reading the field outside the lock in getInstance see a fully
     * constructed instance.
     */
    private volatile static AccountManager instance = null;

    private AccountManager(){
        pushService = ServiceManager
                .getInstance()
                .getPushService();
    }

    /**
     * 获取 AccountManager 单例
     */
    public static AccountManager getInstance() {
        // The outer check avoids locking once the instance exists; the inner check, under the
        // lock, keeps two racing threads from both constructing one.
        if (instance == null) {
            synchronized (AccountManager.class) {
                if (instance == null) {
                    instance = new AccountManager();
                }
            }
        }
        return instance;
    }

    /**
     * 重置 AccountManager 实例
     */
    public synchronized static void resetInstance(){
        if (instance != null) {
            // Only clears the static reference; callers that already hold the old instance keep
            // using it and its cached config.
            instance = null;
        }
    }

    /**
     * 获取用户配置信息
     * @param listener 监听器，用于回调通知结果
     */
    public void fetchUserConfig(LoginListener listener) {
        // Network failures arrive through the error lambda. Exceptions thrown while submitting the
        // request are caught below and turned into an immediate onFailure on the calling thread.
        try {
            // 提交请求
            AuthedRequestClient.getInstance()
                    .sendAuthenticatedRequest(response -> onConfigLoaded(listener, response),
                            error -> notifyConfigError(listener, error));
        }catch (Exception e){
            e.printStackTrace();
            if (listener != null){
                listener.onFailure(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }


    }

    /**
     * 配置加载完成后的处理方法
     * @param listener 监听器，用于回调通知结果
     * @param responseData 网络请求返回的数据
     */
    private void onConfigLoaded(LoginListener listener, JSONObject responseData){
        // 解析返回数据，并保存用户配置信息
        LoginResult loginResult = JSON.parseObject(responseData.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), LoginResult.class);
        // The config is stored and the session cache refreshed before the listener task is queued,
        // so storage has finished by the time onSuccess is scheduled.
        saveUserConfig(loginResult);

        UserSessionCache.getInstance().refresh();
        if (listener != null) {
            // The listener is called through AppExecutor rather than directly, and a null listener
            // means no task is queued.
            AppExecutor.post(() -> notifyConfigLoaded(listener, loginResult));
        }
    }

    private static void notifyConfigLoaded(LoginListener listener, LoginResult loginResult) {
        listener.onSuccess(loginResult);
    }

    /**
     * 配置加载失败时的处理方法
     * @param listener 监听器，用于回调通知结果
     * @param volleyError 具体的错误信息对象
     */
    private static void notifyConfigError(LoginListener listener, VolleyError volleyError) {
        // Failure uses the same posting as success, so the listener is reached the same way for
        // both; a null listener drops the error.
        if (listener != null) {
            AppExecutor.post(() -> dispatchConfigError(listener, volleyError));
        }
    }

    private static void dispatchConfigError(LoginListener listener, VolleyError volleyError) {
        // The listener receives only the error's message text, not the VolleyError itself.
        listener.onFailure(volleyError.getMessage());
    }

    /**
     * 微信登录，将授权结果转发给监听器
     *
     * @param context 上下文
     * @param listener 授权结果监听接口
     */
    public void login(Context context, final ServiceListener listener){
        // Each of the three events is relayed one-to-one, so listener must be non-null whenever an
        // event arrives.
        AccountLoginManager.getInstance().requestWeChatLogin(context, new ServiceListener() {
            @Override
            public void onEvent(AuthRequest data) {
                listener.onEvent(data);
            }

            @Override
            public void onMessage(String msg) {
                listener.onMessage(msg);
            }

            @Override
            public void reset() {
                listener.reset();
            }

        });
    }

    /**
     * 支付宝登录，将授权结果转发给回调
     *
     * @param context 上下文
     * @param callBack 授权结果回调接口
     */
    public void alipayLogin(Context context, final AlipayAuthCallback callBack){
        // Same pass-through wrapping as login: success, failure and cancel each map to the
        // matching call on callBack.
        AccountLoginManager.getInstance().requestAlipayLogin(context, new AlipayAuthCallback() {
            @Override
            public void onSuccess(AlipayAuthBean response) {
                callBack.onSuccess(response);
            }

            @Override
            public void onFailure(String errorMsg) {
                callBack.onFailure(errorMsg);
            }

            @Override
            public void onCancel() {
                callBack.onCancel();
            }
        });
    }

    /**
     * 本地保存获取的用户配置信息，更新内存缓存并写入 SharedPreferences
     * @param re 登录成功后端返回的用户配置信息
     */
    private void saveUserConfig(LoginResult re) {
        // The memory copy is set first, so getUserConfig returns the new value without reading
        // preferences.
        userConfig = re;
        SensorsAnalyticsUtils.trackSimpleEvent(re.a);
        PrefsHelper preferences = PrefsHelper.getUserPrefs(AppHelper.getApplication());
        // Stored as JSON text, which getUserConfig parses back into a LoginResult.
        String json = JSON.toJSON(re).toString();
        preferences.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), json);
        preferences.commitInBackground();
        // The push service is notified through AppExecutor instead of inline, after the preference
        // write has been started.
        AppExecutor.execute(pushService::onAccountChanged);
    }

    public void onUserIdLoaded(String page){
    }

    /**
     * 保存用户账号ID到SharedPreferences中
     *
     * @param id 用户账号ID
     */
    public void saveUserId(String id){
        // A null id is ignored entirely, but an empty one is still written to preferences; only
        // the tracking event is skipped for it.
        if(id == null){
            return;
        }
        String oldId = ServiceManager
                .getInstance()
                .getAccountService()
                .getUserId();
        // The tracking event fires only for a non-empty ID that differs from the one the account
        // service reports, so saving the same ID again sends nothing.
        if (!TextUtils.isEmpty(id) && !id.equals(oldId)){
            try {
                // Failures while building or sending the event are caught so the preference write
                // below still happens.
                JSONObject properties = new JSONObject();
                properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), id);
                SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), properties);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        PrefsHelper preferences = PrefsHelper.getUserPrefs(AppHelper.getApplication());
        preferences.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), id);
        // Committed with commit here, whereas saveUserConfig uses commitInBackground.
        preferences.commit();
    }

    /**
     * 从SharedPreferences中加载用户账号ID，为空时延迟再读一次
     */
    public void loadCachedUserId(){
        try {
            String userId = PrefsHelper.getCachePrefs(AppHelper.getApplication()).getString(StringDecoder.decode(new byte[]{}, new byte[]{}), (String) null);
            // An empty or missing ID triggers one retry after 2000 ms, and the value read then is
            // passed on even if it is still empty.
            if (TextUtils.isEmpty(userId)){
                AppExecutor.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        String rtUserId = PrefsHelper.getCachePrefs(AppHelper.getApplication()).getString(StringDecoder.decode(new byte[]{}, new byte[]{}), (String) null);
                        AccountManager.this.onUserIdLoaded(rtUserId);
                    }
                }, 2000L);
            }else{
                // A non-empty ID is handed on at once with no delay.
                onUserIdLoaded(userId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * 获取用户配置信息
     * @return 用户当前配置信息
     */
    public LoginResult getUserConfig(){
        PrefsHelper preferences = PrefsHelper.getUserPrefs(AppHelper.getApplication());
        // Preferences are read only while the memory copy is null; if parsing yields null, the
        // field stays null and the next call reads preferences again.
        if (userConfig == null) {
            userConfig = JSON.parseObject(preferences.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), (String) null), LoginResult.class);
        }
        return userConfig;
    }

    /**
     * 清除缓存
     */
    private void clearCaches() {
        SensorsAnalyticsUtils.reserved();
        AdCacheManager.setUserId("");
    }
}
