package app.modules.account.event;

/**
 * Posted on the bus for the third-party platform (its media type) when ThirdLoginSuccess happened.
 */
public class ThirdLoginSuccessEvent {
    private final int platform;

    public ThirdLoginSuccessEvent(int platform) {
        this.platform = platform;
    }

    public int getPlatform() {
        return platform;
    }
}
