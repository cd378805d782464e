/*
 * Subclass of JSONObject that adds no behavior; its no-argument constructor only calls super().
 */
package com.syvetor.base.orderjson;

import org.json.JSONObject;

/**
 * 按放入顺序输出字段的 JSON 对象（org.json.JSONObject 内部按插入顺序保存）
 */
public class OrderedJson extends JSONObject {

    public OrderedJson() {
        super();
    }
}
