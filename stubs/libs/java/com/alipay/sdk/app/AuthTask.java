/*
 * Stand-in for the Alipay client SDK's sign-in (com.alipay.sdk.app.AuthTask), written for this
 * project: the served SDK hands authV2 to the Alipay wallet, which this host does not have. Alipay
 * sign-in is a sign-in service, not a payment, so this lets the code run: every authorisation ends
 * as the real SDK reports one the user granted, resultStatus 9000 with a result carrying
 * result_code 200 and an auth_code made from the auth string it was given.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class AuthTask {

    public AuthTask(Activity activity) {
    }

    /**
     * Runs the authorisation for authInfo (the signed auth string from the server) and returns the
     * result map with the keys resultStatus, result and memo. Called off the main thread.
     */
    public Map<String, String> authV2(String authInfo, boolean isShowLoading) {
        String authCode = UUID.nameUUIDFromBytes(authInfo.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "9000");
        result.put("result", "success=true&result_code=200&auth_code=" + authCode);
        result.put("memo", "处理成功");
        return result;
    }
}
