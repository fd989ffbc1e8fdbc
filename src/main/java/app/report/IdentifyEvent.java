/*
 * Builds the JSON text for a user-identify event: the base header map plus aplan_userid, with this
 * class's optData merged on top.
 */
package app.report;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class IdentifyEvent extends ReportData {
    
    /**
     *  用户标识 
     */
    public String userid;
    
    /**
     * 选填
     */
    public Map<String, Object> optData;

	@Override
	public String toJson() {
    	Map<String, Object> sData = this.toHdrMap();
        sData.put("aplan_userid", userid);
        
    	Map<String, Object> orginalData = new HashMap<String, Object>();
    	orginalData.putAll(sData);
    	
    	// optData goes in last, so any key it shares with the entries above, such as aplan_userid,
    	// replaces that value.
    	if( optData != null ){
    		orginalData.putAll(this.optData);
    	}
    	
        JSONObject jo = new JSONObject();
        Iterator<Map.Entry<String, Object>> iter = orginalData.entrySet().iterator();
        // If a put throws, the loop stops but the entries added so far are still serialized.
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
