package app.core.base.exception;

import task.exception.TaskException;

/**
 * Thrown by a task whose controls a queue has hidden (setHide(true)): only its queue may drive it.
 */
public class HiddenTaskException extends TaskException {

    public HiddenTaskException() {
        super("the task is controlled by its queue");
    }
}
