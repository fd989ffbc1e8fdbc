// Stand-in for the portal's session server (portal.example, the HTTP clients' default cookie host),
// answered through StandInServer: /session opens a session and sets its cookie; /session/check
// answers code 0 with the session's id when the request carries a cookie of an open session, else
// code 401. files.example/download/<name>-<size>.bin serves <size> bytes of a fixed pattern, from a
// "Range: bytes=<from>-" offset on when asked (206); holdDownloadsAfter(n) holds each answer after
// n bytes until releaseDownloads(), so a download can be paused or canceled midway.
package com.privetix.standin;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class LibStandIn {
    private static final Set<String> SESSIONS = ConcurrentHashMap.newKeySet();

    private static final Pattern FILE = Pattern.compile("/download/[\\w.-]+-(\\d+)\\.bin");
    private static volatile long holdAfter = -1;
    private static volatile CountDownLatch hold = new CountDownLatch(0);
    private static volatile String lastRange;

    private LibStandIn() {
    }

    /** Holds each download answer after n bytes until releaseDownloads(). */
    public static void holdDownloadsAfter(long n) {
        hold = new CountDownLatch(1);
        holdAfter = n;
    }

    public static void releaseDownloads() {
        holdAfter = -1;
        hold.countDown();
    }

    /** The Range header of the last download asked for (null: the whole file). */
    public static String lastRange() {
        return lastRange;
    }

    /** The byte at an offset of every served file. */
    public static byte byteAt(long offset) {
        return (byte) (offset * 31 + offset / 251);
    }

    static boolean handle(HttpExchange exchange, String host) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Matcher file = FILE.matcher(path);
        if ("files.example".equals(host) && file.matches()) {
            serveFile(exchange, Long.parseLong(file.group(1)));
            return true;
        }
        if (!"portal.example".equals(host) || !path.startsWith("/session")) {
            return false;
        }
        String body;
        if ("/session".equals(path)) {
            String id = UUID.randomUUID().toString();
            SESSIONS.add(id);
            exchange.getResponseHeaders().add("Set-Cookie", "session=" + id + "; Path=/; Max-Age=3600");
            body = "{\"code\":0,\"msg\":\"\",\"data\":{\"session\":\"" + id + "\"}}";
        } else {
            String id = cookie(exchange.getRequestHeaders().getFirst("Cookie"), "session");
            body = id != null && SESSIONS.contains(id)
                    ? "{\"code\":0,\"msg\":\"\",\"data\":{\"session\":\"" + id + "\"}}"
                    : "{\"code\":401,\"msg\":\"no session\",\"data\":null}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
        return true;
    }

    private static void serveFile(HttpExchange exchange, long size) throws IOException {
        String range = exchange.getRequestHeaders().getFirst("Range");
        lastRange = range;
        long from = 0;
        if (range != null && range.matches("bytes=\\d+-")) {
            from = Long.parseLong(range.substring(6, range.length() - 1));
        }
        if (from >= size) {
            exchange.sendResponseHeaders(416, -1);
            exchange.close();
            return;
        }
        if (from > 0) {
            exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (size - 1) + "/" + size);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
        exchange.sendResponseHeaders(from > 0 ? 206 : 200, size - from);
        long held = holdAfter;
        CountDownLatch latch = hold;
        try (OutputStream out = exchange.getResponseBody()) {
            byte[] chunk = new byte[8192];
            long at = from;
            while (at < size) {
                if (held >= 0 && at - from == held) {
                    out.flush();
                    latch.await(10, TimeUnit.SECONDS);
                }
                int n = (int) Math.min(chunk.length, size - at);
                if (held >= 0 && at - from < held) {
                    n = (int) Math.min(n, held - (at - from));
                }
                for (int i = 0; i < n; i++) {
                    chunk[i] = byteAt(at + i);
                }
                out.write(chunk, 0, n);
                at += n;
            }
        } catch (IOException | InterruptedException e) {
            exchange.close();
        }
    }

    private static String cookie(String header, String name) {
        if (header == null) {
            return null;
        }
        for (String part : header.split(";")) {
            String[] kv = part.trim().split("=", 2);
            if (kv.length == 2 && kv[0].equals(name)) {
                return kv[1];
            }
        }
        return null;
    }
}
