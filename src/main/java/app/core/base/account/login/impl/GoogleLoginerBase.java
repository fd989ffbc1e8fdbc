package app.core.base.account.login.impl;

import javax.inject.Inject;

/**
 * The Google sign-in LoginerBaseModule binds; the same as GoogleThirdLoginer.
 */
public class GoogleLoginerBase extends GoogleThirdLoginer {
    @Inject
    public GoogleLoginerBase() {
    }
}
