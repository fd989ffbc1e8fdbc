package cn.ellenor.adsdk;

import cn.ellenor.os.util.JsonMapper;

import org.json.JSONObject;

/**
 * 运行环境
 *
 */
public class RunContext implements JsonConvertible, JsonSerializable {
    private int permission;
    private String appId;
    private String appVersion;
    private int network;
    private String vendor; // 设备制造商
    private String model; // 设备制造型号， 如Nexus4
    private String osVersion; // 操作系统版本 如2.3
    private String sdkVersion; // SDK版本 如1.0.0
    private int osType = 1; // 操作系统类别

    @Override
    public String getAppId() {
        return appId;
    }

    @Override
    public String getAppVersion() {
        return appVersion;
    }

    @Override
    public String getModel() {
        return model;
    }

    @Override
    public int getNetwork() {
        return network;
    }

    @Override
    public int getOsType() {
        return osType;
    }

    @Override
    public String getOsVersion() {
        return osVersion;
    }

    @Override
    public int getPermission() {
        return permission;
    }

    @Override
    public String getSdkVersion() {
        return sdkVersion;
    }

    @Override
    public String getVendor() {
        return vendor;
    }

    @Override
    public void setAppId(String appId) {
        this.appId = appId;
    }

    @Override
    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    @Override
    public void setModel(String model) {
        this.model = model;
    }

    @Override
    public void setNetwork(int network) {
        this.network = network;
    }

    @Override
    public void setOsType(int osType) {
        this.osType = osType;
    }

    @Override
    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    @Override
    public void setPermission(int permission) {
        this.permission = permission;
    }

    @Override
    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    @Override
    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    @Override
    public JSONObject toJSON() {
        return JsonMapper.toJson(this);
    }

    @Override
    public String toString() {
        return "YyRunCtx{" +
                "permission=" + permission +
                ", appId='" + appId + '\'' +
                ", appVersion='" + appVersion + '\'' +
                ", network=" + network +
                ", vendor='" + vendor + '\'' +
                ", model='" + model + '\'' +
                ", osVersion='" + osVersion + '\'' +
                ", sdkVersion='" + sdkVersion + '\'' +
                ", osType=" + osType +
                '}';
    }
}
