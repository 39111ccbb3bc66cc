/* Stand-in for the 91 channel SDK: sign-in view, role data and pushes. */
package com.game.sdk.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;
import android.widget.EditText;

import com.game.sdk.api.bean.LoginErrorMsg;
import com.game.sdk.api.bean.LogincallBack;
import com.game.sdk.api.event.GameSwitchXHEvent;
import com.game.sdk.dialog.face.GameSDKListener;
import com.game.sdk.utils.callback.LoginInterFace;

import java.util.Arrays;

public class MaiySDKManager {
    /** The channel's pushes, a broadcast each. */
    public static final String ACTION_LOBBY_MESSAGE = "com.game.sdk.LOBBY_MESSAGE";
    public static final String ACTION_SWITCH_ACCOUNT = "com.game.sdk.SWITCH_ACCOUNT";
    public static final String ACTION_SWITCH_XH = "com.game.sdk.SWITCH_XH";
    /** The lobby message, or the sub-account's name. */
    public static final String EXTRA_MESSAGE = "message";

    private static final MaiySDKManager instance = new MaiySDKManager();
    private GameSDKListener listener;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String message = intent.getStringExtra(EXTRA_MESSAGE);
            if (ACTION_LOBBY_MESSAGE.equals(intent.getAction())) {
                listener.onWebSocketHeart(message);
            } else if (ACTION_SWITCH_ACCOUNT.equals(intent.getAction())) {
                listener.onSwitchAccount(true);
            } else {
                listener.onSwitchXhUser(new GameSwitchXHEvent(message));
            }
        }
    };

    public static MaiySDKManager getInstance() {
        return instance;
    }

    public void setRoleDate(Context context, String... data) {
        Log.d("MaiySDKManager", "setRoleDate " + Arrays.toString(data));
    }

    public void initGameSDK(Application application) {
        Log.d("MaiySDKManager", "initGameSDK " + application.getPackageName());
    }

    public void showLoginView(Activity activity, LoginInterFace callback) {
        EditText account = new EditText(activity);
        new AlertDialog.Builder(activity).setTitle("91账号").setView(account)
                .setPositiveButton("登录", (dialog, which) -> {
                    String name = account.getText().toString().trim();
                    if (name.isEmpty()) {
                        callback.loginError(new LoginErrorMsg("empty account"));
                        return;
                    }
                    DataUtil.saveAccount(activity, name);
                    callback.loginSuccess(LogincallBack.signedNow(name));
                })
                .show();
    }

    public void setSDKListener(GameSDKListener listener) {
        this.listener = listener;
    }

    public void registerReceiver(Context context) {
        IntentFilter filter = new IntentFilter(ACTION_LOBBY_MESSAGE);
        filter.addAction(ACTION_SWITCH_ACCOUNT);
        filter.addAction(ACTION_SWITCH_XH);
        context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
    }

    public void unRegisterReceiver(Context context) {
        context.unregisterReceiver(receiver);
    }
}
