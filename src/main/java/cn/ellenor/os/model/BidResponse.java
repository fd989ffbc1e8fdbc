/*
 * Holds one parsed bid response and turns its nested seat bids into ad and download item lists.
 * parse builds the object from a JSONObject, reading scalar fields through JsonMapper and each
 * seat bid through SeatBid.parse. getAdItems and getDownloadItems then read only the first seat
 * bid and copy each Bid, plus its BidExt, into AdInfo or DownloadItem objects. Both list methods
 * return null when seatbid is null or empty, so callers must check for null before iterating.
 */
package cn.ellenor.os.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import cn.ellenor.adsdk.AdInfo;
import cn.ellenor.adsdk.DownloadItem;
import cn.ellenor.adsdk.ExposedName;
import cn.ellenor.os.util.AppUtils;
import cn.ellenor.os.util.JsonMapper;

/**
 * @description 响应体对象
 */
public class BidResponse {

	@ExposedName("id")
	private String id;

	@ExposedName("seatbid")
	private List<SeatBid> seatbid;

	@ExposedName("bidid")
	private String bidid;
	@ExposedName("cur")
	private String cur;

	@ExposedName("customdata")
	private String customdata;

	@ExposedName("nbr")
	private int nbr;

	@ExposedName("ext")
	private Object ext;
	
	/**
	 * 解析字符串对象
	 */
	public static BidResponse parse(JSONObject object) {
		BidResponse response = new BidResponse();
		response.setId(JsonMapper.optString("id", object));
		// The seatbid key is optional; if it is absent, seatbid stays null and both item-list
		// methods return null.
		if (object.has("seatbid")) {
			List<SeatBid> list = null;
			// Any failure while reading the array or one of its elements is logged, and the whole
			// list is dropped, because setSeatbid runs only after the loop completes.
			try {
				JSONArray seatbidArray = object.getJSONArray("seatbid");
				list = new ArrayList<SeatBid>(seatbidArray.length());
				for (int i = 0; i < seatbidArray.length(); i++) {
					SeatBid seatbid = SeatBid.parse(seatbidArray.getJSONObject(i));
					list.add(seatbid);
				}
				response.setSeatbid(list);
			} catch (Exception e) {
				AppUtils.logException(e, 100, new Object[0]);
			}
		}
		response.setBidid(JsonMapper.optString("bidid", object));
		response.setCur(JsonMapper.optString("cur", object));
		response.setCustomdata(JsonMapper.optString("customdata", object));
		response.setNbr(JsonMapper.optInt("nbr", object));
		if (object.has("ext")) {
			try {
				// ext is kept as the raw JSON value, whether object, array or primitive, with no
				// further parsing.
				response.setExt(object.get("ext"));
			} catch (Exception e) {
				AppUtils.logException(e, 100, new Object[0]);
			}
		}
		return response;
	}

	/**
	 * 获取广告信息
	 */
	public List<AdInfo> getAdItems() {
		List<SeatBid> list = this.getSeatbid();
		List<AdInfo> adItems = null;
		if (list != null && list.size() > 0) {
			// Capacity is sized by the seat-bid count, not the bid count; the ArrayList grows as
			// items are added.
			adItems = new ArrayList<AdInfo>(list.size());
			for (SeatBid seatBid : list) {
				List<Bid> bids = seatBid.getBid();
				if (bids != null && bids.size() > 0) {
					for (Bid bid : bids) {
						// A bid whose ext is null is built but never added, so the result holds
						// only bids that carry a BidExt.
						AdInfo adInfo = new AdInfo(bid);
						adInfo.setH(bid.getH());
						adInfo.setW(bid.getW());
						BidExt bidExt = bid.getExt();
						if (bidExt != null) {
							adInfo.setAppName(bidExt.getAppName());
							adInfo.setPkgName(bidExt.getPkgName());
							adInfo.setType(bidExt.getType());
							adInfo.setAurl(bidExt.getAurl());
							adInfo.setStype(bidExt.getStype());
							adInfo.setText(bidExt.getText());
							adInfo.setTitle(bidExt.getTitle());
							adInfo.setcUrl(bidExt.getCurl());
							adInfo.setdUrl(bidExt.getDurl());
							adItems.add(adInfo);
						}
					}
				}
				// This break is unconditional, so only the first seat bid is read; with two seat
				// bids of three bids each, at most three items come back.
				break;
			}

		}
		return adItems;
	}
	
