// Stand-in for the app's servers, which cannot be reached here: a small HTTP proxy on 127.0.0.1 that
// answers the requests the start path sends to api.example (splash ad switch
// /common/api/ad, VIP promotion /vip_promotion/check_active, idol check
// /api/idol/distribution/check) and m.example (update check apps.php?module=common&func=checkupdate),
// each with a plain answer in the shape the code reads: no ad, no promotion, no new version, not an
// idol. Anything else gets 404. OkHttp sends through it once the JVM's http.proxyHost/http.proxyPort
// point here (pointHostsHere()).
package com.privetix.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;

public final class StandInServer {
    private static HttpServer server;

    private StandInServer() {
    }

    /**
     * Starts the proxy once (on a free port) and points plain-http requests of this JVM at it.
     * Returns the port.
     */
    public static synchronized int pointHostsHere() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/", StandInServer::handle);
            server.start();
        }
        int port = server.getAddress().getPort();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        return port;
    }

    static String answer(String host, String path, String query) {
        String q = query == null ? "" : query;
        if ("api.example".equals(host)) {
            switch (path) {
                case "/common/api/ad":
                    return "{\"code\":0,\"msg\":\"\",\"data\":{\"splashAdType\":0,\"vipPromotion\":0}}";
                case "/vip_promotion/check_active":
                    return "{\"code\":-1,\"msg\":\"no active promotion\"}";
                case "/api/idol/distribution/check":
                    return "{\"code\":0,\"msg\":\"\",\"data\":{\"idol\":[]}}";
                default:
                    return null;
            }
        }
        if ("m.example".equals(host) && "/mobile/apps/apps.php".equals(path)
                && q.contains("module=common") && q.contains("func=checkupdate")) {
            return "{\"code\":0,\"msg\":\"\",\"data\":null}";
        }
        return null;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        String host = uri.getHost();
        if (host == null) {
            String header = exchange.getRequestHeaders().getFirst("Host");
            host = header == null ? "" : header.replaceFirst(":\\d+$", "");
        }
        String body = answer(host, uri.getPath(), uri.getRawQuery());
        byte[] bytes = (body == null ? "not found" : body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", body == null ? "text/plain" : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
