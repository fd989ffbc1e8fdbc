/*
 * Fluent builder for one Task, picked by registered type or class name; TaskFactory implements it.
 */
package task.api;

import android.content.Context;

public interface TaskBuilder2 {
  
  public TaskBuilder2 setId(int id);
  public TaskBuilder2 setType(int type);
  public TaskBuilder2 setClassName(String path);
  public TaskBuilder2 setDescription(String description);
  
  public Task build(Context ctx);
}
