/**
 * Stand-in page of the ad networks' stand-ins: a full-screen ad with one plain panel and a Close button, for shows
 * that are given no Activity (GDT, Baidu and Sigmob videos). Needs a manifest entry. Not part of any SDK.
 */
package adstandin;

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
        setContentView(AdStandIn.panel(this, "Close", ad[1], this::finish));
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
