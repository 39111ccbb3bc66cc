/*
 * Results JZSDK passes to the game; failures carry a message and a reason, and pay results carry
 * the order ids.
 */
package com.ixnofen.sdk;

import com.ixnofen.sdk.user.UserInfo;

public interface JZSDKListener {
    void onInitSuccess();

    void onInitFailed(String msg, String reason);

    void onLoginSuccess(UserInfo userInfo);

    void onLoginFailed(String msg, String reason);

    void onLogoutSuccess();

    void onPaySuccess(String sdkOrderId, String cpOrderId, String extension);

    void onPayFailed(String orderId, String msg, String reason);

    void onExitSuccess();
}
