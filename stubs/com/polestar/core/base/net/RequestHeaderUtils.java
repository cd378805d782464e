/** Stand-in for the maker's SDK (com.polestar.core): the device header sent with the SDK's requests. */
package com.polestar.core.base.net;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.polestar.core.base.utils.DeviceIdUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class RequestHeaderUtils {

    private RequestHeaderUtils() {
    }

    public static JSONObject getHeaderJson(Context context) {
        JSONObject header = new JSONObject();
        try {
            header.put("packageName", context.getPackageName());
            try {
                PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                header.put("versionName", info.versionName);
                header.put("versionCode", info.versionCode);
            } catch (PackageManager.NameNotFoundException e) {
                // not installed under this name: no version to send
            }
            header.put("deviceId", DeviceIdUtils.getDeviceId());
            header.put("model", Build.MODEL);
            header.put("sdkInt", Build.VERSION.SDK_INT);
            header.put("timestamp", System.currentTimeMillis());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return header;
    }
}
