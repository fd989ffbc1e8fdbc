package com.privetix.protocol.jallevo.event;

import android.content.Intent;

/**
 * The host asks the addon to show one of its activities.
 */
public class StartAddonActivityEevent extends ProtocolEvent {
    private final Intent intent;

    public StartAddonActivityEevent(Intent intent) {
        this.intent = intent;
    }

    public Intent getIntent() {
        return intent;
    }
}
