/*
 * Singleton bridge between the game and channel plugins. Construction loads jz_sdk.properties from
 * the classpath; init then builds the user, pay and role plugins from class names in it and stores
 * the game's listener. Game calls reach a plugin only if it supports that method name, and plugins
 * report back through the on* methods, which relay to the listener. The lifecycle methods forward
 * to whatever ActivityCallbackAdapter was last set, so one must be set before onCreate.
 */
package com.ixnofen.sdk;

import android.app.Activity;
import android.app.Application;

import com.ixnofen.sdk.user.UserInfo;

import java.io.IOException;
import java.io.InputStream;

/** 聚合SDK：游戏经它调用渠道插件，渠道的结果经它交给游戏 */
public class JZSDK {
    /**
     * Created at class load, so an IOException while reading the properties fails class
     * initialisation.
     */
    private static final JZSDK instance = new JZSDK();

    /**
     * Also read by JZGameManager for appid, gameid and server_url.
     */
    private final SDKParams sdkParams = new SDKParams();
    private Activity context;
    private JZSDKListener listener;
    private ActivityCallbackAdapter activityCallback;
    private JZUserAdapter userPlugin;
    private IPay payPlugin;
    private IRold rolePlugin;

    public static JZSDK getInstance() {
        return instance;
    }

    private JZSDK() {
        try (InputStream in = JZSDK.class.getClassLoader().getResourceAsStream("jz_sdk.properties")) {
            sdkParams.load(in);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public SDKParams getSDKParams() {
        return sdkParams;
    }

    /**
     * The Activity is stored first because newPlugin passes it to each plugin constructor; calling
     * init again replaces the listener and all three plugins.
     */
    public void init(Activity activity, JZSDKListener listener) {
        this.context = activity;
        this.listener = listener;
        // The classes named here must extend JZUserAdapter, or implement IPay and IRold
        // respectively, or the cast throws ClassCastException.
        userPlugin = (JZUserAdapter) newPlugin("user_plugin");
        payPlugin = (IPay) newPlugin("pay_plugin");
        rolePlugin = (IRold) newPlugin("role_plugin");
    }

    /**
     * Needs a public constructor taking an Activity; a missing class or constructor, or a
     * constructor that throws, becomes IllegalStateException with the key as its message.
     */
    private Object newPlugin(String key) {
        try {
            return Class.forName(getSDKParams().getString(key))
                    .getConstructor(Activity.class).newInstance(context);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(key, e);
        }
    }

    public Activity getContext() {
        return context;
    }

    public Application getApplication() {
        return context.getApplication();
    }

    public void setActivityCallback(ActivityCallbackAdapter callback) {
        this.activityCallback = callback;
    }

    public void onCreate() {
        activityCallback.onCreate();
    }

    public void onStart() {
        activityCallback.onStart();
    }

    public void onStop() {
        activityCallback.onStop();
    }

    public void onDestroy() {
        activityCallback.onDestroy();
    }

    /**
     * An unsupported method is skipped silently, so the game gets no callback.
     */
    public void login() {
        if (userPlugin.isSupportMethod("login")) {
            userPlugin.login();
        }
    }

    public void logout() {
        if (userPlugin.isSupportMethod("logout")) {
            userPlugin.logout();
        }
    }

    public void exit() {
        if (userPlugin.isSupportMethod("exit")) {
            userPlugin.exit();
        }
    }

    public void pay(PayParams params) {
        if (payPlugin.isSupportMethod("pay")) {
            payPlugin.pay(params);
        }
    }

    public void submitRoleInfo(RoleInfo roleInfo) {
        if (rolePlugin.isSupportMethod("submitGameRoleInfo")) {
            rolePlugin.submitGameRoleInfo(roleInfo);
        }
    }

    public void onInitSuccess() {
        listener.onInitSuccess();
    }

    public void onInitFailed(String msg, String reason) {
        listener.onInitFailed(msg, reason);
    }

    public void onLoginSuccess(UserInfo userInfo) {
        listener.onLoginSuccess(userInfo);
    }

    public void onLoginFailed(String msg, String reason) {
        listener.onLoginFailed(msg, reason);
    }

    public void onLogoutSuccess() {
        listener.onLogoutSuccess();
    }

    public void onPaySuccess(String sdkOrderId, String cpOrderId, String extension) {
        listener.onPaySuccess(sdkOrderId, cpOrderId, extension);
    }

    public void onPayFailed(String orderId, String msg, String reason) {
        listener.onPayFailed(orderId, msg, reason);
    }

    public void onExitSuccess() {
        listener.onExitSuccess();
    }
}
