/*
 * Defines a unit of work with a lifecycle (start, stop, pause, resume), an integer status taken
 * from the constants below, progress and a weight. Its context, type, id and description are set
 * through onCreat. It can save and clear parameters locally, depend on other tasks, sit in a
 * parent container and pass values to other tasks through dispatchEvent.
 */
package task.api;

import android.content.Context;

import java.util.ArrayList;

public interface Task {

  /**
   * Every idle status lies between 256 and 511 and includes the 256 bit. The fail pair adds 16 to
   * it, the ignore trio adds 32, and running is 512.
   */
  public static final int STATUS_IDLE = 256;
  public static final int STATUS_IDLE_FAIL = 272;
  public static final int STATUS_IDLE_FAIL_BY_DEPEND = 273;
  public static final int STATUS_IDLE_IGNORE = 288;
  public static final int STATUS_IDLE_IGNORE_ONBREAK = 289;
  public static final int STATUS_IDLE_IGNORE_BY_DEPEND = 290;
  public static final int STATUS_IDLE_PENDING = 320;
  public static final int STATUS_IDLE_SUCCESS = 384;
  public static final int STATUS_RUNNING = 512;
  
  public static final int[] STATUS_ALL = new int[]{
      STATUS_IDLE, STATUS_IDLE_FAIL, STATUS_IDLE_FAIL_BY_DEPEND,
      STATUS_IDLE_IGNORE, STATUS_IDLE_IGNORE_ONBREAK,STATUS_IDLE_IGNORE_BY_DEPEND,
      STATUS_IDLE_PENDING, STATUS_IDLE_SUCCESS, STATUS_RUNNING
  };

  public void start();
  public void stop();
  public void initParameterFromLocal();
  public void clearParameterFromLocal();  
  public void saveParameterToLocal();
  public void clearDistFile();
  public void setStatus(int status);
  public int getStatus();
  public Context getContext();
  public int getId();
  public int getType();
  public String getDescription();
  public int getProgress();
  public void setWeight(float weight);
  public float getWeight();
  /**
   * TaskFactory calls this right after the no-argument constructor, passing the builder's context,
   * type, id and description.
   */
  public void onCreat(Context ctx, int type, int id, String description);  
  public void dispatchEvent(Task from, Object eventValue);
  public <T extends Task> void setListener(TaskListener<T> listener);
  public boolean isStarted();
  public boolean isPaused();
  public void pause();
  public void resume();
  public void depend(Task... t);
  public ArrayList<Task> getDepends();
  public ArrayList<Task> getDependChildren();
  public void setParent(TaskContainer parent);
  public TaskContainer getParent();
  public boolean isHasParent();
  public void setHide(boolean isHide);
}
