// Stand-in for the payment SDKs (WeChat Pay, Alipay, Huawei IAP) and the order server behind them,
// none of which can be had here: every payment request answers unpaid, and nothing is charged.
package com.privetix.paysdk;

import android.app.Activity;

public final class PaySdk {
    /** Always false here; nothing in the app or the stand-ins sets it (a test may, from its own code). */
    private static boolean paid;

    private PaySdk() {
    }

    public interface PayCallback {
        void onPayResult(boolean paid, String message);
    }

    /** Asks for payment of the given order for the account; answers unpaid at once. */
    public static void pay(Activity activity, String bid, String order, PayCallback callback) {
        callback.onPayResult(paid, paid ? "" : "支付服务不可用");
    }
}
