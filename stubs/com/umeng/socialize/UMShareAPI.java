// Stand-in for the Umeng share/social-login SDK (not served by any registry): only the members this app calls.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

/** No share or login was ever started through the SDK, so there is no result to hand back. */
public final class UMShareAPI {
    private static UMShareAPI instance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
