package com.polestar.core.adcore.ad.view.style;

/** Stand-in for the maker's ad SDK (com.polestar.core): a native-ad render that loaders may replace (wrapperRender). */
public interface AdRender {
}
