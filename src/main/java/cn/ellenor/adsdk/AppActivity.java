package cn.ellenor.adsdk;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import cn.ellenor.os.util.AppUtils;

/**
 * Opens an ad's landing page. The host's PendingIntent, when the ad was given one, gets the page
 * (extras extra_src_action = the ad's action, extra_ad_url); otherwise the page opens in a
 * browser. With extra_ad_load_bc the page is also broadcast to the host app under the ad's action.
 */
public class AppActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String action = intent.getAction();
        String url = intent.getStringExtra("extra_ad_url");
        if (intent.getBooleanExtra("extra_ad_load_bc", false)) {
            Intent broadcast = new Intent(action);
            broadcast.putExtra("extra_ad_url", url);
            broadcast.setPackage(getPackageName());
            sendBroadcast(broadcast);
        }
        PendingIntent pendingIntent = intent.getParcelableExtra("notification_pending_intent");
        try {
            if (pendingIntent != null) {
                Intent fillIn = new Intent();
                fillIn.putExtra("extra_src_action", action);
                fillIn.putExtra("extra_ad_url", url);
                pendingIntent.send(this, 0, fillIn);
            } else if (!TextUtils.isEmpty(url)) {
                Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                view.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(view);
            }
        } catch (Exception e) {
            AppUtils.logException(e, 100, url);
        }
        finish();
    }
}
