/**
 * Stand-in for the Alipay SDK's AuthTask (com.alipay.sdk.app, not served). Signing in needs the Alipay SDK,
 * which is not here, so authV2 answers the way Alipay does when the user leaves the sign-in: resultStatus
 * 6001 (cancelled), no result.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class AuthTask {
    private final Activity activity;

    public AuthTask(Activity activity) {
        this.activity = activity;
    }

    public Map<String, String> authV2(String authInfo, boolean isShowLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "Alipay SDK is not available");
        return result;
    }
}
