/** Stand-in for Kuaishou's ad SDK (com.kwad.components): how a native ad's video view plays (kept; the stand-in has no video). */
package com.kwad.components.core.internal.api;

public class KSAdVideoPlayConfigImpl {
    private boolean videoSoundEnable = true;

    public void setVideoSoundEnable(boolean enable) {
        videoSoundEnable = enable;
    }
}
