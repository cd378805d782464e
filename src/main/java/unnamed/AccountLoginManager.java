/*
 * Starts and undoes third-party account authorization. Each request turns the given Context into
 * an Activity, falling back to the activity stack's current one, checks one precondition, and
 * hands off to WeChatLoginHelper or AlipayLoginHelper. Those helpers report back through the
 * caller's listener. The single instance comes from a lazily initialized holder and keeps no state
 * of its own, so calls may come in any order. loginWithCallback adds start and failure signals to
 * the WeChat request by wrapping it in an AuthCallback.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.business.router.account.alipay.AlipayAuthCallback;
import com.syvetor.business.router.account.other.LoginCallback;
import com.syvetor.business.utils.ActivityStack;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.vipgift.StringDecoder;

/**
 * 账户登录管理类，实现登录路由服务接口
 */
public class AccountLoginManager implements LoginRouter, LoginActions, LoginListenerHost {

    /**
     * Private, so the holder's instance is the only one.
     */
    private AccountLoginManager() {
    }

    /**
     * 获取账户登录管理类单例对象
     * @return AccountLoginManager 实例
     */
    public static AccountLoginManager getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * 单例持有类，用于实现延迟加载的单例模式
     */
    private static class Holder {
        /**
         * The JVM initializes Holder on the first getInstance call, so the instance is created
         * lazily and thread-safely without explicit locking.
         */
        private static final AccountLoginManager INSTANCE = new AccountLoginManager();
    }

    /**
     * 请求微信登录，条件不满足时回调错误信息
     * @param context 上下文
     * @param authCallback 微信授权登录回调接口
     */
    @Override
    public void requestWeChatLogin(Context context, ServiceListener authCallback) {
        // A null context ends the request with no callback at all, so a caller waiting on
        // authCallback receives nothing.
        if (context == null) {
            return;
        }
        // A context that is not an Activity, such as the application context, yields null here,
        // which is why the foreground activity from ActivityStack is tried next.
        Activity activity = ActivityUtils.getActivityByContext(context);
        if (activity == null) {
            activity = ActivityStack.getInstance().getCurrentActivity();
            if (activity == null) {
                return;
            }
        }
        // A failed permission check is reported through onMessage, the same channel
        // WeChatLoginHelper uses for SDK errors, so callers handle both the same way.
        if (!AppHelper.hasPermission(activity)) {
            authCallback.onMessage(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        WeChatLoginHelper.loginWithWeChat(activity, authCallback);
    }

    /**
     * 解绑微信
     * @param context 上下文
     * @param authCallback 微信授权回调接口
     */
    @Override
    public void unbindWeChat(Context context, ServiceListener authCallback) {
        if (context == null) {
            return;
        }
        Activity activity = ActivityUtils.getActivityByContext(context);
        if (activity == null) {
            activity = ActivityStack.getInstance().getCurrentActivity();
            if (activity == null) {
                return;
            }
        }

        // Unlike the login path, no permission check is made before handing the unbind to the SDK.
        WeChatLoginHelper.logoutWeChat(activity, authCallback);
    }

    /**
     * 请求支付宝登录/绑定，条件不满足时回调错误信息
     * @param context 上下文
     * @param callBack 支付宝授权登录回调接口
     */
    @Override
    public void requestAlipayLogin(Context context, AlipayAuthCallback callBack) {
        if (context == null) {
            return;
        }
        Activity activity = ActivityUtils.getActivityByContext(context);
        if (activity == null) {
            activity = ActivityStack.getInstance().getCurrentActivity();
            if (activity == null) {
                return;
            }
        }

        // Availability is checked before any network request, so a missing Alipay app fails
        // through onFailure without contacting the server.
        if (!AppHelper.isAlipayInstalled())
        {
            callBack.onFailure(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        AlipayLoginHelper.login(activity, callBack);

    }

    /**
     * 解绑支付宝
     * @param context 上下文
     * @param authCallback 解绑支付宝回调
     */
    @Override
    public void unbindAlipay(Context context, AlipayAuthCallback authCallback) {
    }

    /**
     * 带回调的微信登录
     * @param platform  平台
     * @param activity  Activity
     * @param callback  登录结果回调
     */
    @Override
    public void loginWithCallback(String platform, Context activity, LoginCallback callback) {
        // Returning here skips both onLoginStart and onLoginFailed, so the callback gets no event
        // when permission is missing.
        if (!AppHelper.hasPermission(activity)) return;
        LoginCallback.LOGIN_STYLE style = LoginCallback.LOGIN_STYLE.WEIXIN;
        if (callback != null) {
            callback.onLoginStart(style);
        }
        // Both an error message and a reset, which is the cancel path in WeChatLoginHelper, are
        // mapped to onLoginFailed, so the caller sees one failure signal for either.
        requestWeChatLogin(activity, new AuthCallback() {
            @Override
            public void onEvent(AuthRequest authRequest) {
                super.onEvent(authRequest);
            }

            @Override
            public void onMessage(String msg) {
                super.onMessage(msg);
                if (callback != null) {
                    callback.onLoginFailed();
                }
            }

            @Override
            public void reset() {
                super.reset();
                if (callback != null) {
                    callback.onLoginFailed();
                }
            }
        });

    }
}
