/** Stand-in for Baidu's ad SDK (com.baidu.mobads.sdk.api): the banner view type (the project keeps a field of it; the stand-in makes none). */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.widget.RelativeLayout;

public class AdView extends RelativeLayout {
    public AdView(Context context) {
        super(context);
    }
}
