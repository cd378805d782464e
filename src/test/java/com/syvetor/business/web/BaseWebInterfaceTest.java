/*
 * Calls BaseWebInterface methods through DWebView's call(method, argsJson) on a full web screen
 * and checks each visible effect: a finished screen, a toast, a started activity, a callback
 * string or a saved file. page() builds the CommonWebViewActivity, stores it in host and reaches
 * the DWebView through the fragment's QuanWebView. Every activity started here is kept in started
 * and destroyed after the test. Methods given a _dscbstub of "cb" answer by evaluating
 * cb("...");delete window.cb; on the page.
 */
package com.syvetor.business.web;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.syvetor.business.view.QuanWebView;
import com.syvetor.main.MainActivity;
import com.syvetor.web.CommonDialogWebViewActivity;
import com.syvetor.web.CommonWebViewActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import adstandin.AdStandIn;
import backend.BackendStandIn;
import unnamed.StoragePaths;

import wendu.dsbridge.DWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The page's JS bridge: BaseWebInterface on the full web screen, called as a page calls it, through DWebView's
 * dispatch call(method, argsJson). The page's argument keys are hidden strings, so a page passes its value under "".
 */
@RunWith(RobolectricTestRunner.class)
public class BaseWebInterfaceTest {

    private final List<ActivityController<?>> started = new ArrayList<>();
    private CommonWebViewActivity host;

    @After
    public void closeScreens() {
        // the screens subscribe to EventBus's default instance, which outlives the test
        for (ActivityController<?> controller : started) {
            controller.destroy();
        }
    }

    /**
     * Builds the screen through its full lifecycle to resumed and records its controller for
     * teardown.
     */
    private <T extends Activity> T start(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        started.add(controller);
        return controller.get();
    }

    private DWebView page() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonWebViewActivity.class)
                .putExtra(CommonDialogWebViewActivity.KEY_URL, "http://127.0.0.1:8088/page");
        host = start(CommonWebViewActivity.class, intent);
        shadowOf(Looper.getMainLooper()).idle();
        // The first fragment's view is the QuanWebView, and the bridge object is its inner
        // DWebView.
        return (DWebView) ((QuanWebView) host.getSupportFragmentManager().getFragments().get(0).getView()).getWebView();
    }

    @Test
    public void closeFinishesTheHostScreen() {
        page().call("close", "{}");
        // The host is checked at once, without idling the looper, so close finishes it
        // synchronously.
        assertTrue(host.isFinishing());
    }

    @Test
    public void toastShowsThePagesText() {
        page().call("toast", "{\"\":\"saved\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("saved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void openByBrowserHandsTheLinkToAnOutsideAppAndAnswersThePage() {
        DWebView webView = page();
        // The link goes under the argument key, and cb receives the answer.
        webView.call("openByBrowser", "{\"\":\"https://example.com/a\",\"_dscbstub\":\"cb\"}");
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The link leaves the app as the data URI of an activity intent.
        assertEquals(Uri.parse("https://example.com/a"), opened.getData());
        // The page is answered true once the intent has gone out.
        assertEquals("cb(\"{\\\"\\\":true}\");delete window.cb;", shadowOf(webView).getLastEvaluatedJavascript());
    }

    @Test
    public void mainActivityAnswersLaunchStatusAndHidesItsLoadingWhenTheGameIsReady() {
        // MainActivity is started before the page, so the bridge's launch-status and ready calls
        // have a main screen to act on.
        Activity main = start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // MainActivity's root holds the game container, then the loading view
        View loading = ((ViewGroup) ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        DWebView webView = page();

        webView.call("getLaunchStatus", "{\"_dscbstub\":\"cb\"}");
        // The launch status comes back as a bare "false", not wrapped in a JSON object.
        assertEquals("cb(\"false\");delete window.cb;", shadowOf(webView).getLastEvaluatedJavascript());
        webView.call("cocosMainPageReady", "{}");
        // cocosMainPageReady hides the loading view synchronously; no looper idle comes between.
        assertEquals(View.GONE, loading.getVisibility());
    }

    @Test
    public void savePictureSavesThePictureAtTheUrlAsAFile() throws Exception {
        BackendStandIn backend = BackendStandIn.start(BackendStandIn.DEFAULT_PORT);
        try {
            // Takes the part of the data URL after its first comma as Base64 and decodes it into
            // the PNG bytes the backend serves.
            byte[] png = Base64.getDecoder().decode(AdStandIn.IMAGE_URL.substring(AdStandIn.IMAGE_URL.indexOf(',') + 1));
            backend.setAnswer(png, "image/png");
            page().call("savePicture", "{\"\":\"http://127.0.0.1:8088/picture.png\"}");

            File[] saved = null;
            // Polls up to 300 times at 10 ms, about 3 s, idling the main looper each round until a
            // file appears in the target directory.
            for (int i = 0; i < 300 && (saved == null || saved.length == 0); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
                saved = new File(StoragePaths.audioStorageDir).listFiles(File::isFile);
            }
            assertNotNull(saved);
            // Exactly one file must be written for one savePicture call.
            assertEquals(1, saved.length);
            assertTrue(saved[0].length() > 0);
        } finally {
            backend.stop();
        }
    }
}
