package app.core.base.account.login.impl;

import javax.inject.Inject;

/**
 * The Facebook sign-in LoginerBaseModule binds; the same as FacebookThirdLoginer.
 */
public class FacebookLoginerBase extends FacebookThirdLoginer {
    @Inject
    public FacebookLoginerBase() {
    }
}
