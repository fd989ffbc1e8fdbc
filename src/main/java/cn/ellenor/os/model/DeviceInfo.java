/*
 * Builds a flat record of device, network, display, build and host-app properties plus an SDK init
 * result, where every exported field carries an @ExposedName key that can differ from its Java
 * name. Two static factories fill it. create copies most values from the shared
 * AdSdkCore.deviceInfo snapshot, persisted preferences, android.os.Build and the host app's
 * PackageManager entry, while create2 fills a small subset with fixed literals and reads no device
 * API. Both run their steps inside one try block, so a failure leaves all later fields at their
 * defaults, and both finish by copying the class-wide tmpId into macmd5. Setting did or dpid also
 * recomputes its MD5 companion field.
 */
package cn.ellenor.os.model;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import cn.ellenor.adsdk.AdConstants;
import cn.ellenor.adsdk.AdSdkCore;
import cn.ellenor.adsdk.AppInfo;
import cn.ellenor.adsdk.ExposedName;
import cn.ellenor.adsdk.IndexedLabel;
import cn.ellenor.os.util.AppUtils;
import cn.ellenor.os.util.DeviceUtils;
import cn.ellenor.os.util.HashUtils;
import cn.ellenor.os.util.PreferenceStore;

import java.util.UUID;

/**
 * 发送设备信息封装
 *
 */
public class DeviceInfo {

    /**
     * Generated once when the class loads and shared by every instance. Both factories copy it
     * into macmd5, so all records built in one process carry the same value until setTmpId
     * replaces it.
     */
    private static String tmpId = UUID.randomUUID().toString();

    /**
     * Filled by create from the "uuid" preference, and stays null when the store is unavailable or
     * holds no such key.
     */
    @ExposedName("uuid")
    private String uuid;

    /**
     * Read from the "srtime" preference with a default of 0. The primitive type means an unset
     * value and a stored zero look the same.
     */
    @ExposedName("srtime")
    private int srtime;

    /**
     * Read from the "createtime" preference with a default of 0L.
     */
    @ExposedName("createtime")
    private long createtime;


    /**
     * Taken from the static AdSdkCore.STR_UUID, so it does not depend on the preference store.
     */
    @ExposedName("uuid2")
    private String uuid2;

    /**
     * Its setter keeps didmd5 in step, so both fields always describe the same identifier unless
     * setDidmd5 is called afterwards.
     */
    @ExposedName("did")
    private String did;

    /**
     * Derived by setDid through HashUtils.md5Text and not set on its own by either factory.
     */
    @ExposedName("didmd5")
    private String didmd5;

    /**
     * Set from the snapshot's Android ID in create, and its setter also fills dpidmd5.
     */
    @ExposedName("dpid")
    private String dpid;

    /**
     * Derived by setDpid from the dpid value.
     */
    @ExposedName("dpidmd5")
    private String dpidmd5;

    /**
     * Both factories store tmpId here outside their try blocks, so it is filled even when
     * collection fails partway.
     */
    @ExposedName("macmd5")
    private String macmd5;

    /**
     * create fills this from the same getDeviceId call as did, so the two fields hold equal
     * values.
     */
    @ExposedName("deviceid")
    private String deviceid;

    /**
     * Uses the same getNetworkOperator value as networkOperator.
     */
    @ExposedName("carrier")
    private String carrier;

    /**
     * Stored as text: create converts the snapshot's physical width with String.valueOf, so a
     * width of 1080 becomes "1080".
     */
    @ExposedName("w")
    private String w;

    /**
     * Same String.valueOf conversion as w, applied to the physical height.
     */
    @ExposedName("h")
    private String h;

    /**
     * Filled from the snapshot's density dpi, while the densityDpi field itself is not set by
     * either factory.
     */
    @ExposedName("ppi")
    private String ppi;

    @ExposedName("confMnc")
    private Integer confMnc;

    @ExposedName("networkOperator")
    private String networkOperator;

    @ExposedName("networkOperatorName")
    private String networkOperatorName;

    @ExposedName("simOperator")
    private String simOperator;

    @ExposedName("simOperatorName")
    private String simOperatorName;

    @ExposedName("simState")
    private Integer simState;

    @ExposedName("macAddress")
    private String macAddress;

    @ExposedName("bssid")
    private String bssid;

    @ExposedName("ssid")
    private String ssid;

    /**
     * Boxed types such as this one let the field stay null when the snapshot returns no value,
     * unlike the primitive int fields, which default to 0.
     */
    @ExposedName("smsCapable")
    private Boolean smsCapable;

