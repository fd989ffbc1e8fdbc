/*
 * Builds an outgoing request whose EData carries AES-encrypted, Base64-encoded payload text. The
 * two-argument constructor stores the plaintext and a 16-character TS. encryptData then replaces
 * the plaintext with ciphertext keyed by PWD and that TS, and ApiResponse.decryptData uses the
 * same PWD on replies.
 */
package cn.ellenor.os.model;

import cn.ellenor.adsdk.AdSdkCore;
import cn.ellenor.adsdk.ExposedName;
import cn.ellenor.os.util.DeviceUtils;
import cn.ellenor.os.util.AesHelper;
import cn.ellenor.os.util.Base64Helper;

import java.util.Date;

public class EncryptedRequest {

	@ExposedName("AppId")
	private String appId;

	@ExposedName("EData")
	private String encryptedData;

	@ExposedName("TS")
	private String ts;

	@ExposedName("RC")
	private Integer rc;

	public EncryptedRequest() { }
	
	/**
	 * Shared AES key, used both by this class and by ApiResponse.decryptData.
	 */
	public static final String PWD = "YOUR_AES_KEY";
	
	/**
	 * Overwrites encryptedData in place, so it must run exactly once and only after ts is set; a
	 * second call would encrypt the ciphertext again.
	 */
	public void encryptData() throws Exception {
		encryptedData = new String(Base64Helper.encode(AesHelper.aesEncrypt(PWD, encryptedData.getBytes("utf-8"), ts.getBytes("utf-8")))
				, "utf-8");
		// Strips whitespace, tabs, line breaks and any asterisk from the Base64 text, so the value
		// becomes a single line.
		encryptedData = encryptedData.replaceAll("[\\s*\t\n\r]", "");
	}
	
	public String getAppId() {
		return this.appId;
	}

	public String getData() {
		return this.encryptedData;
	}

	public Integer getRc() {
		return this.rc;
	}
	
	public String getTs() {
		return this.ts;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setData(String param) {
		this.encryptedData = param;
	}

	public void setRc(Integer rc) {
		this.rc = rc;
	}

	public void setTs(String ts) {
		this.ts = ts;
	}
	
	/**
	 * TS 取当前毫秒时间戳，并补足到16位
	 */
	public EncryptedRequest(String appId,String encryptedData) {
		this.appId=appId;
		this.encryptedData=encryptedData;
		this.ts = String.valueOf(new Date().getTime());
		// Pads TS to 16 characters with the start of a generated UUID; a 13-digit millisecond
		// value takes 3 characters from it.
		this.ts += DeviceUtils.generateUuid().substring(0, 16-ts.length());
		// rc is copied from AdSdkCore.rc at construction, so later changes to AdSdkCore.rc do not
		// reach this request.
		this.rc = AdSdkCore.rc;
	}
}
