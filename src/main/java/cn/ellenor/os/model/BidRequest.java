package cn.ellenor.os.model;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.DisplayMetrics;

import org.json.JSONObject;

import cn.ellenor.adsdk.AdSdkCore;
import cn.ellenor.adsdk.ExposedName;
import cn.ellenor.adsdk.JsonConvertible;
import cn.ellenor.adsdk.LocateTarget;
import cn.ellenor.os.util.DeviceUtils;
import cn.ellenor.os.util.JsonMapper;

/**
 * The body of a bid request: a fresh id, the device (screen, network, location) and the user.
 */
public class BidRequest implements JsonConvertible {

	@ExposedName("id")
	private String id;

	@ExposedName("device")
	private Device device;

	@ExposedName("user")
	private User user;

	public static BidRequest newRequest(Context context) {
		BidRequest request = new BidRequest();
		request.id = DeviceUtils.generateUuid();

		Device device = new Device();
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		device.setGeo(LocateTarget.lastLocation);
		device.setDevicetype(1);
		device.setOs("Android");
		device.setOsv(Build.VERSION.RELEASE);
		device.setMake(Build.MANUFACTURER);
		device.setModel(Build.MODEL);
		device.setUa(AdSdkCore.ua());
		device.setDid(AdSdkCore.deviceInfo.getDeviceId());
		device.setDpid(AdSdkCore.deviceInfo.getAndroidId());
		device.setMac(AdSdkCore.deviceInfo.getMacAddress());
		device.setW(metrics.widthPixels);
		device.setH(metrics.heightPixels);
		device.setPpi(metrics.densityDpi);
		device.setConnectiontype(DeviceUtils.getNetworkType(context));
		device.setScreen_orientation(context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
				? Device.SCREEN_ORIENTAL_HORIZONTAL : Device.SCREEN_ORIENTAL_VERTICAL);
		request.device = device;

		User user = new User();
		user.setId(AdSdkCore.STR_UUID);
		request.user = user;
		return request;
	}

	@Override
	public JSONObject toJSON() {
		return JsonMapper.toJson(this);
	}
}
