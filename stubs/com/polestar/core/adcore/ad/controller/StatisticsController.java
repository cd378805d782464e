package com.polestar.core.adcore.ad.controller;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

/**
 * Stand-in for the maker's ad SDK (com.polestar.core): the SDK's event tracker. The stand-in has no
 * statistics server: it writes each event to the log.
 */
public class StatisticsController {
    private static final String TAG = "StatisticsController";
    private static StatisticsController instance;

    private StatisticsController() {
    }

    public static synchronized StatisticsController getInstance(Context context) {
        if (instance == null) {
            instance = new StatisticsController();
        }
        return instance;
    }

    public void track(String event, JSONObject properties) {
        Log.i(TAG, event + " " + properties);
    }
}
