package task.storage;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.task.TaskConfig;
import task.impl.TaskRecord;

import java.util.ArrayList;

/**
 * Persists task queues in the same SQLite database as ParameterStore, using two tables per queue
 * id. One table holds a row per task record (id, type, status, weight, description, class name);
 * the other holds a list of dependency ids. Writers create their table on demand and write by id,
 * each method opening and closing its own database handle. Readers return null when the database
 * or table is unavailable.
 */
public class QueueStore {
  
  private Context context;
  private static final String TASKQUEUE_PREFIX = "aplib_taskqueue_";
  private static final String DEPENDS_PREFIX = "aplib_depends_";
  private static final String ID_COLUMN = "id";
  private static final String TYPE_COLUMN = "type";
  private static final String STATUS_COLUMN = "status";
  private static final String WEIGHT_COLUMN = "weight";
  private static final String DESCRIPTION_COLUMN = "description";
  private static final String CLASSNAME_COLUMN = "classname";
  
  public QueueStore(Context ctx){
    context = ctx;
  }

  /**
   * Creates the fixed six-column table if it is absent and returns the open database for the
   * caller to use and close, or null, with it closed, on failure.
   */
  private SQLiteDatabase createTaskqueueTable(int queueId){
    SQLiteDatabase db = openDatabase();
    if(db == null){
      return null;
    }
    
    String tb = TASKQUEUE_PREFIX + queueId;
    String sql = "CREATE TABLE IF NOT EXISTS " + tb + 
                " (" + ID_COLUMN + " INTEGER," +
                    TYPE_COLUMN + " INTEGER," +
                    STATUS_COLUMN + " INTEGER," +
                    WEIGHT_COLUMN + " REAL," +
                    DESCRIPTION_COLUMN + " VARCHAR," + 
                    CLASSNAME_COLUMN + " VARCHAR" + ")";
    try {
      db.execSQL(sql);
    }catch(Exception e){
      db.close();
      return null;
    }   
    
    return db;
  }
  
  /**
   * Same contract as createTaskqueueTable, for a table with only an id column.
   */
  private SQLiteDatabase createDependTable(int queueId){
    SQLiteDatabase db = openDatabase();
    if(db == null){
      return null;
    }
    
    String tb = DEPENDS_PREFIX + queueId;
    String sql = "CREATE TABLE IF NOT EXISTS " + tb + " (" + ID_COLUMN + " INTEGER)";
    try {
      db.execSQL(sql);
    }catch(Exception e){
      db.close();
      return null;
    }   
    
    return db;
  }
  
  /**
   * Returns false only when the database cannot open; a failed drop, such as for a table that does
   * not exist, still counts as success.
   */
  public boolean deleteTaskqueueTable(int queueId){
    SQLiteDatabase db = openDatabase();
    if(db == null){
      return false;
    }
    
    String tb = TASKQUEUE_PREFIX + queueId;
    String sql = "DROP TABLE " + tb;  
    try {
      db.execSQL(sql);
    }catch(Exception e){
      db.close();
      return true;
    }     
    
    db.close();
    
    return true;
  }
  
  /**
   * Removes one task row; an absent row is success, while a missing table throws in the query and
   * returns false.
   */
  public boolean deleteTaskParameter(int queueId, int taskId){
    SQLiteDatabase db = openDatabase();
    if(db == null){
      return false;
    }
    
    try {
      Cursor cursor = db.query(TASKQUEUE_PREFIX + queueId, new String[]{ID_COLUMN}, ID_COLUMN + "=?", new String[]{String.valueOf(taskId)}, null, null, null);
      boolean found = !cursor.isAfterLast();
      cursor.close();
      if(found){
        db.execSQL("delete from " + TASKQUEUE_PREFIX + queueId + " where " + ID_COLUMN + "=" + taskId);
      }
    } catch (Exception e) {
      db.close();
      return false;
    }

    db.close();    
    return true;
  }

  public boolean insertTaskParameter(int queueId, TaskRecord record){

    SQLiteDatabase db = createTaskqueueTable(queueId);
    if(db == null){
      return false;
    }
    
    try {
      Cursor cursor = db.query(TASKQUEUE_PREFIX + queueId, new String[]{ID_COLUMN}, ID_COLUMN + "=?", new String[]{String.valueOf(record.id)}, null, null, null);
      // A fresh cursor is after last only when the query found no row, so this chooses insert over
      // update.
      boolean absent = cursor.isAfterLast();
      cursor.close();
      // text values are bound as arguments so quotes in them cannot break the statement
      Object[] values = new Object[]{record.description, record.className};
      if(absent){
        // Numbers are joined into the SQL and only the two strings are bound; id 1002, type 3,
        // status 256 and weight 0.5 give values(1002, 3, 256, 0.5, ?, ?).
        String sql = "insert into " + TASKQUEUE_PREFIX + queueId + "(" + ID_COLUMN + ", " +
            TYPE_COLUMN + ", " + STATUS_COLUMN + ", " + WEIGHT_COLUMN + ", " + 
            DESCRIPTION_COLUMN + ", " + CLASSNAME_COLUMN + ") values(" + 
            record.id + ", " + record.type + ", " + record.status + ", " + record.weight + ", ?, ?)";
        db.execSQL(sql, values);
      }else{
        // Rewrites every column, id included with its unchanged value, in the row that has
        // record.id.
        String sql = "update " + TASKQUEUE_PREFIX + queueId + " set " + ID_COLUMN + "=" + record.id + ", " +
            TYPE_COLUMN + "=" + record.type + ", " + STATUS_COLUMN + "=" + record.status + ", " + 
            WEIGHT_COLUMN + "=" + record.weight + ", " + DESCRIPTION_COLUMN + "=?, " + 
            CLASSNAME_COLUMN + "=? where " + ID_COLUMN + "=" + record.id;

        db.execSQL(sql, values);
      }
    }catch(Exception e){
      db.close();
      return false;
    }
    
    db.close();
    
    return true;
  }
  
