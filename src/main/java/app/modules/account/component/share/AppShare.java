package app.modules.account.component.share;

import android.content.Context;

/**
 * Small facts about the logged-in account that outlive the app's run ("b" the account's bid, "i"
 * the SIM it logged in with, "p" a password the service made), kept in preferences.
 */
public class AppShare {
    private static final String PREFS = "app_share";

    private final Context context;

    public AppShare(Context context) {
        this.context = context;
    }

    public String getInfo(String key) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(key, null);
    }

    public void setInfo(String key, String value) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }
}
