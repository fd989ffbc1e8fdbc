/*
 * Holds one process-wide set of app directory paths. initInstance must run first, because
 * getInstance returns null until then. init builds the files, cache and lib paths and uses the
 * files directory as the native library directory.
 */
package com.privetix.jallevo.media;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.IOException;

public class MediaContext {
	private static MediaContext mInstance = null;
	private Context mCtx = null;
	private String mFilesDir = "";
	private String mCacheDir = "";
	private String mLibsDir = "";

	private String soFileDir = "";
	
	private MediaContext(Context ctx){
		mCtx = ctx;
	}

	public static MediaContext getInstance(){
		return mInstance;
	}
	
	private void init(){
		String filesDir = mCtx.getApplicationContext().getFilesDir().getAbsolutePath();
		String cacheDir = mCtx.getApplicationContext().getCacheDir().getAbsolutePath();

		setFilesDir(filesDir);
		setCacheDir(cacheDir);
		
		// Points to a "lib" folder next to the files directory. setLibsDir makes the path
		// canonical and leaves it empty if that fails.
		String libDir = mCtx.getApplicationContext().getFilesDir().getParent() + "/lib";
		
		setLibsDir(libDir);
		
		soFileDir = mFilesDir;
		
		Log.d("aaa", "soFileDir:" + soFileDir);
		
		AVParameters.CreateQualArray(mCtx, mCtx.getPackageName());
	}
	
	/**
	 * Only the first call's context is used; later calls return the existing instance and ignore
	 * their argument.
	 */
	public static MediaContext initInstance(Context context){
		if(mInstance == null){
			mInstance = new MediaContext(context);
			mInstance.init();
		}
		
		return mInstance;
	}

	private void setCacheDir(String cacheDir) {
		mCacheDir = cacheDir;
		File cacheDirTmp = new File(mCacheDir);
		
		// mkdir creates only the last folder level, and its result is not checked.
		if (!cacheDirTmp.exists())
		    cacheDirTmp.mkdir();
	}

	private void setFilesDir(String filesDir) {
		mFilesDir = filesDir;
	}
	
	private void setLibsDir(String libDir) {
		File libDirTmp = new File(libDir);
		
		try {
			mLibsDir = libDirTmp.getCanonicalPath();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public String getCacheDir(){
		return mCacheDir;
	}
	
	public String getExecPrefix(){
		return mFilesDir;
	}

	public String getFilesDir() {
		return mFilesDir;
	}
	
	public String getPreset() {
		return mFilesDir + "/utralfast";
	}

	public String getSoFileDir() {
		return soFileDir;
	}
}
