package com.syvetor.business.router.account.alipay;

/** Result of an Alipay authorization: the Alipay user id and the auth code. */
public class AlipayAuthBean {
    public String aliUserId;
    public String aliOpenId;

    public AlipayAuthBean(String userId, String authCode) {
        this.aliUserId = userId;
        this.aliOpenId = authCode;
    }
}
