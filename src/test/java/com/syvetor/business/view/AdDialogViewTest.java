/*
 * Opens the ad dialog the way a page does and checks its texts, banner, countdown close and
 * answers to the page. Before each test, a temporary properties file is written and pointed to by
 * the adcore.settings system property, so the ad position named "dialog" has an entry when the
 * banner loads. The page is a CommonWebViewActivity whose fragment view is a QuanWebView wrapping
 * the DWebView; showAdDialog is dispatched on it and the dialog is found by its tag in the
 * activity's content view. @After removes the property so later tests start without it.
 */
package com.syvetor.business.view;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvetor.business.R;
import com.syvetor.web.CommonDialogWebViewActivity;
import com.syvetor.web.CommonWebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import wendu.dsbridge.DWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The ad dialog a web page opens through the JS bridge (showAdDialog with an AdDialogBean as JSON): it sits over
 * the page's screen with the bean's texts and a banner ad of the bean's position, and answers the page with the
 * clicked button's text ("" for close, a hidden string). Its answer's key is hidden too, so it is "".
 */
@RunWith(RobolectricTestRunner.class)
public class AdDialogViewTest {

    /**
     * canClose 1 and delayCloseSecond 2 drive the close-button countdown; _dscbstub names the page
     * callback cb, so every answer reads cb("...");delete window.cb;.
     */
    private static final String BEAN = "{\"title\":\"Bonus\",\"btnTopText\":\"Double it\",\"adPosition\":\"dialog\","
            + "\"canClose\":1,\"delayCloseSecond\":2,\"_dscbstub\":\"cb\"}";

    private DWebView page;
    private AdDialogView dialog;

    @Before
    public void openDialog() throws Exception {
        File settings = File.createTempFile("adcore", ".properties");
        // Maps the position "dialog" that the bean names to an ad entry in the settings file.
        Files.write(settings.toPath(), "ad.position.dialog=csj:17:907\n".getBytes());
        // The property must be set before the page and dialog are built, because the banner reads
        // the settings when it loads.
        System.setProperty("adcore.settings", settings.getPath());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonWebViewActivity.class)
                .putExtra(CommonDialogWebViewActivity.KEY_URL, "http://127.0.0.1:8088/page");
        CommonWebViewActivity host = Robolectric.buildActivity(CommonWebViewActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        page = (DWebView) ((QuanWebView) host.getSupportFragmentManager().getFragments().get(0).getView()).getWebView();
        page.call("showAdDialog", BEAN);
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup content = host.findViewById(android.R.id.content);
        // The dialog is added to the host's content view, tagged with its class name.
        dialog = (AdDialogView) content.findViewWithTag(AdDialogView.class.getName());
    }

    @After
    public void clearSettings() {
        System.clearProperty("adcore.settings");
    }

    @Test
    public void dialogShowsTheBeanWithItsBannerAndAnswersTheClickedButton() {
        assertEquals(View.VISIBLE, dialog.getVisibility());
        assertEquals("Bonus", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        ViewGroup banner = dialog.findViewById(R.id.fl_banner_container);
        // Children in the banner container show that an ad view was attached for the bean's
        // position.
        assertTrue(banner.getChildCount() > 0);

        dialog.findViewById(R.id.tv_btn).performClick();
        // The top button answers with the bean's btnTopText, passed as a JSON string to cb.
        assertEquals("cb(\"{\\\"\\\":\\\"Double it\\\"}\");delete window.cb;", shadowOf(page).getLastEvaluatedJavascript());
    }

    @Test
    public void bannerComesBackWhenADialogWithoutAdPositionIsFollowedByOneWithIt() {
        ViewGroup banner = dialog.findViewById(R.id.fl_banner_container);
        // The same bean with an empty ad position; the banner reference taken above changes
        // visibility, so the dialog view is reused, not rebuilt.
        page.call("showAdDialog", BEAN.replace("\"dialog\"", "\"\""));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, banner.getVisibility());

        page.call("showAdDialog", BEAN);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, banner.getVisibility());
    }

    @Test
    public void closeAppearsAfterTheCountdownAndDismissesTheDialog() {
        View close = dialog.findViewById(R.id.view_close);
        assertEquals(View.GONE, close.getVisibility());
        // With delayCloseSecond at 2, advancing the looper clock by 2 s ends the countdown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.VISIBLE, close.getVisibility());

        close.performClick();
        assertEquals(View.GONE, dialog.getVisibility());
        // Closing also answers the page, with empty text in place of a button label.
        assertEquals("cb(\"{\\\"\\\":\\\"\\\"}\");delete window.cb;", shadowOf(page).getLastEvaluatedJavascript());
    }
}
