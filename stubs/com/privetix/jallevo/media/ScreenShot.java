// Stand-in for the app's ScreenShot, a native/root screen grabber (pre-Lollipop framebuffer read
// over the root channel) whose native side is not part of this build. Opening always fails, as it
// does on a device without root access, so callers keep their previous colour format.
package com.privetix.jallevo.media;

import java.io.IOException;

public class ScreenShot {

    public void open() throws IOException {
        throw new IOException("screen grabber not available");
    }

    public void getScreenColorFormat() {
    }

    /**
     * The detected colour format, 0 when not detected.
     */
    public int isColorFormatChecked() {
        return 0;
    }

    public void close() {
    }
}
