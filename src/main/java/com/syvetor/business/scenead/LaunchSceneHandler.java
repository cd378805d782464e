/*
 * Routes a launch scene by building a small JSON command and passing its text to ActionRouter with
 * the application context.
 */
package com.syvetor.business.scenead;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActionRouter;

public class LaunchSceneHandler implements SceneHandler {
    @Override
    public void handle(Context context, SceneRequest sceneRequest) {
        JSONObject jsonObject = new JSONObject();
        try {
            // A fixed decoded key/value pair goes in first, and params follow only when present;
            // if any put throws, routing is skipped and the error is only printed.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (sceneRequest.params != null){
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sceneRequest.params);
            }
            ActionRouter.route(context.getApplicationContext(), jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
