package cn.ellenor.adsdk;

/**
 * The run context the SDK reports: app, device and network.
 */
public interface JsonSerializable {
    String getAppId();

    String getAppVersion();

    String getModel();

    int getNetwork();

    int getOsType();

    String getOsVersion();

    int getPermission();

    String getSdkVersion();

    String getVendor();

    void setAppId(String appId);

    void setAppVersion(String appVersion);

    void setModel(String model);

    void setNetwork(int network);

    void setOsType(int osType);

    void setOsVersion(String osVersion);

    void setPermission(int permission);

    void setSdkVersion(String sdkVersion);

    void setVendor(String vendor);
}
