package app.core.base.account.login.impl;

import javax.inject.Inject;

/**
 * The Twitter sign-in LoginerBaseModule binds; the same as TwitterThirdLoginer.
 */
public class TwitterLoginerBase extends TwitterThirdLoginer {
    @Inject
    public TwitterLoginerBase() {
    }
}
