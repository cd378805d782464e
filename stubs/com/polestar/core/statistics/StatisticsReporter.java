/**
 * Stand-in for the maker's SDK (com.polestar.core): the SDK's stat events. An event is kept in the stat
 * cache (StatRepository) and handed to the app's uploader (ThirdPartyStatistics).
 */
package com.polestar.core.statistics;

import android.content.Context;

import com.polestar.core.base.ContextHolder;
import com.polestar.core.base.utils.IdUtils;
import com.polestar.core.base.utils.TimeUtils;
import com.polestar.core.statistics.cache.repository.Stat;
import com.polestar.core.statistics.cache.repository.StatRepository;
import com.polestar.core.statistics.third_party.ThirdPartyStatistics;

import org.json.JSONException;
import org.json.JSONObject;

public final class StatisticsReporter {

    private static volatile StatisticsReporter instance;

    private final Context context;

    private StatisticsReporter(Context context) {
        this.context = context;
    }

    public static StatisticsReporter getInstance(Context context) {
        if (instance == null) {
            synchronized (StatisticsReporter.class) {
                if (instance == null) {
                    instance = new StatisticsReporter(context != null ? context.getApplicationContext()
                            : ContextHolder.getContext());
                }
            }
        }
        return instance;
    }

    /** An event with no data. */
    public static void report(String eventName) {
        getInstance(ContextHolder.getContext()).track(eventName, new JSONObject());
    }

    public void reportAdError(int type, String slotId, String pageId, String sceneId, String reason) {
        JSONObject data = new JSONObject();
        try {
            data.put("type", type);
            data.put("slotId", slotId);
            data.put("pageId", pageId);
            data.put("sceneId", sceneId);
            data.put("reason", reason);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        track("ad_error", data);
    }

    public void track(String eventName, JSONObject data) {
        Stat stat = new Stat();
        stat.sessionId = IdUtils.generateId();
        stat.eventName = eventName;
        stat.content = data == null ? "" : data.toString();
        stat.statCacheTime = TimeUtils.now();
        stat.uploadEnable = true;
        StatRepository.getInstance().insert(stat);
        ThirdPartyStatistics.getInstance().execUpload(context, eventName, data);
    }
}
