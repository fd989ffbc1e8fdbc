/*
 * Shows the camera preview on a surface and can apply effects to it. The camera writes each frame
 * into one reused buffer. Native code converts the frame to ARGB in mBaseBuffer and mirrors it for
 * the front camera. The frame is then drawn through a pair of alternating bitmaps and copied once
 * into any buffer an outside caller supplied. Surface events drive the lifecycle: surfaceChanged
 * runs startPreview, which sizes the buffers from the camera's preview size, and surfaceDestroyed
 * stops the preview and recycles the bitmaps. mIsPreviewing controls whether frames are handled,
 * and pausePreview waits on mPausePreview until the frame thread sees the pause.
 */
package com.privetix.jallevo.media;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.privetix.jallevo.camera.AutoFocusBox;
import com.privetix.jallevo.camera.CameraState;
import com.privetix.jallevo.camera.PreviewControl;

import java.io.IOException;
import java.util.List;

public class CameraView extends SurfaceView implements SurfaceHolder.Callback, Camera.PreviewCallback, PreviewControl {
	/**
	 * mCameraFlag is compared with these codes, and only FRONT_CAMERA (1) turns on mirroring.
	 */
	public static final class CameraType {
		public static int BACK_CAMERA = 2;
		public static int FRONT_CAMERA = 1;
	}

	private final String TAG = "CameraView";

	/**
	 * The next decode writes the slot at mChainIdx, while slot 1 - mChainIdx holds the last
	 * finished frame that both draw paths read.
	 */
	private Bitmap[] mCacheBitmapsChain;
	private Bitmap mCacheBitmap;
	private int mChainIdx;
	/**
	 * 0 means no effect, and values below 51 are rendered here by native decoding. Values of 51
	 * and up are passed to the camera as a color effect through setSystemEffect.
	 */
	private int mEffect = 0;
	/**
	 * With 1, each frame is drawn at once with lockCanvas in drawBitmap. With 2, which
	 * initCameraParameters sets, frames are drawn in draw() after invalidate.
	 */
	private int mPreviewModel = 2;

	/**
	 * Holds the converted ARGB frame, width * height * 4 bytes, and is rebuilt when that size
	 * changes.
	 */
	private byte[] mBaseBuffer;
	private byte[] mBuffer;
	/**
	 * Set by addCallbackBuffer, filled with one frame and then set back to null.
	 */
	private byte[] mPreviewBuffer;
	private boolean mIsAutoFocus = false;
	private int mCameraFlag = CameraType.BACK_CAMERA;

	private Context mContext;
	private Handler mHandler;
	private Runnable mUpdater;
	private PreviewCallback mPreviewCallback;

	private boolean mIsPreviewing = false;
	private Rect mRect;
	private Object mPausePreview;

	private Camera mCamera;
	private SurfaceHolder mHolder;
	private int mFrameWidth;
	private int mFrameHeight;
	private AutoFocusBox mAutoFocusBox;
	private MyAutoFocusCallback mMyAutoFocusCallback;
	private int mMaxWidth;
	private int mMaxHeight;

	/**
	 * Creates the bitmaps only when they are missing, so an existing chain is kept as it is until
	 * stopPreview recycles it. The check compares free memory with two ARGB frames, for example
	 * 640x480 needs 640*480*2*4 = 2,457,600 bytes. A false result makes initCameraParameters fail,
	 * so the preview does not start.
	 */
	private boolean allocateCache() {
		if (mCacheBitmap == null) {
			mCacheBitmap = Bitmap.createBitmap(
					mFrameWidth, mFrameHeight,
					Bitmap.Config.ARGB_8888);
		}

		if (mCacheBitmapsChain == null) {
			long availMemory = getAvailMemory();
			long bitmapMemory = mFrameWidth * mFrameHeight * 2 * 4; // 可用内存和两帧内存作比较
			if (availMemory < bitmapMemory) {
				Log.d("", "out of memory");
				return false;
			}
			mCacheBitmapsChain = new Bitmap[2];
			mCacheBitmapsChain[0] = Bitmap.createBitmap(
					mFrameWidth, mFrameHeight,
					Bitmap.Config.ARGB_8888);
			mCacheBitmapsChain[1] = Bitmap.createBitmap(
					mFrameWidth, mFrameHeight,
					Bitmap.Config.ARGB_8888);
			// Starts at slot 0, so the first decoded frame goes there and the draw paths then read
			// slot 0.
			mChainIdx = 0;
		}

		return true;
	}

