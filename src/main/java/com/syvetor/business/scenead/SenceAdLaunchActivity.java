/*
 * Activity with no UI of its own: it turns the injected type and param into a JSON command, hands
 * it to ActionRouter and finishes at once.
 */
package com.syvetor.business.scenead;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.syvetor.business.activity.BaseActivity;
import com.syvetor.vipgift.StringDecoder;

import unnamed.ActionRouter;

public class SenceAdLaunchActivity extends BaseActivity {
    protected String type;
    protected String param;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JSONObject json = new JSONObject();
        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), type);
        // param must be JSON object text because fastjson parses it into a nested object; a null
        // or empty param is left out.
        if (!TextUtils.isEmpty(param)) {
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), JSONObject.parseObject(param));
        }
        ActionRouter.route(getApplicationContext(), json.toString());
        finish();
    }
}
