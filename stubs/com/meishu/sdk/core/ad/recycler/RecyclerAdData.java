/**
 * Stand-in for Meishu's ad SDK (com.meishu.sdk): the data of one feed ad. Only the type: no loader of the
 * project requests Meishu feed ads, so the stand-in makes none.
 */
package com.meishu.sdk.core.ad.recycler;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public interface RecyclerAdData {
    String getTitle();

    String getContent();

    String getIconUrl();

    String[] getImgUrls();

    String getFrom();

    int getInteractionType();

    int getAdPatternType();

    void bindAdToView(Context context, ViewGroup container, List<View> clickViews, RecylcerAdInteractionListener listener);

    void bindMediaView(ViewGroup mediaLayout, RecyclerAdMediaListener listener);

    void destroy();
}
