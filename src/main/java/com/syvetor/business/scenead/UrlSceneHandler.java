/*
 * Opens the URL carried in a scene request's params through RouteNavigator.
 */
package com.syvetor.business.scenead;

import android.content.Context;
import android.text.TextUtils;

import com.syvetor.business.utils.RouteNavigator;
import com.syvetor.vipgift.StringDecoder;

public class UrlSceneHandler implements SceneHandler{

    @Override
    public void handle(Context context, SceneRequest sceneRequest) {
        // Null params or a null or empty URL end the call without navigating.
        if (sceneRequest.params != null) {
            String url = sceneRequest.params.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (!TextUtils.isEmpty(url)) {
                RouteNavigator.navigate(url, context);
            }
        }
    }
}
