/*
 * Flat holder of device, build, telephony, network and WebView properties, filled through setters
 * and emitted as a JSON string by toArgs. Every field is a boxed type or a String, so an unset
 * value stays null rather than 0 or false, and an absent reading can be told apart from a real
 * zero. No field carries an ExposedName tag, unlike Device, so the keys in the toArgs output
 * depend on how JsonMapper.toJson treats untagged fields. A static AdSdkCore.DT field holds an
 * instance of this class, which ModuleCheck.create reads for deviceId.
 */
package cn.ellenor.os.model;

import cn.ellenor.os.util.JsonMapper;

/**
 * 基础设备信息
 */
public class DeviceInfo2 {

	/**
	 * These strings are stored as given, with no format check.
	 */
	private String id;
	private String brand;
	private String model;

	/**
	 * Display readings use Float and Integer so that a missing value stays null; a Float field can
	 * hold a fractional value such as 2.75.
	 */
	private Float xdpi;
	private Float ydpi;
	private Integer phyDisX;
	private Integer phyDisY;

	/**
	 * The act-prefixed fields have the same types as the unprefixed density and phyDis fields, and
	 * nothing in this class keeps the two sets consistent.
	 */
	private Float density;
	private Integer densityDpi;
	private Float scaledDensity;
	private Integer actPhyDisX;
	private Integer actPhyDisY;
	private Float actDensity;
	private Integer actDensityDpi;

	/**
	 * These network strings are stored as set and stay null if never set.
	 */
	private String macAddress;
	private String ssid;
	private String bssid;

	/**
	 * All build properties are Strings, including buildTime, so no numeric parsing or date
	 * handling happens here.
	 */
	private String buildId;
	private String buildDisplay;
	private String fingerPrint;
	private String buildHost;
	private String buildHardware;
	private String buildUser;
	private String buildBoard;
	private String buildTags;
	private String buildDevice;
	private String buildManufacturer;
	private String buildType;
	private String buildProduct;
	private String buildTime;
	/**
	 * supportedApis is one String; any list format inside it is decided by whoever sets it.
	 */
	private String supportedApis;

	/**
	 * The operator fields are Strings and keep any leading zeros exactly as given.
	 */
	private String networkOperator;
	private String networkOperatorName;
	private String simOperator;
	private String simOperatorName;
	private String baseband;
	private String deviceSoftwareVersion;
	private String cpuAbi;
	private String cpuAbi2;

	private String locale;
	/**
	 * confMcc and confMnc are Integers, unlike the operator Strings above, so a code set from the
	 * text 01 is stored as 1.
	 */
	private Integer confMcc;
	private Integer confMnc;
	private String deviceId;
	private String androidId;
	/**
	 * phoneType, simState and networkType are Integer codes that this class stores but never
	 * interprets.
	 */
	private Integer phoneType;
	private String serial;
	private String line1Number;
	private String subscriberId;
	private String simSerialNumber;
	private Integer simState;
	private String iserial;
	private Integer networkType;
	/**
	 * networkRoaming is an Integer rather than a Boolean, while smsCapable and voiceCapable are
	 * Booleans; each of these can also be null.
	 */
	private Integer networkRoaming;
	private String simCountryIso;
	private String networkCountryIso;
	/**
	 * extra is a free-form string with no structure imposed here.
	 */
	private String extra;
	private Boolean smsCapable;
	private Boolean voiceCapable;
	/**
	 * wvUa is a String and the other wv-prefixed fields are Integers, so wvDpr cannot hold a
	 * fractional ratio such as 2.5; the caller must round it first.
	 */
	private String wvUa;
	private Integer wvScrX;
	private Integer wvScrY;
	private Integer wvDpr;


	/**
	 * Getters return the stored boxed values directly, so a caller that unboxes an unset field
	 * into a primitive gets a NullPointerException.
	 */
	public Float getActDensity() {
		return actDensity;
	}

	public Integer getActDensityDpi() {
		return actDensityDpi;
	}

	public Integer getActPhyDisX() {
		return actPhyDisX;
	}

	public Integer getActPhyDisY() {
		return actPhyDisY;
	}

	public String getAndroidId() {
		return androidId;
	}

	public String getBaseband() {
		return baseband;
	}

	public String getBrand() {
		return brand;
	}

	public String getBssid() {
		return bssid;
	}

	public String getBuildBoard() {
		return buildBoard;
	}

	public String getBuildDevice() {
		return buildDevice;
	}

	public String getBuildDisplay() {
		return buildDisplay;
	}

	public String getBuildHardware() {
		return buildHardware;
	}

	public String getBuildHost() {
		return buildHost;
	}

	public String getBuildId() {
		return buildId;
	}

