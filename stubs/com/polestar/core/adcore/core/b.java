package com.polestar.core.adcore.core;

/** Stand-in for the maker's ad SDK (com.polestar.core): an optional callback of the SDK config (the app passes none). */
public interface b {
}
