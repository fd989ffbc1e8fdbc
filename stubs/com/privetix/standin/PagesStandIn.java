// Stand-in for the servers behind the app's web pages and its other dashboards, answering through
// StandInServer: downloads that ad landing pages link to (apps.example/download/<name>.apk, a small
// zip holding the name it was asked for); the first dashboard's banner list (three banners, each
// image a plain PNG of one colour drawn on request) and its register-tips switch (tips shown); my
// space's remote works (m.video.example userAsset: a user's two works on page 1, none after, with
// covers drawn the same way); and the web pages the app opens (any .html page), as plain HTML.
package com.privetix.standin;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

final class PagesStandIn {

    private PagesStandIn() {
    }

    private static final String[] BANNER_COLOURS = {"1565C0", "2E7D32", "C62828"};

    /** JSON answers; null when the request is not one of these. */
    static String answer(String host, String path, String query) {
        if ("m.videoportal.example".equals(host) && "/mobile/apps/apps.php".equals(path)
                && query.contains("html=module-recorder_func-getBannerlist")) {
            StringBuilder data = new StringBuilder();
            for (int i = 0; i < BANNER_COLOURS.length; i++) {
                data.append(i == 0 ? "" : ",").append("{\"img\":\"http://m.videoportal.example/banner/")
                        .append(BANNER_COLOURS[i]).append(".png\",\"url\":\"http://www.videoportal.example/recorder/activity-")
                        .append(i + 1).append(".html\"}");
            }
            return "{\"code\":0,\"data\":[" + data + "]}";
        }
        if ("m.video.example".equals(host) && "/mobile/apps/apps.php".equals(path)
                && query.contains("module=auxplayer") && query.contains("func=userAsset")) {
            String bid = param(query, "bid");
            if (bid == null || !"1".equals(param(query, "page"))) {
                return "{\"code\":0,\"total\":" + (bid == null ? 0 : 2) + ",\"data\":[]}";
            }
            return "{\"code\":0,\"total\":2,\"data\":[" + work(bid, 1, "FF7043", "和平精英", 1203) + ","
                    + work(bid, 2, "5C6BC0", "王者荣耀", 87) + "]}";
        }
        if ("api.videoportal.example".equals(host) && "/api/ios/cut".equals(path) && query.contains("v=regThreeVipTips")) {
            return "{\"code\":0,\"cut\":0}";
        }
        return null;
    }

    private static String work(String bid, int n, String colour, String game, int clicks) {
        return "{\"big\":\"http://m.video.example/cover/" + colour + ".png\",\"title\":\"" + game + "精彩集锦 " + n
                + "\",\"game\":\"" + game + "\",\"click\":\"" + clicks + "\",\"url\":\"http://m.video.example/mobile/video_"
                + bid + "_" + n + ".html\"}";
    }

    private static String param(String query, String name) {
        for (String pair : query.split("&")) {
            if (pair.startsWith(name + "=")) {
                return pair.substring(name.length() + 1);
            }
        }
        return null;
    }

    /**
     * The web pages the app opens (the first dashboard's 创作者联盟 tile, its banners, my space's links, the
     * user agreement: any .html page of these hosts), each a plain HTML page naming itself; null for others.
     */
    static byte[] page(String host, String path) {
        if (!host.endsWith(".example") || !path.endsWith(".html")) {
            return null;
        }
        String name = host + path;
        return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + name + "</title></head><body><h1>" + name
                + "</h1></body></html>").getBytes(StandardCharsets.UTF_8);
    }

    /** Binary answers; null when the request is not one of these. */
    static byte[] file(String host, String path) throws IOException {
        if (("m.videoportal.example".equals(host) && path.matches("/banner/[0-9A-F]{6}\\.png"))
                || ("m.video.example".equals(host) && path.matches("/cover/[0-9A-F]{6}\\.png"))) {
            BufferedImage image = new BufferedImage(72, 45, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = image.createGraphics();
            g.setColor(new Color(Integer.parseInt(path.substring(path.length() - 10, path.length() - 4), 16)));
            g.fillRect(0, 0, 72, 45);
            g.dispose();
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            return png.toByteArray();
        }
        if (!"apps.example".equals(host) || !path.matches("/download/[\\w.-]+\\.apk")) {
            return null;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
            zip.write(("stand-in package " + path.substring("/download/".length())).getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }
}
