/*
 * Each public method turns its arguments into form fields and hands them to call, which queues the
 * request on one shared single-thread executor. Requests therefore run one at a time in submission
 * order, and every notifier runs on that background thread rather than on the main thread. request
 * reads appid, gameid and server_url through JZSDK.getInstance(), which loads jz_sdk.properties on
 * first use. The paystate, exit and role reports pass no callbacks, so their answers are only
 * logged.
 */
package com.ixnofen.sdk.plugin;

import android.app.Activity;

import com.ixnofen.sdk.JZSDK;
import com.ixnofen.sdk.PayParams;
import com.ixnofen.sdk.RoleInfo;
import com.ixnofen.sdk.SDKParams;
import com.ixnofen.sdk.notifier.AuthLoginNotifier;
import com.ixnofen.sdk.notifier.CreateOrderIdNotifier;
import com.ixnofen.sdk.notifier.JzInitNotifier;
import com.ixnofen.sdk.order.JZOrder;
import com.ixnofen.sdk.user.UserInfo;
import com.ixnofen.sdk.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

/** 服务器客户端：表单POST到 server_url + 接口名，在一个后台线程上读应答 {"code":0,"msg":"…","data":{…}} */
public class JZGameManager {
    private static final JZGameManager instance = new JZGameManager();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static JZGameManager getInstance() {
        return instance;
    }

    public void initService(JzInitNotifier notifier) {
        // Sends only appid and gameid; the failure code and error are dropped.
        call("init", form(), answer -> notifier.onSuccess(answer.toString()), (code, error) -> notifier.onFailed());
    }

    public void authIxnoFenService(Activity activity, Map<String, String> params, AuthLoginNotifier notifier) {
        call("login", params, answer -> {
            JSONObject data = answer.optJSONObject("data");
            // A success answer without a data object yields onSuccess(null), so notifiers must
            // accept null.
            notifier.onSuccess(data == null ? null : new UserInfo(data.optString("uid"), data.optString("username")));
        }, notifier::onFailed);
    }

    public void createOrderId(Activity activity, PayParams params, CreateOrderIdNotifier notifier) {
        call("order", form("orderid", params.getOrderID(), "price", String.valueOf(params.getPrice()),
                "productname", params.getProductName(), "productdesc", params.getProductDesc(),
                "roleid", params.getRoleID(), "serverid", params.getServerID(),
                "extension", params.getExtension()), answer -> {
            JSONObject data = answer.optJSONObject("data");
            notifier.onSuccess(new JZOrder(data.optString("sdk_orderid"), data.optString("cp_orderid"),
                    data.optString("extension")));
        }, notifier::onFailed);
    }

    public void reportPayState(String sdkOrderId, String state) {
        call("paystate", form("sdk_orderid", sdkOrderId, "state", state), null, null);
    }

    public void reportExitGame() {
        call("exit", form(), null, null);
    }

    public void uploadRoleInfo(RoleInfo roleInfo) {
        call("role", form("roleid", roleInfo.getGameRoleID(), "rolename", roleInfo.getGameRoleName(),
                "rolelevel", roleInfo.getGameRoleLevel(), "serverid", roleInfo.getServerID(),
                "servername", roleInfo.getServerName()), null, null);
    }

    /**
     * Reads its arguments as key, value pairs, so it needs an even count; a repeated key keeps its
     * last value. For example, form("sdk_orderid", "o1", "state", "2") gives {sdk_orderid=o1,
     * state=2}, in HashMap order.
     */
    private static Map<String, String> form(String... pairs) {
        Map<String, String> form = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            form.put(pairs[i], pairs[i + 1]);
        }
        return form;
    }

    /** 后台线程上请求；IO错误的 code 为 -1，回调为 null 时应答只记日志 */
    private void call(String action, Map<String, String> fields, Consumer<JSONObject> onAnswer,
                      BiConsumer<Integer, Throwable> onFailed) {
        executor.execute(() -> {
            JSONObject answer;
            try {
                answer = request(action, fields);
            } catch (IOException | JSONException e) {
                if (onFailed != null) {
                    onFailed.accept(-1, e);
                }
                return;
            }
            LogUtils.i("JZGameManager", action + " => " + answer);
            // An answer with no code counts as -1 and is treated as a failure.
            int code = answer.optInt("code", -1);
            // Success needs code 0 and a handler; any other code goes to onFailed with the
            // server's msg, or with an empty message if msg is absent.
            if (onAnswer != null && code == 0) {
                onAnswer.accept(answer);
            } else if (onFailed != null) {
                onFailed.accept(code, new IOException(answer.optString("msg")));
            }
        });
    }

    private JSONObject request(String action, Map<String, String> fields) throws IOException, JSONException {
        SDKParams sdkParams = JZSDK.getInstance().getSDKParams();
        // appid and gameid are inserted as read; the other values are URL-encoded as UTF-8, so "a
        // b" becomes "a+b", and a null value is sent empty.
        StringBuilder body = new StringBuilder("appid=" + sdkParams.getString("appid") + "&gameid=" + sdkParams.getString("gameid"));
        for (Map.Entry<String, String> field : fields.entrySet()) {
            String value = field.getValue() == null ? "" : field.getValue();
            body.append('&').append(field.getKey()).append('=').append(URLEncoder.encode(value, "UTF-8"));
        }
        // The action is appended to server_url as is, so server_url must already end where the
        // action name belongs.
        HttpURLConnection connection = (HttpURLConnection) new URL(sdkParams.getString("server_url") + action).openConnection();
        // Enabling output makes HttpURLConnection send a POST.
        connection.setDoOutput(true);
        connection.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
        // getInputStream throws IOException for HTTP error statuses, and a non-JSON body throws
        // JSONException; call reports both as code -1.
        try (InputStream in = connection.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }
}
