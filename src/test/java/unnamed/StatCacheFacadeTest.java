package unnamed;

import android.app.Activity;
import android.os.Looper;

import com.blankj.utilcode.util.Utils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import backend.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The stat cache: events saved through StatCacheFacade (past the upload filter of EventFilterFactory) are
 * uploaded to the backend when the app goes to the background. Nothing in the app calls StatCacheFacade yet.
 */
@RunWith(RobolectricTestRunner.class)
public class StatCacheFacadeTest {

    @Test
    public void savedEventsAreUploadedWhenTheAppGoesToTheBackground() throws Exception {
        BackendStandIn backend = BackendStandIn.start(BackendStandIn.DEFAULT_PORT);
        try {
            // utilcode keeps the first Application it found; each test here has a new one
            Utils.init(RuntimeEnvironment.getApplication());
            StatCacheFacade stats = StatCacheFacade.getInstance(RuntimeEnvironment.getApplication());
            stats.setFilter(new EventFilterFactory().createFilter()::shouldFilter);
            ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
            stats.save("ad_show", new JSONObject().put("position", "reward"));
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(backend.getReceived().isEmpty());

            screen.pause().stop();
            for (int i = 0; i < 200 && backend.getReceived().isEmpty(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            List<String> received = backend.getReceived();
            assertEquals(1, received.size());
            assertTrue(received.get(0).startsWith("POST /statistics/upload "));
            assertTrue(received.get(0).contains("\"eventName\":\"ad_show\""));
        } finally {
            backend.stop();
        }
    }
}
