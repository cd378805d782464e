/** Stand-in for Baidu's ad SDK (com.baidu.mobads.sdk.api): the native ad the manager hands out. */
package com.baidu.mobads.sdk.api;

public class XAdNativeResponse extends NativeResponse {
    XAdNativeResponse(String adPlaceId) {
        super(adPlaceId);
    }

    /** The stand-in's ads have no video, so there is nothing to preload. */
    public void preloadVideoMaterial() {
    }
}
