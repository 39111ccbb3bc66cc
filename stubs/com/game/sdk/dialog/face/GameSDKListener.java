/* Stand-in for the 91 channel SDK's push listener. */
package com.game.sdk.dialog.face;

import com.game.sdk.api.event.GameSwitchXHEvent;

public interface GameSDKListener {
    void onWebSocketHeart(String webSocketMessageBean);

    void onSwitchAccount(boolean gameSwitchEvent);

    void onSwitchXhUser(GameSwitchXHEvent gameSwitchXHEvent);
}
