/* Stand-in for the 91 channel SDK's switch of sub-account. */
package com.game.sdk.api.event;

public class GameSwitchXHEvent {
    private final String xh_username;

    public GameSwitchXHEvent(String xh_username) {
        this.xh_username = xh_username;
    }

    public GameSwitchXHEvent getmLoginXhBean() {
        return this;
    }

    public String getXh_username() {
        return xh_username;
    }
}
