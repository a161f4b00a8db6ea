/*
 * Stand-in for the live service's REST server (POST /api, the request named by its ACTION header),
 * which cannot be had. It listens on this machine only and answers from what earlier requests
 * stored: members (one per SIGNATURE header), their profiles and coin balances. Purchases (3-7-5) are a billing service and are answered unpaid. An action it has no rule
 * for is answered with an error code, never with made-up data.
 */
package com.syvitia.livecore.standin;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class LiveApiServer {

    public static final int OK = 0;
    public static final int ERR_UNSUPPORTED = 404;
    public static final int ERR_UNPAID = 402;
    public static final int ERR_NO_MEMBER = 1001;

    private final Gson gson = new Gson();
    private final Map<String, Map<String, Object>> members = new LinkedHashMap<>();
    private HttpServer server;
    private int nextUserId = 10001;

    /** Starts on the loopback address; port 0 takes a free one. Returns the base URL. */
    public synchronized String start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api", this::handle);
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String action = exchange.getRequestHeaders().getFirst("ACTION");
        String signature = exchange.getRequestHeaders().getFirst("SIGNATURE");
        Map<String, Object> params = readBody(exchange.getRequestBody());
        Map<String, Object> reply;
        synchronized (this) {
            reply = answer(action, signature == null ? "" : signature, params);
        }
        byte[] body = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private Map<String, Object> readBody(InputStream in) throws IOException {
        byte[] bytes = in.readAllBytes();
        Map<String, Object> params = bytes.length == 0 ? null
                : gson.fromJson(new String(bytes, StandardCharsets.UTF_8), new TypeToken<Map<String, Object>>() { }.getType());
        return params == null ? new HashMap<>() : params;
    }

    private Map<String, Object> answer(String action, String signature, Map<String, Object> params) {
        if ("6-1-4".equals(action) || "3-3-5".equals(action)) {
            // the member's profile as the app sends it
            Map<String, Object> member = member(signature);
            for (Map.Entry<String, Object> e : params.entrySet()) {
                if (!"userid".equals(e.getKey()) && !"balance".equals(e.getKey())) {
                    member.put(e.getKey(), e.getValue());
                }
            }
            return reply(OK, "ok", "");
        }
        if ("3-3-1".equals(action)) {
            int userId = intOf(params.get("userid"));
            Map<String, Object> member = userId == 0 ? member(signature) : memberById(userId);
            if (member == null) {
                return reply(ERR_NO_MEMBER, "no such member", null);
            }
            Map<String, Object> data = new LinkedHashMap<>(member);
            return reply(OK, "ok", data);
        }
        if ("3-3-6".equals(action)) {
            Map<String, Object> member = member(signature);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("balance", member.get("balance"));
            return reply(OK, "ok", data);
        }
        if ("3-7-5".equals(action)) {
            return reply(ERR_UNPAID, "unpaid", null);
        }
        return reply(ERR_UNSUPPORTED, "unsupported action " + action, null);
    }

    private Map<String, Object> member(String signature) {
        Map<String, Object> member = members.get(signature);
        if (member == null) {
            member = new LinkedHashMap<>();
            member.put("userid", nextUserId++);
            member.put("balance", 0);
            members.put(signature, member);
        }
        return member;
    }

    private Map<String, Object> memberById(int userId) {
        for (Map<String, Object> m : members.values()) {
            if (intOf(m.get("userid")) == userId) {
                return m;
            }
        }
        return null;
    }

    private static int intOf(Object value) {
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        try {
            return value == null ? 0 : (int) Double.parseDouble(value.toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static Map<String, Object> reply(int code, String msg, Object data) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("code", code);
        reply.put("msg", msg);
        reply.put("data", data);
        return reply;
    }

    /** Runs the stand-in on its own: java ... LiveApiServer [port]. */
    public static void main(String[] args) throws IOException {
        String url = new LiveApiServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 18087);
        System.out.println("live API stand-in at " + url);
    }
}