	// 绘制预览帧，并把数据交给预览回调
	private void deliverAndDrawFrame(byte[] data) {
		// Picks how to redraw. Mode 1 decodes and paints at once. Mode 2 with an effect decodes
		// and then invalidates so that draw() paints. With no effect, the view only invalidates
		// while focusing, so the focus box is redrawn.
		if (mCacheBitmapsChain != null) {
			if (mPreviewModel == 1) {
				decode2(mCacheBitmapsChain[mChainIdx], data);
				// Flips the index so the slot just written becomes 1 - mChainIdx, the one both
				// draw paths show.
				mChainIdx = 1 - mChainIdx;
				drawBitmap();
			} else if (mEffect != 0) {
				decode2(mCacheBitmapsChain[mChainIdx], data);
				mChainIdx = 1 - mChainIdx;
				invalidate();
			} else if (mIsAutoFocus) {
				invalidate();
			}
		}

		// 每个外部提供的缓冲区只回调一次
		if (mPreviewCallback != null && mPreviewBuffer != null) {
			// Fills the caller's buffer only once, then clears it, so the caller must call
			// addCallbackBuffer again for each later frame. On the plain copy path, the buffer
			// must hold at least data.length bytes (width * height * 4), or arraycopy throws.
			if (mCameraFlag == CameraType.FRONT_CAMERA) {
				// 前置摄像头镜像处理
				flipImage2(data, mPreviewBuffer, mFrameWidth, mFrameHeight, 0);
			} else {
				System.arraycopy(data, 0, mPreviewBuffer, 0, data.length);
			}
			mPreviewCallback.onPreviewFrame(mPreviewBuffer);
			mPreviewBuffer = null;
		}
	}

	/**
	 * Clears the surface to transparent and scales the last finished frame into mRect, then draws
	 * the focus box on top. mRect stays empty until setMaxFrameSize sets it.
	 */
	private void drawBitmap() {
        if (mCacheBitmap != null)
        {
            Canvas c = getHolder().lockCanvas();
            if (c != null) {
            	c.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            	int k = 1 - mChainIdx;
            	c.drawBitmap(mCacheBitmapsChain[k], null, mRect, null);
            	if (mIsAutoFocus) {
            		mAutoFocusBox.draw(c);
            	}
            	getHolder().unlockCanvasAndPost(c);
            }
        }
	}

	/**
	 * Returns the system-wide available memory in bytes, as ActivityManager.MemoryInfo reports it.
	 */
	private long getAvailMemory() {
		ActivityManager am = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo memoryinfo = new ActivityManager.MemoryInfo();
		am.getMemoryInfo(memoryinfo);
		Log.d("", "availMem:" + memoryinfo.availMem);

		return memoryinfo.availMem;
	}

	/**
	 * Reads the preview size and format and sizes the raw buffer from bits per pixel. For example,
	 * NV21 uses 12 bits per pixel, so 640x480 gives 640*480*12/8 = 460,800 bytes. The buffer is
	 * queued before the callback is registered, so the camera has somewhere to write the first
	 * frame. Returns false if there is no camera, the parameters throw, there is no preview size,
	 * the cache can't be allocated, or setPreviewDisplay fails.
	 */
	private boolean initCameraParameters() {
		if (mCamera == null)
			return false;

		Log.d(TAG, "initCameraParameters...");
		Camera.Parameters p;

        try {
			p = mCamera.getParameters();
		} catch (Exception e) {
			return false;
		}

		Camera.Size size = p.getPreviewSize();
		if (size == null) {
			return false;
		}

		mFrameWidth = p.getPreviewSize().width;
		mFrameHeight = p.getPreviewSize().height;

		int frameSize = mFrameWidth * mFrameHeight
				* ImageFormat.getBitsPerPixel(p.getPreviewFormat()) / 8;
		// Allocated when missing or when the frame size changes, and reused otherwise.
		if (mBuffer == null || mBuffer.length != frameSize) {
			mBuffer = new byte[frameSize];
		}

		mCamera.addCallbackBuffer(mBuffer);
		mCamera.setPreviewCallbackWithBuffer(this);

		int argbSize = mFrameWidth * mFrameHeight * 4;
		if (mBaseBuffer == null || mBaseBuffer.length != argbSize) {
			mBaseBuffer = new byte[argbSize];
		}

		if (!allocateCache()) {
			return false;
		}

        try {
			mCamera.setPreviewDisplay(getHolder());
			// Each successful setup sets the mode back to 2, so a mode-1 setting does not survive
			// a surface change.
			mPreviewModel = 2;
			return true;
		} catch (IOException e) {
			e.printStackTrace();
		}

		return false;
	}

