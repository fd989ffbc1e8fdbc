/*
 * Pairs an int tracking key with an array of strings, and converts itself to JSON through
 * JsonMapper.toJson.
 */
package cn.ellenor.os.model;

import java.util.Arrays;

import cn.ellenor.adsdk.ExposedName;
import cn.ellenor.adsdk.JsonConvertible;
import cn.ellenor.os.util.JsonMapper;

import org.json.JSONObject;

public class Tracking implements JsonConvertible {
	
	@ExposedName("tracking_key")
	private int tracking_key;
	
	@ExposedName("tracking_value")
	private String[] tracking_value;
	
	public int getTracking_key() {
		return tracking_key;
	}
	
	public String[] getTracking_value() {
		return tracking_value;
	}

	/**
	 * The parameter is named priority, but it sets tracking_key.
	 */
	public void setTracking_key(int priority) {
		this.tracking_key = priority;
	}
	
	public void setTracking_value(String[] tracking_value) {
		this.tracking_value = tracking_value;
	}
	
	@Override
	public JSONObject toJSON() {
		return JsonMapper.toJson(this);
	}

	/**
	 * Arrays.toString prints the array's elements, for example [a, b], instead of its identity
	 * hash; a null array prints as null.
	 */
	@Override
	public String toString() {
		return "Tracking{" +
				"tracking_key=" + tracking_key +
				", tracking_value=" + Arrays.toString(tracking_value) +
				'}';
	}
}