    @ExposedName("voiceCapable")
    private Boolean voiceCapable;

    @ExposedName("serial")
    private String serial;

    @ExposedName("iserial")
    private String iserial;

    /**
     * Copied as-is from the snapshot, so whatever the snapshot returns, including null, is kept.
     */
    @ExposedName("line1Number")
    private String line1Number;

    @ExposedName("subscriberId")
    private String subscriberId;

    @ExposedName("networkType")
    private Integer networkType;

    @ExposedName("simCountryIso")
    private String simCountryIso;

    @ExposedName("networkCountryIso")
    private String networkCountryIso;



    @ExposedName("simSerialNumber")
    private String simSerialNumber;

    @ExposedName("networkRoaming")
    private Integer networkRoaming;

    @ExposedName("pkgName")
    private String pkgName;

    /**
     * Always "1" in both factories.
     */
    @ExposedName("devicetype")
    private String devicetype;

    /**
     * create writes this twice: first from the snapshot, then again from Build.MODEL, and the
     * second value is the one that remains.
     */
    @ExposedName("model")
    private String model;

    @ExposedName("make")
    private String make;

    @ExposedName("ua")
    private String ua;

    @ExposedName("wvUa")
    private String wvUa;

    @ExposedName("wvDpr")
    private Integer wvDpr;

    @ExposedName("wvScrX")
    private Integer wvScrX;

    @ExposedName("wvScrY")
    private Integer wvScrY;

    /**
     * Filled from AdConstants.getSdkVersion() in both factories.
     */
    @ExposedName("sdk_version")
    private int sdkVersion;

    /**
     * A string code: "0" when DeviceUtils reports no active network, otherwise the decimal text of
     * DeviceUtils.getNetworkType.
     */
    @ExposedName("connectiontype")
    private String connectiontype;

    /**
     * "2" for landscape and "1" for every other orientation value; see create.
     */
    @ExposedName("screen_orientation")
    private String screenOrientation;

    @ExposedName("os")
    private String os;

    @ExposedName("osv")
    private String osv;

    @ExposedName("init_msg")
    private String initMsg;

    /**
     * 0 when no init result is passed to either factory.
     */
    @ExposedName("init_result_code")
    private int initResultCode;

    /**
     * Exported as "hp": create stores 1 or 0 from the permission check, and create2 stores -1, so
     * the value also shows which factory built the record.
     */
    @ExposedName("hp")
    private int hasPermissions;

    /**
     * Read from the "msgid" preference with a null default.
     */
    @ExposedName("msgid")
    private String msgid;

    @ExposedName("xdpi")
    private Float xdpi;

    @ExposedName("ydpi")
    private Float ydpi;

    @ExposedName("density")
    private Float density;

    @ExposedName("densityDpi")
    private Integer densityDpi;

    @ExposedName("scaledDensity")
    private Float scaledDensity;

    @ExposedName("versionRelease")
    private String versionRelease;

    @ExposedName("versionSdk")
    private Integer versionSdk;

    @ExposedName("actPhyDisX")
    private Integer actPhyDisX;

    @ExposedName("actPhyDisY")
    private Integer actPhyDisY;

    @ExposedName("actDensity")
    private Float actDensity;

    @ExposedName("actDensityDpi")
    private Integer actDensityDpi;

    @ExposedName("brand")
    private String brand;

    @ExposedName("phoneType")
    private Integer phoneType;

    @ExposedName("baseband")
    private String baseband;

    @ExposedName("buildBoard")
    private String buildBoard;

    @ExposedName("buildDevice")
    private String buildDevice;

    @ExposedName("fingerPrint")
    private String fingerPrint;

    @ExposedName("buildDisplay")
    private String buildDisplay;

    @ExposedName("buildId")
    private String buildId;

    @ExposedName("buildTags")
    private String buildTags;

    @ExposedName("buildHost")
    private String buildHost;

    @ExposedName("buildManufacturer")
    private String buildManufacturer;

    @ExposedName("buildProduct")
    private String buildProduct;

    @ExposedName("buildTime")
    private String buildTime;

    @ExposedName("buildType")
    private String buildType;

    @ExposedName("buildUser")
    private String buildUser;

    @ExposedName("buildHardware")
    private String buildHardware;

    @ExposedName("deviceSoftwareVersion")
    private String deviceSoftwareVersion;

    @ExposedName("locale")
    private String locale;

    @ExposedName("cpuAbi")
    private String cpuAbi;

