/*
 * Completed task that reports only whether it succeeded.
 */
package app.core;

public interface PendingTask {
    boolean isSuccessful();
}
