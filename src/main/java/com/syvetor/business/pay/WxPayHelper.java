/*
 * Sends a WeChat Pay request built from the order fields in appInfo, maps the SDK's payment
 * response to a numeric status and message, and broadcasts a status on EventBus. pay stores the
 * callback in the WxPayManager singleton before sending, so the callback stays reachable after
 * this method returns. When the request cannot be sent, the callback is called at once with status
 * 3 and then cleared. parseResponse yields 0 for success, 1 for user cancel, 2 for a communication
 * error, and 3 for other failures or non-payment responses.
 */
package com.syvetor.business.pay;

import android.app.Activity;
import android.util.Pair;

import com.syvetor.base.utils.ToastUtils;
import com.syvetor.business.pay.wxpay.PayCallback;
import com.syvetor.business.pay.wxpay.WxPayManager;
import com.syvetor.vipgift.StringDecoder;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

import unnamed.PayResultEvent;

public class WxPayHelper {

    /**
     * 微信支付
     *
     * @param context  Activity 上下文
     * @param appInfo  微信应用信息
     * @param callback 支付结果回调
     */
    public static void pay(final Activity context, AppWXPayBean appInfo, PayCallback callback) {
        // 微信支付
        IWXAPI api = WXAPIFactory.createWXAPI(context, appInfo.appId, false);
        // This is set before the version check because both failure branches below read the
        // callback back from the manager; setting it later would make them read a previous or null
        // callback.
        WxPayManager.getInstance().setCallback(callback);
        // Payment goes ahead only when the installed WeChat reports a supported API level at least
        // equal to the SDK's payment minimum.
        if (api.getWXAppSupportAPI() >= Build.PAY_SUPPORTED_SDK_INT) {
            PayReq req = new PayReq();
            req.appId = appInfo.appId;
            req.partnerId = appInfo.partnerId;
            req.prepayId = appInfo.prepayId;
            req.packageValue = appInfo.packageStr;
            req.nonceStr = appInfo.nonceStr;
            req.timeStamp = appInfo.timestamp;
            req.sign = appInfo.sign;
            // When sendReq returns false, the caller is failed here with status 3 and the stored
            // callback is cleared so it is not called again later.
            if (!api.sendReq(req)) {
                WxPayManager.getInstance().getCallback().onResult(Pair.create(3, StringDecoder.decode(new byte[]{}, new byte[]{})));
                WxPayManager.getInstance().setCallback(null);
            }
        } else {
            WxPayManager.getInstance().getCallback().onResult(Pair.create(3, StringDecoder.decode(new byte[]{}, new byte[]{})));
            WxPayManager.getInstance().setCallback(null);
            // Unlike the send failure above, an unsupported WeChat version also shows a toast to
            // the user.
            ToastUtils.show(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 解析支付回调结果
     *
     * @param response 微信回调
     * @return 状态码与描述
     */
    public static Pair<Integer, String> parseResponse(BaseResp response) {
        // The default of 2 survives only for ERR_COMM, the one payment case that sets no status of
        // its own.
        int status = 2;
        String errorMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
        if (response.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // 支付回调
            switch (response.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    status = 0;
                    errorMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
                case BaseResp.ErrCode.ERR_COMM:
                    errorMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    status = 1;
                    errorMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
                default:
                    status = 3;
                    errorMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
                    // The SDK's own error text replaces the default message only when it is
                    // non-null and non-empty.
                    if (response.errStr != null && !"".equals(response.errStr)) {
                        errorMsg = response.errStr;
                    }
                    break;
            }

        } else {
            // Responses of any other type keep the default message but are reported as status 3.
            status = 3;
        }
        return Pair.create(status, errorMsg);
    }

    /**
     * 通知支付状态
     *
     * @param status 状态码
     * @param msg    描述
     */
    public static void postPayEvent(int status, String msg) {
        PayResultEvent payEvent = new PayResultEvent();
        payEvent.status = status;
        payEvent.message = msg;
        // The event goes to the default bus, and each subscriber receives it on the thread mode
        // its subscription declares.
        EventBus.getDefault().post(payEvent);
    }

}
