package cn.ellenor.adsdk;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "cn.ellenor.os";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "full";
  public static final int VERSION_CODE = 112;
  public static final String VERSION_NAME = "1.6.112";
  public static final Boolean deployRelease = true;
  public static final Integer runMod = 1;
  public static final String flavor = "full";
  public static final String hostUrl = "http://sdk.adserver.example";
  public static final String tag = "100040";
}
