/*
 * Serves as the base for reported events: it holds a shared header, event fields and send
 * bookkeeping, and leaves the JSON form to each subclass's toJson. toHdrMap flattens the header
 * and event fields under aplan_ keys, and subclasses start from that map and add their own keys.
 */
package app.report;

import java.util.HashMap;
import java.util.Map;

public abstract class ReportData {
	
	/**
	 * 数据头
	 */
	public HeaderData hdrData;
	
	/**
	 * 事件产生时间
	 */
	public long ts;
	
	/**
	 * 事件id
	 */
	public String et;
	
	/**
	 * Session id
	 */
	public String sid;
	
	/**
	 * 浏览行为
	 */
	public String fa;
	
	/**
	 * 选填
	 */
	public Map<String, Object> optData;
	
	/**
	 * 发送时间
	 */
	public long sendTime;
	
	/**
	 * 发送失败次数
	 */
	public int sendFailTimes;
	
	public ReportData(){}
	
	public abstract String toJson();
	
	public Map<String, Object> toHdrMap(){
		// A new map is built on each call, so callers can add keys to it freely.
		Map<String, Object> hdrMap = new HashMap<String, Object>();
		// When no header is set the map stays empty, so ts, et, sid and fa are dropped as well,
		// not only the header fields.
		if(this.hdrData == null ){
			return hdrMap;
		}
	
		hdrMap.put("aplan_plat" , this.hdrData.plat);
		hdrMap.put("aplan_ak" , this.hdrData.ak);
		hdrMap.put("aplan_ch", this.hdrData.ch);
		hdrMap.put("aplan_uid" , this.hdrData.uid);
		hdrMap.put("aplan_sdkv" , this.hdrData.sdkv);
		hdrMap.put("aplan_appver" , this.hdrData.appver);
		
		// ts is boxed to a Long and always appears once a header is set, even when it is 0.
		hdrMap.put("aplan_ts", ts);
		hdrMap.put("aplan_et" , et);
		hdrMap.put("aplan_sid" , sid);
		hdrMap.put("aplan_fa" , fa);
		
		return hdrMap;
	}
	
	
}
