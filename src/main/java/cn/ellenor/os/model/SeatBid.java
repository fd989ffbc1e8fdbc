/*
 * Parses one seat's bids from a JSONObject. Each element of the bid array goes through Bid.parse,
 * seat and group are read with JsonMapper helpers, and ext is kept as whatever raw value the JSON
 * holds.
 */
package cn.ellenor.os.model;

import java.util.ArrayList;
import java.util.List;

import cn.ellenor.adsdk.ExposedName;
import cn.ellenor.os.util.AppUtils;
import cn.ellenor.os.util.JsonMapper;

import org.json.JSONArray;
import org.json.JSONObject;

public class SeatBid {

	@ExposedName("bid")
	private List<Bid> bids;

	@ExposedName("seat")
	private String seat;

	@ExposedName("group")
	private int group;

	@ExposedName("ext")
	private Object ext;
	
	/**
	 * Never returns null. A parse error is logged through AppUtils.logException, and the affected
	 * field stays unset.
	 */
	public static SeatBid parse(JSONObject json) {
		SeatBid seatBid = new SeatBid();
		if(json.has("bid")) {
			// If any element fails, the exception skips setBid, so bids stays null rather than
			// holding a partial list; a missing bid key also leaves it null.
			try {
				JSONArray array = json.getJSONArray("bid");
				List<Bid> bids = new ArrayList<Bid>(array.length());
				for(int i = 0; i < array.length(); i++) {
					bids.add(Bid.parse(array.getJSONObject(i)));
				}
				seatBid.setBid(bids);
			} catch (Exception e) {
				AppUtils.logException(e, 100);
			}
		}
		
		seatBid.setSeat(JsonMapper.optString("seat", json));
		seatBid.setGroup(JsonMapper.optInt("group", json));
		
		if(json.has("ext")) {
			try {
				// ext is stored untyped, so callers must check whether it is a JSONObject, a
				// JSONArray or a primitive.
				seatBid.setExt(json.get("ext"));
			} catch (Exception e) {
				AppUtils.logException(e, 100);
			}
		}
		return seatBid;
	}

	public List<Bid> getBid() {
		return this.bids;
	}

	public Object getExt() {
		return this.ext;
	}

	public int getGroup() {
		return this.group;
	}

	public String getSeat() {
		return this.seat;
	}

	public void setBid(List<Bid> bids) {
		this.bids = bids;
	}

	public void setExt(Object ext) {
		this.ext = ext;
	}

	public void setGroup(int group) {
		this.group = group;
	}

	public void setSeat(String seat) {
		this.seat = seat;
	}

	/**
	 * Includes the bid list through the list's own toString, so each Bid's toString appears
	 * inside.
	 */
	@Override
	public String toString() {
		return "SeatBid{" +
				"bid=" + bids +
				", seat='" + seat + '\'' +
				", group=" + group +
				", ext=" + ext +
				'}';
	}
}