    /**
     * Exported as "atsv". Its accessors are spelled getAppTargetSdkVerison and
     * setAppTargetSdkVerison, so callers must use that spelling.
     */
    @ExposedName("atsv")
    private int appTargetSdkVersion;

    @ExposedName("an")
    private String appName;

    @ExposedName("avc")
    private int appVersionCode;

    @ExposedName("avn")
    private String appVersionName;

    /**
     * Filled from DeviceUtils.getAppSignatureHash for the host package.
     */
    @ExposedName("as")
    private String appSign;

    @ExposedName("cpuAbi2")
    private String cpuAbi2;

    @ExposedName("supportedApis")
    private String supportedApis;

    private String tag;

    /**
     * Filled from the same snapshot getMacAddress call as macAddress, so the two fields carry
     * equal values under different keys.
     */
    @ExposedName("mac")
    private String mac;

    /**
     * Fills a record from the live environment. The context and snapshot lookups before the try
     * run outside it, so a failure there reaches the caller. A failure inside the try is logged
     * with code 100 and reported through AdSdkCore.callback.onInitEvent with code 109. Fields
     * after the failing step keep their defaults; for example, a missing package entry at
     * getPackageInfo leaves appName, the version fields, appSign and tag unset.
     */
    public static DeviceInfo create(IndexedLabel initResult) throws Exception {
        Application appContext = AdSdkCore.getInstance().getAppContext();
        // Every device field below is read from this one shared snapshot, so it must already
        // exist; a null snapshot would throw at the first getter inside the try.
        DeviceInfo2 deviceInfo2 = AdSdkCore.deviceInfo;
        DeviceInfo deviceInfo = new DeviceInfo();
        try {
            // The store is requested with a null Context and its result is null-checked, so the
            // four persisted fields simply stay at their defaults when no store is returned.
            PreferenceStore preferenceStore = PreferenceStore.getInstance((Context) null);
            if (preferenceStore != null) {
                deviceInfo.setUuid(preferenceStore.getString("uuid", null));
                deviceInfo.setMsgid(preferenceStore.getString("msgid", null));
                deviceInfo.setSrtime(preferenceStore.getInt("srtime", 0));
                deviceInfo.setCreatetime(preferenceStore.getLong("createtime", 0L));
            }
            deviceInfo.setSdkVersion(AdConstants.getSdkVersion());
            deviceInfo.setUuid2(AdSdkCore.STR_UUID);
            // deviceid and did receive the same value. Calling setDid also hashes it into didmd5.
            deviceInfo.setDeviceid(deviceInfo2.getDeviceId());
            deviceInfo.setDid(deviceInfo2.getDeviceId());
            // setDpid also computes dpidmd5 from this Android ID.
            deviceInfo.setDpid(deviceInfo2.getAndroidId());
            deviceInfo.setCarrier(deviceInfo2.getNetworkOperator());
            deviceInfo.setW(String.valueOf(deviceInfo2.getPhyDisX()));
            deviceInfo.setH(String.valueOf(deviceInfo2.getPhyDisY()));
            deviceInfo.setPpi(String.valueOf(deviceInfo2.getDensityDpi()));

            deviceInfo.setConfMnc(deviceInfo2.getConfMnc());
            deviceInfo.setNetworkOperator(deviceInfo2.getNetworkOperator());
            deviceInfo.setSimOperator(deviceInfo2.getSimOperator());
            deviceInfo.setSimOperatorName(deviceInfo2.getSimOperatorName());
            deviceInfo.setSimState(deviceInfo2.getSimState());
            deviceInfo.setMacAddress(deviceInfo2.getMacAddress());
            deviceInfo.setBssid(deviceInfo2.getBssid());
            deviceInfo.setSsid(deviceInfo2.getSsid());
            deviceInfo.setSmsCapable(deviceInfo2.getSmsCapable());
            deviceInfo.setVoiceCapable(deviceInfo2.getVoiceCapable());
            deviceInfo.setSerial(deviceInfo2.getSerial());
            deviceInfo.setIserial(deviceInfo2.getIserial());
            deviceInfo.setLine1Number(deviceInfo2.getLine1Number());
            deviceInfo.setSubscriberId(deviceInfo2.getSubscriberId());
            deviceInfo.setNetworkType(deviceInfo2.getNetworkType());
            deviceInfo.setSimCountryIso(deviceInfo2.getSimCountryIso());
            deviceInfo.setNetworkCountryIso(deviceInfo2.getNetworkCountryIso());
            deviceInfo.setSimSerialNumber(deviceInfo2.getSimSerialNumber());
            deviceInfo.setNetworkRoaming(deviceInfo2.getNetworkRoaming());
            // This model value is overwritten by Build.MODEL further down.
            deviceInfo.setModel(deviceInfo2.getModel());
            deviceInfo.setVersionRelease(deviceInfo2.getVersionRelease());
            deviceInfo.setVersionSdk(deviceInfo2.getVersionSdk());
            deviceInfo.setActPhyDisX(deviceInfo2.getActPhyDisX());
            deviceInfo.setActPhyDisY(deviceInfo2.getActPhyDisY());
            deviceInfo.setActDensity(deviceInfo2.getActDensity());
            deviceInfo.setActDensityDpi(deviceInfo2.getActDensityDpi());
            deviceInfo.setBrand(deviceInfo2.getBrand());
            deviceInfo.setPhoneType(deviceInfo2.getPhoneType());
            deviceInfo.setBaseband(deviceInfo2.getBaseband());
            deviceInfo.setBuildBoard(deviceInfo2.getBuildBoard());
            deviceInfo.setBuildDevice(deviceInfo2.getBuildDevice());
            deviceInfo.setFingerPrint(deviceInfo2.getFingerPrint());
            deviceInfo.setBuildDisplay(deviceInfo2.getBuildDisplay());
            deviceInfo.setBuildId(deviceInfo2.getBuildId());
            deviceInfo.setBuildTags(deviceInfo2.getBuildTags());
            deviceInfo.setBuildHost(deviceInfo2.getBuildHost());
            deviceInfo.setBuildManufacturer(deviceInfo2.getBuildManufacturer());
            deviceInfo.setBuildProduct(deviceInfo2.getBuildProduct());
            deviceInfo.setBuildTime(deviceInfo2.getBuildTime());
            deviceInfo.setBuildType(deviceInfo2.getBuildType());
            deviceInfo.setBuildUser(deviceInfo2.getBuildUser());
            deviceInfo.setBuildHardware(deviceInfo2.getBuildHardware());
            deviceInfo.setLocale(deviceInfo2.getLocale());
            deviceInfo.setDeviceSoftwareVersion(deviceInfo2.getDeviceSoftwareVersion());
            deviceInfo.setCpuAbi(deviceInfo2.getCpuAbi());
            deviceInfo.setCpuAbi2(deviceInfo2.getCpuAbi2());
            deviceInfo.setSupportedApis(deviceInfo2.getSupportedApis());

            deviceInfo.setXdpi(deviceInfo2.getXdpi());
            deviceInfo.setYdpi(deviceInfo2.getYdpi());
            deviceInfo.setDensity(deviceInfo2.getDensity());
            deviceInfo.setScaledDensity(deviceInfo2.getScaledDensity());

            deviceInfo.setWvScrX(deviceInfo2.getWvScrX());
            deviceInfo.setWvScrY(deviceInfo2.getWvScrY());
            deviceInfo.setWvUa(deviceInfo2.getWvUa());
            deviceInfo.setWvDpr(deviceInfo2.getWvDpr());

            // Runs after the snapshot copy, so Build.MODEL takes precedence over the snapshot's
            // model. make comes only from Build.MANUFACTURER.
            deviceInfo.setModel(Build.MODEL);
            deviceInfo.setMake(Build.MANUFACTURER);

            deviceInfo.setUa(AdSdkCore.userAgent());
            deviceInfo.setDevicetype("1");
            deviceInfo.setOs("Android");
            deviceInfo.setOsv(Build.VERSION.RELEASE);

            deviceInfo.setPkgName(appContext.getPackageName());
            // Converts the boolean permission check into 1 or 0, so a record built here never
            // carries the -1 that create2 uses.
            deviceInfo.setHasPermissions(AppUtils.checkPermissions(appContext, AdSdkCore.base_permissions) ? 1 : 0);
            // A null init result gives an empty message and code 0 here, whereas create2 stores a
            // null message instead.
            deviceInfo.setInitMsg(initResult!=null ? initResult.getLabel() : "");
            deviceInfo.setInitResultCode(initResult!=null ? initResult.getIndex() : 0);

            // 2 is the Android constant for landscape. Portrait (1), undefined (0) and any other
            // value all fall to the else branch and report "1".
            if(AdSdkCore.getInstance().getAppContext().getResources().getConfiguration().orientation == 2){
                deviceInfo.setScreen_orientation(String.valueOf(2));
            }else{
                deviceInfo.setScreen_orientation(String.valueOf(1));
            }
            // The network type is looked up only when an active network exists. Otherwise "0" is
            // stored directly, for example on a device with no active connection.
            if(DeviceUtils.getActiveNetworkInfo(appContext) == null){
                deviceInfo.setConnectiontype("0");
            }else{
                int networkType= DeviceUtils.getNetworkType(appContext);
                deviceInfo.setConnectiontype(String.valueOf(networkType));
            }
            deviceInfo.setMac(deviceInfo2.getMacAddress());

            // Checks the singleton and its context again before reading package data. appContext
            // was already dereferenced above, so this guard only matters for the singleton state
            // at this point.
            if(AdSdkCore.getInstance() != null && AdSdkCore.getInstance().getAppContext() != null) {
                PackageInfo packageInfo;
                PackageManager pm;
                Application app = AdSdkCore.getInstance().getAppContext();
                if(app.getApplicationInfo() != null) {
                    deviceInfo.setAppTargetSdkVerison(app.getApplicationInfo().targetSdkVersion);
                    pm = app.getPackageManager();
                    // getPackageInfo throws a checked exception when the package is not found. The
                    // catch below handles it, which leaves the app fields and tag unset.
                    packageInfo = pm.getPackageInfo(app.getPackageName(), 0);
                    deviceInfo.setAppName(packageInfo.applicationInfo.loadLabel(pm).toString());
                    // Uses the int versionCode field of PackageInfo, which carries only the lower
                    // 32 bits of a long version code.
                    deviceInfo.setAppVersionCode(packageInfo.versionCode);
                    deviceInfo.setAppVersionName(packageInfo.versionName);
                    deviceInfo.setAppSign(DeviceUtils.getAppSignatureHash(app, app.getPackageName()));
                }
            }

            // Set last inside the try, so a non-null tag shows that every step above finished
            // without an exception.
            deviceInfo.setTag("100040");
        } catch (Exception e) {
            AppUtils.logException(e, 100);
            // Sends the exception message, or the literal text "null" when the message is absent,
            // so the callback never receives a null message.
            AdSdkCore.callback.onInitEvent(109, e.getMessage() != null ? e.getMessage() : "null");
        }
        // Runs after the try/catch, so macmd5 is filled whether or not collection succeeded.
        deviceInfo.setMacmd5(tmpId);
        return deviceInfo;
    }


