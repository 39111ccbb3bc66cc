/* Stand-in for the 91 channel SDK's saved account. */
package com.game.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class DataUtil {
    private static final String ACCOUNT = "account";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("game_sdk", Context.MODE_PRIVATE);
    }

    static String getAccount(Context context) {
        return prefs(context).getString(ACCOUNT, null);
    }

    static void saveAccount(Context context, String account) {
        prefs(context).edit().putString(ACCOUNT, account).apply();
    }

    public static void clearData(Context context) {
        prefs(context).edit().remove(ACCOUNT).apply();
    }
}
