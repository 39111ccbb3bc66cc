/* Stand-in for the 91 channel SDK's permission helper. */
package com.game.sdk.utils;

import android.app.Activity;
import android.content.pm.PackageManager;

import java.util.Arrays;

public class PermissionUtils {

    public interface PermissionCheckCallBack {
        void onHasPermission();

        void onUserHasAlreadyTurnedDown(String... permission);

        void onUserHasAlreadyTurnedDownAndDontAsk(String... permission);
    }

    public static void requestMorePermissions(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }

    public static void onRequestMorePermissionsResult(Activity activity, String[] permissions, PermissionCheckCallBack callBack) {
        String[] refused = Arrays.stream(permissions)
                .filter(permission -> activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED)
                .toArray(String[]::new);
        if (refused.length == 0) {
            callBack.onHasPermission();
        } else if (Arrays.stream(refused).anyMatch(activity::shouldShowRequestPermissionRationale)) {
            callBack.onUserHasAlreadyTurnedDown(refused);
        } else {
            callBack.onUserHasAlreadyTurnedDownAndDontAsk(refused);
        }
    }
}
