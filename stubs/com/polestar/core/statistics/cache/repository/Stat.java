/** Stand-in for the maker's SDK (com.polestar.core): one cached stat event. */
package com.polestar.core.statistics.cache.repository;

public class Stat {

    public String sessionId;
    public String eventName;
    public String content;
    public long statCacheTime;
    public boolean uploadEnable;
    public boolean uploadSuccess;
}
