/*
 * Plays one whole game session through JZSDK against a local SdkServer, with the shared proxy
 * listener printing every callback: accept the agreement, init, log in, submit a role, pay, log
 * out and in again, then exit. Each await removes the first matching result from
 * JZSDKTest.results, so later steps rely on this order.
 */
package com.ixnofen.sdk;

import static com.ixnofen.sdk.JZSDKTest.*;

import android.app.Activity;
import android.content.DialogInterface;

import com.ixnofen.sdk.server.SdkServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The game's part, printed: mvn -q test -Dtest=DemoGame */
@RunWith(RobolectricTestRunner.class)
public class DemoGame {

    @Test
    public void play() throws Exception {
        SdkServer server = new SdkServer();
        server.start();
        agreement(true, false);
        click(DialogInterface.BUTTON_POSITIVE);

        JZSDK sdk = JZSDK.getInstance();
        sdk.init(Robolectric.buildActivity(Activity.class).setup().get(), game);
        sdk.onCreate();
        sdk.onStart();
        await("onInit");
        sdk.login();
        typeLogin("player91");
        await("onLogin");
        sdk.submitRoleInfo(new RoleInfo("1001", "勇者", "10", "1", "一区"));
        sdk.pay(new PayParams("cp1001", 6, "元宝", "60元宝", "1001", "1", "game-ext"));
        await("onPay");
        sdk.logout();
        sdk.login();
        await("onLogin");
        sdk.exit();
        // The negative button confirms the exit dialog; the neutral one would dismiss it with no
        // callback.
        click(DialogInterface.BUTTON_NEGATIVE);
        until(() -> server.received.containsKey("exit"));
        sdk.onStop();
        sdk.onDestroy();
        server.stop();
    }
}
