// Stand-in for the works' upload/publish server (upload.example) and the Goplay share service
// (goplay.example), which cannot be reached here. It keeps what it is sent: the upload of each work
// in order of its chunks, the works published and deleted, and each video shared, so tests can
// compare them with the files on the device; failUploadAt(offset) makes the next chunk from that point
// of an upload fail as a broken connection would, and holdUploads() keeps upload requests waiting until
// releaseUploads(). A chunk is written at its offset, so a chunk sent again replaces what follows it.
package com.privetix.standin;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class PublishStandIn {
    private static final Map<String, ByteArrayOutputStream> uploads = new ConcurrentHashMap<>();
    private static final Map<String, String> titles = new ConcurrentHashMap<>();
    private static final Map<String, String> published = new ConcurrentHashMap<>();
    private static final Map<String, byte[]> shared = new ConcurrentHashMap<>();
    private static final List<String> deleted = new ArrayList<>();
    private static volatile long failFrom = -1;
    private static volatile CountDownLatch hold;
    private static int nextId;

    private PublishStandIn() {
    }

    /** The next upload chunk at or past the offset is answered 500, as a dropped connection would end. */
    public static void failUploadAt(long offset) {
        failFrom = offset;
    }

    /** Upload requests wait (up to 5 s, well within the client's 10 s read timeout) until releaseUploads(). */
    public static void holdUploads() {
        hold = new CountDownLatch(1);
    }

    public static void releaseUploads() {
        CountDownLatch latch = hold;
        hold = null;
        if (latch != null) {
            latch.countDown();
        }
    }

    /** The bytes received so far for an upload. */
    public static byte[] uploaded(String uploadId) {
        ByteArrayOutputStream bytes = uploads.get(uploadId);
        return bytes == null ? null : bytes.toByteArray();
    }

    /** Published works: upload id to title. */
    public static Map<String, String> published() {
        return published;
    }

    public static synchronized List<String> deleted() {
        return new ArrayList<>(deleted);
    }

    /** The video last shared on a platform ("facebook", "twitter", "youtube"). */
    public static byte[] shared(String platform) {
        return shared.get(platform);
    }

    /** Answers the uploads and goplay.example's shares; false for any other request. */
    static boolean handle(HttpExchange exchange, String host) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (!"upload.example".equals(host) && !("goplay.example".equals(host) && path.startsWith("/share/"))) {
            return false;
        }
        Map<String, byte[]> form = parts(exchange);
        int status = 200;
        String body;
        if ("goplay.example".equals(host) && path.startsWith("/share/") && form.containsKey("video")) {
            String platform = path.substring("/share/".length());
            shared.put(platform, form.get("video"));
            body = "{\"code\":0,\"data\":{\"url\":\"http://goplay.example/p/" + platform + "/" + id() + "\"}}";
        } else if ("/publish/prepare".equals(path)) {
            String uploadId = "u" + id();
            uploads.put(uploadId, new ByteArrayOutputStream());
            titles.put(uploadId, text(form, "title"));
            body = "{\"code\":0,\"data\":{\"uploadId\":\"" + uploadId + "\"}}";
        } else if ("/upload".equals(path) && uploads.containsKey(text(form, "uploadId"))) {
            ByteArrayOutputStream upload = uploads.get(text(form, "uploadId"));
            CountDownLatch latch = hold;
            if (latch != null) {
                try {
                    latch.await(5, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            int offset = Integer.parseInt(text(form, "offset"));
            if (failFrom >= 0 && offset >= failFrom) {
                failFrom = -1;
                status = 500;
                body = "{\"code\":-1,\"msg\":\"connection reset\"}";
            } else if (offset > upload.size()) {
                body = "{\"code\":2,\"msg\":\"wrong offset\",\"data\":{\"received\":" + upload.size() + "}}";
            } else {
                synchronized (upload) {
                    byte[] before = upload.toByteArray();
                    byte[] chunk = form.get("chunk");
                    upload.reset();
                    upload.write(before, 0, offset);
                    upload.write(chunk, 0, chunk.length);
                    body = "{\"code\":0,\"data\":{\"received\":" + upload.size() + "}}";
                }
            }
        } else if ("/publish/commit".equals(path) && uploads.containsKey(text(form, "uploadId"))) {
            String uploadId = text(form, "uploadId");
            published.put(uploadId, titles.get(uploadId));
            body = "{\"code\":0,\"data\":{\"videoId\":\"" + uploadId + "\",\"url\":\"http://m.video.example/v/" + uploadId + "\"}}";
        } else if ("/publish/delete".equals(path)) {
            String uploadId = text(form, "uploadId");
            synchronized (PublishStandIn.class) {
                deleted.add(uploadId);
            }
            uploads.remove(uploadId);
            published.remove(uploadId);
            body = "{\"code\":0,\"data\":null}";
        } else {
            status = 404;
            body = "{\"code\":404,\"msg\":\"not found\"}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
        return true;
    }

    private static synchronized int id() {
        return ++nextId;
    }

    private static String text(Map<String, byte[]> form, String name) {
        byte[] value = form.get(name);
        return value == null ? "" : new String(value, StandardCharsets.UTF_8);
    }

    /** The fields of a multipart or url-encoded form body, by name. */
    private static Map<String, byte[]> parts(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            byte[] chunk = new byte[8192];
            for (int n; (n = in.read(chunk)) > 0; ) {
                buffer.write(chunk, 0, n);
            }
        }
        byte[] data = buffer.toByteArray();
        Map<String, byte[]> form = new HashMap<>();
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
        if (!boundary.find()) {
            for (String pair : new String(data, StandardCharsets.UTF_8).split("&")) {
                String[] kv = pair.split("=", 2);
                if (kv.length == 2) {
                    form.put(java.net.URLDecoder.decode(kv[0], "UTF-8"),
                            java.net.URLDecoder.decode(kv[1], "UTF-8").getBytes(StandardCharsets.UTF_8));
                }
            }
            return form;
        }
        // ISO-8859-1 maps each byte to one char, so indexes in the string are indexes in the bytes.
        String raw = new String(data, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + boundary.group(1);
        int at = raw.indexOf(delimiter);
        while (at >= 0) {
            int headersStart = at + delimiter.length() + 2;
            int headersEnd = raw.indexOf("\r\n\r\n", headersStart);
            int next = raw.indexOf("\r\n" + delimiter, headersEnd);
            if (headersEnd < 0 || next < 0) {
                break;
            }
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(raw.substring(headersStart, headersEnd));
            if (name.find()) {
                form.put(name.group(1), raw.substring(headersEnd + 4, next).getBytes(StandardCharsets.ISO_8859_1));
            }
            at = next + 2;
        }
        return form;
    }
}