  /**
   * Adds the id once; a repeated id is skipped and still returns true.
   */
  public boolean insertDependItemId(int queueId, int id){
    SQLiteDatabase db = createDependTable(queueId);
    if(db == null){
      return false;
    }
    
    try {
      Cursor cursor = db.query(DEPENDS_PREFIX + queueId, new String[]{ID_COLUMN}, ID_COLUMN + "=?", new String[]{String.valueOf(id)}, null, null, null);
      boolean absent = cursor.isAfterLast();
      cursor.close();
      if(absent){
        db.execSQL("insert into " + DEPENDS_PREFIX + queueId + "(" + ID_COLUMN +") values(" + id + ")");
      }
    }catch(Exception e){
      db.close();
      return false;
    }
    
    db.close();
    
    return true;
  }

  /**
   * Returns the stored ids in the order the query yields them, or null when the database cannot
   * open or the table is missing.
   */
  public ArrayList<Integer> getDependIds(int queueId){
    SQLiteDatabase db = openDatabase();
    if(db == null){
      return null;
    }
    
    Cursor cursor = null;
    try{
      cursor = db.query(DEPENDS_PREFIX + queueId, new String[]{ID_COLUMN}, null, null, null, null, null);
    }catch(Exception e){
      db.close();
      return null;
    }
    
    ArrayList<Integer> list = new ArrayList<Integer>();
    
    while(cursor.moveToNext()){
      list.add(cursor.getInt(0));
    }
    
    // An empty table is dropped, so a later call finds no table and returns null instead of an
    // empty list.
    if(list.size() <= 0){
      try{
        db.execSQL("DROP TABLE " + DEPENDS_PREFIX + queueId);
      }catch(Exception e){}
    }
    
    cursor.close();
    db.close();
    
    return list;
  }
  
  /**
   * Same return rule as deleteTaskqueueTable.
   */
  public boolean deleteDependTable(int queueId){
    SQLiteDatabase db = openDatabase();
    if(db == null){
      return false;
    }
    
    String tb = DEPENDS_PREFIX + queueId;
    String sql = "DROP TABLE " + tb;  
    try {
      db.execSQL(sql);
    }catch(Exception e){
      db.close();
      return true;
    }     
    
    db.close();
    
    return true;
  }
  
  /**
   * Reads every task record of the queue; null means the database could not open or the table is
   * missing.
   */
  public ArrayList<TaskRecord> getTaskParameter(int queueId){
    SQLiteDatabase db = openDatabase();
    if(db == null){
      return null;
    }
    
    Cursor cursor = null;
    try{
      String[] columns = new String[]{
          ID_COLUMN,
          TYPE_COLUMN,
          STATUS_COLUMN,
          WEIGHT_COLUMN, 
          DESCRIPTION_COLUMN, 
          CLASSNAME_COLUMN
      };
      cursor = db.query(TASKQUEUE_PREFIX + queueId, columns, null, null, null, null, null);
    }catch(Exception e){
      db.close();
      return null;
    }
    
    ArrayList<TaskRecord> list = new ArrayList<TaskRecord>();
    
    // Positions follow the columns array passed to the query, not the table's own column order.
    int idIndex = 0;
    int typeIndex = 1;
    int statusIndex = 2;
    int weightIndex = 3;
    int descriptionIndex = 4;
    int classnameIndex = 5;
    
    while(cursor.moveToNext()){
      int id = cursor.getInt(idIndex);
      int type = cursor.getInt(typeIndex);
      int status = cursor.getInt(statusIndex);
      float weight = cursor.getFloat(weightIndex);
      String description = cursor.getString(descriptionIndex);
      String className = cursor.getString(classnameIndex);
      list.add(new TaskRecord(id, type, status, weight, description, className));
    }
    
    // Same drop-when-empty rule as getDependIds, so the next read returns null.
    if(list.size() <= 0){
      try{
        db.execSQL("DROP TABLE " + TASKQUEUE_PREFIX + queueId);
      }catch(Exception e){}
    }
    
    cursor.close();
    db.close();
    
    return list;
  }
  
  /**
   * Opens the database named by TaskConfig in private mode, returning null on any exception.
   */
  private SQLiteDatabase openDatabase(){
    SQLiteDatabase db = null;
    try {
      db = context.openOrCreateDatabase(TaskConfig.getTaskDatabaseName(), Context.MODE_PRIVATE,null);
    }catch(Exception e){}
    
    return db;
  }
}
