package com.syvetor.business.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.syvetor.business.view.QuanWebView;
import com.syvetor.web.CommonDialogWebViewActivity;
import com.syvetor.web.CommonWebViewActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import wendu.dsbridge.DWebView;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Network change: nothing subscribes to the NetworkChangeEvent that NetWorkChangeBroadcastReceiver would post
 * (and it stops at getSystemService("") → null, README). The page's own listener (registerNetworkStatusChangedListener,
 * through utilcode's NetworkUtils) is what hears a change and tells the page by loading its hidden script URL
 * (the prefix and suffix are "", the state sits under the key "").
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkListenerTest {

    private ActivityController<CommonWebViewActivity> host;
    private DWebView webView;

    @After
    public void closePage() {
        // utilcode's receiver is a process-wide singleton: leave it without our listener
        webView.call("unregisterNetworkStatusChangedListener", "{}");
        shadowOf(Looper.getMainLooper()).idle();
        host.destroy();
    }

    @Test
    public void pageListenerHearsTheNetworkGoingDown() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonWebViewActivity.class)
                .putExtra(CommonDialogWebViewActivity.KEY_URL, "http://127.0.0.1:8088/page");
        host = Robolectric.buildActivity(CommonWebViewActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        webView = (DWebView) ((QuanWebView) host.get().getSupportFragmentManager().getFragments().get(0).getView()).getWebView();
        webView.call("registerNetworkStatusChangedListener", "{}");
        shadowOf(Looper.getMainLooper()).idle();

        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // the platform gives CONNECTIVITY_ACTION only to receivers registered at run time when the app targets
        // API 24+ (this one targets 34), not to the manifest's NetWorkChangeBroadcastReceiver
        Intent change = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
        for (BroadcastReceiver receiver : shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(change)) {
            if (!(receiver instanceof NetWorkChangeBroadcastReceiver)) {
                receiver.onReceive(app, change);
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals("{\"\":false}", shadowOf(webView).getLastLoadedUrl());
    }
}
