/*
 * Maps a scene request's type to the handler that serves it, and separately opens a scene by name
 * while reporting it to SensorsData analytics.
 */
package com.syvetor.business.scenead;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.business.statistics.StatisticsKeys;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

public class SceneHandlerFactory {

    public SceneHandler createHandler(SceneRequest request) {
        // A null request, a null type or a type that matches none of the three decoded names
        // yields null, so callers must check the result.
        if (request == null || request.type == null) {
            return null;
        }
        if (request.type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return new LaunchSceneHandler();
        } else if (request.type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return new ActionSceneHandler();
        } else if (request.type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return new UrlSceneHandler();
        }
        return null;
    }

    public static void launchSceneAndTrack(String scene) {

        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), scene);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The scene name is wrapped in JSON and sent as one string extra beside a fixed one; if
        // the put failed, the JSON goes out without the scene.
        ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withString(StringDecoder.decode(new byte[]{}, new byte[]{}), json.toString()).navigation();

        JSONObject props = new JSONObject();
        try {
            props.put(StatisticsKeys.sceneKey, scene);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Tracking runs after navigation has been requested, with the scene stored under
        // StatisticsKeys.sceneKey.
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), props);
    }
}
