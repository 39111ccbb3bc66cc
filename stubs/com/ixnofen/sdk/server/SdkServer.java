/* Stand-in for the SDK's server, on server_url's port: prints each request, answers from what it is sent. */
package com.ixnofen.sdk.server;

import com.game.sdk.api.bean.LogincallBack;
import com.ixnofen.sdk.JZSDK;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class SdkServer {
    /** The last form of each action; each order's pay state ("0" when made). */
    public final Map<String, Map<String, String>> received = new ConcurrentHashMap<>();
    public final Map<String, String> orders = new ConcurrentHashMap<>();
    private HttpServer server;

    public static void main(String[] args) throws IOException {
        new SdkServer().start();
    }

    public void start() throws IOException {
        int port = URI.create(JZSDK.getInstance().getSDKParams().getString("server_url")).getPort();
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String action = exchange.getRequestURI().getPath().substring(1);
        Map<String, String> form = new HashMap<>();
        for (String field : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            form.put(field.split("=")[0], URLDecoder.decode(field.substring(field.indexOf('=') + 1), "UTF-8"));
        }
        System.out.println("server <= " + action + " " + form);
        received.put(action, form);
        JSONObject answer;
        try {
            answer = new JSONObject().put("code", 0).put("msg", "ok").putOpt("data", answer(action, form));
        } catch (Exception e) {
            answer = new JSONObject(Map.of("code", 1, "msg", "" + e.getMessage()));
        }
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    private JSONObject answer(String action, Map<String, String> form) throws Exception {
        String username = form.get("username");
        String price = form.getOrDefault("price", "");
        String sdkOrderId = UUID.randomUUID().toString();
        if (form.getOrDefault("appid", "").isEmpty() || form.getOrDefault("gameid", "").isEmpty()) {
            throw new Exception("appid and gameid are needed");
        } else if (action.equals("login")) {
            if (!LogincallBack.sign(username, Long.parseLong(form.get("logintime"))).equals(form.get("sign"))) {
                throw new Exception("bad sign");
            }
            return new JSONObject().put("uid", "91" + Integer.toHexString(username.hashCode())).put("username", username);
        } else if (action.equals("order")) {
            if (!price.matches("[1-9]\\d*")) {
                throw new Exception("price must be a positive whole number");
            }
            orders.put(sdkOrderId, "0");
            String extension = new JSONObject(Map.of("roleid", form.get("roleid"), "money", price,
                    "serverid", form.get("serverid"), "productname", form.get("productname"),
                    "productdesc", form.get("productdesc"), "attach", sdkOrderId)).toString();
            return new JSONObject(Map.of("sdk_orderid", sdkOrderId, "cp_orderid", form.get("orderid"),
                    "extension", Base64.getEncoder().encodeToString(extension.getBytes(StandardCharsets.UTF_8))));
        } else if (action.equals("paystate") && orders.replace(form.get("sdk_orderid"), form.get("state")) == null) {
            throw new Exception("unknown order");
        }
        return null;
    }
}
