// Stand-in for the ApAgent network-monitoring (APM) SDK, which no registry serves: it would hook an
// OkHttp builder and URL connections to upload traffic statistics; here it hooks nothing.
package app.core.agent;

import android.content.Context;

import okhttp3.OkHttpClient;

public class ApAgent {
    public static boolean mUploadOkHttp;
    public static boolean mUploadURL;

    public static void initApAgent(Context context, OkHttpClient.Builder builder, boolean urlInterceptor) {
    }
}
