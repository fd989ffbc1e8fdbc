/*
 * Persists task queues in one private SQLite database, with a task table and a dependency table
 * per queue id. Each public method opens the database, does its work and closes it before
 * returning. The insert methods create the needed table first. The read methods drop a table they
 * find empty, so a later read of that queue fails and returns null.
 */
package app.taskqueue.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.privetix.framework.tools.taskqueue.TaskParameter;

import java.util.ArrayList;

public class TaskQueueDbHelper {
	private static final String DATABASE_NAME = "aplib_task";
	/**
	 * Table name is prefix plus queue id; queue 7 uses aplib_taskqueue_7 and aplib_depends_7.
	 */
	private static final String TASKQUEUE_TABLE_PREFIX = "aplib_taskqueue_";
	private static final String DEPEND_TABLE_PREFIX = "aplib_depends_";
	private static final String COLUMN_ID = "id";
	private static final String COLUMN_TYPE = "type";
	private static final String COLUMN_STATUS = "status";
	private static final String COLUMN_WEIGHT = "weight";
	private static final String COLUMN_DESCRIPTION = "description";
	private static final String COLUMN_CLASSNAME = "classname";
	private Context context;
	
	public TaskQueueDbHelper(Context context)
	{
		this.context = context;
	}
	
	/**
	 * Returns an open database the caller must close, or null if opening or CREATE fails (closing
	 * it first in the latter case). The id column has no key constraint, so uniqueness depends on
	 * insertTaskParameter checking before it inserts.
	 */
	private SQLiteDatabase createTaskqueueTable(int taskqueueId) {
		SQLiteDatabase db = openDatabase();
		if (db == null) {
			return null;
		}		
		try {
			db.execSQL("CREATE TABLE IF NOT EXISTS "+ TASKQUEUE_TABLE_PREFIX + taskqueueId +
					" ("+COLUMN_ID+" INTEGER,"+COLUMN_TYPE+" INTEGER,"+COLUMN_STATUS+" INTEGER,"
					+COLUMN_WEIGHT+" REAL,"+COLUMN_DESCRIPTION+" VARCHAR,"+COLUMN_CLASSNAME+" VARCHAR)");
		} catch (Exception ex) {
			db.close();
			return null;
		}
		
		return db;
	}
	
	/**
	 * Same contract as createTaskqueueTable, for the one-column dependency table.
	 */
	private SQLiteDatabase createDependTable(int taskqueueId) {
		SQLiteDatabase db = openDatabase();
		if (db == null) {
			return null;
		}
		
		try {
			db.execSQL("CREATE TABLE IF NOT EXISTS "+ DEPEND_TABLE_PREFIX + taskqueueId + " ("+COLUMN_ID+" INTEGER)");
		} catch (Exception e) {
			e.printStackTrace();
			db.close();
			return null;
		}
		
		return db;
	}
	
	/**
	 * Returns false only when the database cannot be opened; a failed DROP, such as for a missing
	 * table, still returns true.
	 */
	public boolean deleteDependTable(int taskqueueId) {
		SQLiteDatabase db = openDatabase();
		if (db == null) {
			return false;
		}
		
		try {
			db.execSQL("DROP TABLE " + DEPEND_TABLE_PREFIX + taskqueueId);
		} catch (Exception e) {
			db.close();
			return true;
		}
		
		db.close();
		return true;
	}
	
	/**
	 * Returns true whether or not the row existed, and false if the database cannot open or the
	 * query throws, for example when the queue's table does not exist.
	 */
	public boolean deleteTaskParameter(int taskqueueId, int taskId) {
		SQLiteDatabase db = openDatabase();
		if (db == null) {
			return false;
		}
		
		Cursor cur = null;
		try {
			cur = db.query(TASKQUEUE_TABLE_PREFIX + taskqueueId, 
					new String[]{COLUMN_ID}, 
					COLUMN_ID + "=?",
					new String[]{String.valueOf(taskId)}, null, null, null);
			
			// isAfterLast() is true only when the query found no row
			if (!cur.isAfterLast() ) {
				db.execSQL("delete from " + TASKQUEUE_TABLE_PREFIX + taskqueueId + " where " + COLUMN_ID + "=" + taskId);
			}
			cur.close();
		} catch (Exception e) {
			if (cur != null) {
				cur.close();
			}
			db.close();
			return false;
		}
		
		db.close();
		return true;
	}
	
