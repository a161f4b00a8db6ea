/*
 * What the stand-in servers on the JDK's HTTP server (LiveApiServer, NewsServer, MapsApiServer,
 * ObjectStoreServer) share: the start on this machine's loopback address only, the base URL, a 200
 * answer with a body, and the parameters of a URL query.
 */
package com.syvitia.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public final class StandInHttp {

    private StandInHttp() {
    }

    /** Starts a server (port 0: a free one; tls null: plain HTTP) that hands the path's requests to the handler. */
    public static HttpServer start(HttpsConfigurator tls, int port, String path, HttpHandler handler) throws IOException {
        InetSocketAddress at = new InetSocketAddress(InetAddress.getLoopbackAddress(), port);
        HttpServer server = tls == null ? HttpServer.create(at, 0) : HttpsServer.create(at, 0);
        if (tls != null) {
            ((HttpsServer) server).setHttpsConfigurator(tls);
        }
        server.createContext(path, handler);
        server.start();
        return server;
    }

    public static String url(HttpServer server) {
        return (server instanceof HttpsServer ? "https" : "http") + "://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** A name without "=" has the value "". */
    public static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return query;
    }
}
