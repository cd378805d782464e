package com.polestar.core.adcore.ad.data;

import com.polestar.core.adcore.global.AdSourceType;

/**
 * Stand-in for the maker's ad SDK (com.polestar.core): summary of a loaded ad
 * (kind, eCPM, session id, network), as AdWorker.S() and AdLoader.getAdInfo() give it.
 */
public class b {
    private AdSourceType type;
    private double ecpm;
    private String sessionId;
    private String source;

    public b() {
    }

    /** Kind of the ad. */
    public void a(AdSourceType type) {
        this.type = type;
    }

    public AdSourceType b() {
        return type;
    }

    /** eCPM of the ad. */
    public void a(double ecpm) {
        this.ecpm = ecpm;
    }

    public double d() {
        return ecpm;
    }

    /** Session id of the load that delivered the ad. */
    public void b(String sessionId) {
        this.sessionId = sessionId;
    }

    public String c() {
        return sessionId;
    }

    /** Network (source type) of the ad. */
    public void d(String source) {
        this.source = source;
    }

    public String f() {
        return source;
    }
}
