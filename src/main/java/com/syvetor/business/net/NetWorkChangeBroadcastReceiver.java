/*
 * Receives broadcasts, asks ConnectivityManager for the active network, and posts a
 * NetworkChangeEvent on EventBus's default bus: 0 when a network exists and is available, 1
 * otherwise. Every subscriber on the default bus receives it.
 */
package com.syvetor.business.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import org.greenrobot.eventbus.EventBus;

import unnamed.NetworkChangeEvent;

public class NetWorkChangeBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Reports the broadcast to the tracking helper before any handling.
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));

        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

        // No active network (null) is treated the same as an unavailable one and posts 1.
        if (networkInfo != null && networkInfo.isAvailable()) {
            //网络已连接
            EventBus.getDefault().post(new NetworkChangeEvent(0));
        } else {
            //网络已断开
            EventBus.getDefault().post(new NetworkChangeEvent(1));
        }
    }
}
