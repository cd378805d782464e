/** Stand-in for the maker's SDK (com.polestar.core): reports how long ads were on screen, as a stat event. */
package com.polestar.core.common;

import com.polestar.core.base.ContextHolder;
import com.polestar.core.statistics.StatisticsReporter;

import org.json.JSONException;
import org.json.JSONObject;

public class DurationReportTask implements Runnable {

    private final long duration;
    private final int showCount;

    public DurationReportTask(long duration, int showCount) {
        this.duration = duration;
        this.showCount = showCount;
    }

    @Override
    public void run() {
        JSONObject data = new JSONObject();
        try {
            data.put("duration", duration);
            data.put("showCount", showCount);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StatisticsReporter.getInstance(ContextHolder.getContext()).track("ad_show_duration", data);
    }
}
