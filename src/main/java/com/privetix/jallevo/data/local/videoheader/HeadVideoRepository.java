package com.privetix.jallevo.data.local.videoheader;

import android.util.Xml;

import com.privetix.jallevo.data.source.headvideo.LocalVideo;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import app.base.helper.file.directory.AppDirectory;

/**
 * The intro clips on disk, all in the save root's "videoheaderclip" folder: the cloud list as last
 * fetched (headVideo.xml, its root carries the list's version), the clips downloaded so far
 * (localHeadVideo.xml) and the clip files themselves.
 */
public final class HeadVideoRepository {
    public static final String HEAD_VIDEO_XML = "headVideo.xml";
    public static final String LOCAL_HEAD_VIDEO_XML = "localHeadVideo.xml";
    /**
     * parseHeadVersion when no list has been fetched yet: the cloud list is to be fetched.
     */
    public static final int NO_HEAD_VERSION = -101;
    /**
     * parseHeadVersion when the folder cannot be made: nothing could be saved, so nothing is
     * fetched.
     */
    public static final int NO_STORAGE = -1;

    private HeadVideoRepository() {
    }

    /**
     * The folder, made when missing.
     */
    public static File getHeadVideoDir() {
        File dir = new File(AppDirectory.getSaveRootPath(), "videoheaderclip");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * The cloud list as last fetched; empty when none was fetched or it cannot be read.
     */
    public static List<VideoHeaderData> parse() {
        List<VideoHeaderData> list = new ArrayList<>();
        File file = new File(getHeadVideoDir(), HEAD_VIDEO_XML);
        if (!file.isFile()) {
            return list;
        }
        try (InputStream in = new FileInputStream(file)) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "utf-8");
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && "headVideo".equals(parser.getName())) {
                    VideoHeaderData data = new VideoHeaderData();
                    data.primaryKey = parser.getAttributeValue(null, "primaryKey");
                    data.headName = parser.getAttributeValue(null, "headName");
                    data.duration = toInt(parser.getAttributeValue(null, "duration"), 0);
                    data.previewUrl = parser.getAttributeValue(null, "previewUrl");
                    data.isVipUse = toInt(parser.getAttributeValue(null, "isVipUse"), 1);
                    data.videoUrl = parser.getAttributeValue(null, "videoUrl");
                    data.videoFileName = parser.getAttributeValue(null, "videoFileName");
                    data.playVideoUrl = parser.getAttributeValue(null, "playVideoUrl");
                    data.playVideoFileName = parser.getAttributeValue(null, "playVideoFileName");
                    if (data.primaryKey != null) {
                        list.add(data);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            list.clear();
        }
        return list;
    }

    /**
     * Version of the list on disk; NO_HEAD_VERSION when there is none (or it cannot be read),
     * NO_STORAGE when the folder cannot be made.
     */
    public static int parseHeadVersion() {
        File dir = getHeadVideoDir();
        if (!dir.isDirectory()) {
            return NO_STORAGE;
        }
        File file = new File(dir, HEAD_VIDEO_XML);
        if (!file.isFile()) {
            return NO_HEAD_VERSION;
        }
        try (InputStream in = new FileInputStream(file)) {
            return readVersion(in);
        } catch (IOException e) {
            e.printStackTrace();
            return NO_HEAD_VERSION;
        }
    }

    /**
     * The version attribute of the document's root (headVersion.xml or headVideo.xml);
     * NO_HEAD_VERSION when missing or unreadable.
     */
    public static int readVersion(InputStream in) {
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "utf-8");
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    return toInt(parser.getAttributeValue(null, "version"), NO_HEAD_VERSION);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return NO_HEAD_VERSION;
    }

    /**
     * Keeps a freshly fetched cloud list as headVideo.xml (written aside, then moved in place).
     */
    public static void saveHeadVideoXml(byte[] bytes) throws IOException {
        if (!saveAside(new File(getHeadVideoDir(), HEAD_VIDEO_XML), bytes)) {
            throw new IOException("cannot save " + HEAD_VIDEO_XML);
        }
    }

    /**
     * Writes the bytes beside the file and then moves them in place, so a reader never sees a
     * half-written file; false when either step fails.
     */
    public static boolean saveAside(File file, byte[] bytes) {
        File tmp = new File(file.getPath() + ".tmp");
        try (OutputStream out = new FileOutputStream(tmp)) {
            out.write(bytes);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        return tmp.renameTo(file);
    }

    /**
     * The clips downloaded so far, from localHeadVideo.xml; empty when there are none.
     */
    public static List<LocalVideo> readLocalvideo() {
        List<LocalVideo> list = new ArrayList<>();
        for (String[] entry : readLocalEntries()) {
            list.add(new LocalVideo(entry[0], entry[1]));
        }
        return list;
    }

    /**
     * Records a downloaded clip (its video file at path) in localHeadVideo.xml, replacing an
     * earlier entry of the same key.
     */
    public static synchronized void saveLocalVideo(VideoHeaderData data, String path) throws IOException {
        List<String[]> entries = readLocalEntries();
        for (int i = entries.size() - 1; i >= 0; i--) {
            if (entries.get(i)[0].equals(data.getPrimaryKey())) {
                entries.remove(i);
            }
        }
        entries.add(new String[]{data.getPrimaryKey(), path, data.getHeadName(), String.valueOf(data.getDuration())});
        File dir = getHeadVideoDir();
        File tmp = new File(dir, LOCAL_HEAD_VIDEO_XML + ".tmp");
        try (OutputStream out = new FileOutputStream(tmp)) {
            XmlSerializer serializer = Xml.newSerializer();
            serializer.setOutput(out, "utf-8");
            serializer.startDocument("utf-8", null);
            serializer.startTag(null, "localHeadVideos");
            for (String[] entry : entries) {
                serializer.startTag(null, "localHeadVideo");
                serializer.attribute(null, "primaryKey", entry[0]);
                serializer.attribute(null, "path", entry[1]);
                serializer.attribute(null, "headName", entry[2] == null ? "" : entry[2]);
                serializer.attribute(null, "duration", entry[3] == null ? "0" : entry[3]);
                serializer.endTag(null, "localHeadVideo");
            }
            serializer.endTag(null, "localHeadVideos");
            serializer.endDocument();
        }
        if (!tmp.renameTo(new File(dir, LOCAL_HEAD_VIDEO_XML))) {
            throw new IOException("cannot save " + LOCAL_HEAD_VIDEO_XML);
        }
    }

    /**
     * Entries of localHeadVideo.xml as {primaryKey, path, headName, duration}.
     */
    private static List<String[]> readLocalEntries() {
        List<String[]> entries = new ArrayList<>();
        File file = new File(getHeadVideoDir(), LOCAL_HEAD_VIDEO_XML);
        if (!file.isFile()) {
            return entries;
        }
        try (InputStream in = new FileInputStream(file)) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "utf-8");
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && "localHeadVideo".equals(parser.getName())) {
                    String key = parser.getAttributeValue(null, "primaryKey");
                    String path = parser.getAttributeValue(null, "path");
                    if (key != null && path != null) {
                        entries.add(new String[]{key, path, parser.getAttributeValue(null, "headName"),
                                parser.getAttributeValue(null, "duration")});
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            entries.clear();
        }
        return entries;
    }

    private static int toInt(String value, int fallback) {
        if (value == null) {
            return fallback;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
