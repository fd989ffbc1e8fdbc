/*
 * Stores download items in one SQLite table and maps them to and from DownloadItem objects. Each
 * public method is synchronized on the DAO. Each one opens the database through the helper into
 * the shared database field, does its work and closes it in a finally block, so no connection
 * stays open between calls. Writes run inside a transaction. The three converters turn list
 * fields, macros and trackings into text on write, and cursorToItem parses them back. Rows are
 * found by ONLY_ID rather than by the _id key, and failures are logged and turned into false or
 * null instead of being thrown.
 */
package cn.ellenor.os.download;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import cn.ellenor.adsdk.DownloadItem;
import cn.ellenor.os.converter.StringArrayConverter;
import cn.ellenor.os.converter.TouchConverter;
import cn.ellenor.os.converter.TrackingConverter;
import cn.ellenor.os.util.Logger2;

import java.util.ArrayList;
import java.util.List;

/**
 *  下载数据操作
 */
public class DownloadDao {
	private DownloadDbHelper helper = null;

	/**
	 * Shared by every method and reassigned on each call; because the methods that use it are
	 * synchronized, two calls never use it at once.
	 */
	private SQLiteDatabase database = null;
	
	/**
	 * Columns read back by the queries. The table's MD5 column is not listed, so it is never
	 * loaded. These names must match the CREATE statement in DownloadDbHelper and the names read
	 * in cursorToItem.
	 */
	private final String[] columns = new String[] { 
			"_id", 
			"H", 
			"TYPE", 
			"W",
			"STYPE",
			"AURL",
			"TITLE",
			"TEXT",
			"C_URL",
			"D_URL",
			"MURL",
			"CMURL", 
			"BID_ID",
			"MACROS",
			"ONLY_ID",
			"STATUS",
			"EXPIRE_TIME",
			"USED",
			"CLICK_ID",
			"DST_LINK",
			"EXPOSURED",
			"ADID",
			"TRACKINGS",
			"PACKAGENAME"};

	private Context context = null;
    /**
     * Joins the AURL, MURL and CMURL lists into one text column each on write, and splits them
     * back on read.
     */
    private final StringArrayConverter urlCodec = new StringArrayConverter();
	private final TouchConverter macrosCodec = new TouchConverter();
    private final TrackingConverter trackingsCodec = new TrackingConverter();

	public DownloadDao(Context contextParam) {
		this.context = contextParam;
		helper = new DownloadDbHelper(contextParam);
	}

	/**
	 * Runs one caller-supplied SQL statement in a transaction. An error is logged and dropped, so
	 * the caller cannot tell whether the statement ran.
	 */
	public synchronized void execute(String DDL) {
		try {
			database = helper.getWritableDatabase();

			database.beginTransaction();
			database.execSQL(DDL);
			database.setTransactionSuccessful();

		} catch (Exception e) {
			Logger2.error(e.getMessage());
		} finally {
			if (database != null) {
				// endTransaction commits only when setTransactionSuccessful was reached; after an
				// exception the statement is rolled back.
				database.endTransaction();
				database.close();
			}
		}
	}

	/**
	 * The synchronized methods serialize on this DAO instance.
	 */
	public synchronized boolean update(DownloadItem msgItem) {
		try {
			database = helper.getWritableDatabase();

			database.beginTransaction();

			ContentValues cv = new ContentValues();
			cv.put("H", msgItem.getH());
			cv.put("W", msgItem.getW());
			cv.put("TYPE", msgItem.getType());
			cv.put("STYPE", msgItem.getStype());
			cv.put("AURL", urlCodec.join(msgItem.getAurl()));
			cv.put("TITLE", msgItem.getTitle());
			cv.put("TEXT", msgItem.getText());
			cv.put("C_URL", msgItem.getCUrl());
			cv.put("D_URL", msgItem.getDUrl());
			cv.put("MURL", urlCodec.join(msgItem.getMurl()));
			cv.put("CMURL", urlCodec.join(msgItem.getCmurl()));
			// Booleans are stored as 1 for true and 2 for false. cursorToItem treats only 1 as
			// true, so a stored 2, or any other value, reads back as false.
			cv.put("USED", msgItem.getUsed() ? 1:2);
			cv.put("BID_ID", msgItem.getBid_id());
			cv.put("MACROS", macrosCodec.serializeTouch(msgItem.getMc()));
			cv.put("ONLY_ID", msgItem.getOnlyID());
			cv.put("STATUS", msgItem.getStatus());
			cv.put("EXPIRE_TIME", msgItem.getExpireTime());
			cv.put("CLICK_ID", msgItem.getClickID());
			cv.put("DST_LINK", msgItem.getDstLink());
			cv.put("EXPOSURED", msgItem.getExposured() ? 1:2);
			cv.put("ADID", msgItem.getAdid());
			cv.put("TRACKINGS", trackingsCodec.serializeTracking(msgItem.getTrackings()));
            cv.put("PACKAGENAME", msgItem.getPackageName());

			String where = "ONLY_ID = ?";
			String[] whereArgs = new String[] { msgItem.getOnlyID() };

			// The count of changed rows is not checked, so an item whose ONLY_ID has no row still
			// returns true without writing anything.
			database.update(DownloadDbHelper.TABLE_NAME, cv, where, whereArgs);
			database.setTransactionSuccessful();

		} catch (Exception e) {
			Logger2.error(e.getMessage());
			return false;
		} finally {
			if (database != null) {
				database.endTransaction();
				database.close();
			}
		}

		return true;
	}

