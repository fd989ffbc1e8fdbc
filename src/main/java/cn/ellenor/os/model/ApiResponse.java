/*
 * Holds a server reply whose fields are tagged with the ExposedName keys Result, Message, TS and
 * EData. EData holds Base64 text of AES-encrypted JSON, and decryptData reverses that using the
 * shared EncryptedRequest.PWD key and this reply's TS. The caller can store the decoded payload
 * back as the typed entity.
 */
package cn.ellenor.os.model;

import cn.ellenor.adsdk.ExposedName;
import cn.ellenor.os.util.Logger2;
import cn.ellenor.os.util.AesHelper;
import cn.ellenor.os.util.Base64Helper;

public class ApiResponse<T> {

	private final String tag = ApiResponse.class.getSimpleName();
	
	@ExposedName("Result")
	private int result;
	
	@ExposedName("Message")
	private String message;
	
	@ExposedName("TS")
	private String ts;
	
	@ExposedName("EData")
	private String data;
	
	private T entity;
	
	/**
	 * Base64-decodes EData, then AES-decrypts it with PWD and this reply's TS bytes. Both data and
	 * ts must be set, or getBytes throws a NullPointerException. The data field itself is left
	 * encrypted.
	 */
	public String decryptData() throws Exception {
		byte[] result = Base64Helper.decode(data.getBytes("utf-8"));

		result = AesHelper.aesDecrypt(EncryptedRequest.PWD, result, ts.getBytes("utf-8"));
		String json = new String(result);
		Logger2.debug((Object) ("Dec data: " + json));
		return json;
	}
	
	public String getData() {
		return data;
	}
	
	public T getEntity() {
		return entity;
	}

	public String getMessage() {
		return message;
	}
	
	public int getResult() {
		return result;
	}
	
	public String getTs() {
		return ts;
	}
	
	/**
	 * Only a Result of exactly 1 counts as success; an unset result stays 0 and reads as failure.
	 */
	public boolean isSuccess() {
		return result == 1;
	}
	
	public void setData(String data) {
		this.data = data;
	}
	
	public void setEntity(T entity) {
		this.entity = entity;
	}
	
	public void setMessage(String message) {
		this.message = message;
	}
	
	public void setResult(int result) {
		this.result = result;
	}
	
	public void setTs(String ts) {
		this.ts = ts;
	}

}
