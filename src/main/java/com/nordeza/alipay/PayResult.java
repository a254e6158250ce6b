/*
 * Copies the three known entries of the Alipay SDK result map into fields that the getters return
 * unchanged.
 */
package com.nordeza.alipay;

import android.text.TextUtils;

import java.util.Map;

/**
 * The map returned by the Alipay SDK's PayTask.payV2: resultStatus "9000" is success, "8000"
 * pending, anything else failure.
 */
public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    /**
     * A null map leaves all three fields null, as does any key that is absent from the map.
     */
    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        // Keys other than the three names are ignored, so a map with extra entries still parses.
        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = rawResult.get(key);
            } else if (TextUtils.equals(key, "memo")) {
                memo = rawResult.get(key);
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMemo() {
        return memo;
    }

    public String getResult() {
        return result;
    }
}
