package task.api;

/**
 * Two-way registry between integer task types and Task implementation classes.
 */
public interface TaskTypeMap {
  public void setTaskMap(int type, Class<? extends Task> clz);
  public int getTaskType(Class<? extends Task> clz);
  public Class<? extends Task> getTaskClass(int type);
}
