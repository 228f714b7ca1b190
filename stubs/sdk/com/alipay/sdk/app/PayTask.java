/*
 * Stand-in for the Alipay SDK's PayTask (not served by any registry here). There is no Alipay app on this
 * machine: payV2 answers "6001" (cancelled by the user) unless a test's own call to answerNext gives another
 * result status ("9000" = paid) for the next payment.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static String nextStatus;

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** Test hook: the result status of the next payment. */
    public static synchronized void answerNext(String resultStatus) {
        nextStatus = resultStatus;
    }

    private static synchronized String takeStatus() {
        String status = nextStatus != null ? nextStatus : "6001";
        nextStatus = null;
        return status;
    }

    /** Pays the signed order; blocks, so it is called off the main thread. */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        if (orderInfo == null || orderInfo.isEmpty()) {
            result.put("resultStatus", "4000");
            result.put("memo", "order missing");
            result.put("result", "");
            return result;
        }
        String status = takeStatus();
        result.put("resultStatus", status);
        result.put("memo", "9000".equals(status) ? "" : "cancelled");
        result.put("result", "9000".equals(status) ? orderInfo : "");
        return result;
    }
}
