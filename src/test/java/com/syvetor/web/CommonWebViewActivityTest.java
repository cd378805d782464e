/*
 * Exercises the full-screen web page through the QuanWebView that CommonWebViewActivity's fragment
 * provides, feeding events into its WebView's clients instead of loading real pages. open() starts
 * the activity with a URL extra and drains the main looper. It then takes the first fragment's
 * root view. The tests cover the loading view shown until onPageFinished and the error view after
 * 30 seconds without a finish. They also cover links followed in place, a fresh WebView after the
 * renderer is killed, and a single fragment after recreation.
 */
package com.syvetor.web;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.syvetor.business.R;
import com.syvetor.business.view.QuanWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's full web screen: CommonWebViewActivity → CommonWebViewFragment → QuanWebView → BaseWebView.
 * Its load itself does not reach the web view here: KEY_URL, KEY_USE_POST, KEY_WITH_HEAD and KEY_DATA are one
 * hidden key, so a URL start always posts with the common params, which stop at a hidden window-service name.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonWebViewActivityTest {

    /**
     * Loopback URL used only as a value for the extra and for client callbacks.
     */
    static final String PAGE = "http://127.0.0.1:8088/page";

    /** Starts the screen as the app would, with the page's URL; answers its QuanWebView. */
    static QuanWebView open(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonWebViewActivity.class)
                .putExtra(CommonDialogWebViewActivity.KEY_URL, url);
        CommonWebViewActivity activity = Robolectric.buildActivity(CommonWebViewActivity.class, intent).setup().get();
        // Idles the main looper so anything posted during setup has run before the fragment list
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Takes the first fragment as the web fragment and its root view as the QuanWebView; the
        // cast throws if that layout changes.
        return (QuanWebView) activity.getSupportFragmentManager().getFragments().get(0).getView();
    }

    @Test
    public void pageShowsItsLoadingViewUntilTheWebViewFinishesIt() {
        QuanWebView page = open(PAGE);
        WebView webView = page.getWebView();
        // Right after opening, the loading view is VISIBLE and the WebView GONE, so the page takes
        // no space until it finishes.
        assertEquals(View.VISIBLE, page.findViewById(R.id.page_loading).getVisibility());
        assertEquals(View.GONE, webView.getVisibility());

        shadowOf(webView).getWebViewClient().onPageFinished(webView, PAGE);
        assertEquals(View.VISIBLE, webView.getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.no_data_view).getVisibility());
    }

    @Test
    public void pageNotLoadedWithin30SecondsShowsTheErrorView() {
        QuanWebView page = open(PAGE);
        // Exactly 30 seconds of looper time is enough to fire the timeout, so the limit is at most
        // 30 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(View.VISIBLE, page.findViewById(R.id.no_data_view).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.page_loading).getVisibility());
    }

    @Test
    public void linkThePageFollowsLoadsInTheSameWebView() {
        WebView webView = open(PAGE).getWebView();
        String next = "http://127.0.0.1:8088/next";
        // The return value is ignored; what matters is that the client loaded the link itself in
        // the same WebView, which the shadow records as the last loaded URL.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, next);
        assertEquals(next, shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void renderProcessKilledBySystemGetsANewWebViewInsteadOfEndingTheApp() {
        QuanWebView page = open(PAGE);
        WebView webView = page.getWebView();
        // didCrash returning false models a renderer the system killed rather than one that
        // crashed; the priority value is never asserted.
        RenderProcessGoneDetail killed = new RenderProcessGoneDetail() {
            public boolean didCrash() { return false; }
            public int rendererPriorityAtExit() { return 0; }
        };
        // Returning true tells WebView the loss was handled, so the app process is not ended; the
        // QuanWebView must then hold a different WebView instance.
        assertTrue(shadowOf(webView).getWebViewClient().onRenderProcessGone(webView, killed));
        assertNotSame(webView, page.getWebView());
    }

    @Test
    public void screenRecreatedAfterARotationShowsItsOneWebPageAgain() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonWebViewActivity.class)
                .putExtra(CommonDialogWebViewActivity.KEY_URL, PAGE);
        ActivityController<CommonWebViewActivity> controller = Robolectric.buildActivity(CommonWebViewActivity.class, intent).setup();
        // recreate() tears down and rebuilds the activity with saved state, as a rotation does;
        // exactly one fragment must exist afterwards, not a restored one plus a newly added one.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        List<Fragment> fragments = controller.get().getSupportFragmentManager().getFragments();
        assertEquals(1, fragments.size());
        assertTrue(fragments.get(0).getView() instanceof QuanWebView);
    }
}
