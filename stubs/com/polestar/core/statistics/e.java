/** Stand-in for the maker's SDK (com.polestar.core): puts the scene path of a page into its URL. */
package com.polestar.core.statistics;

import android.net.Uri;
import android.text.TextUtils;

import com.polestar.core.base.common.ad.SceneAdPath;

public final class e {

    private e() {
    }

    /** The URL with the path's scene and position added as query parameters (those that are set). */
    public static String b(String url, SceneAdPath path) {
        if (TextUtils.isEmpty(url) || path == null) {
            return url;
        }
        Uri.Builder builder = Uri.parse(url).buildUpon();
        if (!TextUtils.isEmpty(path.getScene())) {
            builder.appendQueryParameter("scene", path.getScene());
        }
        if (!TextUtils.isEmpty(path.getPosition())) {
            builder.appendQueryParameter("position", path.getPosition());
        }
        return builder.build().toString();
    }
}
