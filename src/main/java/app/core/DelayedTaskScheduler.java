/*
 * Delays stopping tokens. schedule posts a runnable for a token on the RunnableScheduler after
 * delayMillis, and when it fires the launcher is told to stop that token. The pending map, guarded
 * by lock, keeps the newest runnable for each token, so a later schedule or cancel can withdraw it
 * from the scheduler.
 */
package app.core;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class DelayedTaskScheduler {

    public final TaskLauncher launcher;
    public final long delayMillis;
    public final RunnableScheduler scheduler;

    public final Object lock;
    public final Map pending;

    public DelayedTaskScheduler(RunnableScheduler scheduler, TaskLauncher launcher) {
        this(scheduler, launcher, 0L, 4, null);
        NullChecks.checkNotNullParameter(scheduler, "runnableScheduler");
        NullChecks.checkNotNullParameter(launcher, "launcher");
    }

    public DelayedTaskScheduler(RunnableScheduler scheduler, TaskLauncher launcher, long delayMillis) {
        NullChecks.checkNotNullParameter(scheduler, "runnableScheduler");
        NullChecks.checkNotNullParameter(launcher, "launcher");
        this.scheduler = scheduler;
        this.launcher = launcher;
        this.delayMillis = delayMillis;
        this.lock = new Object();
        this.pending = new LinkedHashMap();
    }

    public DelayedTaskScheduler(RunnableScheduler scheduler, TaskLauncher launcher, long delayMillis, int mask, ConstructorMarker marker) {
        // Bit 4 of mask selects the default delay of 90 minutes (5,400,000 ms); the two-argument
        // constructor passes mask 4 to get it.
        this(scheduler, launcher, (mask & 4) != 0 ? TimeUnit.MINUTES.toMillis(90L) : delayMillis);
    }

    public static final void runToken(DelayedTaskScheduler delayedTaskScheduler, RunToken token) {
        delayedTaskScheduler.launcher.stop(token, 3);
    }

    public final void cancel(RunToken token) {
        NullChecks.checkNotNullParameter(token, "token");
        Runnable runnable;
        // Only the map access is locked, and the scheduler call happens after the lock is
        // released. A token that was never scheduled, or was already cancelled, yields null, so
        // cancel does nothing.
        synchronized (this.lock) {
            runnable = (Runnable) this.pending.remove(token);
        }
        if (runnable == null) {
            return;
        }
        this.scheduler.cancel(runnable);
    }

    public final void schedule(RunToken token) {
        NullChecks.checkNotNullParameter(token, "token");
        Runnable runnable = () -> runToken(this, token);
        Runnable previous;
        synchronized (this.lock) {
            // Replacing the entry returns any earlier runnable for the same token. That runnable
            // is cancelled, so only the newest delay runs.
            previous = (Runnable) this.pending.put(token, runnable);
        }
        if (previous != null) {
            this.scheduler.cancel(previous);
        }
        this.scheduler.scheduleWithDelay(this.delayMillis, runnable);
    }
}
