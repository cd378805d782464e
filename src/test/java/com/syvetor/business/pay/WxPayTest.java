/*
 * Drives WeChat Pay through WxPayHelper and the WxPayManager singleton. pay either answers the
 * caller's callback at once or leaves it waiting in WxPayManager. parseResponse turns a PayResp
 * into a (status, message) pair, and postPayEvent sends that pair through a live MainActivity to
 * the waiting callback. The statuses these tests pin are 0 for success, 1 for a user cancel and 3
 * for other failures, including pay with no WeChat app.
 */
package com.syvetor.business.pay;

import android.os.Looper;
import android.util.Pair;

import com.syvetor.business.pay.wxpay.WxPayManager;
import com.syvetor.main.MainActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** WeChat Pay: the request through WxPayHelper.pay and the result back through MainActivity to the caller's callback. */
@RunWith(RobolectricTestRunner.class)
public class WxPayTest {

    @After
    public void clearCallback() {
        // WxPayManager is a process-wide singleton, so a callback left by one test would receive
        // another test's result.
        WxPayManager.getInstance().setCallback(null);
    }

    /**
     * Sets only errCode and errStr, the two fields these tests vary.
     */
    private static PayResp payResp(int errCode, String errStr) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        resp.errStr = errStr;
        return resp;
    }

    @Test
    public void payWithoutWeChatAnswersTheCallbackAsFailed() {
        // Robolectric has no WeChat app installed, so pay fails without waiting on anything else.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        List<Pair<Integer, String>> results = new ArrayList<>();
        WxPayHelper.pay(activity, new AppWXPayBean(), results::add);
        // The answer is counted with no looper idle, so the failure reaches the callback
        // synchronously inside pay.
        assertEquals(1, results.size());
        assertEquals(3, (int) results.get(0).first);
        // Answering clears the stored callback, so a late PayResp cannot call it a second time.
        assertNull(WxPayManager.getInstance().getCallback());
    }

    @Test
    public void payResultReachesTheWaitingCallbackThroughMainActivity() {
        // The result travels through MainActivity, so one must exist before the event is posted.
        Robolectric.buildActivity(MainActivity.class).setup();
        List<Pair<Integer, String>> results = new ArrayList<>();
        // what pay() leaves when WeChat takes the request; WeChat's answer comes back as a PayResp
        WxPayManager.getInstance().setCallback(results::add);
        Pair<Integer, String> answer = WxPayHelper.parseResponse(payResp(BaseResp.ErrCode.ERR_OK, null));
        WxPayHelper.postPayEvent(answer.first, answer.second);
        // Delivery to the callback is posted to the main looper and happens only once it is idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, results.size());
        assertEquals(0, (int) results.get(0).first);
        assertNull(WxPayManager.getInstance().getCallback());
    }

    @Test
    public void cancelledPayIsStatusOneAndOtherErrorsCarryWeChatsText() {
        // A user cancel maps to status 1; an auth-denied error maps to 3 and keeps WeChat's errStr
        // as the message.
        assertEquals(1, (int) WxPayHelper.parseResponse(payResp(BaseResp.ErrCode.ERR_USER_CANCEL, null)).first);
        Pair<Integer, String> denied = WxPayHelper.parseResponse(payResp(BaseResp.ErrCode.ERR_AUTH_DENIED, "denied"));
        assertEquals(3, (int) denied.first);
        assertEquals("denied", denied.second);
    }
}
