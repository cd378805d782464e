/*
 * Treats a scene request's params as an action and hands their JSON text to ActionRouter.
 */
package com.syvetor.business.scenead;

import android.content.Context;

import unnamed.ActionRouter;

/**
 * 参数本身就是一个动作：交给 ActionRouter 执行
 */
public class ActionSceneHandler implements SceneHandler {

    @Override
    public void handle(Context context, SceneRequest sceneRequest) {
        // Requests without params are dropped silently; the application context is used so the
        // handler holds no Activity.
        if (sceneRequest.params != null) {
            ActionRouter.route(context.getApplicationContext(), sceneRequest.params.toJSONString());
        }
    }
}
