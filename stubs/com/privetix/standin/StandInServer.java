// Stand-in for the app's servers, which cannot be reached here: a small HTTP proxy on 127.0.0.1 that
// answers the requests the start path sends to api.example (splash ad switch
// /common/api/ad, VIP promotion /vip_promotion/check_active, idol check
// /api/idol/distribution/check) and m.example (update check apps.php?module=common&func=checkupdate),
// each in the shape the code reads: no ad, no promotion, a newer version if held (UpdateStandIn), not an
// idol; and cdn.example/videoheader (the intro clips: list version headVersion.xml, list
// headVideo.xml, each clip's package <key>.zip holding <key>.mp4 and its preview <key>_play.mp4, the
// clips being short real mp4s from IntroClipStandIn); the online music and sound effects
// (AudioStandIn). Anything else gets 404. OkHttp sends through it once the JVM's
// http.proxyHost/http.proxyPort point here (pointHostsHere()).
package com.privetix.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class StandInServer {
    private static HttpServer server;
    private static int tlsPort;

    private StandInServer() {
    }

    /**
     * Starts the proxy once (on a free port) and points plain-http requests of this JVM at it, and
     * https requests at StandInTls's proxy. Returns the port.
     */
    public static synchronized int pointHostsHere() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/", StandInServer::handle);
            server.setExecutor(Executors.newCachedThreadPool()); // each request answered on its own, side by side
            server.start();
        }
        int port = server.getAddress().getPort();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        if (tlsPort == 0) {
            tlsPort = StandInTls.start(StandInServer::handle);
        }
        if (tlsPort > 0) {
            System.setProperty("https.proxyHost", "127.0.0.1");
            System.setProperty("https.proxyPort", String.valueOf(tlsPort));
        }
        return port;
    }

    static String answer(String host, String path, String query) {
        String q = query == null ? "" : query;
        String pay = PayStandIn.answer(host, path, query);
        String material = MaterialStandIn.answer(host, path);
        if (material != null) return material;
        if (pay != null) {
            return pay;
        }
        String page = PagesStandIn.answer(host, path, q);
        if (page != null) {
            return page;
        }
        String audio = AudioStandIn.answer(host, path);
        if (audio != null) return audio;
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
        if ("cdn.example".equals(host)) {
            switch (path) {
                case "/videoheader/headVersion.xml":
                    return "<?xml version=\"1.0\" encoding=\"utf-8\"?><headVersion version=\"1\"/>";
                case "/videoheader/headVideo.xml":
                    return "<?xml version=\"1.0\" encoding=\"utf-8\"?><headVideos version=\"1\">"
                            + headVideo("h001", "清新开场", 3000, -2)
                            + headVideo("h002", "游戏集锦", 5000, 1)
                            + "</headVideos>";
                default:
                    return null;
            }
        }
        String update = "m.example".equals(host) && "/mobile/apps/apps.php".equals(path) ? UpdateStandIn.answer(q) : null;
        if (update != null) {
            return update;
        }
        return null;
    }

    private static String headVideo(String key, String name, int duration, int isVipUse) {
        String base = "http://cdn.example/videoheader/" + key;
        return "<headVideo primaryKey=\"" + key + "\" headName=\"" + name + "\" duration=\"" + duration
                + "\" isVipUse=\"" + isVipUse + "\" previewUrl=\"" + base + ".jpg\" videoUrl=\"" + base
                + ".zip\" videoFileName=\"" + key + ".mp4\" playVideoUrl=\"" + base + "_play.mp4\" playVideoFileName=\""
                + key + "_play.mp4\"/>";
    }

    /**
     * Binary answers: an intro clip's package (a zip holding its video) and its preview.
     */
    static byte[] file(String host, String path) throws IOException {
        byte[] material = MaterialStandIn.file(host, path);
        if (material != null) return material;
        if (PayStandIn.file(host, path) != null) {
            return PayStandIn.file(host, path);
        }
        byte[] page = PagesStandIn.file(host, path);
        if (page != null) {
            return page;
        }
        byte[] audio = AudioStandIn.file(host, path);
        if (audio != null) return audio;
        if (!"cdn.example".equals(host) || !path.matches("/videoheader/h00[12](\\.zip|_play\\.mp4)")) {
            return null;
        }
        String key = path.substring("/videoheader/".length(), "/videoheader/".length() + 4);
        if (path.endsWith("_play.mp4")) {
            return IntroClipStandIn.clip(key);
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry(key + ".mp4"));
            zip.write(IntroClipStandIn.clip(key));
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }

    private static void handle(HttpExchange exchange) throws IOException {
        if (AccountStandIn.handle(exchange)) {
            return;
        }
        URI uri = exchange.getRequestURI();
        String host = uri.getHost();
        if (host == null) {
            String header = exchange.getRequestHeaders().getFirst("Host");
            host = header == null ? "" : header.replaceFirst(":\\d+$", "");
        }
        if (PublishStandIn.handle(exchange, host)) {
            return;
        }
        if (LibStandIn.handle(exchange, host)) {
            return;
        }
        if (AdStandIn.handle(exchange, host)) {
            return;
        }
        byte[] page = PagesStandIn.page(host, uri.getPath());
        byte[] file = page != null ? page : file(host, uri.getPath());
        if (file != null) {
            exchange.getResponseHeaders().set("Content-Type", page != null ? "text/html; charset=utf-8" : "application/octet-stream");
            exchange.sendResponseHeaders(200, file.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(file);
            }
            return;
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
