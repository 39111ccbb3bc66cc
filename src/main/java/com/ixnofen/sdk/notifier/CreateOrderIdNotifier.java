/*
 * Order creation result; failure code -1 means no parsable server answer.
 */
package com.ixnofen.sdk.notifier;

import com.ixnofen.sdk.order.JZOrder;

public interface CreateOrderIdNotifier {
    void onSuccess(JZOrder jzOrder);

    void onFailed(int code, Throwable throwable);
}