	/**
	 * Same result rules as deleteDependTable: a failed DROP still counts as success.
	 */
	public boolean deleteTaskqueueTable(int taskqueueId) {
		SQLiteDatabase db = openDatabase();
		if (db == null) {
			return false;
		}
		
		try {
			db.execSQL("DROP TABLE " + TASKQUEUE_TABLE_PREFIX + taskqueueId);
		} catch (Exception e) {
			db.close();
			return true;
		}
		
		db.close();
		return true;
		
	}

	/**
	 * Returns null on open or query failure, otherwise the ids in query order. An empty result
	 * drops the table, so calling again returns null rather than an empty list.
	 */
	public ArrayList<Integer> getDependIds(int taskqueueId) {
		SQLiteDatabase db = openDatabase();
		if (db == null) {
			return null;
		}
		
		Cursor cur = null;
		try {
			cur = db.query(DEPEND_TABLE_PREFIX + taskqueueId, new String[]{COLUMN_ID}, null, null, null, null, null);
		} catch (Exception e) {
			e.printStackTrace();
			db.close();
			return null;
		}
		
		ArrayList<Integer> ids = new ArrayList<Integer>();
		while (cur.moveToNext()) {
			int id = cur.getInt(0);
			ids.add(id);
		}
		
		// The empty list is still returned, and any error from the DROP is ignored.
		if (ids.size() <= 0) {
			//if empty, drop the depend table for this task queue
			try {
				db.execSQL("DROP TABLE " + DEPEND_TABLE_PREFIX + taskqueueId);
			} catch (Exception e) {
			}
		}
		cur.close();
		db.close();		
		return ids;
	}
	
	/**
	 * Columns are read by index in projection order, with weight taken from a REAL column as
	 * float. Returns null on failure and drops the table when it holds no rows.
	 */
	public ArrayList<TaskParameter> getTaskParameter(int taskqueueId){
		
		ArrayList<TaskParameter> list = new ArrayList<TaskParameter>();
		SQLiteDatabase db = openDatabase();
		if (db ==  null) {
			return null;
		}
		
		Cursor cur = null;
		try {
			cur = db.query(TASKQUEUE_TABLE_PREFIX + taskqueueId, 
					new String[]{COLUMN_ID,COLUMN_TYPE,COLUMN_STATUS,COLUMN_WEIGHT,COLUMN_DESCRIPTION,COLUMN_CLASSNAME}, 
					null, null, null, null, null);

		} catch (Exception e) {
			e.printStackTrace();
			db.close();
			return null;
		}
		
		while (cur.moveToNext()) {
			int id = cur.getInt(0);
			int type = cur.getInt(1);
			int status = cur.getInt(2);
			float weight = cur.getFloat(3);
			String description = cur.getString(4);
			String className = cur.getString(5);
			
			TaskParameter task = new TaskParameter(id, type, status, weight, description, className);
			list.add(task);

		}
		
		if (list.size() <= 0) {
			//if empty, drop the tasks table for this task queue
			try {
				db.execSQL("DROP TABLE " + TASKQUEUE_TABLE_PREFIX + taskqueueId);
			} catch (Exception e) {
			}
		}
		cur.close();
		db.close();
		return list;
	}
	
	
	
