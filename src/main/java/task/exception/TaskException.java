package task.exception;

/**
 * Unchecked exception for task errors, so callers need not declare it.
 */
public class TaskException extends RuntimeException{
  
  private static final long serialVersionUID = -7561905486222591507L;
  
  public TaskException(){
    super();
  }
  
  public TaskException(String msg){
    super(msg);
  }

}
