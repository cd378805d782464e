/*
 * Checks a bidding ad source end to end against a local HTTP backend. The backend is given a bid
 * answer, and a settings file makes the reward position's first source a csj bid source with a gdt
 * source after it. An AdWorker is then built for that position. After worker.z(), the test
 * alternates idling the main looper with short sleeps until the backend has received two requests.
 * It then checks that the listener saw only a load and that the loader took the bid's price and
 * markup. Last, it checks that the requests were the bid POST followed by a GET of the win notice
 * URL.
 */
package unnamed;

import android.app.Activity;
import android.os.Looper;

import com.polestar.core.adcore.core.AdWorker;
import com.polestar.core.adcore.core.IAdListener;
import com.polestar.core.base.common.ad.SceneAdRequest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A bidding source of an ad position (ad.position.&lt;pos&gt;=csj:…:bid): the CSJ loader sends its bid token
 * through S2sRequestClient to the app's backend, stores the bid answered (ad markup, price, notice URLs)
 * in its bid fields and loads the ad of the bid; the won bid's notice URL is called.
 */
@RunWith(RobolectricTestRunner.class)
public class BiddingAdTest {

    /**
     * Events in arrival order; JUnit makes a new instance for each test, so each test starts with
     * an empty list.
     */
    private final List<String> events = new ArrayList<>();

    @After
    public void clearSettings() {
        System.clearProperty("adcore.settings");
    }

    @Test
    public void bidResultIsAppliedAndTheAdLoadsThroughTheBid() throws Exception {
        // The backend is stopped in finally so its port is free for later tests even when an
        // assertion fails.
        BackendStandIn backend = BackendStandIn.start(BackendStandIn.DEFAULT_PORT);
        try {
            // Bid answer with markup, the price as a string, one win notice URL pointing back at
            // this backend, and an empty loss notice list.
            backend.setAnswer("{\"adm\":\"csj-bid\",\"price\":\"12.5\","
                    + "\"winNoticeUrl\":[\"http://127.0.0.1:8088/win\"],\"lossNoticeUrl\":[]}");
            File settings = File.createTempFile("adcore", ".properties");
            // The position has two comma-separated sources, and only the csj entry carries the
            // trailing bid marker.
            Files.write(settings.toPath(), "ad.position.reward=csj:2:901:bid,gdt:6:902\n".getBytes());
            System.setProperty("adcore.settings", settings.getPath());
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            AdWorker worker = new AdWorker(activity, new SceneAdRequest("reward"), null, new IAdListener() {
                public void onAdLoaded() { events.add("loaded"); }
                public void onAdFailed(String msg) { events.add("failed " + msg); }
                public void onAdClicked() { }
                public void onAdShowed() { }
                public void onAdShowFailed() { }
                public void onAdClosed() { }
                public void onVideoFinish() { }
                public void onRewardFinish() { }
                public void onSkippedVideo() { }
                public void onStimulateSuccess() { }
            });
            worker.z();
            // Polls up to 300 rounds of idle plus a 10 ms sleep, about 3 seconds, because the bid
            // and the win notice go over real HTTP and idling the looper alone cannot complete
            // them.
            for (int i = 0; i < 300 && backend.getReceived().size() < 2; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }

            assertEquals(Arrays.asList("loaded"), events);
            RewardVideoAdapter loader = (RewardVideoAdapter) worker.getAdLoader();
            // The price string 12.5 must become the loader's eCPM exactly, hence a zero tolerance.
            assertEquals(12.5, loader.getEcpm(), 0.0);
            assertFalse(loader.bidAdm.isEmpty());
            List<String> received = backend.getReceived();
            // The first request must be the bid POST to the root path, carrying the token the csj
            // loader sent.
            assertTrue(received.get(0).startsWith("POST / ") && received.get(0).contains("\"token\":\"901:7\""));
            // The second request is the GET of the win notice URL from the bid answer; since the
            // loss list was empty, no other notice is expected.
            assertEquals("GET /win ", received.get(1));
        } finally {
            backend.stop();
        }
    }
}
