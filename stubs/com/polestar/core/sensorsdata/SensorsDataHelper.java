/** Stand-in for the maker's SDK (com.polestar.core): helpers for the device facts of stat events. */
package com.polestar.core.sensorsdata;

import android.content.res.Configuration;
import android.view.Surface;

import com.polestar.core.base.ContextHolder;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

public final class SensorsDataHelper {

    private SensorsDataHelper() {
    }

    /** "Tablet" for a large screen, else "Phone". */
    public static String getDeviceType() {
        int size = ContextHolder.getContext().getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE ? "Tablet" : "Phone";
    }

    /** Width of the screen in its natural orientation, from the size at the given rotation. */
    public static int getScreenWidth(int rotation, int width, int height) {
        return isTurned(rotation) ? height : width;
    }

    /** Height of the screen in its natural orientation, from the size at the given rotation. */
    public static int getScreenHeight(int rotation, int width, int height) {
        return isTurned(rotation) ? width : height;
    }

    private static boolean isTurned(int rotation) {
        return rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270;
    }

    /** Copies every value of source into dest. */
    public static void mergeJSONObject(JSONObject source, JSONObject dest) {
        if (source == null || dest == null) {
            return;
        }
        Iterator<String> keys = source.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            try {
                dest.put(key, source.opt(key));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
