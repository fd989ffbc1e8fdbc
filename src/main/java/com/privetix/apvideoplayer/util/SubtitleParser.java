package com.privetix.apvideoplayer.util;

import android.util.Xml;

import com.privetix.apvideoplayer.data.SubtitleEntry;
import com.privetix.apvideoplayer.subtitle.SubtitleController;

import org.xmlpull.v1.XmlPullParser;

import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads a subtitle file (a local path or an http url):
 * {@code <subtitles><item start="ms" end="ms" rotation="deg">text</item>…</subtitles>}, rotation
 * optional. Runs off the UI thread.
 */
public final class SubtitleParser {

    private SubtitleParser() {
    }

    public static List<SubtitleEntry> getSubXML(String xmlUrl, SubtitleController controller) throws Exception {
        List<SubtitleEntry> entries = new ArrayList<>();
        try (InputStream in = xmlUrl.startsWith("http") ? new URL(xmlUrl).openStream() : new FileInputStream(xmlUrl)) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && "item".equals(parser.getName())) {
                    long start = Long.parseLong(parser.getAttributeValue(null, "start"));
                    long end = Long.parseLong(parser.getAttributeValue(null, "end"));
                    String rotation = parser.getAttributeValue(null, "rotation");
                    entries.add(new SubtitleEntry(start, end, parser.nextText(),
                            rotation == null ? -1 : Integer.parseInt(rotation)));
                }
            }
        }
        controller.setSubtitles(entries);
        return entries;
    }
}
