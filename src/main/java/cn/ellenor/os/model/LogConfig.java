/*
 * Logging settings bean in which entry and dentry start as empty strings and logLevel starts as 0,
 * so reading them before any setter gives non-null values. domain starts as null and interval
 * starts as 0.
 */
package cn.ellenor.os.model;

import cn.ellenor.adsdk.ExposedName;

/**
 * @description 日志配置信息
 */
public class LogConfig {
	@ExposedName("entry")
	private String entry = "";

	@ExposedName("domain")
	private String domain;
	@ExposedName("dentry")
	private String dentry = "";

	@ExposedName("interval")
	private int interval;
	/**
	 * logLevel is a boxed Integer, so unlike interval it can be set back to null through
	 * setLogLevel.
	 */
	@ExposedName("logLevel")
	private Integer logLevel = 0;

	public String getDentry() {
		return dentry;
	}

	public String getDomain() {
		return domain;
	}

	public String getEntry() {
		return entry;
	}

	public int getInterval() {
		return interval;
	}

	public Integer getLogLevel() {
		return logLevel;
	}

	public void setDentry(String dentry) {
		this.dentry = dentry;
	}

	public void setDomain(String domain) {
		this.domain = domain;
	}

	public void setEntry(String entry) {
		this.entry = entry;
	}

	public void setInterval(int interval) {
		this.interval = interval;
	}

	public void setLogLevel(Integer logLevel) {
		this.logLevel = logLevel;
	}
}
