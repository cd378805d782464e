/**
 * Stand-in for the maker's SDK (com.polestar.core): the device id, the Android id or, where there is none,
 * a random id kept in the SDK's preferences.
 */
package com.polestar.core.base.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import com.polestar.core.base.ContextHolder;

import java.util.UUID;

public final class DeviceIdUtils {

    private static final String PREFS = "polestar_device";
    private static final String KEY_ID = "device_id";

    private DeviceIdUtils() {
    }

    public static synchronized String getDeviceId() {
        Context context = ContextHolder.getContext();
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(id)) {
            return id;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        id = prefs.getString(KEY_ID, null);
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_ID, id).apply();
        }
        return id;
    }
}
