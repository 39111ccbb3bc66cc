/*
 * Login check result; failure code -1 means no parsable server answer.
 */
package com.ixnofen.sdk.notifier;

import com.ixnofen.sdk.user.UserInfo;

public interface AuthLoginNotifier {
    void onSuccess(UserInfo userInfo);

    void onFailed(int code, Throwable throwable);
}
