/*
 * Stand-in for the Alipay client SDK (com.alipay.sdk.app.PayTask), written for this project: the
 * served SDK contacts Alipay's gateway from payV2, which cannot be reached here. There is no
 * Alipay wallet on this host, so every payment ends as the real SDK reports a payment the user
 * did not complete: resultStatus 6001 (用户中途取消). Nothing here ever reports a payment as paid.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /**
     * Runs the payment for orderInfo (the signed order string from the server) and returns the
     * result map with the keys resultStatus, result and memo. Called off the main thread.
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户中途取消");
        return result;
    }
}
