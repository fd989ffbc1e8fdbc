/*
 * Names the recorder bar's display modes and its show, hide and notification-cancel commands.
 */
package com.privetix.jallevo.presentation.recorderbar;

public enum RecorderBarDisplay {
    BIG,
    SMALL,
    NONE,
    CANCLE_NOTIFICATION,
    SHOW_RECORDER_BAR,
    HIDE_RECORDER_BAR
}
