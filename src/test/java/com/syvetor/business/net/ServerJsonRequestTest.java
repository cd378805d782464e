/*
 * Sends ServerJsonRequest POSTs through the app's Volley queue and checks either what
 * BackendStandIn received or which error came back when nothing listens on its port. Both send
 * overloads share one wait loop: the request is queued, then the main looper is drained and the
 * thread sleeps until the error listener fires or 200 rounds of 50 ms (about 10 s) pass. Tests
 * that start a backend stop it in finally, so the port is free for the next test.
 */
package com.syvetor.business.net;

import android.os.Looper;

import com.android.volley.Request;
import com.android.volley.VolleyError;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import backend.BackendStandIn;
import unnamed.AppConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's request layer to its backend: a ServerJsonRequest on the app queue, to the host its settings give.
 * UserApi builds its bodies with NetRequestParams.buildFullParams, which stops at a hidden window-service name,
 * and an answer of the backend stops in CrashLogManager at a hidden tag (see README, Hidden strings).
 */
@RunWith(RobolectricTestRunner.class)
public class ServerJsonRequestTest {

    private static VolleyError send() throws InterruptedException {
        // The empty object goes through wrapJson; the first test expects it to arrive nested one
        // level deep, as a key holding {}.
        return send(NetRequestParams.wrapJson(new JSONObject(), AppConfig.isDebug()));
    }

    private static VolleyError send(JSONObject body) throws InterruptedException {
        AtomicReference<VolleyError> error = new AtomicReference<>();
        // The path is signed with the same debug flag that wrapJson receives, so URL and body
        // follow one build mode.
        String url = NetRequestParams.buildSignedPath("", "", AppConfig.isDebug());
        // The success listener does nothing, so a reachable backend leaves error null and the loop
        // runs all 200 rounds before send returns null.
        RequestQueues.getAppQueue().add(new ServerJsonRequest(Request.Method.POST, url, body, response -> { }, error::set));
        // Volley posts its callbacks to the main looper, which Robolectric runs only when idled;
        // the sleep gives Volley's network thread time to finish.
        for (int i = 0; i < 200 && error.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        return error.get();
    }

    @Test
    public void requestReachesTheBackendTheSettingsName() throws Exception {
        BackendStandIn backend = BackendStandIn.start(BackendStandIn.DEFAULT_PORT);
        try {
            send();
            // Exactly one request is expected, so neither a retry nor a second send may reach the
            // backend.
            assertEquals(1, backend.getReceived().size());
            assertTrue(backend.getReceived().get(0).startsWith("POST /"));
            assertTrue(backend.getReceived().get(0).endsWith(" {\"\":{}}"));
        } finally {
            backend.stop();
        }
    }

    @Test
    public void postWithoutABodyIsSentWithAnEmptyBody() throws Exception {
        BackendStandIn backend = BackendStandIn.start(BackendStandIn.DEFAULT_PORT);
        try {
            // A null body must still produce a POST on the wire.
            send(null);
            assertEquals(1, backend.getReceived().size());
            assertTrue(backend.getReceived().get(0).startsWith("POST /"));
        } finally {
            backend.stop();
        }
    }

    @Test
    public void unreachableBackendGivesANetworkError() throws Exception {
        // Nothing listens on the default port here, so the connection fails and the error must not
        // be a CommonServerError.
        VolleyError error = send();
        assertNotNull(error);
        assertFalse(error instanceof CommonServerError);
    }
}
