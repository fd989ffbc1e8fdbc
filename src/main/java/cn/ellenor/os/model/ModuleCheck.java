/*
 * Status report assembled by create from SDK state. It takes the device id from AdSdkCore.DT, a
 * version from AppUtils.getPhanVersion, the stored ph_md5 string from PreferenceStore and a fixed
 * sdkVersion. tag keeps its initializer value unless setTag is called.
 */
package cn.ellenor.os.model;

import android.content.Context;

import cn.ellenor.adsdk.AdSdkCore;
import cn.ellenor.adsdk.ExposedName;
import cn.ellenor.os.util.AppUtils;
import cn.ellenor.os.util.PreferenceStore;

public class ModuleCheck {
	@ExposedName("deviceid")
	private String deviceId;
	@ExposedName("moduleMD5")
	private String moduleMD5;
	@ExposedName("sdkVersion")
	private int sdkVersion;
	@ExposedName("version")
	private int version;
	@ExposedName("tag")
	private String tag = "100040";

	/**
	 * AdSdkCore.DT must be filled and AdSdkCore.getInstance must return a core with an app context
	 * before this runs; any exception from those calls propagates to the caller.
	 */
	public static ModuleCheck create() throws Exception {
		DeviceInfo2 deviceInfo = AdSdkCore.DT;
		ModuleCheck moduleCheck = new ModuleCheck();
		moduleCheck.setDeviceid(deviceInfo.getDeviceId());

		PreferenceStore config = PreferenceStore.getInstance((Context) null);

		moduleCheck.setVersion(AppUtils.getPhanVersion(AdSdkCore.getInstance().getAppContext()));
		// If ph_md5 was never stored, the default null is returned and moduleMD5 stays null.
		String md5 = config.getString("ph_md5",null);
		moduleCheck.setModuleMD5(md5);
		moduleCheck.setDeviceid(deviceInfo.getDeviceId());
		moduleCheck.setSdkVersion(112);
		return moduleCheck;
	}

	public String getDeviceid() {
		return deviceId;
	}

	public String getModuleMD5() {
		return moduleMD5;
	}



	public int getSdkVersion() {
		return sdkVersion;
	}

	public String getTag() {
		return tag;
	}



	public int getVersion() {
		return version;
	}

	public void setDeviceid(String deviceId) {
		this.deviceId = deviceId;
	}

	public void setModuleMD5(String moduleMD5) {
		this.moduleMD5 = moduleMD5;
	}



	public void setSdkVersion(int sdkVersion) {
		this.sdkVersion = sdkVersion;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}


	public void setVersion(int version) {
		this.version = version;
	}

	@Override
	public String toString() {
		// This is a debug string only, and field values are printed as they are.
		return "ModuleCheck{" +
				", deviceid='" + deviceId + '\'' +
				", moduleMD5='" + moduleMD5 + '\'' +
				", sdkVersion=" + sdkVersion +
				", version=" + version +
				", tag='" + tag + '\'' +
				'}';
	}
}
