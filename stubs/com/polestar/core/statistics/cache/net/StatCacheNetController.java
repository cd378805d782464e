/**
 * Stand-in for the maker's SDK (com.polestar.core): keeps stat events in the stat cache and, on flush,
 * posts the cached ones to the host (statistics/upload, {"stats": [...]}); what the host took is dropped.
 */
package com.polestar.core.statistics.cache.net;

import android.content.Context;
import android.util.Log;

import com.polestar.core.base.net.BaseNetController;
import com.polestar.core.base.utils.IdUtils;
import com.polestar.core.base.utils.TimeUtils;
import com.polestar.core.statistics.cache.repository.Stat;
import com.polestar.core.statistics.cache.repository.StatRepository;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import unnamed.StatDispatcher;

public class StatCacheNetController extends BaseNetController implements StatDispatcher {

    private static final String TAG = "StatCacheNetController";

    public StatCacheNetController(Context context) {
        super(context);
    }

    @Override
    protected String getServicePath() {
        return "statistics";
    }

    @Override
    public void save(String eventName, JSONObject content) {
        Stat stat = new Stat();
        stat.sessionId = IdUtils.generateId();
        stat.eventName = eventName;
        stat.content = content == null ? "" : content.toString();
        stat.statCacheTime = TimeUtils.now();
        stat.uploadEnable = true;
        StatRepository.getInstance().insert(stat);
    }

    @Override
    public void flush() {
        List<Stat> stats = StatRepository.getInstance().loadAll();
        if (stats.isEmpty()) {
            return;
        }
        JSONArray array = new JSONArray();
        List<String> ids = new ArrayList<>();
        JSONObject body = new JSONObject();
        try {
            for (Stat stat : stats) {
                JSONObject item = new JSONObject();
                item.put("sessionId", stat.sessionId);
                item.put("eventName", stat.eventName);
                item.put("content", stat.content);
                item.put("time", stat.statCacheTime);
                array.put(item);
                ids.add(stat.sessionId);
            }
            body.put("stats", array);
        } catch (JSONException e) {
            Log.w(TAG, e);
            return;
        }
        requestBuilder().url(buildUrl("upload")).json(body)
                .success(response -> StatRepository.getInstance().deleteBySessionIds(ids))
                .fail(error -> Log.w(TAG, "stat upload failed", error))
                .method(1).build().request();
    }
}
