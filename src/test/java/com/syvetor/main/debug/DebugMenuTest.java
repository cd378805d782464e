/*
 * Opens the debug password dialog from a page and checks its title and its handling of a wrong
 * password. askForPassword builds the web screen, keeps its controller in host for teardown, calls
 * showPackageInfo through the DWebView and idles the looper, then returns the latest dialog as an
 * AlertDialog. A wrong password must close the dialog without starting any activity.
 */
package com.syvetor.main.debug;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.syvetor.business.view.QuanWebView;
import com.syvetor.main.R;
import com.syvetor.web.CommonDialogWebViewActivity;
import com.syvetor.web.CommonWebViewActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import wendu.dsbridge.DWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The debug menu's entry: a page's showPackageInfo asks MainServiceImpl for the password dialog, which opens the
 * debug panel only for the right password. The password is a hidden string (""), and past it the panel stops
 * at DebugInfoBuilder, whose device id is read under a hidden settings name (null here, README).
 */
@RunWith(RobolectricTestRunner.class)
public class DebugMenuTest {

    private ActivityController<CommonWebViewActivity> host;

    /**
     * Destroys the web screen that askForPassword started, so it does not outlive the test.
     */
    @After
    public void closePage() {
        host.destroy();
    }

    private AlertDialog askForPassword() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonWebViewActivity.class)
                .putExtra(CommonDialogWebViewActivity.KEY_URL, "http://127.0.0.1:8088/page");
        host = Robolectric.buildActivity(CommonWebViewActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        DWebView webView = (DWebView) ((QuanWebView) host.get().getSupportFragmentManager().getFragments().get(0).getView()).getWebView();
        webView.call("showPackageInfo", "{}");
        // The dialog is shown only once the main looper runs, so it must be idled before the
        // lookup.
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void pageShowPackageInfoAsksForTheDebugPassword() {
        AlertDialog dialog = askForPassword();
        assertTrue(dialog.isShowing());
        // The title must be the app's password_title string.
        assertEquals(host.get().getString(R.string.password_title), shadowOf(dialog).getTitle().toString());
    }

    @Test
    public void wrongPasswordOpensNoDebugPanel() {
        AlertDialog dialog = askForPassword();
        ((EditText) shadowOf(dialog).getView()).setText("1234");
        // The positive button submits the text typed into the dialog's EditText.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // No started activity means the debug panel never opened.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
