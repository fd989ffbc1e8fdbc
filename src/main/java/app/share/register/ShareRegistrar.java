package app.share.register;

import app.common.account.request.callback.LoginCallback;
import app.common.account.result.LoginResult;

/**
 * Registers this device's own account at the account service (with an invite code, when given);
 * the answer carries "code" 1, the account and the password the service made for it.
 */
public interface ShareRegistrar extends LoginResult {
    void register(CharSequence inviteCode, LoginCallback callback);
}
