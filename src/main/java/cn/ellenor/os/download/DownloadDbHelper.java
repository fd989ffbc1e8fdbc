/*
 * Creates and versions the SQLite file that holds download items, and gives DownloadDao its
 * connections through SQLiteOpenHelper.
 */
package cn.ellenor.os.download;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DownloadDbHelper extends SQLiteOpenHelper {
	public static final String TABLE_NAME = "DOWNLOAD_ITEM";
	/**
	 * Raising this number makes onUpgrade run on the next open, which drops the table and
	 * recreates it, losing all stored items.
	 */
	private static final int DATABASE_VERSION = 5;
	private static String DATABASE_NAME = "download_db";

	/**
	 * IF NOT EXISTS lets onCreate run safely after the drop in onUpgrade. ONLY_ID has no UNIQUE
	 * constraint, so duplicate values are allowed at this level.
	 */
	private static String CREATE_TABLE_SQL = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (_id INTEGER PRIMARY KEY AUTOINCREMENT ,"
			+ "H INTEGER NOT NULL ,"
			+ "TYPE INTEGER NOT NULL ,"
			+ "W INTEGER NOT NULL ,"
			+ "STYPE INTEGER NOT NULL ,"
			+ "AURL TEXT,"
			+ "TITLE TEXT,"
			+ "TEXT TEXT,"
			+ "C_URL TEXT,"
			+ "D_URL TEXT,"
			+ "MURL TEXT,"
			+ "CMURL TEXT,"
			+ "USED INTEGER NOT NULL ,"
			+ "BID_ID INTEGER,"
			+ "MACROS TEXT,"
			+ "ONLY_ID TEXT,"
			+ "STATUS INTEGER NOT NULL ,"
			+ "EXPIRE_TIME INTEGER NOT NULL ,"
			+ "CLICK_ID TEXT,"
			+ "DST_LINK TEXT,"
			+ "EXPOSURED INTEGER NOT NULL ,"
			+ "ADID TEXT,"
			+ "TRACKINGS TEXT,"
			+ "PACKAGENAME TEXT,"
			+ "MD5 TEXT"
			+ ");";

	public DownloadDbHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(CREATE_TABLE_SQL);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Drop the old table and recreate it
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
		onCreate(db);
	}

}
