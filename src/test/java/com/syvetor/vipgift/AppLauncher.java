package com.syvetor.vipgift;

import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The start command's main(): runs AppStart through JUnitCore. Ends with System.exit because
 * Robolectric's main thread and Volley's dispatchers are non-daemon threads.
 */
public final class AppLauncher {
    private AppLauncher() {
    }

    public static void main(String[] args) {
        Result result = new JUnitCore().run(Request.method(AppStart.class, "start"));
        for (Failure f : result.getFailures()) {
            System.err.println(f.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
