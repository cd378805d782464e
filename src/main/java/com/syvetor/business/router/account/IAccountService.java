/*
 * Login and account operations exposed through the router. The default methods are aliases that
 * forward to the abstract members, so an implementation only has to supply those.
 */
package com.syvetor.business.router.account;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.syvetor.business.router.account.alipay.AlipayAuthCallback;

import unnamed.LoginListener;
import unnamed.LoginResult;
import unnamed.ServiceListener;

/**
 * Account service (implemented by unnamed.AccountServiceImpl). The default methods are the names
 * callers use for members the implementation has under another name.
 */
public interface IAccountService extends IProvider {

    String getUserId();

    void setToken(String userId);

    void login(Context context, ServiceListener listener);

    void loginWithAlipay(Context context, AlipayAuthCallback callback);

    String getSessionId();

    void logout();

    void registerListener(LoginListener listener);

    LoginResult getUserInfo();

    void setActivityChannel(String channel);

    String getAccountId();

    String getVipExpireText();

    default String getId() {
        return getUserId();
    }

    /**
     * Both getToken and getAccessToken return the same session id.
     */
    default String getToken() {
        return getSessionId();
    }

    default String getAccessToken() {
        return getSessionId();
    }

    default LoginResult getLoginResult() {
        return getUserInfo();
    }

    /**
     * This overload only registers the listener; unlike login(Context, ServiceListener) it starts
     * no login.
     */
    default void login(LoginListener listener) {
        registerListener(listener);
    }

    /**
     * The two authorize overloads are chosen at compile time by the callback type: a
     * ServiceListener starts a normal login, an AlipayAuthCallback an Alipay one.
     */
    default void authorize(Context context, ServiceListener listener) {
        login(context, listener);
    }

    /**
     * A literal null callback matches both authorize overloads and will not compile without a
     * cast.
     */
    default void authorize(Context context, AlipayAuthCallback callback) {
        loginWithAlipay(context, callback);
    }

    default void authorizeAlipay(Context context, AlipayAuthCallback callback) {
        loginWithAlipay(context, callback);
    }
}