	/**
	 * Deletes every row with the given ONLY_ID, since the schema does not make that column unique;
	 * the transaction is rolled back and false is returned if the delete throws.
	 */
	public synchronized boolean delete2(String onlyID) {
		try {
			database = helper.getWritableDatabase();

			database.beginTransaction();
			String where = "ONLY_ID = ?";
			String[] whereArgs = new String[] { onlyID };
			database.delete(DownloadDbHelper.TABLE_NAME, where, whereArgs);
			database.setTransactionSuccessful();

		} catch (Exception e) {
			Logger2.error(e.getMessage());
			return false;
		} finally {
			if (database != null) {
				database.endTransaction();
				database.close();
			}
		}

		return true;
	}

	/**
	 * Adds a new row with the same column mapping as update; _id is left to AUTOINCREMENT.
	 */
	public synchronized boolean insert(DownloadItem msgItem) {
		try {
			database = helper.getWritableDatabase();

			database.beginTransaction();
			// 插入记录值
			ContentValues cv = new ContentValues();
			cv.put("H", msgItem.getH());
			cv.put("W", msgItem.getW());
			cv.put("TYPE", msgItem.getType());
			cv.put("STYPE", msgItem.getStype());
			cv.put("AURL", urlCodec.join(msgItem.getAurl()));
			cv.put("TITLE", msgItem.getTitle());
			cv.put("TEXT", msgItem.getText());
			cv.put("C_URL", msgItem.getCUrl());
			cv.put("D_URL", msgItem.getDUrl());
			cv.put("MURL", urlCodec.join(msgItem.getMurl()));
			cv.put("CMURL", urlCodec.join(msgItem.getCmurl()));
			cv.put("USED", msgItem.getUsed() ? 1:2);
			cv.put("BID_ID", msgItem.getBid_id());
			cv.put("MACROS", macrosCodec.serializeTouch(msgItem.getMc()));
			cv.put("ONLY_ID", msgItem.getOnlyID());
			cv.put("STATUS", msgItem.getStatus());
			cv.put("EXPIRE_TIME", msgItem.getExpireTime());
			cv.put("CLICK_ID", msgItem.getClickID());
			cv.put("DST_LINK", msgItem.getDstLink());
			cv.put("EXPOSURED", msgItem.getExposured() ? 1:2);
			cv.put("ADID", msgItem.getAdid());
			cv.put("TRACKINGS", trackingsCodec.serializeTracking(msgItem.getTrackings()));
            cv.put("PACKAGENAME", msgItem.getPackageName());

			// insertOrThrow throws on a failed insert, such as a constraint violation. The catch
			// turns that into false, and the transaction is rolled back.
			database.insertOrThrow(DownloadDbHelper.TABLE_NAME, null, cv);
			database.setTransactionSuccessful();

		} catch (Exception e) {
			Logger2.error(e.getMessage());
			return false;
		} finally {
			if (database != null) {
				database.endTransaction();
				database.close();
			}
		}

		return true;
	}

	/**
	 * Returns the item for the first row whose ONLY_ID matches. It returns null when nothing
	 * matches or when the query or the mapping fails.
	 */
	public synchronized DownloadItem findByOnlyId(String onlyID) {
		Cursor cursor = null;
		try {
			database = helper.getReadableDatabase();
			String where = "ONLY_ID = ?";

			String[] whereArgs = new String[] { onlyID };
			cursor = database.query(DownloadDbHelper.TABLE_NAME, columns,  where, whereArgs, null, null, null);

			// The cursor starts before the first row, so moveToNext moves onto the first match;
			// any further matches are ignored.
			if (cursor.getCount() > 0 && cursor.moveToNext()) {
				return cursorToItem(cursor);
			}
			
		} catch (Exception e) {
			Logger2.error(e.getMessage());
		} finally {
			if (cursor != null){
				cursor.close();
			}
			if (database != null){
				database.close();
			}
		}
		return null;
	}

