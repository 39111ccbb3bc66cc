/*
 * Init result; onSuccess gets the whole server answer as JSON text.
 */
package com.ixnofen.sdk.notifier;

public interface JzInitNotifier {
    void onSuccess(String result);

    void onFailed();
}
