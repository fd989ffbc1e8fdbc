package app.core.base.account.login;

import app.common.account.request.callback.LoginCallback;
import app.common.account.result.LoginResult;

/**
 * Logs in with the device's Android id (an account the service keeps for this device).
 */
public interface ILoginerAid extends LoginResult {
    void login(CharSequence androidId, CharSequence extraInfo, LoginCallback callback);
}
