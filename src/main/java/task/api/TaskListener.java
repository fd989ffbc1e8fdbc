/*
 * Callbacks a task reports through its lifecycle, typed by task subclass; onEvent is the only one
 * that returns a value, a boolean.
 */
package task.api;

public interface TaskListener<T extends Task> {
  
  public void onStart(T task);
  public void onSizeChange(T task);
  public void onProgress(T task, int progress);
  public void onStop(T task);
  public void onPause(T task);
  public void onResume(T task);
  public void onSuccess(T task, Object detailMessage);
  public void onFail(T task, Throwable ex, String code, String detailMessage);
  public void onIgnore(T task);
  public void onRetry(T task);
  public void onDepend(T task, T[] dependeds);
  public boolean onEvent(T task, T from, Object obj);
}
