/*
 * Stops the run identified by a token, passing an integer reason.
 */
package app.core;

public interface TaskLauncher {
    void stop(RunToken token, int reason);
}
