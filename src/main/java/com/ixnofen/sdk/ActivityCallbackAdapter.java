/*
 * Lifecycle hooks that JZSDK forwards to; each is empty until overridden.
 */
package com.ixnofen.sdk;

public class ActivityCallbackAdapter {
    public void onCreate() {
    }

    public void onStart() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }
}
