package lib.channel.reader.info;

/**
 * The distribution channel written into the installed APK.
 */
public class ChannelInfo {
    private final String channel;

    public ChannelInfo(String channel) {
        this.channel = channel;
    }

    public String getChannel() {
        return channel;
    }
}
