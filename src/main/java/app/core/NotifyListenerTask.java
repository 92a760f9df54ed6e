/*
 * Calls the ExecutorTask's listener while holding that task's lock. The listener is read only when
 * run executes, so a listener cleared before then is skipped, and a null listener makes the run do
 * nothing.
 */
package app.core;

public final class NotifyListenerTask implements Runnable {

    public final ExecutorTask task;

    public NotifyListenerTask(ExecutorTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        synchronized (ExecutorTask.getLock(this.task)) {
            CompleteListener listener = ExecutorTask.getListener(this.task);
            if (listener != null) {
                listener.onComplete();
            }
        }
    }
}
