package com.polestar.core.adcore.ad.statistics.bean;

/** Stand-in for the maker's ad SDK (com.polestar.core): an ad event reported to statistics (no fields are read). */
public class AdEventBean {
}
