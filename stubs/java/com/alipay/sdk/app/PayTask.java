// Stand-in for the Alipay SDK's PayTask (not served), billing: no Alipay cashier runs here, so
// every order is left unpaid, answered as the SDK answers a user who leaves the cashier ("6001").
// Only a test's own call to setPaid(true) makes it answer paid ("9000", with the order string).
package com.alipay.sdk.app;

import android.app.Activity;

import androidx.annotation.VisibleForTesting;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static volatile boolean paid;

    public PayTask(Activity activity) {
    }

    /** Tests only: whether the next payments are answered "paid". */
    @VisibleForTesting
    public static void setPaid(boolean paid) {
        PayTask.paid = paid;
    }

    /** Pays the order string; answers resultStatus, result and memo, as the SDK does. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", paid ? "9000" : "6001");
        result.put("result", paid ? orderInfo : "");
        result.put("memo", paid ? "" : "用户中途取消");
        return result;
    }
}
