/** Stand-in for Pangle's ad SDK (com.bytedance.sdk.openadsdk): the constants the loaders read. */
package com.bytedance.sdk.openadsdk;

public interface TTAdConstant {
    int VERTICAL = 1;
    int INTERACTION_TYPE_DOWNLOAD = 4;
    int IMAGE_MODE_LARGE_IMG = 3;
    int IMAGE_MODE_VIDEO = 5;
    int IMAGE_MODE_VIDEO_VERTICAL = 15;

    enum RitScenes {
        GAME_GIFT_BONUS
    }
}