	public String getBuildManufacturer() {
		return buildManufacturer;
	}

	public String getBuildProduct() {
		return buildProduct;
	}

	public String getBuildTags() {
		return buildTags;
	}

	public String getBuildTime() {
		return buildTime;
	}

	public String getBuildType() {
		return buildType;
	}

	public String getBuildUser() {
		return buildUser;
	}

	public Integer getConfMcc() {
		return confMcc;
	}

	public Integer getConfMnc() {
		return confMnc;
	}

	public String getCpuAbi() {
		return cpuAbi;
	}

	public String getCpuAbi2() {
		return cpuAbi2;
	}

	public Float getDensity() {
		return density;
	}

	public Integer getDensityDpi() {
		return densityDpi;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public String getDeviceSoftwareVersion() {
		return deviceSoftwareVersion;
	}

	public String getExtra() {
		return extra;
	}

	public String getFingerPrint() {
		return fingerPrint;
	}

	public String getId() {
		return id;
	}

	public String getIserial() {
		return iserial;
	}

	public String getLine1Number() {
		return line1Number;
	}

	public String getLocale() {
		return locale;
	}

	public String getMacAddress() {
		return macAddress;
	}

	public String getModel() {
		return model;
	}


	public String getNetworkCountryIso() {
		return networkCountryIso;
	}


	public String getNetworkOperator() {
		return networkOperator;
	}

	public String getNetworkOperatorName() {
		return networkOperatorName;
	}


	public Integer getNetworkRoaming() {
		return networkRoaming;
	}


	public Integer getNetworkType() {
		return networkType;
	}

	public Integer getPhoneType() {
		return phoneType;
	}

	public Integer getPhyDisX() {
		return phyDisX;
	}

	public Integer getPhyDisY() {
		return phyDisY;
	}

	public Float getScaledDensity() {
		return scaledDensity;
	}

	public String getSerial() {
		return serial;
	}

	public String getSimCountryIso() {
		return simCountryIso;
	}

	public String getSimOperator() {
		return simOperator;
	}

	public String getSimOperatorName() {
		return simOperatorName;
	}

	public String getSimSerialNumber() {
		return simSerialNumber;
	}

	public Integer getSimState() {
		return simState;
	}

	public Boolean getSmsCapable() {
		return smsCapable;
	}

	public String getSsid() {
		return ssid;
	}

	public String getSubscriberId() {
		return subscriberId;
	}

	public String getSupportedApis() {
		return supportedApis;
	}

	/**
	 * versionRelease and versionSdk are declared at the bottom of the class but have ordinary
	 * accessors like every other field.
	 */
	public String getVersionRelease() {
		return versionRelease;
	}

	public Integer getVersionSdk() {
		return versionSdk;
	}

	public Boolean getVoiceCapable() {
		return voiceCapable;
	}

	public Integer getWvDpr() {
		return wvDpr;
	}

	public Integer getWvScrX() {
		return wvScrX;
	}

	public Integer getWvScrY() {
		return wvScrY;
	}

	public String getWvUa() {
		return wvUa;
	}

	public Float getXdpi() {
		return xdpi;
	}

	public Float getYdpi() {
		return ydpi;
	}

	/**
	 * Setters store the argument as is, null included, with no validation.
	 */
	public void setActDensity(Float actDensity) {
		this.actDensity = actDensity;
	}

	public void setActDensityDpi(Integer actDensityDpi) {
		this.actDensityDpi = actDensityDpi;
	}

	public void setActPhyDisX(Integer actPhyDisX) {
		this.actPhyDisX = actPhyDisX;
	}

	public void setActPhyDisY(Integer actPhyDisY) {
		this.actPhyDisY = actPhyDisY;
	}

	public void setAndroidId(String androidId) {
		this.androidId = androidId;
	}

	public void setBaseband(String baseband) {
		this.baseband = baseband;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	public void setBssid(String bssid) {
		this.bssid = bssid;
	}

	public void setBuildBoard(String buildBoard) {
		this.buildBoard = buildBoard;
	}

	public void setBuildDevice(String buildDevice) {
		this.buildDevice = buildDevice;
	}

	public void setBuildDisplay(String buildDisplay) {
		this.buildDisplay = buildDisplay;
	}

	public void setBuildHardware(String buildHardware) {
		this.buildHardware = buildHardware;
	}

	public void setBuildHost(String buildHost) {
		this.buildHost = buildHost;
	}

	public void setBuildId(String buildId) {
		this.buildId = buildId;
	}

	public void setBuildManufacturer(String buildManufacturer) {
		this.buildManufacturer = buildManufacturer;
	}

	public void setBuildProduct(String buildProduct) {
		this.buildProduct = buildProduct;
	}

	public void setBuildTags(String buildTags) {
		this.buildTags = buildTags;
	}

	public void setBuildTime(String buildTime) {
		this.buildTime = buildTime;
	}

	public void setBuildType(String buildType) {
		this.buildType = buildType;
	}

	public void setBuildUser(String buildUser) {
		this.buildUser = buildUser;
	}

	public void setConfMcc(Integer confMcc) {
		this.confMcc = confMcc;
	}

	public void setConfMnc(Integer confMnc) {
		this.confMnc = confMnc;
	}

	public void setCpuAbi(String cpuAbi) {
		this.cpuAbi = cpuAbi;
	}

	public void setCpuAbi2(String cpuAbi2) {
		this.cpuAbi2 = cpuAbi2;
	}

	public void setDensity(Float density) {
		this.density = density;
	}

	public void setDensityDpi(Integer densityDpi) {
		this.densityDpi = densityDpi;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public void setDeviceSoftwareVersion(String deviceSoftwareVersion) {
		this.deviceSoftwareVersion = deviceSoftwareVersion;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

	public void setFingerPrint(String fingerPrint) {
		this.fingerPrint = fingerPrint;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setIserial(String iserial) {
		this.iserial = iserial;
	}

	public void setLine1Number(String line1Number) {
		this.line1Number = line1Number;
	}

	public void setLocale(String locale) {
		this.locale = locale;
	}

	public void setMacAddress(String macAddress) {
		this.macAddress = macAddress;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public void setNetworkCountryIso(String networkCountryIso) {
		this.networkCountryIso = networkCountryIso;
	}


	public void setNetworkOperator(String networkOperator) {
		this.networkOperator = networkOperator;
	}

	public void setNetworkOperatorName(String networkOperatorName) {
		this.networkOperatorName = networkOperatorName;
	}

	public void setNetworkRoaming(Integer networkRoaming) {
		this.networkRoaming = networkRoaming;
	}

	public void setNetworkType(Integer networkType) {
		this.networkType = networkType;
	}

	public void setPhoneType(Integer phoneType) {
		this.phoneType = phoneType;
	}

	public void setPhyDisX(Integer phyDisX) {
		this.phyDisX = phyDisX;
	}

	public void setPhyDisY(Integer phyDisY) {
		this.phyDisY = phyDisY;
	}

	public void setScaledDensity(Float scaledDensity) {
		this.scaledDensity = scaledDensity;
	}

	public void setSerial(String serial) {
		this.serial = serial;
	}

	public void setSimCountryIso(String simCountryIso) {
		this.simCountryIso = simCountryIso;
	}

	public void setSimOperator(String simOperator) {
		this.simOperator = simOperator;
	}

	public void setSimOperatorName(String simOperatorName) {
		this.simOperatorName = simOperatorName;
	}

	public void setSimSerialNumber(String simSerialNumber) {
		this.simSerialNumber = simSerialNumber;
	}

	public void setSimState(Integer simState) {
		this.simState = simState;
	}

	public void setSmsCapable(Boolean smsCapable) {
		this.smsCapable = smsCapable;
	}

	public void setSsid(String ssid) {
		this.ssid = ssid;
	}

	public void setSubscriberId(String subscriberId) {
		this.subscriberId = subscriberId;
	}

	public void setSupportedApis(String supportedApis) {
		this.supportedApis = supportedApis;
	}



	/**
	 * These are the setters for the two fields declared after the methods.
	 */
	public void setVersionRelease(String versionRelease) {
		this.versionRelease = versionRelease;
	}

	public void setVersionSdk(Integer versionSdk) {
		this.versionSdk = versionSdk;
	}

	public void setVoiceCapable(Boolean voiceCapable) {
		this.voiceCapable = voiceCapable;
	}
	
	public void setWvDpr(Integer wvDpr) {
		this.wvDpr = wvDpr;
	}

	public void setWvScrX(Integer wvScrX) {
		this.wvScrX = wvScrX;
	}

	public void setWvScrY(Integer wvScrY) {
		this.wvScrY = wvScrY;
	}

	public void setWvUa(String wvUa) {
		this.wvUa = wvUa;
	}

	public void setXdpi(Float xdpi) {
		this.xdpi = xdpi;
	}

	public void setYdpi(Float ydpi) {
		this.ydpi = ydpi;
	}

	/**
	 * Each call serializes the object again, so the string reflects the field values at the moment
	 * of the call.
	 */
	public String toArgs() {
		return JsonMapper.toJson(this).toString();
	}

	/**
	 * These are declared after the methods but are still plain private fields backing
	 * getVersionRelease and getVersionSdk.
	 */
	private String versionRelease;
	private Integer versionSdk;

}
