/*
 * Eager singleton whose launch routes only when both action and context are non-null.
 */
package unnamed;

import android.content.Context;

/**
 * 执行一个路由动作（JSON），交给 ActionRouter；onLaunched 在交出后执行，可为 null
 */
public class RouteLauncher {

    private static final RouteLauncher INSTANCE = new RouteLauncher();

    private RouteLauncher() {
    }

    public static RouteLauncher getInstance() {
        return INSTANCE;
    }

    public void launch(String action, Context context, Runnable onLaunched) {
        if (action != null && context != null) {
            ActionRouter.route(context, action);
        }
        // Runs even when routing was skipped, so a null action or context still triggers the
        // follow-up.
        if (onLaunched != null) {
            onLaunched.run();
        }
    }
}
