/*
 * User plugin base whose actions are empty until overridden; JZSDK checks isSupportMethod before
 * calling them.
 */
package com.ixnofen.sdk;

public abstract class JZUserAdapter {
    public void login() {
    }

    public void logout() {
    }

    public void exit() {
    }

    public void isVerified() {
    }

    public abstract boolean isSupportMethod(String method);
}
