/** Stand-in for Baidu's ad SDK (com.baidu.mobads.sdk.api): the view a native ad's video plays in; renders as one plain colour. */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

public class XNativeView extends FrameLayout {
    private NativeResponse nativeItem;

    public XNativeView(Context context) {
        super(context);
    }

    public void setNativeItem(NativeResponse item) {
        nativeItem = item;
    }

    /** The progress setters do nothing: no video plays here, so there is no progress bar. */
    public void setShowProgress(boolean show) {
    }

    public void setProgressBarColor(int color) {
    }

    public void setProgressBackgroundColor(int color) {
    }

    public void setProgressHeightInDp(int height) {
    }

    public void render() {
        setBackgroundColor(Color.DKGRAY);
    }
}
