/** Stand-in for the maker's SDK (com.polestar.core): where an ad page was opened from (scene, position). */
package com.polestar.core.base.common.ad;

public class SceneAdPath {

    private final String scene;
    private final String position;

    public SceneAdPath(String scene, String position) {
        this.scene = scene;
        this.position = position;
    }

    public String getScene() {
        return scene;
    }

    public String getPosition() {
        return position;
    }
}
