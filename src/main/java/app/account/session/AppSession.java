package app.account.session;

import android.content.Context;
import android.content.pm.PackageManager;

import com.privetix.recorder.PaiApplication;

/**
 * The account centre session of this run: the device tag and the access token it answered.
 */
public final class AppSession {
    private static final AppSession INSTANCE = new AppSession();

    private volatile String tag;
    private volatile String accessToken;

    private AppSession() {
    }

    public static AppSession getInstance() {
        return INSTANCE;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    /** The app's version code, which every signed request carries. */
    public String getAppVersion() {
        Context context = PaiApplication.getApplication();
        try {
            return String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return "0";
        }
    }
}
