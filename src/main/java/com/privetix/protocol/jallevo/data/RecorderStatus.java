package com.privetix.protocol.jallevo.data;

/**
 * State of the screen recorder.
 */
public enum RecorderStatus {
    IDLE,
    RECORDING,
    PAUSED,
    STOPED,
    CANCEL
}
