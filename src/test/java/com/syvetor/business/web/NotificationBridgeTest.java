/*
 * Asks the page's isNotificationEnabled bridge method twice and checks that its answer follows the
 * NotificationManager setting: 1 while notifications are allowed, 0 after they are turned off.
 * ask() dispatches the call with callback cb, idles the main looper so the answer is evaluated,
 * and returns the last JavaScript the page ran.
 */
package com.syvetor.business.web;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import com.syvetor.business.view.QuanWebView;
import com.syvetor.web.CommonWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import wendu.dsbridge.DWebView;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A page asks through the JS bridge whether the app may show notifications (the answer's key is hidden: ""). */
@RunWith(RobolectricTestRunner.class)
public class NotificationBridgeTest {

    private static String ask(DWebView webView) {
        webView.call("isNotificationEnabled", "{\"_dscbstub\":\"cb\"}");
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(webView).getLastEvaluatedJavascript();
    }

    @Test
    public void pageLearnsWhetherTheUserAllowsNotifications() {
        // Built without a URL extra; the web fragment and its bridge exist anyway.
        CommonWebViewActivity activity = Robolectric.buildActivity(CommonWebViewActivity.class).setup().get();
        QuanWebView page = (QuanWebView) activity.getSupportFragmentManager().getFragments().get(0).getView();
        DWebView webView = (DWebView) page.getWebView();
        // Robolectric's NotificationManager allows notifications by default, so the first answer
        // is 1.
        assertEquals("cb(\"{\\\"\\\":1}\");delete window.cb;", ask(webView));
        // Turning notifications off through the shadow changes the next answer to 0.
        shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        assertEquals("cb(\"{\\\"\\\":0}\");delete window.cb;", ask(webView));
    }
}
