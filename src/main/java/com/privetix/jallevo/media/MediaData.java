/*
 * Pairs a pooled buffer with a type code and timestamp. factory borrows from MediaBufferPool and
 * returns null when the pool has nothing, as with an empty video queue. release gives the buffer
 * back to the queue of the same type.
 */
package com.privetix.jallevo.media;

/*
音视频数据
提供原始音频/视频、编码后音频的数据管理。
*/
public class MediaData {
	public byte[] mBuffer = null;
	public long mTimestamp = 0;// 数据写入时间戳
	public int mType = 0;
	
	public MediaData(int type) {
		mType = type;
	}
	
	public static MediaData factory(int type) {
		MediaData data = new MediaData(type);
		data.mBuffer = MediaBufferPool.getInstance().poll(type);
		
		if (data.mBuffer == null) return null;
		
		return data;
	}
	
	public boolean empty() {
		return mBuffer == null || mBuffer.length == 0;
	}
	
	public void release() {
		if (mBuffer != null) {
			MediaBufferPool.getInstance().add(mBuffer, mType);
		}
	}
	
	/**
	 * Copies the first len bytes, so len must fit within both arrays.
	 */
	public void setData(byte[] data, int len) {
		System.arraycopy(data, 0, mBuffer, 0, len);
	}
	
	public void setTimestamp(long timestamp) {
		mTimestamp = timestamp;
	}
}
