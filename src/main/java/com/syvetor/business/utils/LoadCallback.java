package com.syvetor.business.utils;

/**
 * ImageLoader 加载 Lottie/图片的结果
 */
public interface LoadCallback {

    void onSuccess();

    void onFailure();
}
