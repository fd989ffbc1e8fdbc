package com.privetix.apvideoplayer.data;

/**
 * One line of a subtitle file: its text from start to end (milliseconds of the video), and the
 * rotation in degrees the video takes from start on (-1 when the line sets none).
 */
public class SubtitleEntry {

    public final long start;
    public final long end;
    public final String text;
    public final int rotation;

    public SubtitleEntry(long start, long end, String text, int rotation) {
        this.start = start;
        this.end = end;
        this.text = text;
        this.rotation = rotation;
    }
}
