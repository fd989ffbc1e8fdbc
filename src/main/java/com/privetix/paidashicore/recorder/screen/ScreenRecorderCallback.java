package com.privetix.paidashicore.recorder.screen;

import com.privetix.protocol.jallevo.data.RecorderStatus;

/**
 * What the screen recorder tells the recorder bars: its state, the time recorded (ms) and the
 * saved video.
 */
public interface ScreenRecorderCallback {
    void onVideoSaveSuccess(String videoName, String videoPath, int videoWidth, int videoHeight);

    void onVideoSaveFail(int error);

    void onStatusChange(int oldStatus, RecorderStatus newStatus, int newStatusValue);

    void onTimeChange(int newTime, int audioDb);

    void onVideoShowSuccess(String inputPath, int videoWidth, int videoHeight);
}
