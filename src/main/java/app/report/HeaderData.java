package app.report;

public class HeaderData {
	/**
	 * 平台标识
	 */
	public String plat;
	
	/**
	 * app名
	 */
	public String ak;
	
	/**
	 * 渠道
	 */
	public String ch;
	
	/**
	 * 用户标识
	 */
	public String uid;
	
	/**
	 * sdk版本
	 */
	public String sdkv;
	
	/**
	 * 应用版本
	 */
	public String appver;
	
	public HeaderData() {
	}
	
	
}
