// Stand-in for the MAX ad server (sdk.adserver.example), answered through StandInServer. A bid
// request (POST /<placement>) is checked as the server would: its kg_t must be md5(secret + body)
// for the secret of the app named in kg_ai. A placement it knows gets one placeholder image ad
// (a solid picture /material/<placement>.png, a landing page, show and click trackers under
// /track/; a download ad also a /dl link that resolves its click to a click id and the app's
// download link, and a tracker a download status); one it does not know gets "no fill" (nbr 1000); a bad signature gets nbr 2000. Every
// answer is signed the same way (response header kg_t = md5(secret + body)). Tracker hits are kept.
package com.privetix.standin;

import com.sun.net.httpserver.HttpExchange;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

public final class AdStandIn {
    static final String HOST = "sdk.adserver.example";
    /** The apps the server knows: app id to secret (the placeholders the app starts the SDK with). */
    private static final Map<String, String> SECRETS = Map.of("YOUR_AD_APP_ID", "YOUR_AD_APP_SECRET");
    /** Placements with an ad, each with its material type (901: a full-screen picture, 1: a picture). */
    private static final Map<String, Integer> PLACEMENTS = Map.of(
            "YOUR_SPLASH_AD_ID", 901, "YOUR_BANNER_AD_ID", 1, "YOUR_INTERSTITIAL_AD_ID", 1, "YOUR_DOWNLOAD_AD_ID", 1);
    /** The app a download ad offers. */
    static final String APP_FILE = "http://files.example/download/app-4096.bin";
    private static final List<String> HITS = Collections.synchronizedList(new ArrayList<>());

    private AdStandIn() {
    }

    /** The tracker hits so far, as "<kind>?<query>". */
    public static List<String> hits() {
        synchronized (HITS) {
            return new ArrayList<>(HITS);
        }
    }

    static boolean handle(HttpExchange exchange, String host) throws IOException {
        if (!HOST.equals(host)) {
            return false;
        }
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith("/track/")) {
            HITS.add(path.substring("/track/".length()) + "?" + exchange.getRequestURI().getRawQuery());
            send(exchange, 200, "text/plain", new byte[0], null);
        } else if (path.startsWith("/material/") && path.endsWith(".png")) {
            send(exchange, 200, "image/png", picture(), null);
        } else if ("/dl".equals(path)) {
            HITS.add("dl?" + exchange.getRequestURI().getRawQuery());
            String answer = "{\"ret\":0,\"data\":{\"clickid\":\"c" + System.nanoTime() + "\",\"dstlink\":\"" + APP_FILE + "\"}}";
            send(exchange, 200, "application/json; charset=utf-8", answer.getBytes(StandardCharsets.UTF_8), null);
        } else if (path.startsWith("/landing/")) {
            send(exchange, 200, "text/html", "<html><body>ad</body></html>".getBytes(StandardCharsets.UTF_8), null);
        } else if ("POST".equals(exchange.getRequestMethod())) {
            bid(exchange, path.substring(1));
        } else {
            send(exchange, 404, "text/plain", new byte[0], null);
        }
        return true;
    }

    private static void bid(HttpExchange exchange, String placement) throws IOException {
        String body;
        try (InputStream in = exchange.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        String appId = exchange.getRequestHeaders().getFirst("kg_ai");
        String secret = appId == null ? null : SECRETS.get(appId);
        String answer;
        if (secret == null || !md5(secret + body).equals(exchange.getRequestHeaders().getFirst("kg_t"))) {
            answer = "{\"id\":\"\",\"nbr\":2000}";
        } else if (!PLACEMENTS.containsKey(placement)) {
            answer = "{\"id\":\"" + System.nanoTime() + "\",\"nbr\":1000}";
        } else {
            String base = "http://" + HOST;
            String q = "?pos=" + placement;
            answer = "{\"id\":\"" + System.nanoTime() + "\",\"nbr\":0,\"seatbid\":[{\"bid\":[{\"id\":\"1\",\"impid\":\"1\","
                    + "\"adid\":\"ad-" + placement + "\",\"w\":640,\"h\":960,\"ext\":{\"type\":1,\"stype\":" + PLACEMENTS.get(placement) + ","
                    + "\"title\":\"Placeholder ad\",\"text\":\"A plain test ad\","
                    + "\"aurl\":[\"" + base + "/material/" + placement + ".png\"],"
                    + "\"curl\":\"" + base + "/landing/" + placement + "\","
                    + "\"murl\":[\"" + base + "/track/show" + q + "\"],"
                    + "\"cmurl\":[\"" + base + "/track/click" + q + "\"]" + download(base, q) + "}}]}]}";
        }
        send(exchange, 200, "application/json; charset=utf-8", answer.getBytes(StandardCharsets.UTF_8),
                md5((secret == null ? "" : secret) + answer));
    }

    /** A download ad's extra material: the URL that resolves its click and one tracker for each download status. */
    private static String download(String base, String q) {
        if (!q.endsWith("YOUR_DOWNLOAD_AD_ID")) {
            return "";
        }
        StringBuilder trackings = new StringBuilder();
        for (int status = 1; status <= 4; status++) {
            trackings.append(status > 1 ? "," : "").append("{\"tracking_key\":").append(status)
                    .append(",\"tracking_value\":[\"").append(base).append("/track/download").append(q)
                    .append("&status=").append(status).append("&clickid=%%CLICKID%%\"]}");
        }
        return ",\"durl\":\"" + base + "/dl" + q + "&acttype=\",\"package\":\"com.example.app\","
                + "\"packagename\":\"com.example.app\",\"trackings\":[" + trackings + "]";
    }

    private static byte[] picture() throws IOException {
        BufferedImage image = new BufferedImage(64, 96, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0x2E7D32));
        g.fillRect(0, 0, 64, 96);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] bytes, String sign) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        if (sign != null) {
            exchange.getResponseHeaders().set("kg_t", sign);
        }
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
