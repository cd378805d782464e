package com.polestar.core.adcore.core.bean;

/** Stand-in for the maker's ad SDK (com.polestar.core): an extra reward granted during a video ad. */
public class a {
}