	/**
	 * Returns early when the device does not list the negative effect. Only index 51 changes the
	 * color effect, and setParameters errors are ignored.
	 */
	private void setSystemEffect(int index) {
		Camera.Parameters params = mCamera.getParameters();
		List<String> colorEffectList = params.getSupportedColorEffects();

		if (colorEffectList == null
				|| !colorEffectList.contains(Camera.Parameters.EFFECT_NEGATIVE)) { // 不支持负片
			return;
		}

		if (index == 51) {
			params.setColorEffect(Camera.Parameters.EFFECT_NEGATIVE);
		}

        try {
			mCamera.setParameters(params);
		} catch (Exception e) {
		}
	}

	/**
	 * Stores the setup result in bInit, which autoFoucs checks. The preview starts only when the
	 * shared CameraState says it is not running; if it is already running, mIsPreviewing is left
	 * unchanged.
	 */
	private void startPreview() {
		Log.v("CameraView", "CamaraState.isStartedPreview()="
				+ String.valueOf(CameraState.isStartedPreview()));

		bInit = initCameraParameters();
		if (!bInit) {
			return;
		}

		// 如果没有开启相机预览，则启动预览
		if ((mCamera != null) && !CameraState.isStartedPreview()) {
			try {
                mCamera.startPreview();
				mIsPreviewing = true;
				CameraState.setStartedPreview(true);
			} catch (Exception e) {
				mIsPreviewing = false;
                CameraState.setStartedPreview(false);
			}
		}
	}

	/**
	 * Clears mIsAutoFocus so that draw stops painting the box and autoFoucs accepts a new request.
	 * It asks for a redraw only when there is no effect or a camera-side effect (51 and up).
	 */
	public class MyAutoFocusCallback implements Camera.AutoFocusCallback {
		@Override
		public void onAutoFocus(boolean success, Camera paramCamera) {
			if (mEffect == 0 || mEffect >= 51) {
				invalidate();
			}

			mIsAutoFocus = false;
		}
	}

	/**
	 * Registers itself for surface events, and setWillNotDraw(false) lets invalidate reach draw().
	 * The native init call takes the host package name before the camera is stored.
	 */
	public CameraView(Context context, Camera camera) {
		super(context);
		mContext = context;

		mHolder = getHolder();
		mHolder.addCallback(this);
		// PUSH_BUFFERS is the surface type camera preview needs on old Android versions; newer
		// versions ignore setType.
		mHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		setWillNotDraw(false);

		mHandler = new Handler();
		mUpdater = new Runnable() {

			@Override
			public void run() {
				updateView();
			}
		};

		String pack = MediaLibray.getHostPackageName();
		init(pack);

		mCamera = camera;
		mCamera.getParameters();

		mAutoFocusBox = new AutoFocusBox(context);
		mMyAutoFocusCallback = new MyAutoFocusCallback();

		mRect = new Rect();
		mPausePreview = new Object();
	}

	/**
	 * Keeps only one caller buffer, so a second call before a frame arrives replaces the first
	 * one.
	 */
	public void addCallbackBuffer(byte[] buffer) {
		mPreviewBuffer = buffer;
	}

