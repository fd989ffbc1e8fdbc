package cn.ellenor.os.model;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import org.json.JSONObject;

import cn.ellenor.adsdk.AppActivity;
import cn.ellenor.adsdk.ExposedName;
import cn.ellenor.adsdk.JsonConvertible;
import cn.ellenor.adsdk.LocateTarget;
import cn.ellenor.os.module.NetworkApi;
import cn.ellenor.os.util.JsonMapper;
import cn.ellenor.os.util.MacroUtils;

/**
 * One bid of a seat bid: the ad's id, its size and its material (ext).
 */
public class Bid implements JsonConvertible {

	@ExposedName("id")
	private String id;

	@ExposedName("impid")
	private String impid;

	@ExposedName("adid")
	private String adid;

	@ExposedName("w")
	private int w;

	@ExposedName("h")
	private int h;

	@ExposedName("ext")
	private BidExt ext;

	/**
	 * Where the ad's view was touched, sent with the click reports.
	 */
	private transient ClickInfo clickInfo = new ClickInfo();

	/**
	 * Without an "ext" object the bid has no material (getExt() is null).
	 */
	public static Bid parse(JSONObject json) {
		Bid bid = new Bid();
		bid.id = JsonMapper.optString("id", json);
		bid.impid = JsonMapper.optString("impid", json);
		bid.adid = JsonMapper.optString("adid", json);
		bid.w = JsonMapper.optInt("w", json);
		bid.h = JsonMapper.optInt("h", json);
		JSONObject ext = JsonMapper.optJsonObject("ext", json);
		if (ext != null) {
			bid.ext = BidExt.parse(ext);
		}
		return bid;
	}

	/**
	 * Reports the click that a web page passes on (downX..upY, cmurl as the page got them with the
	 * ad); the callback hears onSuccess once the click URLs are pinged.
	 */
	public static void handleClick(JSONObject eventdata, NetworkApi.ResultCallback callback) {
		ClickInfo info = new ClickInfo();
		info.setDown_x((float) eventdata.optDouble("downX", -1));
		info.setDown_y((float) eventdata.optDouble("downY", -1));
		info.setUp_x((float) eventdata.optDouble("upX", -1));
		info.setUp_y((float) eventdata.optDouble("upY", -1));
		String[] cmurl = JsonMapper.toStringArray(eventdata.optJSONArray("cmurl"));
		if (cmurl == null || cmurl.length == 0) {
			callback.onSuccess(null);
			return;
		}
		NetworkApi.pingUrlsWithParams((int) info.getDown_x(), (int) info.getDown_y(), cmurl, info, callback);
	}

	/**
	 * The ad is on screen: its show URLs are pinged, and touches on the view are recorded for the
	 * click reports.
	 */
	public void onExposured(View view) {
		if (view != null) {
			view.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					switch (event.getAction()) {
						case MotionEvent.ACTION_DOWN:
							clickInfo.setDown_x(event.getRawX());
							clickInfo.setDown_y(event.getRawY());
							break;
						case MotionEvent.ACTION_UP:
							clickInfo.setUp_x(event.getRawX());
							clickInfo.setUp_y(event.getRawY());
							break;
					}
					return false;
				}
			});
		}
		if (ext != null && ext.getMurl().length > 0) {
			NetworkApi.pingUrls(ext.getMurl(), clickInfo);
		}
	}

	/**
	 * Reports the click (cmurl, with the touch and the last location). An info-flow ad then opens
	 * its landing page (curl) through AppActivity, which hands it to targetIntent when given; other
	 * ads (those GDT shows) open their page themselves.
	 */
	public void handleClick(View view, PendingIntent targetIntent, boolean isInfoFlow) {
		if (ext == null) {
			return;
		}
		if (LocateTarget.lastLocation != null) {
			clickInfo.setLat(LocateTarget.lastLocation.getLat());
			clickInfo.setLon(LocateTarget.lastLocation.getLon());
		}
		if (ext.getCmurl().length > 0) {
			NetworkApi.pingUrls(ext.getCmurl(), clickInfo);
		}
		if (!isInfoFlow || TextUtils.isEmpty(ext.getCurl()) || view == null) {
			return;
		}
		Context context = view.getContext();
		Intent intent = new Intent(context, AppActivity.class);
		intent.setAction("action.ad.native");
		intent.putExtra("extra_ad_url", MacroUtils.replaceClickMacros(ext.getCurl(), clickInfo));
		if (targetIntent != null) {
			intent.putExtra("notification_pending_intent", targetIntent);
		}
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	public String getAdid() {
		return adid;
	}

	public int getW() {
		return w;
	}

	public int getH() {
		return h;
	}

	public BidExt getExt() {
		return ext;
	}

	@Override
	public JSONObject toJSON() {
		return JsonMapper.toJson(this);
	}

	@Override
	public String toString() {
		return "Bid{id='" + id + "', adid='" + adid + "', w=" + w + ", h=" + h + '}';
	}
}
