// Stand-in for the editor's material server (material.example), which cannot be reached: its list
// (material/list: one sticker pack of the picture-in-picture category 4, in the shape HttpRepository
// reads), the pack's tab icon (material/<id>/icon.png) and the pack itself (material/<id>.zip:
// plain solid-colour placeholder stickers, drawn as PNGs here); and the subtitle font server
// (font.example): its list (font/list) and each font (font/<file>.ttf), a copy of a font this
// machine has (DejaVu, from Debian's fonts-dejavu-core).
package com.privetix.standin;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import javax.imageio.ImageIO;

final class MaterialStandIn {
    /** {id, name, sticker names with their colours} of the sticker packs. */
    private static final Object[][] PACKS = {
            {201, "星星", new String[]{"star_yellow", "star_blue"}, new Color[]{Color.YELLOW, Color.BLUE}},
    };

    private MaterialStandIn() {
    }

    /** {name, file} of the fonts, each served from this machine's fonts. */
    private static final String[][] FONTS = {
            {"衬线", "DejaVuSerif.ttf"},
    };
    private static final String FONT_DIR = "/usr/share/fonts/truetype/dejavu/";

    static String answer(String host, String path) {
        if ("font.example".equals(host) && "/font/list".equals(path)) {
            StringBuilder json = new StringBuilder("{\"code\":0,\"data\":[");
            for (int i = 0; i < FONTS.length; i++) {
                json.append(i == 0 ? "" : ",").append("{\"name\":\"").append(FONTS[i][0])
                        .append("\",\"url\":\"http://font.example/font/").append(FONTS[i][1]).append("\"}");
            }
            return json.append("]}").toString();
        }
        if (!"material.example".equals(host) || !"/material/list".equals(path)) return null;
        StringBuilder json = new StringBuilder("{\"code\":0,\"data\":[");
        for (int i = 0; i < PACKS.length; i++) {
            Object[] p = PACKS[i];
            String base = "http://material.example/material/" + p[0];
            json.append(i == 0 ? "" : ",").append("{\"id\":").append(p[0]).append(",\"name\":\"").append(p[1])
                    .append("\",\"categoryId\":4,\"iconUrl\":\"").append(base).append("/icon.png\",\"downloadUrl\":\"")
                    .append(base).append(".zip\"}");
        }
        return json.append("]}").toString();
    }

    static byte[] file(String host, String path) throws IOException {
        if ("font.example".equals(host)) {
            for (String[] font : FONTS) {
                if (path.equals("/font/" + font[1])) return Files.readAllBytes(Paths.get(FONT_DIR + font[1]));
            }
            return null;
        }
        if (!"material.example".equals(host)) return null;
        for (Object[] p : PACKS) {
            String base = "/material/" + p[0];
            Color[] colours = (Color[]) p[3];
            if (path.equals(base + "/icon.png")) return png(colours[0], 32);
            if (path.equals(base + ".zip")) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                try (ZipOutputStream zip = new ZipOutputStream(bytes, StandardCharsets.UTF_8)) {
                    String[] names = (String[]) p[2];
                    for (int i = 0; i < names.length; i++) {
                        zip.putNextEntry(new ZipEntry(names[i] + ".png"));
                        zip.write(png(colours[i], 96));
                        zip.closeEntry();
                    }
                }
                return bytes.toByteArray();
            }
        }
        return null;
    }

    /** A [size] px square PNG holding one solid disc of [colour]. */
    private static byte[] png(Color colour, int size) throws IOException {
        BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.setColor(colour);
        g.fillOval(0, 0, size, size);
        g.dispose();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ImageIO.write(image, "png", bytes);
        return bytes.toByteArray();
    }
}
