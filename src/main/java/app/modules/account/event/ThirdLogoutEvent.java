package app.modules.account.event;

/**
 * Posted on the bus for the third-party platform (its media type) when ThirdLogout happened.
 */
public class ThirdLogoutEvent {
    private final int platform;

    public ThirdLogoutEvent(int platform) {
        this.platform = platform;
    }

    public int getPlatform() {
        return platform;
    }
}
