/*
 * Checks the dialog web screen's view states by driving its WebView's chrome and view clients by
 * hand, because Robolectric loads no real page. Each test opens the screen with a GET start, then
 * fires progress, error or timeout events. It then reads the visibility of the web view, the close
 * button and the error view. A page counts as shown only after progress reaches 100. A load error
 * recorded before that keeps the web view hidden behind the error view.
 */
package com.syvetor.web;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The dialog web screen. Its four extras share one hidden key, so a start that says GET (KEY_USE_POST false)
 * carries no URL, and a start with a URL posts with the common params, which stop at a hidden window-service
 * name in onCreate (see the report); the GET start is the one that comes up.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonDialogWebViewActivityTest {

    /**
     * Only KEY_USE_POST=false is passed, and setup() runs the full create-to-resume cycle, so the
     * web view and its clients exist when the tests look them up.
     */
    private static CommonDialogWebViewActivity openForGet() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonDialogWebViewActivity.class)
                .putExtra(CommonDialogWebViewActivity.KEY_USE_POST, false);
        return Robolectric.buildActivity(CommonDialogWebViewActivity.class, intent).setup().get();
    }

    @Test
    public void loadedPageShowsTheCloseButtonWhichFinishesTheScreen() {
        CommonDialogWebViewActivity activity = openForGet();
        WebView webView = activity.findViewById(R.id.dialog_webview);
        View close = activity.findViewById(R.id.dialog_webview_close_bt);
        // Before any progress the web view is INVISIBLE, not GONE, so it keeps its space in the
        // layout.
        assertEquals(View.INVISIBLE, webView.getVisibility());

        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 100);
        assertEquals(View.VISIBLE, webView.getVisibility());
        assertEquals(View.VISIBLE, close.getVisibility());
        close.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pageWithALoadErrorShowsTheErrorViewInsteadOfThePage() {
        CommonDialogWebViewActivity activity = openForGet();
        WebView webView = activity.findViewById(R.id.dialog_webview);
        // The error code and the empty description and URL are not asserted; the test only needs
        // an error recorded before progress completes.
        shadowOf(webView).getWebViewClient().onReceivedError(webView, -2, "", "");
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 100);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_data_view).getVisibility());
        assertEquals(View.INVISIBLE, webView.getVisibility());
    }

    @Test
    public void retryAfterALoadTimeoutShowsThePageOnceItLoads() {
        CommonDialogWebViewActivity activity = openForGet();
        WebView webView = activity.findViewById(R.id.dialog_webview);
        ViewGroup errorView = activity.findViewById(R.id.no_data_view);
        // Advancing the main looper 31 seconds with no progress event lets the load timeout fire,
        // so the error view appears.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals(View.VISIBLE, errorView.getVisibility());

        // The error view's first child is clicked to retry; a progress of 100 afterwards must
        // bring the page back.
        errorView.getChildAt(0).performClick();
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 100);
        assertEquals(View.VISIBLE, webView.getVisibility());
    }
}
