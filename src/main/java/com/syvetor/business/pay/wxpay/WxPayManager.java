/*
 * A process-wide holder for the callback that the current WeChat payment reports to.
 */
package com.syvetor.business.pay.wxpay;

/**
 * 保存当前这次微信支付的结果回调
 */
public class WxPayManager {

    private static final WxPayManager INSTANCE = new WxPayManager();

    /**
     * One slot: setting a new callback replaces the earlier one, and it stays set until replaced.
     */
    private PayCallback callback;

    public static WxPayManager getInstance() {
        return INSTANCE;
    }

    public PayCallback getCallback() {
        return callback;
    }

    public void setCallback(PayCallback callback) {
        this.callback = callback;
    }
}
