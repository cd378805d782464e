package com.polestar.core.adcore.core.managers;

import android.util.ArrayMap;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the maker's ad SDK (com.polestar.core): the last bid result seen for each kind of
 * position, bidding and non-bidding apart (the stand-in's loaders record theirs when a bid arrives).
 */
public class BidRecordManager {
    private static final BidRecordManager INSTANCE = new BidRecordManager();

    private final Map<String, ArrayMap<String, String>> records = new HashMap<>();

    public static BidRecordManager getInstance() {
        return INSTANCE;
    }

    public synchronized ArrayMap<String, String> getBidRecord(int positionType, boolean bidding) {
        return records.get(positionType + "/" + bidding);
    }

    public synchronized void record(int positionType, boolean bidding, ArrayMap<String, String> record) {
        records.put(positionType + "/" + bidding, record);
    }
}
