package com.syvetor.vipgift;

import android.content.Intent;
import android.net.Uri;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.ServiceManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * A push that opens the app: LaunchActivity reads the push's JSON from the intent's data (LaunchSchemeParser) and
 * hands its payload to the push service. The JSON keys are hidden strings (""), so the push's action and payload
 * are read from one key: only a push whose payload is empty matches the (empty) default action.
 */
@RunWith(RobolectricTestRunner.class)
public class PushLaunchTest {

    private static void launchWithPush(String extra) throws Exception {
        String push = new JSONObject().put(StringDecoder.decode(new byte[]{}, new byte[]{}), extra).toString();
        Robolectric.buildActivity(LaunchActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(push))).setup();
    }

    @Test
    public void pushOfTheDefaultActionHandsItsPayloadToThePushService() throws Exception {
        assertNull(ServiceManager.getInstance().getPushService().getPushPayload());
        launchWithPush("{\"\":\"\"}");
        assertEquals("", ServiceManager.getInstance().getPushService().getPushPayload());
    }

    @Test
    public void pushOfAnotherActionIsNotHandedToThePushService() throws Exception {
        launchWithPush("{\"\":\"game://page\"}");
        assertNull(ServiceManager.getInstance().getPushService().getPushPayload());
    }
}
