/*
 * Location value that a Device can carry, holding latitude and longitude as floats plus a source
 * type code. parse builds it from an Android Location and a provider name, and toJSON serializes
 * it through JsonMapper.
 */
package cn.ellenor.os.model;

import android.location.Location;
import android.location.LocationManager;

import org.json.JSONObject;

import cn.ellenor.adsdk.ExposedName;
import cn.ellenor.adsdk.JsonConvertible;
import cn.ellenor.os.util.JsonMapper;

/**
 * 位置信息
 */
public class Geo implements JsonConvertible{
	
	/**
	 * Codes for the type field: the GPS provider, the network provider, or any other provider.
	 */
	public static final int TYPE_GPS = 1;
	public static final int TYPE_IP = 2;
	public static final int TYPE_USER = 3;
	
	@ExposedName("lat")
	private float latitude;
	
	@ExposedName("lon")
	private float longitude;
	
	@ExposedName("type")
	private int type;

	public static Geo parse(Location location,String provider){
		// A null location gives null, so callers must handle a missing Geo.
		if(location == null)return null;
		Geo geo = new Geo();
		// When the provider is null, the type stays 0, which matches none of the TYPE constants.
		if(provider!=null){
			if(provider.equals(LocationManager.GPS_PROVIDER)){
				geo.setType(TYPE_GPS);
			}else if(provider.equals(LocationManager.NETWORK_PROVIDER)){
				geo.setType(TYPE_IP);
			}else {
				geo.setType(TYPE_USER);
			}
		}
		if(location != null){
			// The doubles are narrowed to float, which keeps about seven significant digits, so
			// 116.397128 may be stored as 116.39713.
			geo.setLon((float)location.getLongitude());
			geo.setLat((float)location.getLatitude());
		}
		return geo;
	}
	
	public float getLat() {
		return latitude;
	}

	public float getLon() {
		return longitude;
	}

	public int getType() {
		return type;
	}

	public void setLat(float latitude) {
		this.latitude = latitude;
	}

	public void setLon(float longitude) {
		this.longitude = longitude;
	}

	public void setType(int type) {
		this.type = type;
	}

	@Override
	public JSONObject toJSON(){
		return JsonMapper.toJson(this);
	}

	public String getJson() {
		return "";
	}

	@Override
	public String toString() {
		return "Geo{" +
				"lat=" + latitude +
				", lon=" + longitude +
				", type=" + type +
				'}';
	}
}
