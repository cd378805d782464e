/*
 * Opens an address supplied by a scene: text whose trimmed form starts with "{" goes to
 * ActionRouter as a JSON action, and anything else goes to PackageUtils.openUri.
 */
package com.syvetor.business.utils;

import android.content.Context;
import android.text.TextUtils;

import unnamed.ActionRouter;
import unnamed.PackageUtils;

/**
 * 按场景给出的地址跳转：JSON 动作交给 ActionRouter，其它地址用 PackageUtils.openUri 打开
 */
public class RouteNavigator {

    public static void navigate(String url, Context context) {
        // An empty URL or a null context does nothing.
        if (TextUtils.isEmpty(url) || context == null) {
            return;
        }
        if (url.trim().startsWith("{")) {
            ActionRouter.route(context, url);
        } else {
            PackageUtils.openUri(context, url);
        }
    }
}
