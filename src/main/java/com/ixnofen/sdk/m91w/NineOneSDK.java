/*
 * Connects a channel's login, payment, role reporting and exit screens to the JZSDK callbacks
 * through one lazily created singleton. Login first asks the channel for an existing session and
 * falls back to the channel login view. Either way, the username, login time and sign go to
 * JZGameManager for server authentication before success or failure is reported to JZSDK. Payment
 * creates an order through JZGameManager, Base64-decodes the order's extension into JSON for the
 * channel pay view, and reports the result to both the server and JZSDK. initSDK registers the
 * lifecycle adapter whose onCreate starts the channel and service, and stores the appid and gameid
 * that submitRoleInfo later sends.
 */
package com.ixnofen.sdk.m91w;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Base64;
import android.util.Log;

import com.game.sdk.api.bean.LoginErrorMsg;
import com.game.sdk.api.bean.LogincallBack;
import com.game.sdk.api.bean.PaymentCallbackInfo;
import com.game.sdk.api.bean.PaymentErrorMsg;
import com.game.sdk.api.event.GameSwitchXHEvent;
import com.game.sdk.dialog.face.GameSDKListener;
import com.game.sdk.utils.BTSDKManager;
import com.game.sdk.utils.DataUtil;
import com.game.sdk.utils.DialogUtils;
import com.game.sdk.utils.GameProviderUtils;
import com.game.sdk.utils.MaiySDKManager;
import com.game.sdk.utils.callback.LoginInterFace;
import com.game.sdk.view.RoundView;
import com.ixnofen.sdk.ActivityCallbackAdapter;
import com.ixnofen.sdk.JZSDK;
import com.ixnofen.sdk.PayParams;
import com.ixnofen.sdk.RoleInfo;
import com.ixnofen.sdk.SDKParams;
import com.ixnofen.sdk.notifier.AuthLoginNotifier;
import com.ixnofen.sdk.notifier.CreateOrderIdNotifier;
import com.ixnofen.sdk.notifier.JzInitNotifier;
import com.ixnofen.sdk.order.JZOrder;
import com.ixnofen.sdk.plugin.JZGameManager;
import com.ixnofen.sdk.user.UserInfo;
import com.ixnofen.sdk.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NineOneSDK {


    /**
     * Starts as the JZSDK context and is replaced by the activity passed to each public entry
     * point; ixnofenLogin hands it to authIxnoFenService.
     */
    private Activity mActivity = JZSDK.getInstance().getContext();
    /**
     * Set only after the order extension decodes to non-empty JSON; the channel payment callbacks
     * read their sdk and cp order ids from here.
     */
    private JZOrder mJzOrder;
    /**
     * Holds the params of the latest pay call; its extension is returned to the game on payment
     * success.
     */
    private PayParams payParams;

    /**
     * Read from SDKParams in initSDK and forwarded to setRoleDate; stays empty until initSDK runs.
     */
    private String appid="";

    private String gameid="";

    /**
     * debug() writes to Log.d only while this is true.
     */
    private static final boolean ISDEBUG = true;
    private static final String TAG = "NineOneSDK";
    /**
     * volatile lets other threads see a fully constructed instance under the double-checked
     * locking below.
     */
    private static volatile NineOneSDK instance;

    /**
     * The outer check avoids locking once the instance exists; the inner check stops two threads
     * that both saw null from each creating an instance.
     */
    public static NineOneSDK getInstance() {
        if (instance == null) {
            synchronized (NineOneSDK.class) {
                if (instance == null) {
                    instance = new NineOneSDK();
                }
            }
        }
        return instance;
    }

    private void debug(String msg) {
        if (ISDEBUG) {
            Log.d(TAG, msg);
        }
    }

    /**
     * Login first asks the channel for an existing session. Only when that query reports an error
     * does it fall back to the full login view in loginSDK.
     */
    private void gameQueryLogin() {
        GameProviderUtils.getInstance().gameQuery(JZSDK.getInstance().getContext(), new LoginInterFace() {
            @Override
            public void loginSuccess(LogincallBack logincallBack) {
                debug("333333 " + logincallBack.getUsername());
                debug("getSign  " + logincallBack.getSign());
                debug("getLogintime " + logincallBack.getLogintime());
                // A restored session goes through the same server authentication as a fresh login.
                ixnofenLogin(logincallBack);
            }

            @Override
            public void loginError(LoginErrorMsg loginErrorMsg) {
                debug("loginError " + loginErrorMsg.getCode());
                // Any query error, whatever its code, opens the full login view.
                loginSDK();
            }
        });

    }

    private void loginSDK() {
        MaiySDKManager.getInstance().showLoginView(JZSDK.getInstance().getContext(), new LoginInterFace() {
            @Override
            public void loginSuccess(LogincallBack logincallBack) {
                debug("333333 " + logincallBack.getUsername());
                debug("getSign  " + logincallBack.getSign());
                debug("getLogintime " + logincallBack.getLogintime());
                ixnofenLogin(logincallBack);
            }

            @Override
            public void loginError(LoginErrorMsg loginErrorMsg) {
                debug("loginError " + loginErrorMsg.getCode());
                // A failure in the login view ends the attempt; no further retry is made.
                JZSDK.getInstance().onLoginFailed("channel loginError", loginErrorMsg.getCode());
            }
        });
    }

    /**
     * The params argument is not read; appid and gameid come from JZSDK's own SDKParams.
     */
    public void initSDK(final Activity activity, SDKParams params) {
        mActivity = activity;
        // Registering here ties the channel receiver, listener and service initialization in
        // mCallbackAdapter.onCreate to the activity lifecycle.
        JZSDK.getInstance().setActivityCallback(mCallbackAdapter);
        SDKParams sdkParams = JZSDK.getInstance().getSDKParams();
        appid = sdkParams.getString("appid");
        gameid = sdkParams.getString("gameid");
    }

    public void isVerified(final Activity activity){
    }


    public void login(Activity activity) {
        mActivity = activity;
        debug("login");
        gameQueryLogin();
    }




    /**
     * Builds the authentication request from the channel login result, with the login time turned
     * into text by String.valueOf. Any exception thrown while filling the map or starting the
     * request is reported as a parameter-error login failure.
     */
    public void ixnofenLogin(LogincallBack logincallBack) {
        Map<String, String> params = new HashMap<>();
        try {
            params.put("username", logincallBack.getUsername());
            params.put("logintime", String.valueOf(logincallBack.getLogintime()));
            params.put("sign", logincallBack.getSign());


            JZGameManager.getInstance().authIxnoFenService(mActivity, params, new AuthLoginNotifier() {
                @Override
                public void onSuccess(UserInfo userInfo) {
                    LogUtils.i(TAG, "authIxnoFenService onSuccess");
                    // A successful call that returns no user still counts as a failed login.
                    if (userInfo == null) {
                        LogUtils.i(TAG, "userinfo null");
                        JZSDK.getInstance().onLoginFailed("userinfo null", "");
                        return;
                    }
                    //返回登录的状态给游戏，进行登录
                    JZSDK.getInstance().onLoginSuccess(userInfo);
                }

                @Override
                public void onFailed(int code, Throwable throwable) {
                    LogUtils.i(TAG, "authIxnoFenService onFailure");
                    throwable.printStackTrace();
                    JZSDK.getInstance().onLoginFailed("登录失败", "服务器返回异常");
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            JZSDK.getInstance().onLoginFailed("login failed", "Parameter error");
        }

    }

    /**
     * Only reports logout success to JZSDK; the channel is not called.
     */
    public void logout(Activity activity) {
        mActivity = activity;
        LogUtils.i(TAG, "logout");
        JZSDK.getInstance().onLogoutSuccess();
    }

    /**
     * The order is created on the server first, and only its decoded extension drives the channel
     * pay view; every failure path ends in onPayFailed.
     */
    public void pay(Activity activity, final PayParams params) {
        mActivity = activity;
        this.payParams = params;
        LogUtils.i(TAG, "pay");
        JZGameManager.getInstance().createOrderId(activity, params, new CreateOrderIdNotifier() {


            @Override
            public void onSuccess(JZOrder jzOrder) {
                // With no extension no channel order has started, so the failure carries the
                // game's own order id from params.
                if (jzOrder.getExtension() == null || "".equals(jzOrder.getExtension())) {
                    LogUtils.e(TAG, "pay failed extension==null !!!");
                    JZSDK.getInstance().onPayFailed(params.getOrderID(), "支付失败", "返回参数空");
                    return;
                }

                // Decoded with the platform default charset; an empty result is treated as a
                // failed decode just below.
                String json = new String(Base64.decode(jzOrder.getExtension(), Base64.DEFAULT));

                if ("".equals(json)) {
                    LogUtils.e(TAG, "pay failed json==null !!!");
                    JZSDK.getInstance().onPayFailed(params.getOrderID(), "支付失败", "参数解密失败");
                    return;
                }
                mJzOrder = jzOrder;
                LogUtils.i(TAG, "pay json=>" + json);
                String userType = "";
                String money = "";
                String serverid = "";
                String productname = "";
                String productdesc = "";
                String attach = "";
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // The "roleid" value is stored in userType and passed as the first showPay
                    // argument; optString yields "" for any missing key.
                    userType = jsonObject.optString("roleid");
                    money = jsonObject.optString("money");
                    serverid = jsonObject.optString("serverid");
                    productname = jsonObject.optString("productname");
                    productdesc = jsonObject.optString("productdesc");
                    attach = jsonObject.optString("attach");
                } catch (JSONException e) {
                    LogUtils.i(TAG, "pay feeback json == null");
                    JZSDK.getInstance().onPayFailed(params.getOrderID(), "", "");
                    return;
                }

                // money must hold an integer string, for example "600", which Integer.parseInt
                // turns into 600 for showPay.
                BTSDKManager.getInstance().showPay(JZSDK.getInstance().getContext(), userType,Integer.parseInt(money),serverid,productname,productdesc,attach, new BTSDKManager.OnPaymentListener() {
                    @Override
                    public void paymentSuccess(PaymentCallbackInfo paymentCallbackInfo){
                        Log.d(TAG, "支付成功");
                        // The server is told state "2" on success and "1" on error, before JZSDK
                        // is notified.
                        JZGameManager.getInstance().reportPayState(mJzOrder.getSdk_orderid(), "2");
                        JZSDK.getInstance().onPaySuccess(mJzOrder.getSdk_orderid(), mJzOrder.getCp_orderid(), payParams.getExtension());
                    }


                    @Override
                    public void paymentError(PaymentErrorMsg paymentErrorMsg) {
                        Log.d(TAG, "onFailure");
                        JZGameManager.getInstance().reportPayState(mJzOrder.getSdk_orderid(), "1");
                        // Failure is reported with the cp order id, while success passes the sdk
                        // order id first.
                        JZSDK.getInstance().onPayFailed(mJzOrder.getCp_orderid(), "支付失败", "channel pay failed !!!");
                    }
                });

            }

            @Override
            public void onFailed(int code, Throwable throwable) {
                throwable.printStackTrace();
                LogUtils.e(TAG, "pay failed !!!");
                // Order creation failed, so no channel pay view was shown.
                JZSDK.getInstance().onPayFailed(params.getOrderID(), "支付失败", "创建订单失败");
            }
        });
    }

    public void submitRoleInfo(Activity activity, RoleInfo roleInfo) {
        debug("submitRoleInfo = " + roleInfo);
        // Passes role id, role name, gameid, server id, appid, role level, the server id again,
        // server name and the package name.
        MaiySDKManager.getInstance().setRoleDate(activity,roleInfo.getGameRoleID(),roleInfo.getGameRoleName(),gameid,roleInfo.getServerID(),appid,roleInfo.getGameRoleLevel(),roleInfo.getServerID(),roleInfo.getServerName(),JZSDK.getInstance().getContext().getPackageName(),"");
    }

    /**
     * Builds the confirm dialog on the UI thread. The negative button confirms: it clears channel
     * data, reports exit to JZSDK and then to the server. The neutral button only dismisses the
     * dialog.
     */
    public void exit() {
        JZSDK.getInstance().getContext().runOnUiThread(new Runnable() {
            public void run() {
                AlertDialog alertDialog = new AlertDialog.Builder(JZSDK.getInstance().getContext())
                        .setTitle("确定退出游戏吗？")
                        .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                DataUtil.clearData(JZSDK.getInstance().getContext());
                                JZSDK.getInstance().onExitSuccess();
                                JZGameManager.getInstance().reportExitGame();
                            }
                        })
                        .setNeutralButton("取消", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .create();
                alertDialog.show();
            }
        });
    }

    /**
     * Lifecycle hooks: onCreate registers the channel receiver and listener and starts service
     * initialization, onStart and onStop show and remove the floating RoundView, and onDestroy
     * clears data and unregisters the receiver.
     */
    private ActivityCallbackAdapter mCallbackAdapter = new ActivityCallbackAdapter() {
        @Override
        public void onCreate() {
            super.onCreate();

            MaiySDKManager.getInstance().registerReceiver(JZSDK.getInstance().getContext());

            //监听玩家客户端切换小号和大厅信息
            MaiySDKManager.getInstance().setSDKListener(new GameSDKListener() {
                // Each of the three listener events ends in onLogoutSuccess; a heartbeat message
                // also opens a dialog with that message and clears the stored channel data.
                @Override
                public void onWebSocketHeart(String webSocketMessageBean) {
                    debug("onWebSocketHeart webSocketMessageBean = " + webSocketMessageBean.toString());
                    DialogUtils.getInstance().openRaiseDialog(JZSDK.getInstance().getContext(), webSocketMessageBean);
                    DataUtil.clearData(JZSDK.getInstance().getApplication());
                    JZSDK.getInstance().onLogoutSuccess();
                }

                @Override
                public void onSwitchAccount(boolean gameSwitchEvent) {
                    debug("onSwitchAccount gameSwitchEvent = " + gameSwitchEvent);
                    JZSDK.getInstance().onLogoutSuccess();
                }

                @Override
                public void onSwitchXhUser(GameSwitchXHEvent gameSwitchXHEvent) {
                    debug("onSwitchXhUser gameSwitchXHEvent = " + gameSwitchXHEvent.getmLoginXhBean().getXh_username());
                    JZSDK.getInstance().onLogoutSuccess();
                }
            });


            // Success is posted to the UI thread before onInitSuccess runs, while failure is
            // reported directly on whatever thread calls onFailed.
            JZGameManager.getInstance().initService(new JzInitNotifier() {
                @Override
                public void onSuccess(String s) {
                    Log.i(TAG, "onSuccess");
                    JZSDK.getInstance().getContext().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            JZSDK.getInstance().onInitSuccess();
                        }
                    });

                }

                @Override
                public void onFailed() {
                    JZSDK.getInstance().onInitFailed("初始化失败", "init failed !!!");
                }
            });

        }

        @Override
        public void onStart() {
            super.onStart();
            debug("显示==00000   onStart");
            RoundView.getInstance().showRoundView(JZSDK.getInstance().getContext());
        }

        @Override
        public void onStop() {
            super.onStop();
            debug("移除==00000   onStop");
            RoundView.getInstance().closeRoundView(JZSDK.getInstance().getContext());
        }

        @Override
        public void onDestroy() {
            // Channel data is cleared before super.onDestroy, and the receiver is unregistered
            // after it.
            DataUtil.clearData(JZSDK.getInstance().getContext());
            super.onDestroy();
            MaiySDKManager.getInstance().unRegisterReceiver(JZSDK.getInstance().getContext());
        }
    };

}