	/**
	 * Returns false without focusing in these cases: no camera, setup not done, no surface, auto
	 * mode not supported, current mode neither auto nor macro, a focus already running, or
	 * autoFocus throws. On success it starts the focus box at (x, y) and keeps mIsAutoFocus true
	 * until the callback.
	 */
	public boolean autoFoucs(int x, int y) {
		boolean result = true;

        if (mCamera == null)
        {
            result = false;
            return result;
        }

		if (!bInit)
		{
			result = false;
			return result;
		}

		if (!bSurfaceCreated)
		{
			result = false;
			return result;
		}


		List<String> modes = null;
        try {
            modes = mCamera.getParameters().getSupportedFocusModes();
        } catch (Exception e) {
            return false;
        }
		if (modes == null) {
			result = false;
			return result;
		}

		if (!modes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
			result = false;
			return result;
		}

		String mode = mCamera.getParameters().getFocusMode();
		if (mode == null) {
			result = false;
			return result;
		}

		if (mode.equals(Camera.Parameters.FOCUS_MODE_AUTO)
				|| mode.equals(Camera.Parameters.FOCUS_MODE_MACRO)) {

		} else {
			result = false;
			return result;
		}

		if (mIsAutoFocus) {
			result = false;
			return result;
		}

		try {
			Log.v("CameraView", "autoFocus");
			mCamera.autoFocus(mMyAutoFocusCallback);
		} catch (Exception e) {
			Log.v("CameraView", "autoFocus=faile");
			result = false;
			return result;
		}

		mAutoFocusBox.start(x, y);
		mIsAutoFocus = true;

		return result;
	}

	@Override
	public void draw(Canvas canvas) {
		// When an effect is active in mode 2, draws the last decoded frame scaled into mRect
		// instead of the default SurfaceView drawing. The focus box is drawn last so it sits on
		// top.
		if (mEffect != 0 && mPreviewModel == 2 && mCacheBitmapsChain != null) {
			int k = 1 - mChainIdx;
			canvas.drawBitmap(mCacheBitmapsChain[k], null, mRect, null);
		} else {
			super.draw(canvas);
		}

		if (mIsAutoFocus) {
			mAutoFocusBox.draw(canvas);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Uses the size from setMaxFrameSize only when both values are positive; otherwise the
		// parent's measurement stands.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (mMaxWidth > 0 && mMaxHeight > 0)
			setMeasuredDimension(mMaxWidth, mMaxHeight);
	}

	/**
	 * The native methods come from libeu.so, which the static block loads.
	 */
	public native boolean init(String prefix);

	public native void flipImage(byte[] data, int width, int height, int cameraIdx);

	public native void flipImage2(byte[] src, byte[] dest, int width, int height,
			int cameraIdx);

	public native void decode(Bitmap mDestBmp, byte[] src);

	public native void decode2(Bitmap mDestBmp, byte[] src);

	public native void colorConvert(byte[] data, byte[] buffer, int width, int height, int cameraIdx);

	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		// While paused, it wakes the thread waiting in pausePreview and returns without queuing
		// the buffer again. The camera then has no buffer until resumePreview adds it back.
		if (!mIsPreviewing) {
			synchronized (mPausePreview) {
				mPausePreview.notify();
			}

			return;
		}

		// Every frame is converted here, whatever the effect, so mBaseBuffer holds the current
		// frame.
		colorConvert(data, mBaseBuffer, mFrameWidth, mFrameHeight, 2); // yuv转argb

		// Mirrors the ARGB frame in place for the front camera, before it is drawn or delivered.
		if (mCameraFlag == CameraType.FRONT_CAMERA) {
			// 前置摄像头镜像处理
			flipImage(mBaseBuffer, mFrameWidth, mFrameHeight, 1);
		}

		deliverAndDrawFrame(mBaseBuffer);

		if (mCamera != null) {
			// Queues the single buffer again only after the frame is handled. Slow handling
			// therefore drops frames instead of piling them up.
			mCamera.addCallbackBuffer(mBuffer);
		}
	}

