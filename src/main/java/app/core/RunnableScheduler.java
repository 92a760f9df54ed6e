/*
 * Runs a runnable after a delay in milliseconds, and cancels by instance.
 */
package app.core;

public interface RunnableScheduler {
    void scheduleWithDelay(long delayMillis, Runnable runnable);

    void cancel(Runnable runnable);
}
