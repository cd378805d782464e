/*
 * Drives the launch screen under Robolectric through its privacy dialog and checks where control
 * goes next. Accepting the dialog starts MainActivity and finishes the launch screen. Refusing it
 * finishes the screen with nothing started. An activation failure, switched on through a settings
 * file, leaves a failure dialog up with nothing started. One more test stores a recent
 * permission-denial time in the user prefs and checks that the permission screen finishes at once
 * with RESULT_OK. Settings reach the code as a file path in the adcore.settings system property,
 * which clearSettings removes after each test so one test's failure switch cannot reach the next.
 */
package com.syvetor.vipgift;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import com.syvetor.business.permission.MustCheckPermissionActivity;
import com.syvetor.business.utils.PrefsHelper;
import com.syvetor.main.MainActivity;
import com.syvetor.main.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launch flow: privacy agreement, permission check, device activation, main screen. */
@RunWith(RobolectricTestRunner.class)
public class LaunchFlowTest {

    @After
    public void clearSettings() {
        System.clearProperty("adcore.settings");
    }

    /**
     * Uses the launcher's MAIN/LAUNCHER intent, and setup() runs create through resume, so the
     * tests can read the privacy dialog straight from ShadowDialog when this returns.
     */
    private static Activity launch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        return Robolectric.buildActivity(LaunchActivity.class, launcher).setup().get();
    }

    /**
     * Clicks the given button of the most recent dialog, which must be an AlertDialog, then idles
     * the main looper so work posted by the click runs before the caller asserts.
     */
    private static void answerPrivacy(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void launcherReachesMainActivity() {
        Activity activity = launch();
        answerPrivacy(AlertDialog.BUTTON_POSITIVE);
        // getNextStartedActivity returns the intent the shadow recorded, or null if nothing was
        // started.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refusingPrivacyEndsTheLaunch() {
        Activity activity = launch();
        answerPrivacy(AlertDialog.BUTTON_NEGATIVE);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void failedActivationShowsLaunchAppFailDialog() throws Exception {
        File settings = File.createTempFile("adcore", ".properties");
        // A one-line properties file whose activate.fail switch is set; the system property
        // carries only the file's path.
        Files.write(settings.toPath(), "activate.fail=true\n".getBytes());
        System.setProperty("adcore.settings", settings.getPath());
        Activity activity = launch();
        answerPrivacy(AlertDialog.BUTTON_POSITIVE);
        AlertDialog failDialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Compares against the resource text, so the assertion follows any change to
        // R.string.launch_fail_message.
        assertEquals(activity.getString(R.string.launch_fail_message), shadowOf(failDialog).getMessage().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void permissionScreenAnswersOkAfterARecentDenial() {
        // the screen's denial record sits under its hidden key, as its own saveDenied() writes it
        PrefsHelper prefs = PrefsHelper.getUserPrefs(RuntimeEnvironment.getApplication());
        // The current time is stored as the denial time, so the denial counts as recent when the
        // screen starts right after.
        prefs.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
        // The write is committed before the permission screen is built, since the screen reads the
        // same user prefs.
        prefs.commit();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MustCheckPermissionActivity.class);
        MustCheckPermissionActivity activity = Robolectric.buildActivity(MustCheckPermissionActivity.class, intent).setup().get();
        assertTrue(activity.isFinishing());
        // The result code is the one the screen set before finishing.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
