/* Stand-in for the 91 channel SDK's payment. */
package com.game.sdk.api.bean;

public class PaymentCallbackInfo {
}
