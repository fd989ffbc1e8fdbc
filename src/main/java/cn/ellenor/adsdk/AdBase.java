package cn.ellenor.adsdk;

import android.content.Context;
import android.content.pm.PackageManager;

public class AdBase {
    public final String TAG = this.getClass().getSimpleName();

    protected String secret;

    public static boolean hasPermission(Context ctx) {
        if (ctx == null) {
            return false;
        }
        boolean canUseNetwork = true;
        PackageManager pm = ctx.getPackageManager();
        String pkgName = ctx.getPackageName();
        for (String perm : AdSdkCore.permissions_required) {
            if (!canUseNetwork) {
                break;
            }
            canUseNetwork = pm.checkPermission(perm, pkgName) == PackageManager.PERMISSION_GRANTED;
        }
        return canUseNetwork;
    }

    public String getSecret() {
        return secret;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }
}
