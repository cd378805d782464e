package com.polestar.core.adcore.core.bean;

/** Stand-in for the maker's ad SDK (com.polestar.core): the extra-reward info a loader creates (same as {@link a}). */
public class ExtraRewardInfo extends a {
}