	/**
	 * Builds a DownloadItem from the cursor's current row, looking columns up by name. If any read
	 * or parse throws, the error is logged and null is returned instead of a partly filled item.
	 */
	private DownloadItem cursorToItem(Cursor cursor) {
		try {
			DownloadItem msgi = new DownloadItem();
			msgi.setId(cursor.getLong(cursor.getColumnIndex("_id")));
			msgi.setH(cursor.getInt(cursor.getColumnIndex("H")));
			msgi.setW(cursor.getInt(cursor.getColumnIndex("W")));
			msgi.setType(cursor.getInt(cursor.getColumnIndex("TYPE")));
			msgi.setStype(cursor.getInt(cursor.getColumnIndex("STYPE")));
			msgi.setAurl(urlCodec.split2(cursor.getString(cursor.getColumnIndex("AURL"))));
			msgi.setTitle(cursor.getString(cursor.getColumnIndex("TITLE")));
			msgi.setText(cursor.getString(cursor.getColumnIndex("TEXT")));
			msgi.setCUrl(cursor.getString(cursor.getColumnIndex("C_URL")));
			msgi.setDUrl(cursor.getString(cursor.getColumnIndex("D_URL")));
			msgi.setMurl(urlCodec.split2(cursor.getString(cursor.getColumnIndex("MURL"))));
			msgi.setCmurl(urlCodec.split2(cursor.getString(cursor.getColumnIndex("CMURL"))));
			// Inverse of the 1 and 2 encoding used on write.
			msgi.setUsed(cursor.getInt(cursor.getColumnIndex("USED")) == 1);
			msgi.setBid_id(cursor.getLong(cursor.getColumnIndex("BID_ID")));
			msgi.setMc(macrosCodec.parseTouch(cursor.getString(cursor.getColumnIndex("MACROS"))));
			msgi.setOnlyID(cursor.getString(cursor.getColumnIndex("ONLY_ID")));
			msgi.setStatus(cursor.getInt(cursor.getColumnIndex("STATUS")));
			msgi.setExpireTime(cursor.getLong(cursor.getColumnIndex("EXPIRE_TIME")));
			msgi.setClickID(cursor.getString(cursor.getColumnIndex("CLICK_ID")));
			msgi.setDstLink(cursor.getString(cursor.getColumnIndex("DST_LINK")));
			msgi.setExposured(cursor.getInt(cursor.getColumnIndex("EXPOSURED")) == 1);
			msgi.setAdid(cursor.getString(cursor.getColumnIndex("ADID")));
			msgi.setTrackings(trackingsCodec.parseTracking(cursor.getString(cursor.getColumnIndex("TRACKINGS"))));
			msgi.setPackageName(cursor.getString(cursor.getColumnIndex("PACKAGENAME")));

			return msgi;
		} catch (Exception e) {
			Logger2.error(e.getMessage());
		}

		return null;
	}

	
	/**
	 * Removes all rows in one delete call without a transaction; returns false only if opening the
	 * database or the delete throws.
	 */
	public synchronized boolean deleteAll() {
		try{
			database = helper.getWritableDatabase();

			database.delete(DownloadDbHelper.TABLE_NAME, null, null);
		} catch (Exception e) {
			Logger2.error(e.getMessage());
			return false;
		} finally {
			if (database != null){
				database.close();
			}
		}
		
		return true;
	}

	/**
	 * Returns every row as an item, or null when the table is empty or the query fails, so callers
	 * must check for null rather than an empty list.
	 */
	public synchronized List<DownloadItem> findAll() {
		Cursor cursor = null;
		try {
			database = helper.getReadableDatabase();

			cursor = database.query(DownloadDbHelper.TABLE_NAME, columns, null, null, null, null, null);

			// begin get the result
			List<DownloadItem> resultList = null;

			if (cursor.getCount() > 0) {
				resultList = new ArrayList<DownloadItem>(cursor.getCount());

				while (cursor.moveToNext()) {
					// cursorToItem may return null, and that null is added as is, so the list can
					// hold null entries.
					resultList.add(cursorToItem(cursor));
				}

				return resultList;
			}
		} catch (Exception e) {
			// Unlike the other methods, this one logs through Android Log with the full stack
			// trace.
			Log.e("KG_SDK_TAG", "", e);
		} finally {
			if (cursor != null){
				cursor.close();
			}
			if (database != null){
				database.close();
			}
		}

		return null;//NO DATA
	}
}
