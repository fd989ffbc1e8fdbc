package task.storage;

import android.content.Context;

import app.util.PrefsHelper;

/**
 * Hands out increasing int ids stored through PrefsHelper under a fixed table and key;
 * synchronized so concurrent callers get distinct values.
 */
public class IdGenerator {

  private static final String TABLE_NAME = "aplib_idcreater";
  private static final String KEY_CURRENT_ID = "current_id";

  public synchronized static int creat(Context ctx) {
    // With nothing stored, the default 1000 makes the first id 1001.
    int currentId = PrefsHelper.getInt(ctx, TABLE_NAME, KEY_CURRENT_ID, 1000);
    currentId += 1;
    // wrap around to the start value instead of reaching Integer.MAX_VALUE
    currentId = currentId == Integer.MAX_VALUE ? 1000 : currentId;
    PrefsHelper.saveInt(ctx, TABLE_NAME, KEY_CURRENT_ID, currentId);
    return currentId;
  }
}
