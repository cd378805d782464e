/** Stand-in for the maker's SDK (com.polestar.core): the app's own uploader the SDK hands stat events to. */
package com.polestar.core.base.common.statistics;

import android.content.Context;

import org.json.JSONObject;

public interface IThirdPartyStatistics {

    void execUpload(Context context, String eventName, JSONObject data);
}
