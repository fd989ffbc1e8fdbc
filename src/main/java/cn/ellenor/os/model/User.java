/*
 * Holds a user's id, year of birth and gender string; toJSON passes this object to
 * JsonMapper.toJson.
 */
package cn.ellenor.os.model;

import cn.ellenor.adsdk.ExposedName;
import cn.ellenor.adsdk.JsonConvertible;
import cn.ellenor.os.util.JsonMapper;

import org.json.JSONObject;

public class User implements JsonConvertible {
	
	@ExposedName("id")
	private String id;
	
	@ExposedName("yob")
	private int yob;	// Year of birth for the user
	
	@ExposedName("gender")
	private String gender;

	public String getGender() {
		return gender;
	}

	public String getId() {
		return id;
	}

	public int getYob() {
		return yob;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * yob is a plain int with no range check, and an unset value stays 0.
	 */
	public void setYob(int yob) {
		this.yob = yob;
	}
	
	@Override
	public JSONObject toJSON() {
		return JsonMapper.toJson(this);
	}

	/**
	 * Quotes id and gender but not yob, for example User{id='u1', yob=1990, gender='m'}.
	 */
	@Override
	public String toString() {
		return "User{" +
				"id='" + id + '\'' +
				", yob=" + yob +
				", gender='" + gender + '\'' +
				'}';
	}
}
