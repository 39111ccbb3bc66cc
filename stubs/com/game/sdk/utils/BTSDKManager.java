/* Stand-in for the 91 channel's billing: unpaid unless a test's own call sets it to pay. */
package com.game.sdk.utils;

import android.app.Activity;
import android.util.Log;

import com.game.sdk.api.bean.PaymentCallbackInfo;
import com.game.sdk.api.bean.PaymentErrorMsg;

public class BTSDKManager {
    private static final BTSDKManager instance = new BTSDKManager();
    private volatile boolean pays;

    public interface OnPaymentListener {
        void paymentSuccess(PaymentCallbackInfo paymentCallbackInfo);

        void paymentError(PaymentErrorMsg paymentErrorMsg);
    }

    public static BTSDKManager getInstance() {
        return instance;
    }

    public void setPays(boolean pays) {
        this.pays = pays;
    }

    public void showPay(Activity activity, String roleid, int money, String serverid, String productname, String productdesc,
                        String attach, OnPaymentListener listener) {
        Log.d("BTSDKManager", "showPay " + roleid + " " + money + " " + serverid + " " + productname + " " + productdesc + " " + attach);
        if (pays) {
            listener.paymentSuccess(new PaymentCallbackInfo());
        } else {
            listener.paymentError(new PaymentErrorMsg());
        }
    }
}
