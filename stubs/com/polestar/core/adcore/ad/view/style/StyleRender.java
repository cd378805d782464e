package com.polestar.core.adcore.ad.view.style;

/** Stand-in for the maker's ad SDK (com.polestar.core): a styled native-ad render that loaders may replace (wrapperRender). */
public interface StyleRender {
}
