package com.polestar.core.adcore.ad.view.media;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** Stand-in for the maker's ad SDK (com.polestar.core): a frame holding a native ad's media (image or video). */
public class MediaViewLayout extends FrameLayout {
    private final FrameLayout media;

    public MediaViewLayout(Activity activity) {
        super(activity);
        media = new FrameLayout(activity);
        addView(media, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** The frame the media goes into. */
    public ViewGroup a() {
        return media;
    }
}
