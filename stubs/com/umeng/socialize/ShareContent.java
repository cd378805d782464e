/**
 * Stand-in for Umeng share's ShareContent (com.umeng.socialize, not served): what a share sends.
 */
package com.umeng.socialize;

import com.umeng.socialize.media.BaseMediaObject;

public class ShareContent {
    public String mText;
    public BaseMediaObject mMedia;
}
