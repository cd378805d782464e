/*
 * Drives one coin operation through CoinRepository and checks both ways it can end. With the local
 * backend running, a user/login request comes before the coin request. The coin request's JSON
 * body holds one AES-sealed string that must decrypt to JSON, and the success listener gets an
 * OperateCoinInfo. With no backend, the error listener gets a CommonResp. Both listeners append to
 * one list, so its size shows that exactly one ending arrived.
 */
package unnamed;

import android.os.Looper;

import com.polestar.core.encode.AESUtils;
import com.polestar.core.support.functions.coin.bean.OperateCoinInfo;
import com.polestar.core.support.functions.common.CommonResp;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import backend.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Coin operations through CoinRepository: the maker SDK's user service signs in first (user/login), then CoinRequest
 * posts the AES-encrypted operation over the SDK's net classes to the host of the app's settings.
 */
@RunWith(RobolectricTestRunner.class)
public class CoinRepositoryTest {

    private static void operateCoin(List<Object> answers) throws InterruptedException {
        CoinRepository.getInstance().operateCoin("sign_in", 1, 2.5, answers::add, answers::add);
        // Waits up to 200 rounds of idle plus a 50 ms sleep, about 10 seconds, until either
        // listener answers.
        for (int i = 0; i < 200 && answers.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    @Test
    public void coinOperationReachesTheBackendEncryptedAndAnswersTheCoinInfo() throws Exception {
        BackendStandIn backend = BackendStandIn.start(BackendStandIn.DEFAULT_PORT);
        List<Object> answers = new ArrayList<>();
        try {
            operateCoin(answers);
        } finally {
            // Stopped before the assertions; the requests it received stay recorded and are read
            // afterwards.
            backend.stop();
        }
        List<String> received = backend.getReceived();
        assertEquals(2, received.size());
        assertTrue(received.get(0).startsWith("POST /user/login "));
        // A recorded request reads method, path, then body; "POST " fills indexes 0 to 4, so the
        // search from index 5 finds the space after the path. For example, in "POST /coin {…}" the
        // space is at 10 and the body starts at 11.
        String body = received.get(1).substring(received.get(1).indexOf(' ', 5) + 1);
        String sealed = new JSONObject(body).getString("");
        // Decryption and parsing must not throw; the decrypted content is not compared.
        new JSONObject(AESUtils.decrypt(sealed));
        assertEquals(1, answers.size());
        assertTrue(answers.get(0) instanceof OperateCoinInfo);
    }

    @Test
    public void unreachableBackendAnswersTheErrorListener() throws Exception {
        List<Object> answers = new ArrayList<>();
        // No backend is started here, so the request cannot connect and the error listener must
        // answer once.
        operateCoin(answers);
        assertEquals(1, answers.size());
        assertTrue(answers.get(0) instanceof CommonResp);
    }
}
