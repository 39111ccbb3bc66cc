/*
 * Pay plugin; JZSDK calls pay only when isSupportMethod("pay") is true.
 */
package com.ixnofen.sdk;

public interface IPay {
    void pay(PayParams params);

    String getOrderExtension();

    boolean isSupportMethod(String method);
}