    /**
     * Builds a record without reading the context, preferences or snapshot: identifiers, model,
     * make, UA, OS version and package name all get one fixed literal. hasPermissions is -1 and
     * connectiontype is "0". The init fields come from AppInfo's message and code, with a null
     * message and code 0 when none is given. Failures are logged with code 100 only, and no
     * callback is fired.
     */
    public static DeviceInfo create2(AppInfo initResult) throws Exception {
        DeviceInfo deviceInfo = new DeviceInfo();
        try {
            deviceInfo.setSdkVersion(AdConstants.getSdkVersion());
            // setDid and setDpid below still hash this literal, so didmd5 and dpidmd5 are filled
            // with its MD5 text.
            deviceInfo.setDeviceid("yayatestfake");
            deviceInfo.setDid("yayatestfake");
            deviceInfo.setDpid("yayatestfake");
            deviceInfo.setCarrier("yayatestfake");

            deviceInfo.setModel("yayatestfake");
            deviceInfo.setMake("yayatestfake");
            deviceInfo.setUa("yayatestfake");
            deviceInfo.setDevicetype("1");
            deviceInfo.setOs("Android");
            deviceInfo.setOsv("yayatestfake");

            deviceInfo.setPkgName("yayatestfake");
            deviceInfo.setHasPermissions(-1);
            // Unlike create, a null init result leaves initMsg null rather than empty.
            deviceInfo.setInitMsg(initResult!=null ? initResult.getMsg() : null);
            deviceInfo.setInitResultCode(initResult!=null ? initResult.getCode() : 0);

            deviceInfo.setConnectiontype("0");
            deviceInfo.setTag("100040");
        } catch (Exception e) {
            AppUtils.logException(e, 100);
        }
        // Same tmpId as create, so records from both factories share one macmd5 value.
        deviceInfo.setMacmd5(tmpId);
        return deviceInfo;
    }


