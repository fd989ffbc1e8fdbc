package cn.ellenor.os.model;

import java.util.List;

import org.json.JSONObject;

import cn.ellenor.adsdk.ExposedName;
import cn.ellenor.adsdk.JsonConvertible;
import cn.ellenor.os.util.JsonMapper;

/**
 * The ad material of a bid: what to show (type, style, images, title, text), where a click goes
 * (curl, or durl for a download), which URLs to ping on show (murl), click (cmurl) and download
 * steps (trackings), and for GDT ads (type 101) the GDT app and placement ids.
 */
public class BidExt implements JsonConvertible {

	@ExposedName("type")
	private int type;

	@ExposedName("stype")
	private int stype;

	@ExposedName("aurl")
	private String[] aurl;

	@ExposedName("title")
	private String title;

	@ExposedName("text")
	private String text;

	@ExposedName("curl")
	private String curl;

	@ExposedName("durl")
	private String durl;

	@ExposedName("murl")
	private String[] murl;

	@ExposedName("cmurl")
	private String[] cmurl;

	@ExposedName("trackings")
	private List<Tracking> trackings;

	@ExposedName("appid")
	private String appid;

	@ExposedName("posid")
	private String posid;

	@ExposedName("appname")
	private String appName;

	@ExposedName("package")
	private String pkgName;

	@ExposedName("packagename")
	private String packageName;

	@ExposedName("md5")
	private String md5;

	/**
	 * Absent keys stay null or 0; murl and cmurl absent read as empty lists of URLs.
	 */
	public static BidExt parse(JSONObject json) {
		BidExt ext = new BidExt();
		ext.type = JsonMapper.optInt("type", json);
		ext.stype = JsonMapper.optInt("stype", json);
		ext.aurl = JsonMapper.optStringArray("aurl", json);
		ext.title = JsonMapper.optString("title", json);
		ext.text = JsonMapper.optString("text", json);
		ext.curl = JsonMapper.optString("curl", json);
		ext.durl = JsonMapper.optString("durl", json);
		ext.murl = orEmpty(JsonMapper.optStringArray("murl", json));
		ext.cmurl = orEmpty(JsonMapper.optStringArray("cmurl", json));
		if (json.has("trackings")) {
			ext.trackings = JsonMapper.optList("trackings", json, Tracking.class);
		}
		ext.appid = JsonMapper.optString("appid", json);
		ext.posid = JsonMapper.optString("posid", json);
		ext.appName = JsonMapper.optString("appname", json);
		ext.pkgName = JsonMapper.optString("package", json);
		ext.packageName = JsonMapper.optString("packagename", json);
		ext.md5 = JsonMapper.optString("md5", json);
		return ext;
	}

	private static String[] orEmpty(String[] urls) {
		return urls == null ? new String[0] : urls;
	}

	public int getType() {
		return type;
	}

	public int getStype() {
		return stype;
	}

	public String[] getAurl() {
		return aurl;
	}

	public String getTitle() {
		return title;
	}

	public String getText() {
		return text;
	}

	public String getCurl() {
		return curl;
	}

	public String getDurl() {
		return durl;
	}

	public String[] getMurl() {
		return murl;
	}

	public String[] getCmurl() {
		return cmurl;
	}

	public List<Tracking> getTrackings() {
		return trackings;
	}

	public String getAppid() {
		return appid;
	}

	public String getPosid() {
		return posid;
	}

	public String getAppName() {
		return appName;
	}

	public String getPkgName() {
		return pkgName;
	}

	public String getPackageName() {
		return packageName;
	}

	public String getMD5() {
		return md5;
	}

	@Override
	public JSONObject toJSON() {
		return JsonMapper.toJson(this);
	}
}
