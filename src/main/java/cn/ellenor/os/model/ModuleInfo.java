/*
 * Describes a module with a download URL, an MD5 string, an entry string and a log flag, each
 * tagged with its exposed name.
 */
package cn.ellenor.os.model;

import cn.ellenor.adsdk.ExposedName;

public class ModuleInfo {
	
	@ExposedName("downloadUrl")
	private String downloadUrl;
	
	@ExposedName("moduleMD5")
	private String moduleMD5;
	
	@ExposedName("entry")
	private String entry;
	
	/**
	 * Stays false unless the source sets it, since it is a primitive boolean.
	 */
	@ExposedName("log")
	private boolean log;
	
	public String getDownloadUrl() {
		return downloadUrl;
	}
	
	public String getEntry() {
		return entry;
	}
	
	public String getModuleMD5() {
		return moduleMD5;
	}
	
	public boolean isLog() {
		return log;
	}
	
	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}
	
	public void setEntry(String entry) {
		this.entry = entry;
	}
	
	public void setLog(boolean log) {
		this.log = log;
	}
	
	public void setModuleMD5(String moduleMD5) {
		this.moduleMD5 = moduleMD5;
	}
}
