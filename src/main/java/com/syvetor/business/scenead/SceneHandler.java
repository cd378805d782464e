package com.syvetor.business.scenead;

import android.content.Context;

/**
 * 处理一种场景请求（由 SceneHandlerFactory 按 type 选出）
 */
public interface SceneHandler {

    void handle(Context context, SceneRequest sceneRequest);
}
