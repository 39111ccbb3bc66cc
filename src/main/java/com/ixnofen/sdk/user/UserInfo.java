/*
 * User from the login answer's data; uid and username are empty strings when those keys are
 * missing.
 */
package com.ixnofen.sdk.user;

public class UserInfo {
    private final String uid;
    private final String username;

    public UserInfo(String uid, String username) {
        this.uid = uid;
        this.username = username;
    }

    public String getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }
}
