/*
 * Loads reward ads for one position through AdWorker, with the sources set per test in a settings
 * file. Every IAdListener callback is recorded as a string so the full order of events can be
 * asserted. load() writes the sources, builds an activity and the worker, calls worker.z() and
 * waits for a first event. Show tests then call worker.a(activity) and end the ad in the form its
 * source takes: a dialog is dismissed, a started activity is finished, or a 500 ms delay is
 * allowed to pass. Other tests check falling through from a failing source, onAdFailed when no
 * source is left, and a bidding source that gets no bid from the backend.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.polestar.core.adcore.core.AdWorker;
import com.polestar.core.adcore.core.IAdListener;
import com.polestar.core.base.common.ad.SceneAdRequest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import backend.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A reward video of one ad position, as the app asks for it (new AdWorker(activity, SceneAdRequest, null,
 * IAdListener), z() to load, a(activity) to show): the ad SDK stand-in tries the position's sources (its
 * settings) through the project's loaders, and the loader's events reach the app's listener.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardVideoAdTest {

    /**
     * Filled by the listener in callback order; idle() stops waiting as soon as this list is
     * non-empty.
     */
    private final List<String> events = new ArrayList<>();
    private Activity activity;
    private AdWorker worker;

    @After
    public void clearSettings() {
        System.clearProperty("adcore.settings");
    }

    /**
     * Takes a comma-separated list of entries such as csj:2:901, tried in order; the file path
     * goes into the property that clearSettings removes.
     */
    private void load(String sources) throws Exception {
        File settings = File.createTempFile("adcore", ".properties");
        Files.write(settings.toPath(), ("ad.position.reward=" + sources + "\n").getBytes());
        System.setProperty("adcore.settings", settings.getPath());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        worker = new AdWorker(activity, new SceneAdRequest("reward"), null, new IAdListener() {
            public void onAdLoaded() { events.add("loaded"); }
            public void onAdFailed(String msg) { events.add("failed " + msg); }
            public void onAdClicked() { events.add("clicked"); }
            public void onAdShowed() { events.add("showed"); }
            public void onAdShowFailed() { events.add("showFailed"); }
            public void onAdClosed() { events.add("closed"); }
            public void onVideoFinish() { events.add("videoFinish"); }
            public void onRewardFinish() { events.add("reward"); }
            public void onSkippedVideo() { events.add("skipped"); }
            public void onStimulateSuccess() { events.add("stimulate"); }
        });
        worker.z();
        idle();
    }

    /** Runs the main looper until the load has an outcome (bid requests go over HTTP). */
    private void idle() throws InterruptedException {
        // Runs up to 200 rounds of idle plus a 10 ms sleep, about 2 seconds, and stops at the
        // first event.
        for (int i = 0; i < 200 && events.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // A final idle delivers callbacks queued behind the first event.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void csjRewardVideoRewardsAndClosesThroughTheListener() throws Exception {
        load("csj:2:901");
        worker.a(activity);
        shadowOf(Looper.getMainLooper()).idle();
        // The csj ad is shown as a dialog; dismissing it must yield videoFinish, stimulate, reward
        // and closed in that order.
        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("loaded", "showed", "videoFinish", "stimulate", "reward", "closed"), events);
    }

    @Test
    public void gdtRewardVideoRewardsAndClosesThroughTheListener() throws Exception {
        load("gdt:6:902");
        worker.a(activity);
        // The gdt source starts its own activity; Robolectric only records the start, so the test
        // builds that activity from the recorded intent.
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<?> video = Robolectric.buildActivity(
                Class.forName(page.getComponent().getClassName()).asSubclass(Activity.class), page).setup();
        video.get().finish();
        // Takes the video activity through pause, stop and destroy after finish(), so its teardown
        // runs and the close can be reported.
        video.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("loaded", "showed", "videoFinish", "stimulate", "reward", "closed"), events);
    }

    @Test
    public void meishuInterstitialIsShownOnTheMainThreadAfterItsDelay() throws Exception {
        load("meishu:1:904");
        worker.a(activity);
        // Advances the main looper 500 ms so the delayed show runs; no close is expected because
        // nothing dismisses the ad.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(Arrays.asList("loaded", "showed"), events);
    }

    @Test
    public void aFailingSourceFallsThroughToTheNextOne() throws Exception {
        load("baidu:2:903,csj:2:901");
        // The baidu entry fails and loading moves on to csj; the listener sees one load and no
        // failure from the first source.
        assertEquals(Arrays.asList("loaded"), events);
        assertTrue(worker.getAdLoader() instanceof RewardVideoAdapter);
    }

    @Test
    public void withNoSourceLeftTheListenerGetsOnAdFailed() throws Exception {
        // A single event made of "failed" plus the message.
        load("baidu:2:903");
        assertEquals(1, events.size());
        assertTrue(events.get(0).startsWith("failed"));
    }

    @Test
    public void biddingSourceAsksTheBackendForItsBidAndWithoutOneFallsThrough() throws Exception {
        BackendStandIn backend = BackendStandIn.start(BackendStandIn.DEFAULT_PORT);
        try {
            // setAnswer is not called here, so the backend gives no usable bid; the gdt source
            // loads instead and no notice URL is called.
            load("csj:2:901:bid,gdt:6:902");
            assertEquals(Arrays.asList("loaded"), events);
            assertTrue(worker.getAdLoader() instanceof GdtRewardVideoWorker2);
            List<String> received = backend.getReceived();
            assertEquals(1, received.size());
            // The single bid request must carry both the configured position id and the scene id
            // from the SceneAdRequest.
            assertTrue(received.get(0).contains("\"positionId\":\"901\""));
            assertTrue(received.get(0).contains("\"sceneAdId\":\"reward\""));
        } finally {
            backend.stop();
        }
    }
}
