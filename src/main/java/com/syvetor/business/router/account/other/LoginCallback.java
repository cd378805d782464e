package com.syvetor.business.router.account.other;

/** Progress of a login started through AccountLoginManager.loginWithCallback. */
public interface LoginCallback {

    enum LOGIN_STYLE {
        WEIXIN
    }

    void onLoginStart(LOGIN_STYLE style);

    void onLoginFailed();
}
