/* Stand-in for the 91 channel SDK's message dialog. */
package com.game.sdk.utils;

import android.app.AlertDialog;
import android.content.Context;

public class DialogUtils {
    private static final DialogUtils instance = new DialogUtils();

    public static DialogUtils getInstance() {
        return instance;
    }

    public void openRaiseDialog(Context context, String message) {
        new AlertDialog.Builder(context).setMessage(message).setPositiveButton("确定", null).show();
    }
}
