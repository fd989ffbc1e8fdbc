/*
 * Serializable record of one click: touch-down and touch-up coordinates plus longitude and
 * latitude, all floats, each tagged with an ExposedName equal to its field name.
 */
package cn.ellenor.os.model;

import java.io.Serializable;

import cn.ellenor.adsdk.ExposedName;

public class ClickInfo implements Serializable {
	/**
	 * A fixed serialVersionUID keeps previously serialized instances readable as long as the
	 * fields stay compatible.
	 */
	private static final long serialVersionUID = 3381345298765918470L;

	@ExposedName("down_x")
	private float down_x;
	
	@ExposedName("down_y")
	private float down_y;
	
	@ExposedName("up_x")
	private float up_x;
	
	@ExposedName("up_y")
	private float up_y;
	
	@ExposedName("lon")
	private float lon;
	
	@ExposedName("lat")
	private float lat;
	
	
	public float getDown_x() {
		return down_x;
	}
	public float getDown_y() {
		return down_y;
	}
	public float getLat() {
		return lat;
	}
	public float getLon() {
		return lon;
	}
	public float getUp_x() {
		return up_x;
	}
	public float getUp_y() {
		return up_y;
	}
	public void setDown_x(float down_x) {
		this.down_x = down_x;
	}
	public void setDown_y(float down_y) {
		this.down_y = down_y;
	}

	public void setLat(float lat) {
		this.lat = lat;
	}

	public void setLon(float lon) {
		this.lon = lon;
	}
	public void setUp_x(float up_x) {
		this.up_x = up_x;
	}
	public void setUp_y(float up_y) {
		this.up_y = up_y;
	}
	
	/**
	 * Prints all six values under the short label mc, for example mc{down_x=10.0, down_y=20.0,
	 * up_x=10.0, up_y=20.0, lon=0.0, lat=0.0}.
	 */
	@Override
    public String toString() {
		return "mc{"
				 +"down_x=" + down_x
				 +", down_y=" + down_y
				 + ", up_x=" + up_x
				 + ", up_y=" + up_y
				 + ", lon=" + lon
				 + ", lat=" + lat
				 + "}";
	}
}
