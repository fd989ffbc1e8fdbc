package task.storage;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.task.TaskConfig;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Stores each task's string parameters in SQLite. Each table is named by the caller plus a prefix
 * and has an id column and one VARCHAR column per parameter key, with one row per task id. Each
 * public method opens the database named by TaskConfig, runs its statements and closes it,
 * reporting failure as false or an empty map instead of throwing. Saving creates the table if
 * needed, then updates the id's row or inserts one.
 */
public class ParameterStore {
  
  private Context context;
  private static final String TABLE_PREFIX = "aplib_task_";
  private static final String ID_COLUMN = "id";
  
  public ParameterStore(Context ctx){
    context = ctx;
  }

  /**
   * Returns the open database for the caller to use and close, or null, with it already closed,
   * when opening, an empty key set or the statement fails. IF NOT EXISTS means only the first call
   * fixes the table's columns.
   */
  private SQLiteDatabase createTable(String tableName, Set<String> columnNames){
    SQLiteDatabase db = openDatabase();
    if(db == null){
      return null;
    }
    
    if(columnNames.size() <= 0){
      db.close();
      return null;
    }
    
    String tb = TABLE_PREFIX + tableName;
    String sql = "CREATE TABLE IF NOT EXISTS " + tb + " (" + ID_COLUMN + " INTEGER,";
    for(String name : columnNames){
      sql += name + " VARCHAR,";
    }
    // Drops the trailing comma; keys url and path give (id INTEGER,url VARCHAR,path VARCHAR).
    sql = sql.substring(0, sql.length()-1) + ")";
    
    try {
      db.execSQL(sql);
    }catch(Exception e){
      db.close();
      return null;
    }   
    
    return db;
  }

  /**
   * Returns every non-id column of the id's row as strings, or an empty map when the database
   * cannot open, the table is missing or no row matches.
   */
  public Map<String, String> getTaskParameter(String tableName, long id){
    Map<String, String> dataMap = new HashMap<String, String>();
    SQLiteDatabase db = openDatabase();
    if(db == null){
      return dataMap;
    }
    
    Cursor cursor = null;
    try{
      cursor = db.query(TABLE_PREFIX + tableName, null, ID_COLUMN + "=?", new String[]{String.valueOf(id)}, null, null, null);
    }catch(Exception e){
      db.close();
      return dataMap;
    }
    
    // Only the first matching row is read.
    if(cursor.moveToNext()){
      int count = cursor.getColumnCount();
      for(int i = 0; i < count; i++){
        String columnName = cursor.getColumnName(i);
        if(ID_COLUMN.equals(columnName)){
          continue;
        }
        String columnValue = cursor.getString(i);
        dataMap.put(columnName, columnValue);
      }
    }  
    cursor.close();
 
    db.close();
    return dataMap;
  }
  
  public boolean insertTaskParameter(String tableName, long id, Map<String, String> dataMap){
    
    // Nothing to save counts as success without touching the database.
    if(dataMap == null || dataMap.size() <= 0){
      return true;
    }
    
    Set<String> columnNames = dataMap.keySet();
    SQLiteDatabase db = createTable(tableName, columnNames);
    if(db == null){
      return false;
    }
    
    String[] columns = columnNames.toArray(new String[columnNames.size()]);
    
    try {
      Cursor cursor = db.query(TABLE_PREFIX + tableName, new String[]{ID_COLUMN}, ID_COLUMN + "=?", new String[]{String.valueOf(id)}, null, null, null);
      // A fresh cursor is after last only when it has no rows, so this tells whether the id
      // already has a row.
      boolean noRow = cursor.isAfterLast();
      cursor.close();
      // values are bound as arguments so quotes in them cannot break the statement
      Object[] values = new Object[columns.length];
      if(noRow){
        String sql = "insert into " + TABLE_PREFIX + tableName + "(" + ID_COLUMN + ", ";
        for(int i = 0; i < columns.length; i++){
          sql += columns[i] + ", ";
        }
        // Cuts the trailing ", "; keys a and b with id 7 and table name t give insert into
        // aplib_task_t(id, a, b) values(7, ?, ?).
        sql = sql.substring(0, sql.length()-2) + ") values(" + id + ", ";
        for(int i = 0; i < columns.length; i++){
          sql += "?, ";
          values[i] = dataMap.get(columns[i]);
        }
        sql = sql.substring(0, sql.length()-2) + ")";
        db.execSQL(sql, values);
      }else{
        String sql = "update " + TABLE_PREFIX + tableName + " set ";
        for(int i = 0; i < columns.length; i++){
          sql +=  columns[i] + "=?, ";
          values[i] = dataMap.get(columns[i]);
        }
        
        sql = sql.substring(0, sql.length()-2);
        sql += " where " + ID_COLUMN + "=" + id;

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
   * Succeeds when the row is gone afterwards, including when it never existed; a missing table
   * makes the query throw and returns false.
   */
  public boolean deleteTaskParameter(String tableName, long id){
    SQLiteDatabase db = openDatabase();
    if(db == null){
      return false;
    }
    
    try {
      Cursor cursor = db.query(TABLE_PREFIX + tableName, new String[]{ID_COLUMN}, ID_COLUMN + "=?", new String[]{String.valueOf(id)}, null, null, null);
      boolean hasRow = !cursor.isAfterLast();
      cursor.close();
      if(hasRow){
        db.execSQL("delete from " + TABLE_PREFIX + tableName + " where " + ID_COLUMN + "=" + id);
      }
    } catch (Exception e) {
      db.close();
      return false;
    }

    db.close();    
    return true;
  }

  /**
   * Returns null instead of throwing, and every caller checks for it; QueueStore opens the same
   * database name.
   */
  private SQLiteDatabase openDatabase(){
    SQLiteDatabase db = null;
    try {
      db = context.openOrCreateDatabase(TaskConfig.getTaskDatabaseName(), Context.MODE_PRIVATE,null);
    }catch(Exception e){}
    
    return db;
  }
}
