// Stand-in for the Alipay SDK's PayTask (billing): there is no Alipay app or service here, so
// every payment answers unpaid (resultStatus 4000, "订单支付失败").
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static String resultStatus = "4000";

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", resultStatus);
        result.put("result", "");
        result.put("memo", "9000".equals(resultStatus) ? "" : "订单支付失败");
        return result;
    }
}
