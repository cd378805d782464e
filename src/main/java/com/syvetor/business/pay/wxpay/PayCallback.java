/*
 * Receives a payment's outcome as a status code and description pair.
 */
package com.syvetor.business.pay.wxpay;

import android.util.Pair;

/**
 * 支付结果回调：状态码与描述
 */
public interface PayCallback {

    void onResult(Pair<Integer, String> result);
}