	/**
	 * 获取广告下载信息
	 */
	public List<DownloadItem> getDownloadItems() {
		List<SeatBid> list = this.getSeatbid();
		List<DownloadItem> downloadItems = null;
		if (list != null && list.size() > 0) {
			downloadItems = new ArrayList<DownloadItem>(list.size());
			for (SeatBid seatBid : list) {
				List<Bid> bids = seatBid.getBid();
				if (bids != null && bids.size() > 0) {
					for (Bid bid : bids) {
						DownloadItem item = new DownloadItem(bid);
						item.setH(bid.getH());
						item.setW(bid.getW());
						item.setAdid(bid.getAdid());
						// The response id is stamped on every item, which ties each download back
						// to the response it came from.
						item.setOnlyID(this.getId());
						BidExt bidExt = bid.getExt();
						if (bidExt != null) {
							item.setPackageName(bidExt.getPackageName());
							item.setAppMd5(bidExt.getMD5());
							item.setAurl(bidExt.getAurl());
							item.setStype(bidExt.getStype());
							item.setText(bidExt.getText());
							item.setTitle(bidExt.getTitle());
							item.setCUrl(bidExt.getCurl());
							item.setDUrl(bidExt.getDurl());
							item.setMurl(bidExt.getMurl());
							item.setCmurl(bidExt.getCmurl());
							int type = bidExt.getType();
							// Type 2 items get an expiry equal to the current time in milliseconds
							// plus a fixed offset; items of other types keep the DownloadItem
							// default.
							if(type==2){								
								item.setExpireTime(1471228928L + System.currentTimeMillis());								
							}
							item.setType(type);
							List<Tracking> trackings = bidExt.getTrackings();
							if(trackings != null){
								item.setTrackings(trackings);
							}
							// An item is kept only if it has a non-empty adid, a non-empty
							// download URL and at least three tracking entries; an item with two
							// trackings is dropped.
							if (!TextUtils.isEmpty(item.getAdid()) && !TextUtils.isEmpty(item.getDUrl())
									&& item.getTrackings().size() >= 3) {
								downloadItems.add(item);
							}
						}
					}
				}
				break;
			}
		}
		return downloadItems;
	}

	public String getBidid() {
		return bidid;
	}

	public String getCur() {
		return cur;
	}

	public String getCustomdata() {
		return customdata;
	}

	public Object getExt() {
		return ext;
	}

	public String getId() {
		return id;
	}

	public int getNbr() {
		return nbr;
	}

	public List<SeatBid> getSeatbid() {
		return seatbid;
	}

	public void setBidid(String bidid) {
		this.bidid = bidid;
	}

	public void setCur(String cur) {
		this.cur = cur;
	}

	public void setCustomdata(String customdata) {
		this.customdata = customdata;
	}

	public void setExt(Object ext) {
		this.ext = ext;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setNbr(int nbr) {
		this.nbr = nbr;
	}

	public void setSeatbid(List<SeatBid> seatbid) {
		this.seatbid = seatbid;
	}
	
	

	@Override
	public String toString() {
		return "BidResponse{" +
				"id='" + id + '\'' +
				", seatbid=" + seatbid +
				", bidid='" + bidid + '\'' +
				", cur='" + cur + '\'' +
				", customdata='" + customdata + '\'' +
				", nbr=" + nbr +
				", ext=" + ext +
				'}';
	}
}
