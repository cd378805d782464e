package com.syvetor.business.router.account.alipay;

/**
 * Alipay authorization result. Results are delivered through onSuccess/onFailure/onCancel;
 * by default these forward to onAuthSuccess/onAuthMessage/onAuthReset, so a caller may
 * override either set.
 */
public interface AlipayAuthCallback {

    default void onSuccess(AlipayAuthBean bean) {
        onAuthSuccess(bean);
    }

    default void onFailure(String message) {
        onAuthMessage(message);
    }

    default void onCancel() {
        onAuthReset();
    }

    default void onAuthSuccess(AlipayAuthBean bean) {
    }

    default void onAuthMessage(String message) {
    }

    default void onAuthReset() {
    }
}
