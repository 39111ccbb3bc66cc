/* Stand-in for the 91 channel SDK's payment error. */
package com.game.sdk.api.bean;

public class PaymentErrorMsg {
}
