package com.privetix.paidashicore;

/**
 * Entry to the recorder core's shared settings.
 */
public class CoreManager {
    private static final CoreManager INSTANCE = new CoreManager();

    private final RecorderConfig recorderConfig = new RecorderConfig();

    public static CoreManager getInstance() {
        return INSTANCE;
    }

    public RecorderConfig getRecorderConfig() {
        return recorderConfig;
    }
}
