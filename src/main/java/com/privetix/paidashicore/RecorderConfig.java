package com.privetix.paidashicore;

/**
 * Settings the next recording is made with: the quality level the user chose (AppData's recorder
 * setting level).
 */
public class RecorderConfig {
    private volatile int recorderLevel;

    public void setRecorderLevel(int recorderLevel) {
        this.recorderLevel = recorderLevel;
    }
}
