/*
 * Payment adapter that passes each payment to NineOneSDK. It keeps the most recent PayParams so
 * their extension can be read back later.
 */
package com.ixnofen.sdk.m91w;

import android.app.Activity;

import com.ixnofen.sdk.IPay;
import com.ixnofen.sdk.PayParams;

public class NineOnePay implements IPay {
    private Activity context;
    private PayParams mPayParams;

    public NineOnePay(Activity context) {
        this.context = context;
    }

    @Override
    public void pay(PayParams mPayParams) {
        this.mPayParams = mPayParams;
        NineOneSDK.getInstance().pay(context, mPayParams);
    }

    @Override
    public String getOrderExtension() {
        // pay must be called first, because mPayParams stays null until then.
        return mPayParams.getExtension();
    }

    @Override
    public boolean isSupportMethod(String method) {
        // Reports every method as supported.
        return true;
    }

}
