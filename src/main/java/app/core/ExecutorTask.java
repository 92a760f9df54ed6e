/*
 * Completion handler that, when a task succeeds and a listener is still set, hands a
 * NotifyListenerTask to the executor. The listener is read under lock, and the static accessors
 * expose both the listener and the lock.
 */
package app.core;

import java.util.concurrent.Executor;

public final class ExecutorTask implements TaskCompletionHandler {

    public CompleteListener listener;
    public final Executor executor;
    public final Object lock;

    public ExecutorTask(Executor executor, CompleteListener listener) {
        this.lock = new Object();
        this.executor = executor;
        this.listener = listener;
    }

    public static CompleteListener getListener(ExecutorTask executorTask) {
        return executorTask.listener;
    }

    public static Object getLock(ExecutorTask executorTask) {
        return executorTask.lock;
    }

    @Override
    public final void onComplete(PendingTask task) {
        // Failed completions are ignored. The null check runs under the lock, while the
        // notification itself runs on the executor after the lock is released.
        if (task.isSuccessful()) {
            synchronized (this.lock) {
                if (this.listener == null) {
                    return;
                }
            }
            this.executor.execute(new NotifyListenerTask(this));
        }
    }

}
