/*
 * Fluent builder that takes an id and description, then produces a TaskContainer.
 */
package task.api;

import android.content.Context;

public interface TaskBuilder {
  
  public TaskBuilder setId(int id);
  public TaskBuilder setDescription(String description);
  public TaskContainer build(Context ctx);
}