	/**
	 * Waits at most 200 ms for the frame thread to confirm the pause and continues after the
	 * timeout if no frame arrives. It then removes the callback and resets the effect to 0, so
	 * draw() falls back to the default drawing.
	 */
	public void pausePreview() {
		mIsPreviewing = false;
		synchronized (mPausePreview) {
			try {
				mPausePreview.wait(200);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

		if (mCamera != null) {
			mCamera.setPreviewCallbackWithBuffer(null);
		}

		mEffect = 0;
		invalidate();
	}

	/**
	 * Does nothing if mBuffer was never set up. The effect that pausePreview reset to 0 is not
	 * restored here.
	 */
	public void resumePreview() {
		mIsPreviewing = true;
		if(mCamera != null){
			if(mBuffer != null){
				mCamera.addCallbackBuffer(mBuffer);
				mCamera.setPreviewCallbackWithBuffer(this);
			}
		}
	}

	/**
	 * When the camera is cleared, it detaches the callback and display from the old camera before
	 * dropping the reference. A new camera gets its buffers only in initCameraParameters.
	 */
	public void setCamera(Camera camera) {
		Log.v("CameraView.setCamera", "="
				+ String.valueOf(camera != null));

		if (camera == null && mCamera != null) {
			mCamera.setPreviewCallbackWithBuffer(null);
            try {
                mCamera.setPreviewDisplay(null);
            } catch (IOException e) {
                e.printStackTrace();
            }
		}

		mCamera = camera;
	}

	public void setCameraFlag(int idx) {
		mCameraFlag = idx;
	}

	/**
	 * For example, setEffect(51) sets the negative effect if the device supports it. setEffect(3)
	 * sets the camera to EFFECT_NONE and leaves the rendering to native decode in
	 * deliverAndDrawFrame.
	 */
	public void setEffect(int index) {
		if (mCamera == null) {
			return;
		}

		mEffect = index;

		if (index < 51) {
			Camera.Parameters params = mCamera.getParameters();
			params.setColorEffect(Camera.Parameters.EFFECT_NONE); // 无

            try {
				mCamera.setParameters(params);
			} catch (Exception e) {
			}
		} else {
			setSystemEffect(index);
		}

		invalidate();
	}

	/**
	 * Sets both the drawing rectangle and the size onMeasure reports. It does not request a layout
	 * itself.
	 */
	@Override
	public void setMaxFrameSize(int width, int height) {
		mMaxWidth = width;
		mMaxHeight = height;
		mRect.set(0, 0, mMaxWidth, mMaxHeight);
		Log.d(TAG, "set maxWidth: " + mMaxWidth + " maxHeight:" + mMaxHeight);
	}

	public void setPreviewCallback(PreviewCallback callback) {
		mPreviewCallback = callback;
	}

	public interface PreviewCallback {
		public void onPreviewFrame(byte[] buffer);
	}

    /**
     * Set by the surface callbacks and startPreview; autoFoucs refuses to focus unless both are
     * true.
     */
    private boolean bSurfaceCreated = false;
    private boolean bInit = false;

	/**
	 * Stops the preview only if CameraState says it is running. Nulling the bitmaps makes the next
	 * allocateCache build them again at the current frame size.
	 */
	public void stopPreview() {
		Log.v("CameraView", "CamaraState.isStartedPreview()="
				+ String.valueOf(CameraState.isStartedPreview()));
		Log.v("CameraView.mCamera", "mCamera != null="
				+ String.valueOf(mCamera != null));

		if ((mCamera != null) && (CameraState.isStartedPreview())) {
			mCamera.stopPreview();
			mIsPreviewing = false;
			CameraState.setStartedPreview(false);
		}

		if (mCacheBitmap != null) {
			mCacheBitmap.recycle();
			mCacheBitmap = null;
		}

		if (mCacheBitmapsChain != null) {
			mCacheBitmapsChain[0].recycle();
			mCacheBitmapsChain[1].recycle();
			mCacheBitmapsChain = null;
		}

		System.gc();
	}


	/**
	 * Each surface change runs setup again and resizes the buffers; the preview itself starts only
	 * if it is not already running.
	 */
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		Log.d(TAG, "call surfaceChanged event");
		startPreview();
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
        bSurfaceCreated = true;
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		Log.d(TAG, "call surfaceDestroyed event");
        bSurfaceCreated = false;
		stopPreview();
	}

	/**
	 * Run by mUpdater through mHandler.
	 */
	protected void updateView() {
		invalidate();
	}

	static {
		// Loads the library by absolute path from the directory MediaLibray.getConvContext()
		// gives. If the file is missing, class initialization fails with UnsatisfiedLinkError.
		System.load(MediaLibray.getConvContext().getSoFileDir() + "/libeu.so");
	}
}
