package com.privetix.paidashicore.bean;

/**
 * A tone (colour look) of the story editor's style view: its type, the icon that shows it and
 * its name.
 */
public class ToneBean {
    public int toneType;
    public int toneResId;
    public String toneName;

    public ToneBean(int toneType, int toneResId, String toneName) {
        this.toneType = toneType;
        this.toneResId = toneResId;
        this.toneName = toneName;
    }
}
