/** Stand-in for the maker's SDK (com.polestar.core): a request for the ad of one ad position. */
package com.polestar.core.base.common.ad;

public class SceneAdRequest {

    private final String adPosition;
    private final SceneAdPath adPath;

    public SceneAdRequest(String adPosition) {
        this(adPosition, null);
    }

    public SceneAdRequest(String adPosition, SceneAdPath adPath) {
        this.adPosition = adPosition;
        this.adPath = adPath;
    }

    public String getAdPosition() {
        return adPosition;
    }

    /** Scene of the path the request came from, if it has one. */
    public String a() {
        return adPath == null ? null : adPath.getScene();
    }

    /** Position of the path the request came from, if it has one. */
    public String b() {
        return adPath == null ? null : adPath.getPosition();
    }
}
