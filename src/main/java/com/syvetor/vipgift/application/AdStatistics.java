/*
 * Forwards chosen third-party statistics events to a gift request service. execUpload keeps only
 * event names in EVENTS, logs the event, and sends its description through the shared
 * GiftRequester instance. A non-empty field from the reply is saved with StatisticsStore. Errors
 * reported to the request's error callback are logged. Exceptions thrown while sending are printed
 * and swallowed.
 */
package com.syvetor.vipgift.application;

import android.content.Context;
import android.text.TextUtils;

import com.syvetor.business.statistics.StatisticsStore;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.base.common.statistics.IThirdPartyStatistics;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

import unnamed.GiftRequester;

public class AdStatistics implements IThirdPartyStatistics {
    /**
     * Allow-list checked by execUpload; an event whose name is not listed is dropped without
     * logging or sending.
     */
    private static final List<String> EVENTS = Arrays.asList(
    );

    @Override
    public void execUpload(Context context, String eventName, JSONObject description) {
        if (EVENTS.contains(eventName)) {
            try {
                LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), eventName+ StringDecoder.decode(new byte[]{}, new byte[]{}) + description.toString());
                GiftRequester.getInstance().sendRequest(description, response->{
                    LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), response.toString());

                    // optString gives an empty string when the key is absent, so a missing field
                    // and an empty value both skip the save.
                    String data = response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (!TextUtils.isEmpty(data)){
                        StatisticsStore.save(data);
                    }
                }, error1 -> LogUtils.error(StringDecoder.decode(new byte[]{}, new byte[]{}), error1));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
