/* Stand-in for the 91 channel SDK's login: account, logintime in seconds, sign. */
package com.game.sdk.api.bean;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class LogincallBack {
    private final String username;
    private final long logintime;
    private final String sign;

    public LogincallBack(String username, long logintime, String sign) {
        this.username = username;
        this.logintime = logintime;
        this.sign = sign;
    }

    public static LogincallBack signedNow(String username) {
        long logintime = System.currentTimeMillis() / 1000;
        return new LogincallBack(username, logintime, sign(username, logintime));
    }

    /** MD5(account + logintime), checked by the server stand-in. */
    public static String sign(String username, long logintime) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5")
                    .digest((username + logintime).getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public String getUsername() {
        return username;
    }

    public long getLogintime() {
        return logintime;
    }

    public String getSign() {
        return sign;
    }
}
