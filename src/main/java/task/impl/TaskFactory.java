/*
 * Builds a Task from settings collected by fluent setters. It first instantiates the class that
 * the TaskTypeMap registers for a positive type, otherwise it loads the class by name; both paths
 * use a no-argument constructor followed by onCreat. Reflection errors are printed and treated as
 * a miss, so build returns null when neither path yields an instance. All build calls share one
 * set of fields, so setter chains and build calls must not interleave across threads.
 */
package task.impl;

import android.content.Context;

import task.api.Task;
import task.api.TaskBuilder2;
import task.api.TaskTypeMap;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public class TaskFactory implements TaskBuilder2{

  private int id;
  private String description;
  private int type = 0;
  private String className;
  private TaskTypeMap taskMap;
  
  public TaskFactory(TaskTypeMap map){
    taskMap = map;
  }

  /**
   * Restores the defaults after each build so settings never carry over to the next task.
   */
  private TaskBuilder2 reset(){
    id = 0;
    description = null;
    type = 0;
    className = null;
    return this;
  }

  @Override
  public TaskBuilder2 setId(int id){
    this.id = id;
    return this;
  }

  @Override
  public TaskBuilder2 setType(int type){
    this.type = type;
    return this;
  }

  @Override
  public TaskBuilder2 setClassName(String path){
    className = path;
    return this;
  }

  @Override
  public TaskBuilder2 setDescription(String description){
    this.description = description;
    return this;
  }

  @Override
  public Task build(Context ctx){
    Task task = null;
    // First try the class registered for the type, then fall back to the class name.
    if(type > 0 && taskMap != null){
      Class<? extends Task> clz = taskMap.getTaskClass(type);
      if(clz != null){
        try {
          Constructor<? extends Task> ctor1 = clz.getDeclaredConstructor();
          // Allows private and package-private constructors to be used.
          ctor1.setAccessible(true);
          task = ctor1.newInstance();
          task.onCreat(ctx, type, id, description);
          reset();
          return task;
        } catch (InstantiationException e) {
          e.printStackTrace();
        } catch (IllegalAccessException e) {
          e.printStackTrace();
        } catch (NoSuchMethodException e) {
          e.printStackTrace();
        } catch (IllegalArgumentException e) {
          e.printStackTrace();
        } catch (InvocationTargetException e) {
          e.printStackTrace();
        }
      }
    }
    
    // Reached when no type was set, no class is registered or construction failed; onCreat still
    // receives whatever type was set.
    if(task == null && className != null){
      try {
        Class<?> clz = Class.forName(className);
        if(clz != null){
          Constructor<?> ctor = clz.getDeclaredConstructor();
          ctor.setAccessible(true);
          task = (Task)ctor.newInstance();
          task.onCreat(ctx, type, id, description);
        }

      } catch (ClassNotFoundException e) {
        e.printStackTrace();
      } catch (InstantiationException e) {
        e.printStackTrace();
      } catch (IllegalAccessException e) {
        e.printStackTrace();
      } catch (NoSuchMethodException e) {
        e.printStackTrace();
      } catch (IllegalArgumentException e) {
        e.printStackTrace();
      } catch (InvocationTargetException e) {
        e.printStackTrace();
      }      
    }

    reset();
    return task;
  }
}
