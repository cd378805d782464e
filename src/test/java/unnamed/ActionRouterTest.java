package unnamed;

import android.app.Application;
import android.content.Intent;

import com.syvetor.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Routing by action JSON. The handler chain (withdraw, general dialog, web page, main screen) matches an action
 * name that must be non-empty and equal to a hidden (empty) name, so no handler takes an action here; the part
 * that runs is ActionRouter's own reading of the payload, whose reload flag reopens the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ActionRouterTest {

    @Test
    public void reloadFlagReopensTheMainScreenTheAppGaveTheAdSdk() {
        Application app = RuntimeEnvironment.getApplication();
        ActionRouter.route(app, ActionRouter.buildPayload("ad-1", "{\"\":true}"));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
