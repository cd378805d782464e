/*
 * Walks the app's first launch under Robolectric and prints each step instead of asserting. It
 * starts LaunchActivity with a launcher intent, agrees to the privacy dialog it shows, then builds
 * MainActivity from the intent LaunchActivity started, if there was one. At the end it prints how
 * many requests BackendStandIn received. The backend is stopped in finally, even when a step
 * throws.
 */
package com.syvetor.vipgift;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.syvetor.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendStandIn;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as the launcher would, under Robolectric (the host here), with the backend stand-in
 * on 127.0.0.1 (the port the app's settings name), and prints each screen it reaches.
 * Not a test: surefire's default patterns skip it; run it with  mvn -q test-compile exec:exec@start
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        // Started before any screen, so requests sent during launch find a listener on the default
        // port.
        BackendStandIn backend = BackendStandIn.start(BackendStandIn.DEFAULT_PORT);
        try {
            System.out.println("[start] application: " + RuntimeEnvironment.getApplication().getClass().getName());
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
            Activity launch = Robolectric.buildActivity(LaunchActivity.class, launcher).setup().get();
            System.out.println("[start] screen: " + launch.getClass().getName());
            // Assumes the latest dialog after launch is the privacy dialog; if none is shown, the
            // next line fails on null.
            AlertDialog privacy = (AlertDialog) ShadowDialog.getLatestDialog();
            System.out.println("[start] dialog: " + shadowOf(privacy).getTitle() + " / " + shadowOf(privacy).getMessage());
            // Agreeing lets LaunchActivity go on to its next screen once the looper is idled.
            privacy.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(android.os.Looper.getMainLooper()).idle();
            System.out.println("[start] privacy agreed");
            // Reads the intent LaunchActivity started; null means launch stopped at this screen.
            Intent next = shadowOf(launch).getNextStartedActivity();
            System.out.println("[start] next screen: " + (next == null ? "none" : next.getComponent().getClassName()));
            if (next != null) {
                // MainActivity is built from the same intent, so it gets the extras LaunchActivity
                // put in it.
                MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
                System.out.println("[start] screen: " + main.getClass().getName() + ", views: "
                        + ((android.view.ViewGroup) main.getWindow().getDecorView()).getChildCount()
                        + ", game page: " + main.getSupportFragmentManager().getFragments());
            }
            // Drains work that MainActivity's startup posted before the request count is read.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            System.out.println("[start] backend received " + backend.getReceived().size() + " request(s)");
        } finally {
            // Stopping frees the port for the next run.
            backend.stop();
        }
    }
}
