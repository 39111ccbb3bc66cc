/* Stand-in for the 91 channel SDK's login error. */
package com.game.sdk.api.bean;

public class LoginErrorMsg {
    private final String code;

    public LoginErrorMsg(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
