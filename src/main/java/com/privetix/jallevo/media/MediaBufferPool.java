/*
 * Keeps reusable byte arrays in three concurrent queues chosen by a type code: 1 video, 2 raw
 * audio, 4 encoded audio. Buffer lengths and queue caps come from setters and must be set before
 * prepareAlloc or an audio poll allocates. Audio polls grow an empty queue by mIncrement, while a
 * video poll returns null when its queue is empty. add puts a buffer back only below the cap, so
 * extra buffers are left to the garbage collector.
 */
package com.privetix.jallevo.media;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/*
音视频缓冲区池，
音频分为编码前和编码后，所以两种不同的池子。
类型：1 视频，2 原始音频，4 编码后音频。
*/
public class MediaBufferPool {
	/**
	 * Created eagerly when the class loads and shared by every caller.
	 */
	public static MediaBufferPool instance = new MediaBufferPool();
	private int mMaxAudioQueueSizeForRaw = 50;// 音频队列最大长度
	private int mMaxAudioQueueSizeForEncode = 50;// 音频队列最大长度
	private int mMaxVideoQueueSize = 2;
	private int mAudioBufferSizeForRaw;// 原始音频缓冲区长度
	private int mAudioBufferSizeForEncode;// 编码后音频缓冲区长度
	private int mVideoBufferSize;// 视频缓冲区长度
	private int mVideoQueueThreshold = 1;
	private int mIncrement = 5;

	private Queue<byte[]> mAudioQueueForRaw;// 音频队列
	private Queue<byte[]> mAudioQueueForEncode;// 编码后音频队列
	private Queue<byte[]> mVideoQueue;// 视频队列

	private MediaBufferPool() {
		mAudioQueueForRaw = new ConcurrentLinkedQueue<byte[]>();
		mAudioQueueForEncode = new ConcurrentLinkedQueue<byte[]>();
		mVideoQueue = new ConcurrentLinkedQueue<byte[]>();
	}

	public static MediaBufferPool getInstance() {
		return instance;
	}

	/**
	 * For example, with the video cap of 2 and two buffers queued, a third add is dropped. An
	 * unknown type code leaves queue null and throws NullPointerException.
	 */
	public void add(byte[] buffer, int type) {
		Queue<byte[]> queue = null;
		int maxLength = 0;
		
		switch (type) {
		case 2:
			queue = mAudioQueueForRaw;
			maxLength = mMaxAudioQueueSizeForRaw;
			break;
		case 4:
			queue = mAudioQueueForEncode;
			maxLength = mMaxAudioQueueSizeForEncode;
			break;
		case 1:
			queue = mVideoQueue;
			maxLength = mMaxVideoQueueSize;
			break;
		}
		
		if (queue.size() < maxLength) {//未超过最大队列长度
			queue.add(buffer);
		}
	}

	public int getAudioBufferSizeForEncode() {
		return mAudioBufferSizeForEncode;
	}

	public int getAudioBufferSizeForRaw() {
		return mAudioBufferSizeForRaw;
	}

	public int getIncrement() {
		return mIncrement;
	}

	public int getMaxAudioQueueSizeForEncode() {
		return mMaxAudioQueueSizeForEncode;
	}

	public int getMaxAudioQueueSizeForRaw() {
		return mMaxAudioQueueSizeForRaw;
	}

	public int getMaxVideoQueueSize() {
		return mMaxVideoQueueSize;
	}

	public int getVideoBufferSize() {
		return mVideoBufferSize;
	}

	/**
	 * An unknown type code returns null.
	 */
	public byte[] poll(int type) {
		byte[] result = null;

		switch (type) {
		case 2:
			result = pollAudioBufferForRaw();
			break;
		case 4:
			result = pollAudioBufferForEncode();
			break;
		case 1:
			result = pollVideoBuffer();
			break;
		}

		return result;
	}

	/**
	 * An empty queue gets mIncrement new arrays before one is taken. For example, with 5, one is
	 * returned and four stay queued. If the size was never set, the arrays have length 0, and an
	 * increment of 0 returns null.
	 */
	public byte[] pollAudioBufferForEncode() {

		if (mAudioQueueForEncode.isEmpty()) {
			for (int i = 0; i < mIncrement; i++) {
				mAudioQueueForEncode.add(new byte[mAudioBufferSizeForEncode]);
			}
		}

		return mAudioQueueForEncode.poll();
	}

	public byte[] pollAudioBufferForRaw() {

		if (mAudioQueueForRaw.isEmpty()) {
			for (int i = 0; i < mIncrement; i++) {
				mAudioQueueForRaw.add(new byte[mAudioBufferSizeForRaw]);
			}
		}

		return mAudioQueueForRaw.poll();
	}

	/**
	 * Never allocates, so video buffers exist only after prepareAlloc or add.
	 */
	public byte[] pollVideoBuffer() {
		byte[] data = null;

		if (mVideoQueue.size() > 0) {
			data = mVideoQueue.poll();
		}

		return data;
	}
	
	/**
	 * Fills the queue up to its cap with arrays of the current length; for example, an empty video
	 * queue with cap 2 gets two arrays. Buffers already queued keep their old length.
	 */
	public void prepareAlloc(int type) {
		Queue<byte[]> queue = null;
		int maxLength = 0;
		int length = 0;
		
		switch (type) {
		case 2:
			queue = mAudioQueueForRaw;
			maxLength = mMaxAudioQueueSizeForRaw;
			length = mAudioBufferSizeForRaw;
			break;
		case 4:
			queue = mAudioQueueForEncode;
			maxLength = mMaxAudioQueueSizeForEncode;
			length = mAudioBufferSizeForEncode;
			break;
		case 1:
			queue = mVideoQueue;
			maxLength = mMaxVideoQueueSize;
			length = mVideoBufferSize;
			break;
		}
		
		while (queue.size() < maxLength) {//未超过最大队列长度
			queue.add(new byte[length]);
		}
	}

	public void release() {
		release(2);
		release(4);
		release(1);
	}
	
	/**
	 * Empties only the pool's queue. Buffers already handed out can still be added back later.
	 */
	public void release(int type) {
		Queue<byte[]> queue = null;
		
		switch (type) {
		case 2:
			queue = mAudioQueueForRaw;
			break;
		case 4:
			queue = mAudioQueueForEncode;
			break;
		case 1:
			queue = mVideoQueue;
			break;
		}
		
		while (queue.size() != 0) {
			queue.poll();
		}
		
		System.gc();
        System.gc();
	}

	public void setAudioBufferSizeForEncode(int size) {
		mAudioBufferSizeForEncode = size;
	}

	public void setAudioBufferSizeForRaw(int size) {
		mAudioBufferSizeForRaw = size;
	}

	public void setIncrement(int size) {
		mIncrement = size;
	}

	public void setMaxAudioQueueSizeForEncode(int size) {
		mMaxAudioQueueSizeForEncode = size;
	}

	public void setMaxAudioQueueSizeForRaw(int size) {
		mMaxAudioQueueSizeForRaw = size;
	}

	public void setMaxVideoQueueSize(int size) {
		mMaxVideoQueueSize = size;
	}

	public void setVideoBufferSize(int size) {
		mVideoBufferSize = size;
	}
}
