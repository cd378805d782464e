/**
 * Stand-in for the maker's SDK (com.polestar.core): reports the app's ad counters to the host
 * (POST device/report {deviceId, type, value}).
 */
package com.polestar.core.deviceActivate;

import android.util.Log;

import com.polestar.core.base.ContextHolder;
import com.polestar.core.base.net.BaseNetController;
import com.polestar.core.base.utils.DeviceIdUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class DeviceActivateManager extends BaseNetController {

    private static final String TAG = "DeviceActivateManager";
    private static volatile DeviceActivateManager instance;

    private DeviceActivateManager() {
        super(ContextHolder.getContext());
    }

    public static DeviceActivateManager getInstance() {
        if (instance == null) {
            synchronized (DeviceActivateManager.class) {
                if (instance == null) {
                    instance = new DeviceActivateManager();
                }
            }
        }
        return instance;
    }

    @Override
    protected String getServicePath() {
        return "device";
    }

    public void report(int type, String value) {
        JSONObject body = new JSONObject();
        try {
            body.put("deviceId", DeviceIdUtils.getDeviceId());
            body.put("type", type);
            body.put("value", value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestBuilder().url(buildUrl("report")).json(body)
                .fail(error -> Log.w(TAG, "report failed", error))
                .method(1).build().request();
    }
}
