/*
 * When the application starts, it reads the app and game ids from the SDK parameters and logs
 * them. It then hands them to MaiySDKManager as role data and initialises the game SDK.
 */
package com.ixnofen.sdk.application;

import android.util.Log;

import com.game.sdk.app.SDKApplication;
import com.game.sdk.utils.MaiySDKManager;
import com.ixnofen.sdk.JZSDK;
import com.ixnofen.sdk.SDKParams;

/**
 * 渠道的Application，继承SDKApplication
 */
public class ChannelApplication extends SDKApplication {
    private static final String TAG = ChannelApplication.class.getSimpleName();

    private String appid = "";
    private String gameid = "";

    private void debug(String msg) {
        Log.d(TAG, msg);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        SDKParams sdkParams = JZSDK.getInstance().getSDKParams();
        String appId = sdkParams.getString("appid");
        String gameId = sdkParams.getString("gameid");
        debug("appid = " + appId);
        debug("gameid = " + gameId);

        // Role data is set before initGameSDK is called. Apart from the game id, app id and
        // package name, every argument is a fixed string.
        MaiySDKManager.getInstance().setRoleDate(
                this,
                "1",
                "1",
                gameId,
                "1",
                appId,
                "1",
                "1",
                "1",
                getApplicationContext().getPackageName(),
                "");
        // SDK初始化接口
        MaiySDKManager.getInstance().initGameSDK(this);

    }

}