    /**
     * Returns the process-wide value that both factories copy into macmd5.
     */
    public static String getTmpId() {
        return tmpId;
    }

    /**
     * Replaces the shared value for every record built afterwards. Records already built keep the
     * value they copied.
     */
    public static void setTmpId(String tmpId) {
        DeviceInfo.tmpId = tmpId;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public int getSrtime() {
        return srtime;
    }

    public void setSrtime(int srtime) {
        this.srtime = srtime;
    }

    public long getCreatetime() {
        return createtime;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }

    public String getUuid2() {
        return uuid2;
    }

    public void setUuid2(String uuid2) {
        this.uuid2 = uuid2;
    }

    public String getDid() {
        return did;
    }

    /**
     * Recomputes didmd5 on every call, so a later setDid replaces any hash set directly through
     * setDidmd5.
     */
    public void setDid(String did) {
        this.did = did;
        setDidmd5(HashUtils.md5Text(did));
    }

    public String getDidmd5() {
        return didmd5;
    }

    /**
     * Sets the hash alone without touching did, so calling it after setDid can make the two fields
     * disagree.
     */
    public void setDidmd5(String didmd5) {
        this.didmd5 = didmd5;
    }

    public String getDpid() {
        return dpid;
    }

    /**
     * Like setDid, also overwrites dpidmd5 with the MD5 text of the new value.
     */
    public void setDpid(String dpid) {
        this.dpid = dpid;
        setDpidmd5(HashUtils.md5Text(dpid));
    }

    public String getDpidmd5() {
        return dpidmd5;
    }

    public void setDpidmd5(String dpidmd5) {
        this.dpidmd5 = dpidmd5;
    }

    public String getMacmd5() {
        return macmd5;
    }

    /**
     * Both factories call this with tmpId instead of hashing macAddress or mac.
     */
    public void setMacmd5(String macmd5) {
        this.macmd5 = macmd5;
    }

    public String getDeviceid() {
        return deviceid;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public String getCarrier() {
        return carrier;
    }

    public void setCarrier(String carrier) {
        this.carrier = carrier;
    }

    public String getW() {
        return w;
    }

    public void setW(String w) {
        this.w = w;
    }

    public String getH() {
        return h;
    }

    public void setH(String h) {
        this.h = h;
    }

    public String getPpi() {
        return ppi;
    }

    public void setPpi(String ppi) {
        this.ppi = ppi;
    }

    public Integer getConfMnc() {
        return confMnc;
    }

    public void setConfMnc(Integer confMnc) {
        this.confMnc = confMnc;
    }

    public String getNetworkOperator() {
        return networkOperator;
    }

    public void setNetworkOperator(String networkOperator) {
        this.networkOperator = networkOperator;
    }

    public String getNetworkOperatorName() {
        return networkOperatorName;
    }

    public void setNetworkOperatorName(String networkOperatorName) {
        this.networkOperatorName = networkOperatorName;
    }

    public String getSimOperator() {
        return simOperator;
    }

    public void setSimOperator(String simOperator) {
        this.simOperator = simOperator;
    }

    public String getSimOperatorName() {
        return simOperatorName;
    }

    public void setSimOperatorName(String simOperatorName) {
        this.simOperatorName = simOperatorName;
    }

    public Integer getSimState() {
        return simState;
    }

    public void setSimState(Integer simState) {
        this.simState = simState;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public String getBssid() {
        return bssid;
    }

    public void setBssid(String bssid) {
        this.bssid = bssid;
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public Boolean getSmsCapable() {
        return smsCapable;
    }

    public void setSmsCapable(Boolean smsCapable) {
        this.smsCapable = smsCapable;
    }

    public Boolean getVoiceCapable() {
        return voiceCapable;
    }

    public void setVoiceCapable(Boolean voiceCapable) {
        this.voiceCapable = voiceCapable;
    }

    public String getSerial() {
        return serial;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public String getIserial() {
        return iserial;
    }

    public void setIserial(String iserial) {
        this.iserial = iserial;
    }

    public String getLine1Number() {
        return line1Number;
    }

    public void setLine1Number(String line1Number) {
        this.line1Number = line1Number;
    }

    public String getSubscriberId() {
        return subscriberId;
    }

    public void setSubscriberId(String subscriberId) {
        this.subscriberId = subscriberId;
    }

    public Integer getNetworkType() {
        return networkType;
    }

    public void setNetworkType(Integer networkType) {
        this.networkType = networkType;
    }

    public String getSimCountryIso() {
        return simCountryIso;
    }

    public void setSimCountryIso(String simCountryIso) {
        this.simCountryIso = simCountryIso;
    }

    public String getNetworkCountryIso() {
        return networkCountryIso;
    }

    public void setNetworkCountryIso(String networkCountryIso) {
        this.networkCountryIso = networkCountryIso;
    }

    public String getSimSerialNumber() {
        return simSerialNumber;
    }

    public void setSimSerialNumber(String simSerialNumber) {
        this.simSerialNumber = simSerialNumber;
    }

    public Integer getNetworkRoaming() {
        return networkRoaming;
    }

    public void setNetworkRoaming(Integer networkRoaming) {
        this.networkRoaming = networkRoaming;
    }

    public String getPkgName() {
        return pkgName;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public String getDevicetype() {
        return devicetype;
    }

    public void setDevicetype(String devicetype) {
        this.devicetype = devicetype;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getMake() {
        return make;
    }

    public void setMake(String make) {
        this.make = make;
    }

    public String getUa() {
        return ua;
    }

    public void setUa(String ua) {
        this.ua = ua;
    }

    public String getWvUa() {
        return wvUa;
    }

    public void setWvUa(String wvUa) {
        this.wvUa = wvUa;
    }

    public Integer getWvDpr() {
        return wvDpr;
    }

    public void setWvDpr(Integer wvDpr) {
        this.wvDpr = wvDpr;
    }

    public Integer getWvScrX() {
        return wvScrX;
    }

    public void setWvScrX(Integer wvScrX) {
        this.wvScrX = wvScrX;
    }

    public Integer getWvScrY() {
        return wvScrY;
    }

    public void setWvScrY(Integer wvScrY) {
        this.wvScrY = wvScrY;
    }

    public int getSdkVersion() {
        return sdkVersion;
    }

    public void setSdkVersion(int sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public String getConnectiontype() {
        return connectiontype;
    }

    public void setConnectiontype(String connectiontype) {
        this.connectiontype = connectiontype;
    }

    /**
     * The accessor name keeps an underscore while the field is screenOrientation, so callers must
     * use the name as spelled.
     */
    public String getScreen_orientation() {
        return screenOrientation;
    }

    /**
     * Takes the "1" or "2" string built in create; the value is not checked.
     */
    public void setScreen_orientation(String screenOrientation) {
        this.screenOrientation = screenOrientation;
    }

    public String getOs() {
        return os;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public String getOsv() {
        return osv;
    }

    public void setOsv(String osv) {
        this.osv = osv;
    }

    public String getInitMsg() {
        return initMsg;
    }

    public void setInitMsg(String initMsg) {
        this.initMsg = initMsg;
    }

    public int getInitResultCode() {
        return initResultCode;
    }

    public void setInitResultCode(int initResultCode) {
        this.initResultCode = initResultCode;
    }

    public int getHasPermissions() {
        return hasPermissions;
    }

    /**
     * Holds 1 or 0 from create's permission check, or -1 from create2.
     */
    public void setHasPermissions(int hasPermissions) {
        this.hasPermissions = hasPermissions;
    }

    public String getMsgid() {
        return msgid;
    }

    public void setMsgid(String msgid) {
        this.msgid = msgid;
    }

    public Float getXdpi() {
        return xdpi;
    }

    public void setXdpi(Float xdpi) {
        this.xdpi = xdpi;
    }

    public Float getYdpi() {
        return ydpi;
    }

    public void setYdpi(Float ydpi) {
        this.ydpi = ydpi;
    }

    public Float getDensity() {
        return density;
    }

    public void setDensity(Float density) {
        this.density = density;
    }

    public Integer getDensityDpi() {
        return densityDpi;
    }

    public void setDensityDpi(Integer densityDpi) {
        this.densityDpi = densityDpi;
    }

    public Float getScaledDensity() {
        return scaledDensity;
    }

    public void setScaledDensity(Float scaledDensity) {
        this.scaledDensity = scaledDensity;
    }

    public String getVersionRelease() {
        return versionRelease;
    }

    public void setVersionRelease(String versionRelease) {
        this.versionRelease = versionRelease;
    }

    public Integer getVersionSdk() {
        return versionSdk;
    }

    public void setVersionSdk(Integer versionSdk) {
        this.versionSdk = versionSdk;
    }

    public Integer getActPhyDisX() {
        return actPhyDisX;
    }

    public void setActPhyDisX(Integer actPhyDisX) {
        this.actPhyDisX = actPhyDisX;
    }

    public Integer getActPhyDisY() {
        return actPhyDisY;
    }

    public void setActPhyDisY(Integer actPhyDisY) {
        this.actPhyDisY = actPhyDisY;
    }

    public Float getActDensity() {
        return actDensity;
    }

    public void setActDensity(Float actDensity) {
        this.actDensity = actDensity;
    }

    public Integer getActDensityDpi() {
        return actDensityDpi;
    }

    public void setActDensityDpi(Integer actDensityDpi) {
        this.actDensityDpi = actDensityDpi;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public Integer getPhoneType() {
        return phoneType;
    }

    public void setPhoneType(Integer phoneType) {
        this.phoneType = phoneType;
    }

    public String getBaseband() {
        return baseband;
    }

    public void setBaseband(String baseband) {
        this.baseband = baseband;
    }

    public String getBuildBoard() {
        return buildBoard;
    }

    public void setBuildBoard(String buildBoard) {
        this.buildBoard = buildBoard;
    }

    public String getBuildDevice() {
        return buildDevice;
    }

    public void setBuildDevice(String buildDevice) {
        this.buildDevice = buildDevice;
    }

    public String getFingerPrint() {
        return fingerPrint;
    }

    public void setFingerPrint(String fingerPrint) {
        this.fingerPrint = fingerPrint;
    }

    public String getBuildDisplay() {
        return buildDisplay;
    }

    public void setBuildDisplay(String buildDisplay) {
        this.buildDisplay = buildDisplay;
    }

    public String getBuildId() {
        return buildId;
    }

    public void setBuildId(String buildId) {
        this.buildId = buildId;
    }

    public String getBuildTags() {
        return buildTags;
    }

    public void setBuildTags(String buildTags) {
        this.buildTags = buildTags;
    }

    public String getBuildHost() {
        return buildHost;
    }

    public void setBuildHost(String buildHost) {
        this.buildHost = buildHost;
    }

    public String getBuildManufacturer() {
        return buildManufacturer;
    }

    public void setBuildManufacturer(String buildManufacturer) {
        this.buildManufacturer = buildManufacturer;
    }

    public String getBuildProduct() {
        return buildProduct;
    }

    public void setBuildProduct(String buildProduct) {
        this.buildProduct = buildProduct;
    }

    public String getBuildTime() {
        return buildTime;
    }

    public void setBuildTime(String buildTime) {
        this.buildTime = buildTime;
    }

    public String getBuildType() {
        return buildType;
    }

    public void setBuildType(String buildType) {
        this.buildType = buildType;
    }

    public String getBuildUser() {
        return buildUser;
    }

    public void setBuildUser(String buildUser) {
        this.buildUser = buildUser;
    }

    public String getBuildHardware() {
        return buildHardware;
    }

    public void setBuildHardware(String buildHardware) {
        this.buildHardware = buildHardware;
    }

    public String getDeviceSoftwareVersion() {
        return deviceSoftwareVersion;
    }

    public void setDeviceSoftwareVersion(String deviceSoftwareVersion) {
        this.deviceSoftwareVersion = deviceSoftwareVersion;
    }

    public String getLocale() {
        return locale;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public String getCpuAbi() {
        return cpuAbi;
    }

    public void setCpuAbi(String cpuAbi) {
        this.cpuAbi = cpuAbi;
    }

    public int getAppTargetSdkVerison() {
        return appTargetSdkVersion;
    }

    /**
     * Stores the host app's targetSdkVersion from ApplicationInfo when create reaches the package
     * block.
     */
    public void setAppTargetSdkVerison(int appTargetSdkVersion) {
        this.appTargetSdkVersion = appTargetSdkVersion;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public int getAppVersionCode() {
        return appVersionCode;
    }

    public void setAppVersionCode(int appVersionCode) {
        this.appVersionCode = appVersionCode;
    }

    public String getAppVersionName() {
        return appVersionName;
    }

    public void setAppVersionName(String appVersionName) {
        this.appVersionName = appVersionName;
    }

    public String getAppSign() {
        return appSign;
    }

    public void setAppSign(String appSign) {
        this.appSign = appSign;
    }

    public String getCpuAbi2() {
        return cpuAbi2;
    }

    public void setCpuAbi2(String cpuAbi2) {
        this.cpuAbi2 = cpuAbi2;
    }

    public String getSupportedApis() {
        return supportedApis;
    }

    public void setSupportedApis(String supportedApis) {
        this.supportedApis = supportedApis;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getMac() {
        return mac;
    }

    /**
     * create passes the same snapshot MAC that setMacAddress receives, so changing one field does
     * not update the other.
     */
    public void setMac(String mac) {
        this.mac = mac;
    }
}
