package cn.ellenor.adsdk;

public class AdConstants {

    /**
     * The SDK version sent with requests and reports (1.6.112).
     */
    public static int getSdkVersion() {
        return BuildConfig.VERSION_CODE;
    }
}
