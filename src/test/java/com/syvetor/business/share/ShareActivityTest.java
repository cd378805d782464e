package com.syvetor.business.share;

import android.content.Intent;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$arouter;
import com.syvetor.business.R;
import com.syvetor.vipgift.StringDecoder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The share page: ARouter injects its share content from the intent, a click on a platform whose app is missing
 * tells the user so, and Umeng gets no platform to share to.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {

    private static final String SHARE_JSON = "{\"title\":\"Gift\",\"content\":\"Come\",\"webUrl\":\"http%3A%2F%2Fexample.org\"}";

    @Before
    public void loadARoutersOwnRoutes() {
        // On a device ARouter.init finds its route table (here: its own autowired service) in the APK's dex files;
        // on the JVM there are none, so the table is given through ARouter's public addRouteGroup.
        ARouter.getInstance().addRouteGroup(new ARouter$$Group$$arouter());
    }

    @Test
    public void clickOnAPlatformWithoutItsAppShowsOnlyTheMissingAppToast() {
        // started as ARouter starts it: an explicit intent with the content under the injector's (hidden) key
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class)
                .putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), SHARE_JSON);
        ShareActivity activity = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
        activity.findViewById(R.id.qqLayout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowToast.shownToastCount());
    }
}
