/*
 * Checks that the use time a page reads through the web bridge's getAppUserTime grows with
 * Robolectric's simulated main-looper clock while a web page screen is resumed, and stops growing
 * once that screen is paused and stopped. The test opens the screen, reaches its DWebView through
 * the first fragment's view, and compares readings taken before and after 30 simulated seconds in
 * each state.
 */
package unnamed;

import android.content.Intent;
import android.os.Looper;

import com.syvetor.business.view.QuanWebView;
import com.syvetor.web.CommonDialogWebViewActivity;
import com.syvetor.web.CommonWebViewActivity;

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

/** The app's use time a page reads (getAppUserTime): UsageTimer counts while a screen of the app is in front. */
@RunWith(RobolectricTestRunner.class)
public class UsageTimerTest {

    private static long appUserTime(DWebView webView) {
        // A bridge answer that is not a decimal number throws NumberFormatException and fails the
        // test.
        return Long.parseLong(webView.call("getAppUserTime", "{}"));
    }

    @Test
    public void appUserTimeCountsWhileAScreenIsInFrontAndNotInTheBackground() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonWebViewActivity.class)
                .putExtra(CommonDialogWebViewActivity.KEY_URL, "http://127.0.0.1:8088/page");
        ActivityController<CommonWebViewActivity> host = Robolectric.buildActivity(CommonWebViewActivity.class, intent).setup();
        // Runs the tasks that setup queued on the main looper before the web view is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        DWebView webView = (DWebView) ((QuanWebView) host.get().getSupportFragmentManager().getFragments().get(0).getView()).getWebView();

        long shown = appUserTime(webView);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        // Readings are in milliseconds, so 30 simulated seconds in front must add exactly 30 000.
        assertEquals(shown + 30_000, appUserTime(webView));

        host.pause().stop();
        long left = appUserTime(webView);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(left, appUserTime(webView));
        host.destroy();
    }
}
