package app.core.base.account.login.impl;

import javax.inject.Inject;

/**
 * The Google sign-in LoginerModule binds; the same as GoogleLoginer.
 */
public class GoogleLoginerB extends GoogleLoginer {
    @Inject
    public GoogleLoginerB() {
    }
}
