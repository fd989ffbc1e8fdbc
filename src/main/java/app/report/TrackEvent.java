/*
 * Builds the JSON text for a tracked event: the base header map plus aplan_eid, with this class's
 * optData merged on top.
 */
package app.report;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class TrackEvent extends ReportData {
    
	/**
	 * 事件标识  
	 */
	public String eid;
	
	/**
	 * 选填
	 */
	public Map<String, Object> optData;

	@Override
	public String toJson() {
		Map<String, Object> eventData = this.toHdrMap();
		eventData.put("aplan_eid" , this.eid);
    	
    	Map<String, Object> sData = new HashMap<String, Object>();
    	sData.putAll(eventData);
    	
    	// optData is merged last, so a key it shares with the header or aplan_eid overwrites that
    	// value.
    	if( this.optData != null){
        	sData.putAll(optData);
    	}
    	
        JSONObject jo = new JSONObject();
        Iterator<Map.Entry<String, Object>> iter = sData.entrySet().iterator();
        // An exception during put ends the loop early, and the JSON built so far is still
        // returned.
        try {
			while (iter.hasNext()) {
			    Map.Entry<String, Object> entry = iter.next();	
			    jo.put(entry.getKey(), entry.getValue());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
        return jo.toString();
	}
	

}
