package task.impl;

/**
 * Plain holder for one task row in a queue table: id, type, status, weight, description and class
 * name, as QueueStore reads and writes it.
 */
public class TaskRecord{

  public int id;
  public int type;
  public int status;
  public float weight;
  public String description;
  public String className;

  public TaskRecord(int id, int type, int status, float weight, String description,
      String className) {
    this.id = id;
    this.type = type;
    this.status = status;
    this.weight = weight;
    this.description = description;
    this.className = className;
  }

  public TaskRecord() {}
}
