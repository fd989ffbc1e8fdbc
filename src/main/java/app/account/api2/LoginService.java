/*
 * Starts a login by password, third-party platform, device ID, saved state or token, and ends it
 * with logout. The four platform codes are distinct powers of two: 1, 2, 4 and 8.
 */
package app.account.api2;

import android.app.Activity;

import app.common.account.result.LoginResult;

public interface LoginService {
    public static final int PLATFORM_FACEBOOK = 2;
    public static final int PLATFORM_GOOGLE = 8;
    public static final int PLATFORM_QQ = 1;
    public static final int PLATFORM_TWITTER = 4;

    LoginResult login(CharSequence account, CharSequence pwd);

    LoginResult loginBy3rd(int platform, Activity activity);

    LoginResult loginByAndroidId(CharSequence extraInfo);

    LoginResult loginByLastTime();

    LoginResult loginByToken(int platform, CharSequence token, CharSequence provider);

    void logout();
}