	/**
	 * Creates the dependency table if needed, then inserts the id only if absent. A duplicate id
	 * leaves the table unchanged and still returns true.
	 */
	public boolean insertDependItemId(int taskqueueId, int dependTaskid) {
		Log.d("TaskQueueDBHelper","insertDependItemId  taskid="+taskqueueId+",dependid="+dependTaskid);
		SQLiteDatabase db = createDependTable(taskqueueId);
		if (db == null) {
			return false;
		}

		Cursor cur = null;
		try {
			cur = db.query(DEPEND_TABLE_PREFIX + taskqueueId, 
					new String[]{COLUMN_ID}, 
					COLUMN_ID + "=?", 
					new String[]{String.valueOf(dependTaskid)}, null, null, null);

			// isAfterLast() is true only when the query found no row
			if (cur.isAfterLast() ) {
				db.execSQL("insert into " + DEPEND_TABLE_PREFIX + taskqueueId + "(" + 
						COLUMN_ID + ") values(" + dependTaskid + ")");
			}
			cur.close();
		} catch (Exception e) {
			if (cur != null) {
				cur.close();
			}
			db.close();
			return false;
		}

		db.close();
		return true;
	}

	/**
	 * Upserts by id: for id 3 it inserts when no row has id 3, otherwise it rewrites every column
	 * of that row. Numeric fields are written into the SQL text, while description and className
	 * go in as bound arguments. Logging calls toString, so a null taskParameter throws before the
	 * database is opened.
	 */
	public boolean insertTaskParameter(int taskqueueId, TaskParameter taskParameter) {

		Log.d("~~~~TaskQueueDBHelper"," insertTaskParameter()  quequeId="+taskqueueId+",parameters="+taskParameter.toString());
		SQLiteDatabase db = createTaskqueueTable(taskqueueId);
		if (db == null) {
			return false;
		}

		Cursor cur = null;
		try {
			cur = db.query(TASKQUEUE_TABLE_PREFIX + taskqueueId, 
					new String[] { COLUMN_ID }, 
					COLUMN_ID + "=?",
					new String[] { String.valueOf(taskParameter.id) }, null, null, null);

			// insert when no row with this id exists yet, else update it
			if (cur.isAfterLast()) {
				db.execSQL("insert into " + TASKQUEUE_TABLE_PREFIX + taskqueueId + "("
						+ COLUMN_ID + ", "
						+COLUMN_TYPE+", "
						+COLUMN_STATUS+", "
						+COLUMN_WEIGHT+", "
						+COLUMN_DESCRIPTION+", "
						+COLUMN_CLASSNAME
						+ ") values(" 
						+ taskParameter.id 
						+ ", "
						+ taskParameter.type
						+", "
						+ taskParameter.status
						+", "
						+ taskParameter.weight
						+", ?, ?)",
						new Object[] { taskParameter.description, taskParameter.className });

			} else {
				db.execSQL("update " + TASKQUEUE_TABLE_PREFIX + taskqueueId + " set " 
						+ COLUMN_ID + "=" + taskParameter.id + ", "
						+ COLUMN_TYPE+"="+taskParameter.type+ ", "
						+ COLUMN_STATUS+"="+taskParameter.status+", "
						+ COLUMN_WEIGHT+"="+taskParameter.weight+", "
						+ COLUMN_DESCRIPTION+"=?, "
						+ COLUMN_CLASSNAME+"=?"
						+ " where " + COLUMN_ID + "=" + taskParameter.id,
						new Object[] { taskParameter.description, taskParameter.className });
			}
			cur.close();

		} catch (Exception e) {
			e.printStackTrace();
			if (cur != null) {
				cur.close();
			}
			db.close();
			return false;
		}
		
		db.close();
		return true;
	}

	/**
	 * Opens or creates the private database, returning null on any exception; every caller checks
	 * for null and closes what it gets.
	 */
	private SQLiteDatabase openDatabase() {
		SQLiteDatabase db = null;
		try {
			db = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
		} catch (Exception ex) {	
		}

		return db;
	}
}
