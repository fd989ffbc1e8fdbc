package com.privetix.apvideoplayer.data;

/**
 * State shared by every player of the process: whether the player shows full screen, whether the
 * user asked for a pause, and when the current play started its checks.
 */
public class PlayerDataCenter {

    private static final PlayerDataCenter INSTANCE = new PlayerDataCenter();

    public boolean isFullScreen;
    public boolean requestPause;
    public long start_check_time;

    public static PlayerDataCenter getInstance() {
        return INSTANCE;
    }
}
