/*
 * Login and logout, each keyed by an integer platform code and an account string.
 */
package app.account.api2;

import android.app.Activity;

import app.common.account.result.LoginResult;

public interface LoginApi {
    LoginResult login(int platform, String account, Activity activity);

    void logout(int platform, String account);
}
