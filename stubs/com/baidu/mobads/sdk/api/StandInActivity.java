/**
 * Stand-in page for Baidu's ad SDK (com.baidu.mobads.sdk.api): a full-screen ad with one plain panel and a Close button,
 * for shows that are given no Activity. Needs a manifest entry. Not part of the SDK.
 */
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.os.Bundle;

public class StandInActivity extends Activity {
    /** onShow, onClick and onClose of the ad to show next. */
    static Runnable[] next;
    private Runnable[] ad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ad = next;
        next = null;
        if (ad == null) {
            finish();
            return;
        }
        setContentView(StandIn.panel(this, "Close", ad[1], this::finish));
        ad[0].run();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (ad != null && isFinishing()) {
            ad[2].run();
        }
    }
}
