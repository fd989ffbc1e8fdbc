/*
 * Supplies a scheduler; the type parameter is the type of scheduler returned.
 */
package app.scheduler;

public interface SchedulerProvider<Scheduler> {

    Scheduler getScheduler();
}
