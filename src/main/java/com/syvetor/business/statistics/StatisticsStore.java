/*
 * Keeps the data returned by ad statistics reporting in the cache preferences under one decoded
 * key, so that web pages can read it later.
 */
package com.syvetor.business.statistics;

import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.PrefsHelper;
import com.syvetor.vipgift.StringDecoder;

/**
 * 保存广告统计上报返回的数据，网页端再读取
 */
public class StatisticsStore {

    private static final String KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Each save overwrites the earlier value under the same key.
     */
    public static void save(String data) {
        PrefsHelper prefs = PrefsHelper.getCachePrefs(AppHelper.getApplication());
        prefs.putString(KEY, data);
        // Written in the background, so the caller does not wait for the write to reach disk.
        prefs.commitInBackground();
    }

    public static String load() {
        // Returns "" when nothing has been saved.
        return PrefsHelper.getCachePrefs(AppHelper.getApplication()).getString(KEY, "");
    }
}
