/*
 * A task that holds weighted child tasks, keeps a concurrency number, and can ignore or retry its
 * children. The int overloads differ: getTask, removeTask, ignore and retry take a position, while
 * getTaskById, getTaskStatus and getTaskWeight take an id.
 */
package task.api;

import java.util.List;

public interface TaskContainer extends Task {
  
  public List<Task> getList();
  public Task getTask(int index);
  public Task getTaskById(int id);
  public void setListenerOfChild(TaskListener listener);
  public void setConcurrentNum(int num);
  public int getConcurrentNum();
  public void addTask(Task task, float weight);
  public void addTaskAt(int index, Task task, float weight);
  public int getTaskIndex(Task task);
  public int getTaskStatus(int id);
  public int getTaskStatus(Task task);
  public Task removeTask(int index);
  public boolean removeTask(Task t);
  public boolean removeAllTask();
  public float getTaskWeight(int id);
  public void ignore(int index);
  public void ignore(Task task);
  public void retry(int index, int... options);
  public void retry(Task task, int... options);
  public void retryAll(int... options);
}
