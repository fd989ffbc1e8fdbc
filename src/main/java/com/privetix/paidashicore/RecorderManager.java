package com.privetix.paidashicore;

import com.privetix.paidashicore.publish.Publisher;
import com.privetix.protocol.jallevo.data.RecorderStatus;

/**
 * Entry to the screen recorder: the state of the current recording. The recorder engine itself
 * (encoder, projection, writer) is not part of this build, so nothing ever records and the state
 * stays {@link RecorderStatus#STOPED}.
 */
public class RecorderManager {
    private static final RecorderManager INSTANCE = new RecorderManager();

    private volatile RecorderStatus status = RecorderStatus.STOPED;

    private final Publisher publisher = new Publisher();

    public static RecorderManager getInstance() {
        return INSTANCE;
    }

    public RecorderStatus getStatus() {
        return status;
    }

    /** True while a recording runs or is paused. */
    public boolean isRecording() {
        return status == RecorderStatus.RECORDING || status == RecorderStatus.PAUSED;
    }

    /** The publish (upload) queue. */
    public Publisher getPublisher() {
        return publisher;
    }
}
