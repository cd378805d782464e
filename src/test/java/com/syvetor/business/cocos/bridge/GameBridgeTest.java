package com.syvetor.business.cocos.bridge;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.ads.banner2.UnifiedBannerView;
import com.syvetor.business.utils.PrefsHelper;
import com.syvetor.business.view.FeedAdContainerView;
import com.syvetor.main.GameFragment;
import com.syvetor.main.MainActivity;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The game's calls into the app, as the game's script makes them: CocosBridgeHandle.call(method, argsJson,
 * callbackId) on MainActivity's game page, answered by CocosInterfaceImpl; ad events come back to the game as
 * scripts it is asked to run. The game's argument keys are hidden strings, so the game passes its value under "",
 * and an ad event reaches the game as {"": code}. Async results of other calls don't reach the game: they are
 * URL-encoded with a hidden charset name, which throws (see README, Hidden strings).
 */
@RunWith(RobolectricTestRunner.class)
public class GameBridgeTest {

    private MainActivity activity;
    private File settings;

    @Before
    public void startMainActivity() throws Exception {
        settings = File.createTempFile("adcore", ".properties");
        // "true" as position: the game's hidden keys read one value as position and as "visible"
        Files.write(settings.toPath(), "ad.position.game_video=csj:1:901\nad.position.true=gdt:10:906\n".getBytes());
        System.setProperty("adcore.settings", settings.getPath());
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void clearSettings() {
        System.clearProperty("adcore.settings");
    }

    /** The ad events the game was asked to run, once there are {@code count} (its page events are hidden "" scripts). */
    private static List<String> adScripts(int count) throws InterruptedException {
        List<String> scripts = new ArrayList<>();
        for (int i = 0; i < 200 && scripts.size() < count; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
            scripts = Cocos2dxGLSurfaceView.getInstance().getEvaluatedScripts();
            scripts.removeIf(String::isEmpty);
        }
        return scripts;
    }

    @Test
    public void syncCallsReturnTheBridgesAnswer() {
        assertEquals("{\"\":\"\"}", CocosBridgeHandle.call("getNetworkState", "{}", null));
        assertEquals("true", CocosBridgeHandle.call("setItem", "{\"\":\"level3\"}", null));
        assertEquals("level3", PrefsHelper.getConfigPrefs(activity).getString("level3", null));
    }

    @Test
    public void videoAdEventsReachTheGameAsScripts() throws Exception {
        CocosBridgeHandle.call("loadAdSdk", "{\"\":\"game_video\"}", "1");
        assertEquals(Arrays.asList("{\"\":1}"), adScripts(1));

        CocosBridgeHandle.call("showAd", "{\"\":\"game_video\"}", null);
        assertEquals(Arrays.asList("{\"\":1}", "{\"\":4}", "{\"\":7}"), adScripts(3));

        Dialog video = ShadowDialog.getLatestDialog();
        video.dismiss();
        assertEquals(Arrays.asList("{\"\":1}", "{\"\":4}", "{\"\":7}", "{\"\":9}", "{\"\":6}"), adScripts(5));
    }

    @Test
    public void adOfAPositionWithoutSourcesReportsAFailureToTheGame() throws Exception {
        CocosBridgeHandle.call("loadAdSdk", "{\"\":\"unset\"}", "1");
        assertEquals(Arrays.asList("{\"\":2}"), adScripts(1));
    }

    @Test
    public void gameBannerSitsInTheGamePagesAdContainerUntilHidden() throws Exception {
        FeedAdContainerView container = ((GameFragment) activity.getSupportFragmentManager()
                .findFragmentById(com.syvetor.main.R.id.game_container)).getAdContainer();

        CocosBridgeHandle.call("loadAdView", "{\"\":\"true\"}", null);
        adScripts(3); // loaded, shown, laid out
        ViewGroup banner = (ViewGroup) container.getChildAt(0);
        assertTrue(banner.getChildAt(0) instanceof UnifiedBannerView);
        assertEquals(View.INVISIBLE, banner.getVisibility());

        CocosBridgeHandle.call("showAdView", "{\"\":\"true\"}", null);
        assertEquals(View.VISIBLE, banner.getVisibility());

        CocosBridgeHandle.call("hideAdView", "{\"\":\"true\"}", null);
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void csjSplashInTheGamePageReportsShowedThenClickedThenClosed() throws Exception {
        Files.write(settings.toPath(), "ad.position.true=csj:6:907\n".getBytes());
        FeedAdContainerView container = ((GameFragment) activity.getSupportFragmentManager()
                .findFragmentById(com.syvetor.main.R.id.game_container)).getAdContainer();

        CocosBridgeHandle.call("loadAdView", "{\"\":\"true\"}", null);
        CocosBridgeHandle.call("showAdView", "{\"\":\"true\"}", null);
        List<String> scripts = adScripts(3); // loaded, showed, laid out
        assertEquals("{\"\":1}", scripts.get(0));
        assertTrue(scripts.contains("{\"\":4}"));

        ViewGroup splash = (ViewGroup) ((ViewGroup) container.getChildAt(0)).getChildAt(0);
        splash.performClick();
        assertEquals("{\"\":3}", adScripts(4).get(3));
        splash.getChildAt(0).performClick(); // Skip
        assertEquals("{\"\":6}", adScripts(5).get(4));
    }
}
