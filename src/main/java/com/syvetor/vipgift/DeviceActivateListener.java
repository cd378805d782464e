/*
 * Reports whether device activation succeeded or failed.
 */
package com.syvetor.vipgift;

/**
 * 设备激活结果回调
 */
public interface DeviceActivateListener {

    void onActivateSuccess();

    void onActivateFail();
}
