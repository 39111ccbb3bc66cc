/* Stand-in for the 91 channel SDK's session query. */
package com.game.sdk.utils;

import android.app.Activity;

import com.game.sdk.api.bean.LoginErrorMsg;
import com.game.sdk.api.bean.LogincallBack;
import com.game.sdk.utils.callback.LoginInterFace;

public class GameProviderUtils {
    private static final GameProviderUtils instance = new GameProviderUtils();

    public static GameProviderUtils getInstance() {
        return instance;
    }

    public void gameQuery(Activity activity, LoginInterFace callback) {
        String account = DataUtil.getAccount(activity);
        if (account == null) {
            callback.loginError(new LoginErrorMsg("no account"));
        } else {
            callback.loginSuccess(LogincallBack.signedNow(account));
        }
    }
}
