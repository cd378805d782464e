/*
 * Eager singleton: the instance exists once the class loads, and getInstance always returns that
 * same object.
 */
package unnamed;

import android.content.res.Resources;

/**
 * 从 Resources 取公共请求参数里的屏幕信息
 */
public class ResourcesHelper {

    private static final ResourcesHelper INSTANCE = new ResourcesHelper();

    private ResourcesHelper() {
    }

    public static ResourcesHelper getInstance() {
        return INSTANCE;
    }

    /** 屏幕密度 dpi */
    public int getInfo(Resources resources) {
        // Null resources yields 0 instead of throwing; otherwise, e.g., a screen at 480 dpi
        // returns 480.
        if (resources == null) {
            return 0;
        }
        return resources.getDisplayMetrics().densityDpi;
    }
}
