/** Stand-in for the maker's SDK (com.polestar.core): the device id the SDK reports. */
package com.polestar.core.base.net;

import android.app.Application;

import com.polestar.core.base.utils.DeviceIdUtils;

public final class IdHelper {

    private IdHelper() {
    }

    public static String getId(Application application) {
        return DeviceIdUtils.getDeviceId();
    }
}
