package com.torvevik.android.helper.pay;

import java.util.Map;

/**
 * The map returned by Alipay's PayTask.payV2 (keys resultStatus, result, memo).
 */
public class PayResult {
    private String resultStatus;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult != null) {
            resultStatus = rawResult.get("resultStatus");
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
