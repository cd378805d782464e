/*
 * A scene request: type selects the handler, and params are what that handler reads.
 */
package com.syvetor.business.scenead;

import com.alibaba.fastjson.JSONObject;

/**
 * 场景请求：type 选处理者，params 是它的参数
 */
public class SceneRequest {

    public String type;
    public JSONObject params;
}
