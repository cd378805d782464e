/*
 * Runs the account service's WeChat sign-in, WeChat unbinding and Alipay binding paths against a
 * MainActivity built under Robolectric. Every listener callback is recorded as a string in a list,
 * so the count and order of callbacks can be asserted. Each test makes its request, idles the main
 * looper so posted callbacks arrive, and then compares the list. Sign-in and binding must end in
 * exactly one failure. Unbinding must report a null profile. A further test checks that getUserId
 * follows the latest setToken rather than a value read before it.
 */
package unnamed;

import android.app.Activity;
import android.os.Looper;

import com.syvetor.business.router.account.alipay.AlipayAuthBean;
import com.syvetor.business.router.account.alipay.AlipayAuthCallback;
import com.syvetor.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * WeChat sign-in and Alipay binding through the account service, as the page's bridge asks for them. No WeChat or
 * Alipay app is on the device: the "installed" gates of AccountLoginManager name the apps by hidden strings
 * (package ""), which is never installed, so both requests end at the gate with a failure to the caller.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountLoginTest {

    /** Records what reaches a ServiceListener, in order. */
    private static ServiceListener recording(List<String> events) {
        // Tags each callback: reset() is recorded as "cancel", and onEvent records its request
        // through string concatenation, so a null request appears as "profile:null".
        return new ServiceListener() {
            @Override public void reset() { events.add("cancel"); }
            @Override public void onMessage(String message) { events.add("failure:" + message); }
            @Override public void onEvent(AuthRequest request) { events.add("profile:" + request); }
        };
    }

    /**
     * Records only the kind of outcome; the bean and the failure message are dropped because the
     * tests compare outcomes alone.
     */
    private static AlipayAuthCallback recordingAlipay(List<String> events) {
        return new AlipayAuthCallback() {
            @Override public void onSuccess(AlipayAuthBean bean) { events.add("success"); }
            @Override public void onFailure(String message) { events.add("failure"); }
            @Override public void onCancel() { events.add("cancel"); }
        };
    }

    /**
     * Builds a fresh MainActivity on each call and passes it as the activity each request needs.
     */
    private static Activity page() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void userIdOfTheLatestTokenIsTheOneAnswered() {
        ServiceManager.getInstance().getAccountService().setToken("first");
        // Reads the user id once under the first token, so a value cached then would fail the
        // final assertion.
        ServiceManager.getInstance().getAccountService().getUserId();
        ServiceManager.getInstance().getAccountService().setToken("second");
        assertEquals("second", ServiceManager.getInstance().getAccountService().getUserId());
    }

    @Test
    public void weChatLoginWithoutWeChatReachesTheListenerAsAFailure() {
        List<String> events = new ArrayList<>();
        ServiceManager.getInstance().getAccountService().login(page(), recording(events));
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one event is expected, so a failure followed by a cancel or a profile fails the
        // test.
        assertEquals(1, events.size());
        assertTrue(events.get(0).startsWith("failure:"));
    }

    @Test
    public void umengSignInFailureReachesTheListenerWithItsReason() {
        List<String> events = new ArrayList<>();
        WeChatLoginHelper.loginWithWeChat(page(), recording(events));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, events.size());
        // The event itself is the assertion message, so a failing run shows the reason that
        // arrived; the reason must contain WEIXIN.
        assertTrue(events.get(0), events.get(0).startsWith("failure:") && events.get(0).contains("WEIXIN"));
    }

    @Test
    public void unbindingWeChatCompletesWithNoProfile() {
        List<String> events = new ArrayList<>();
        AccountLoginManager.getInstance().unbindWeChat(page(), recording(events));
        shadowOf(Looper.getMainLooper()).idle();
        // Unbinding completes through onEvent with a null request rather than through onMessage.
        assertEquals(List.of("profile:null"), events);
    }

    @Test
    public void alipayBindWithoutAlipayReachesTheCallbackAsAFailure() {
        List<String> events = new ArrayList<>();
        ServiceManager.getInstance().getAccountService().loginWithAlipay(page(), recordingAlipay(events));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("failure"), events);
    }

    @Test
    public void alipayAuthInfoRequestThatCannotBeBuiltFailsTheCallback() {
        // the request body stops in DeviceInfoUtils.getScreenSize (hidden window-service name), see README
        List<String> events = new ArrayList<>();
        // Calls the helper directly, without going through the account service; the callback must
        // still receive exactly one failure and no cancel.
        AlipayLoginHelper.login(page(), recordingAlipay(events));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("failure"), events);
    }
}
