/*
 * Task that is started with execute and stopped with cancel.
 */
package app.task2;

public interface CancelableTask {

    void cancel();

    void execute();
}
