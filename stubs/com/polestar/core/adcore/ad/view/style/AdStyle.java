package com.polestar.core.adcore.ad.view.style;

/** Stand-in for the maker's ad SDK (com.polestar.core): the rendering style given to a native ad (no fields are read). */
public class AdStyle {
}
