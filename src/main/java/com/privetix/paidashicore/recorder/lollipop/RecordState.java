package com.privetix.paidashicore.recorder.lollipop;

import android.content.Intent;

/**
 * The answer to the last screen-capture consent request (Android 5+ MediaProjection):
 * the result code (-1, Activity.RESULT_OK, when the user agreed) and the data Intent the recorder
 * needs to open the projection; 0 and null until the user has answered.
 */
public class RecordState {
    public static int RECORD_CODE = 0;
    public static Intent RECORD_DATA = null;
}
