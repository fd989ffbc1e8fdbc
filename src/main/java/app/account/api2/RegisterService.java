/*
 * Entry points for registration, each taking an invite code and a custom token.
 */
package app.account.api2;

import app.common.account.result.LoginResult;

public interface RegisterService {
    LoginResult regster(CharSequence inviteCode, CharSequence customToken);

    LoginResult regsterByAndroidId(CharSequence inviteCode, CharSequence customToken);
}
