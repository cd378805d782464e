/*
 * The fields needed to open the WeChat payment sheet for one order.
 */
package com.syvetor.business.pay;

/**
 * 微信支付下单信息
 */
public class AppWXPayBean {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageStr;
    public String nonceStr;
    public String timestamp;
    public String sign;
}
