package com.privetix.jallevo.presentation.recorderbar;

import com.privetix.paidashicore.RecorderManager;
import com.privetix.paidashicore.recorder.application.event.RecorderEvent;
import com.privetix.protocol.jallevo.data.RecorderStatus;

import app.core.base.bus.CommandBus;

/**
 * The big recorder bar's controls: the state it shows and its stop button.
 */
public class BigRecorderBar {

    /** The recorder's state, as the bar shows it. */
    public RecorderStatus getCurrentStatus() {
        return RecorderManager.getInstance().getStatus();
    }

    /** The stop button: asks the recorder to stop and save the recording. */
    public void toStop() {
        CommandBus.postCommandEvent(new RecorderEvent("ScreenRecorderEvent_stop", 0));
    }
}
