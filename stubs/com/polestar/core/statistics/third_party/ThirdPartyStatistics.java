/**
 * Stand-in for the maker's SDK (com.polestar.core): hands stat events to the app's own uploader, the
 * IThirdPartyStatistics the SDK was configured with (set by the SDK side through setStatistics).
 */
package com.polestar.core.statistics.third_party;

import android.content.Context;

import com.polestar.core.base.common.statistics.IThirdPartyStatistics;

import org.json.JSONObject;

public final class ThirdPartyStatistics {

    private static final ThirdPartyStatistics INSTANCE = new ThirdPartyStatistics();

    private volatile IThirdPartyStatistics statistics;

    private ThirdPartyStatistics() {
    }

    public static ThirdPartyStatistics getInstance() {
        return INSTANCE;
    }

    public void setStatistics(IThirdPartyStatistics statistics) {
        this.statistics = statistics;
    }

    public void execUpload(Context context, String eventName, JSONObject data) {
        IThirdPartyStatistics target = statistics;
        if (target != null) {
            target.execUpload(context, eventName, data);
        }
    }
}
