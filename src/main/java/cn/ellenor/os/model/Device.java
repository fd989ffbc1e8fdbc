/*
 * Device description for requests, serialized by handing the whole object to JsonMapper.toJson.
 * Each field carries an ExposedName tag that can differ from the field name, such as h and w for
 * height and width. The int constants give the codes accepted by connectionType and
 * screenOrientation.
 */
package cn.ellenor.os.model;

import org.json.JSONObject;

import cn.ellenor.adsdk.ExposedName;
import cn.ellenor.adsdk.JsonConvertible;
import cn.ellenor.os.util.JsonMapper;

/**
 * 设备信息
 */
public class Device implements JsonConvertible {

	/**
	 * Codes for connectionType: 0 means unknown, and 3 means cellular of unknown generation, while
	 * 4 to 6 name a specific generation.
	 */
	public static final int CONNECT_TYPE_UNKNOWN = 0; //未知
	public static final int CONNECT_TYPE_ETH = 1; //有线
	public static final int CONNECT_TYPE_WIFI = 2; //无线上网
	public static final int CONNECT_TYPE_MOBILE_UNKNOWN = 3; //蜂窝数据
	public static final int CONNECT_TYPE_MOBILE_2G = 4; //蜂窝数据2g
	public static final int CONNECT_TYPE_MOBILE_3G = 5; //蜂窝数据3g
	public static final int CONNECT_TYPE_MOBILE_4G = 6; //蜂窝数据4g


	/**
	 * Codes for screenOrientation: 1 is portrait and 2 is landscape.
	 */
	public static final int SCREEN_ORIENTAL_VERTICAL = 1; //竖屏
	public static final int SCREEN_ORIENTAL_HORIZONTAL = 2; //横屏

	/**
	 * This is the nested location and stays null until setGeo is called.
	 */
	@ExposedName("geo")
	private Geo geo;

	@ExposedName("ip")
	private String ip;

	/**
	 * The int fields default to 0 until set; for connectionType, 0 coincides with
	 * CONNECT_TYPE_UNKNOWN.
	 */
	@ExposedName("devicetype")
	private int deviceType;

	@ExposedName("os")
	private String os;

	@ExposedName("osv")
	private String osv;

	@ExposedName("did")
	private String did;

	@ExposedName("dpid")
	private String dpid;

	@ExposedName("mac")
	private String mac;

	@ExposedName("ua")
	private String ua;

	@ExposedName("make")
	private String make;

	@ExposedName("model")
	private String model;

	/**
	 * The field names differ from their tags h and w, and the accessors follow the tags as
	 * getH/setH and getW/setW.
	 */
	@ExposedName("h")
	private int height;

	@ExposedName("w")
	private int width;

	@ExposedName("ppi")
	private int ppi;

	@ExposedName("carrier")
	private String carrier;

	@ExposedName("connectiontype")
	private int connectionType;

	@ExposedName("screen_orientation")
	private int screenOrientation;

	public String getCarrier() {
		return carrier;
	}

	/**
	 * Accessor names follow the JSON tags, such as connectiontype and screen_orientation, rather
	 * than the camel-case field names.
	 */
	public int getConnectiontype() {
		return connectionType;
	}

	public int getDevicetype() {
		return deviceType;
	}

	public String getDid() {
		return did;
	}

	public String getDpid() {
		return dpid;
	}

	public Geo getGeo() {
		return geo;
	}

	public int getH() {
		return height;
	}

	public String getIp() {
		return ip;
	}

	public String getMac() {
		return mac;
	}

	public String getMake() {
		return make;
	}

	public String getModel() {
		return model;
	}

	public String getOs() {
		return os;
	}

	public String getOsv() {
		return osv;
	}

	public int getPpi() {
		return ppi;
	}

	public int getScreen_orientation() {
		return screenOrientation;
	}

	public String getUa() {
		return ua;
	}

	public int getW() {
		return width;
	}

	public void setCarrier(String carrier) {
		this.carrier = carrier;
	}

	public void setConnectiontype(int connectiontype) {
		this.connectionType = connectiontype;
	}

	public void setDevicetype(int deviceType) {
		this.deviceType = deviceType;
	}

	public void setDid(String did) {
		this.did = did;
	}

	public void setDpid(String dpid) {
		this.dpid = dpid;
	}

	public void setGeo(Geo geo) {
		this.geo = geo;
	}

	public void setH(int height) {
		this.height = height;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public void setMac(String mac) {
		this.mac = mac;
	}

	public void setMake(String make) {
		this.make = make;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public void setOs(String os) {
		this.os = os;
	}

	public void setOsv(String osv) {
		this.osv = osv;
	}

	public void setPpi(int ppi) {
		this.ppi = ppi;
	}

	public void setScreen_orientation(int screenOrientation) {
		this.screenOrientation = screenOrientation;
	}

	public void setUa(String ua) {
		this.ua = ua;
	}

	public void setW(int width) {
		this.width = width;
	}

	/**
	 * Serialization is delegated entirely to JsonMapper, so the keys and the handling of null
	 * fields come from how JsonMapper reads this class.
	 */
	@Override
	public JSONObject toJSON() {
		return JsonMapper.toJson(this);
	}

	@Override
	public String toString() {
		// This is a debug string only; h, w and connectiontype are printed inside quotes even
		// though they are ints.
		return "Device{" +
				"geo=" + geo +
				", ip='" + ip + '\'' +
				", devicetype=" + deviceType +
				", os='" + os + '\'' +
				", osv='" + osv + '\'' +
				", did='" + did + '\'' +
				", dpid='" + dpid + '\'' +
				", mac='" + mac + '\'' +
				", ua='" + ua + '\'' +
				", make='" + make + '\'' +
				", model='" + model + '\'' +
				", h='" + height + '\'' +
				", w='" + width + '\'' +
				", ppi=" + ppi +
				", carrier='" + carrier + '\'' +
				", connectiontype='" + connectionType + '\'' +
				", screen_orientation=" + screenOrientation +
				'}';
	}
}
